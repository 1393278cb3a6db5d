/*
 * Sets up process-wide state at startup and exposes it through static fields and a singleton
 * accessor. attachBaseContext runs first, installing multidex support and a crash handler that
 * logs each caught exception and reports it. onCreate then records the instance, applies density
 * settings, stores the screen dimensions, builds the shared image loader, configures the global
 * OkGo HTTP client and initializes SPUtils. The static fields are shared mutable state that any
 * screen can read or overwrite, and displayImage chooses an image loading path by the type of the
 * target view.
 */
package com.prinevan.pdd_android.base;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.widget.ImageView;

import okhttp3.OkHttpClient;

import com.android.tony.defenselib.DefenseCrash;
import com.android.tony.defenselib.handler.IExceptionHandler;
import com.android.volley.cache.DiskLruBasedCache;
import com.android.volley.cache.plus.SimpleImageLoader;
import com.prinevan.pdd_android.utils.Density;
import com.prinevan.pdd_android.utils.GlideUtils;
import com.prinevan.pdd_android.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.https.HttpsUtils;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.tencent.bugly.crashreport.CrashReport;

import de.hdodenhof.circleimageview.CircleImageView;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class BaseApplication extends Application {

    public static  boolean isResume;

    public static String qydyc = "0";
    public static String yhdyc = "0";

    //年龄，性别筛选
    public static boolean isopenSX;
    public static String sx_min_age = "";
    public static String sx_max_age = "";
    public static String sx_sex = "";

    public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";     //微信appid
    public static final String WX_MCH_ID = "WX_MCH_ID_PLACEHOLDER";     //微信商户号

    public static final String HOST= "https://api.example/";//请求地址
    public static final String UPLOAD_FILE= "https://admin.example/index.php?m=Home&c=Public&a=uploads";//文件上传地址

    /**
     * Filled once in onCreate from the display metrics at startup and not updated afterward.
     */
    public static int DISPLAY_WID, DISPLAY_HEL;//获取屏幕的高度和宽度

    /**
     * Assigned at the start of onCreate, so getInstance returns null before the application has
     * been created.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    private static SimpleImageLoader imageLoader;
    public static int GRDQRQ;//工人的到期日期
    public static int QYDQRQ;//企业的到期日期

    public static String ZWFBZ_ZW="";

    public static final String EXTRA_CONTENT = "extra_content";
    public static final String EXTRA_TYPE = "extra_type";

    public static  String QZYX ="0";//发布动态时选择的朋友圈有效期
    public static  String hyorcz ="";//设计师 设计公司获取工程存储数据
    public static  int sfzs =999;//是否展示个人身份证认证

    @Override
    public void onCreate()
    {
        super.onCreate();

        instance= this;
        Density.setDensity(this);
        DISPLAY_HEL = getResources().getDisplayMetrics().heightPixels;
        DISPLAY_WID = getResources().getDisplayMetrics().widthPixels;

        // Image cache under the name thumbs, with its memory cache share set to 0.25.
        DiskLruBasedCache.ImageCacheParams cacheParams = new DiskLruBasedCache.ImageCacheParams(instance,"thumbs");
        cacheParams.setMemCacheSizePercent(0.25f);
        int maxSize = 0;
        // The maximum decoded image size is half the longer screen side; for example, a 1080x1920
        // display gives 1920 / 2 = 960.
        if (DISPLAY_HEL > DISPLAY_WID){
            maxSize = DISPLAY_HEL;
        }else{
            maxSize = DISPLAY_WID;
        }
        maxSize = maxSize/2;
        imageLoader = new SimpleImageLoader(this, cacheParams);
        imageLoader.setMaxImageSize(maxSize);

        initOkGo();
        // SPUtils is initialized last, so nothing earlier in this method can use it.
        SPUtils.init(this);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        // The crash handler is installed here, before onCreate runs, and after MultiDex.install,
        // which must precede loading classes from secondary dex files.
        DefenseCrash.initialize(this);
        DefenseCrash.install(new IExceptionHandler() {
            @Override
            public void onCaughtException(Thread thread, Throwable throwable, boolean mayOOM, boolean mayANR)
                    throws Throwable {
                // 打印捕获到的异常并上报
                Log.e("carash", "onCaughtException: "+throwable.fillInStackTrace()+"-----"+throwable.getCause()+"--------"+throwable.toString()+"-----"+throwable);
                CrashReport.postCatchedException(throwable,thread,true);
            }
        });
    }

    private void initOkGo() {
        // These headers and params are added to every request sent through OkGo.
        HttpHeaders headers = new HttpHeaders();
        headers.put("commonHeaderKey1", "commonHeaderValue1");    //header不支持中文，不允许有特殊字符
        headers.put("commonHeaderKey2", "commonHeaderValue2");
        HttpParams params = new HttpParams();
        params.put("commonParamsKey1","commonParamsValue1");     //param支持中文,直接传,不要自己编码
        params.put("commonParamsKey2","这里支持中文参数");

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");     //log打印拦截器
        //log等级，默认是BODY
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //log颜色级别
        loggingInterceptor.setColorLevel(Level.INFO);
        // Logs full request and response bodies at INFO level for every OkGo call.
        builder.addInterceptor(loggingInterceptor);

        //超时时间设置，默认60秒
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);   //全局的连接超时时间

        // https的全局访问规则
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(new SafeTrustManager());
        // Server certificates are checked by the trust manager below, and hostnames by the
        // platform's default verifier.
        builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        builder.hostnameVerifier(new SafeHostnameVerifier());

        // The client, cache settings, retry count, headers and params set on this chain become
        // OkGo's global defaults.
        OkGo.getInstance().init(this)                           //必须调用初始化
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式，默认不使用缓存，可以不传
                .setCacheTime(-1)            //全局统一缓存时间，默认永不过期，可以不传
                .setRetryCount(3)                               //全局统一超时重连次数，默认为三次，那么最差的情况会请求4次(一次原始请求，三次重连请求)，不需要可以设置为0
                .addCommonHeaders(headers)                      //全局公共头
                .addCommonParams(params);                       //全局公共参数
    }

    /**
     * 用于 Https 请求,校验服务端证书的有效期及信任链
     */
    private class SafeTrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Each certificate in the chain must be within its validity period, and then the whole
            // chain goes to the platform's default trust manager. Any failure, including an
            // expired certificate or a chain the platform rejects, is rethrown as
            // CertificateException, which aborts the handshake.
            try {
                for (X509Certificate cert : chain) {
                    cert.checkValidity();
                }
                // 交由系统默认的信任管理器校验证书链
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the system's default trusted certificate
                // store; the first trust manager it returns is used.
                factory.init((KeyStore) null);
                ((X509TrustManager) factory.getTrustManagers()[0]).checkServerTrusted(chain, authType);
            } catch (Exception e) {
                throw new CertificateException(e);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Returns an empty array of accepted issuers rather than the system list.
            return new X509Certificate[0];
        }
    }

    /**
     * 使用系统默认规则校验https域名
     */
    private class SafeHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Delegates to the default verifier of HttpsURLConnection, so the hostname must match
            // the certificate as the platform checks it.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    /**
     * Circular avatar views go through the Volley-based SimpleImageLoader; every other ImageView
     * is stretched with FIT_XY and loaded through GlideUtils. In both paths imgId is passed along
     * as the drawable to use by default.
     */
    public void displayImage(
            String url,
            ImageView imageView, int imgId) {
            if (imageView instanceof CircleImageView) {
                imageLoader.setDefaultDrawable(imgId);
                imageLoader.get(url, imageView);
            }else {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideUtils.getInstance().glideLoad(instance,url,imageView,imgId);
            }
    }
}
