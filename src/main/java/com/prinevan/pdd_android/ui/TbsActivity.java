/*
 * Shows a document inside a TbsReaderView that is added to the layout's RelativeLayout. onCreate
 * reads the "title" and "offers" extras and passes them to initDoc. initDoc keeps the file name
 * only if it resolves inside the download folder. It opens a local copy when one exists and
 * otherwise downloads the file through OkGo into that folder. displayFile makes sure the reader's
 * temp folder exists, asks the reader to pre-open by file extension, and opens the file only when
 * that succeeds. onDestroy stops the reader.
 */
package com.prinevan.pdd_android.ui;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.utils.Fileback;
import com.lzy.okgo.OkGo;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class TbsActivity extends AppCompatActivity implements TbsReaderView.ReaderCallback {


    private static final String TAG = "";
    RelativeLayout mRelativeLayout;
    //是腾讯自己给的工具类
    private TbsReaderView mTbsReaderView;

    private TextView tv_title;
    private Toolbar toolbar;
    /**
     * Local cache folder under external storage: files are looked for here, downloads are written
     * here, and isInsideDownload uses it as the base.
     */
    private String download = Environment.getExternalStorageDirectory() + "/download/yanchangoil/";
    /**
     * Folder passed to the reader as its "tempPath"; displayFile creates it on demand.
     */
    private String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tbs);
        // The activity is both the context and the reader callback; the callbacks reach
        // onCallBackAction, which ignores them.
        mTbsReaderView = new TbsReaderView(this, this);//初始化
        mRelativeLayout = (RelativeLayout) findViewById(R.id.tbsView);
        mRelativeLayout.addView(mTbsReaderView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        /* 加载文件 url 文件名称
         */
        initDoc(getIntent().getStringExtra("title"), getIntent().getStringExtra("offers"));
    }

    /**
     * name is the local file name under download, and file_url is the address the download request
     * uses. fullUrl and the pieces split from it are only logged.
     */
    private void initDoc(String name, String file_url) {
        String fullUrl = "http://files.example:53733/" + file_url;
        Log.i(TAG, "initDoc: " + fullUrl);
        Log.d("print", "---substring---" + fullUrl.substring(fullUrl.lastIndexOf("/"), fullUrl.length()));
        String[] strs = fullUrl.split("\\/");
        String names = strs[strs.length - 4] + strs[strs.length - 3] + strs[strs.length - 2] + strs[strs.length - 1];
        Log.d("print", "截取带时间---" + file_url+"---"+name);
        File sFile = new File(download, name);
        // Canonical resolution catches names such as "../x.pdf", which would land beside the
        // download folder; such a name is logged and nothing is shown.
        if (!isInsideDownload(sFile)) {
            Log.d("print", "文件名无效---" + name);
            return;
        }
        // An existing local copy is shown without any network request.
        if (sFile.exists()) {
            Log.d("print111111", "本地存在" + sFile.toString() + "------" + name.replace(" ", ""));
            displayFile(sFile.toString(), name);
        } else {
            Log.d("print111111", "本地不存在");
            OkGo
                    .<File>get(file_url)
                    .tag(this)
                    .execute(new Fileback(download, name) {
                        @Override
                        public void onSuccesss(File file, Call call, Response response) {
                            Log.d("print22222", "下载文件成功-----不执行  走的下面的方法");
                            displayFile(download + file.getName(), file.getName());
                            Log.d("print333333", file.getName() + "");
                        }

                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                            File file = response.body();
                            Log.d("print144444", "下载文件成功" + download + file.getName());
                            displayFile(download + file.getName(), file.getName());
                        }

                        @Override
                        public void onError(com.lzy.okgo.model.Response<File> response) {
                            // Errors only go to the parent handler, and the reader stays empty.
                            super.onError(response);
                        }

                    });

        }

    }

    /**
     * Compares canonical paths so that "..", "." and links are resolved first. The trailing
     * separator on the base means a sibling folder whose name merely starts with the same text
     * fails, and so does the download folder itself. If a path cannot be resolved, the IOException
     * makes the check return false.
     */
    private boolean isInsideDownload(File file) {
        try {
            String base = new File(download).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void displayFile(String mFileName, String name) {
        String tbsReaderTemp = this.tbsReaderTemp;
        File file = new File(tbsReaderTemp);
        if (!file.exists()) {
            Log.d("print444444", "准备创建/TbsReaderTemp！！");
            // mkdir creates only the last folder level, and a failure is just logged; the open is
            // still attempted.
            boolean bool = file.mkdir();
            if (!bool) {
                Log.d("print555555", "创建/TbsReaderTemp失败！！！！！");
            }
        }
        Bundle localBundle = new Bundle();
        Log.d("print66666", "filePath" + mFileName);
        Log.d("print777777", "tempPath" + this.tbsReaderTemp + "-------------" + name);
        localBundle.putString("filePath", mFileName);
        localBundle.putString("tempPath", this.tbsReaderTemp);
        // preOpen gets the extension taken from the display name, not from the path. openFile runs
        // only when the reader accepts that type.
        Boolean b = mTbsReaderView.preOpen(getFileType(name), false);
        Log.d("print88888", "查看文档---" + b);
        if (b) {
            mTbsReaderView.openFile(localBundle);
        }
    }


    /**
     * 获取文件的后缀名
     *
     * @param paramString attachmentname
     * @return 返回后缀名字符串
     */
    private String getFileType(String paramString) {
        // Returns the text after the last dot, or "" for a null or empty name or one with no dot.
        // For example, "report.v2.docx" gives "docx", and "notes." gives "".
        String str = "";
        if (TextUtils.isEmpty(paramString)) {
            Log.d("print", "paramString---->null");
            return str;
        }
        Log.d("print", "paramString:" + paramString);
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            Log.d("print", "i <= -1");
            return str;
        }
        str = paramString.substring(i + 1);
        Log.d("print", "paramString.substring(i + 1)------>" + str);
        return str;
    }


    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader when the activity goes away, after the parent's teardown.
        mTbsReaderView.onStop();
    }

}
