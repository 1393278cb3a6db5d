/*
 * Share sheet that shows two swipeable poster cards built from a ResultDto and, on a share tap,
 * captures the visible card as an image. The click path renders the card's ll_haibao view to a
 * bitmap, recompresses it, writes a JPEG to external storage and asks the media scanner to index
 * it. It then passes the type and bitmap to the OnShareClickListener and closes. The sheet sits at
 * the bottom at full screen width and is shown at the end of initView, so constructing it displays
 * it.
 */
package com.prinevan.pdd_android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.model.dto.ResultDto;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareDialog1 extends Dialog {

    private Context context;
    private static ShareDialog1 instance;
    private OnShareClickListener mOnShareClickListener;
    /**
     * Source for every text and avatar on both cards; the adapter reads it each time the pager
     * instantiates a page.
     */
    private ResultDto resultDto;
    private ViewPager viewpager;
    private ViewPagerCardAdapter cardAdapter;

    public ShareDialog1(@NonNull Context context, ResultDto resultDto, OnShareClickListener onShareClickListener) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.dialog_share1);
        this.context = context;
        this.mOnShareClickListener = onShareClickListener;
        this.resultDto = resultDto;
        setCancelable(true);
        setCanceledOnTouchOutside(true);


        // 控制宽度
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = (int) (point.x * 1); // 宽度为屏幕宽度
        window.setAttributes(lp);
        initView();
    }

    private void initView() {
        findViewById(R.id.txv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.txv_weChat).setOnClickListener(mClickListener);
        findViewById(R.id.txv_space).setOnClickListener(mClickListener);
        findViewById(R.id.txv_qq).setOnClickListener(mClickListener);
        findViewById(R.id.txv_link).setOnClickListener(mClickListener);

        viewpager = (ViewPager) findViewById(R.id.viewpager);
        cardAdapter = new ViewPagerCardAdapter();
        viewpager.setAdapter(cardAdapter);
        show();
    }

    /**
     * Holds the poster view captured by the most recent share tap.
     */
    private LinearLayout llview;

    private PerfectClickListener mClickListener = new PerfectClickListener() {

        @Override
        protected void onNoDoubleClick(View v) {
            // Pages are tagged with their Integer position in instantiateItem, and findViewWithTag
            // compares tags with equals, so the boxed current item finds the page in view.
            View view = viewpager.findViewWithTag(viewpager.getCurrentItem());
            llview = (LinearLayout) view.findViewById(R.id.ll_haibao);
            Bitmap bitmap = convertViewToBitmap(llview);
            // Without a drawing cache the tap ends here: no file is written, no callback runs and
            // the dialog stays open.
            if (bitmap == null) {
                return;
            }
            bitmap = compressImage(bitmap);
            // The boolean from saving is not checked, so the callback still receives the bitmap
            // when writing fails.
            saveImageToGallery(getContext(), bitmap);

            int type = 0;
            switch (v.getId()) {
                case R.id.txv_weChat:
                    type = 1;
                    break;
                case R.id.txv_space:
                    type = 2;
                    break;
                case R.id.txv_qq:
                    type = 3;
                    break;
                case R.id.txv_link:
                    type = 4;
                    break;
            }
            // The bitmap passed on is the recompressed copy, the same image that was written to
            // storage.
            mOnShareClickListener.OnShareClick(type, bitmap);
            dismiss();
        }
    };

    /**
     * Writes the bitmap as a JPEG at quality 60 into a fixed folder at the external storage root,
     * creating that single folder level with mkdir if needed. The file is named with the current
     * time in milliseconds. After the stream is closed, a media-scan broadcast for the file lets
     * gallery apps list it. Returns what compress reported, or false on an IOException; the
     * broadcast is sent even when compress returns false.
     */
    public static boolean saveImageToGallery(Context context, Bitmap image) {
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dearxy";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            boolean isSuccess = image.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess)
                return true;
            else
                return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Encodes once at quality 80 and, while the result exceeds 2048 KB by integer division,
     * re-encodes at quality 100, then 90, then 80 and so on. For example, 2,097,152 bytes is
     * exactly 2048 KB and stops the loop, while 2,098,176 bytes counts as 2049 KB and triggers a
     * retry at 100. The final bytes are decoded into a new Bitmap, so the result carries the JPEG
     * encoding's losses rather than the original pixels.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 2048) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size after moving its bounds to
     * the origin with layout. A view that has not been laid out has width or height 0, and
     * createBitmap throws IllegalArgumentException for that.
     */
    public Bitmap viewConversionBitmap(View v) {
        int w = v.getWidth();
        int h = v.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */

        v.layout(0, 0, w, h);
        v.draw(c);

        return bmp;
    }


    public Bitmap convertViewToBitmap(View view) {

        // Clearing focus and pressed state keeps those highlights out of the capture.
        view.clearFocus();
        view.setPressed(false);

        // The caching flag and the cache background colour are saved here and restored on both
        // return paths, so the view is left as it was.
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);

        // A cache built earlier with a different background colour would not match the transparent
        // one set above, so it is discarded before rebuilding.
        if (color != Color.TRANSPARENT) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            view.setWillNotCacheDrawing(willNotCache);
            view.setDrawingCacheBackgroundColor(color);
            return null;
        }
        // Copied into a mutable ARGB_8888 bitmap because the cache bitmap belongs to the view and
        // is recycled by destroyDrawingCache on the next line.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap).copy(Bitmap.Config.ARGB_8888, true);
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }


    public interface OnShareClickListener {

        /**
         * 分享
         *
         * @param type 0 其他 1 微信 2 空间 3 QQ 4 链接
         */
        void OnShareClick(int type, Bitmap bitmap);
    }

    private class ViewPagerCardAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Always two pages; each page view is created on demand in instantiateItem.
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the inflated view itself, so an identity check is enough and
            // destroyItem can remove it directly.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates a fresh card for each page and tags it with its position for the click
            // handler. Page 0 shows ll_view1 and page 1 shows ll_view2, with the other section
            // hidden. Both sections of every card are filled from resultDto, so only which section
            // is visible differs between pages.
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_baokuan_haibao, null);
            inflate.setTag(position);
            Image10b15View item_img = (Image10b15View) inflate.findViewById(R.id.item_img);
            LinearLayout llView1 = (LinearLayout) inflate.findViewById(R.id.ll_view1);
            LinearLayout llView2 = (LinearLayout) inflate.findViewById(R.id.ll_view2);
            if (position == 0) {
                llView1.setVisibility(View.VISIBLE);
                llView2.setVisibility(View.GONE);
            } else {
                llView2.setVisibility(View.VISIBLE);
                llView1.setVisibility(View.GONE);
            }
            // 任务卡号
            TextView tv_task_card_number = (TextView) inflate.findViewById(R.id.tv_task_card_number);
            // 头像
            CircleImageView iv_pic1 = (CircleImageView) inflate.findViewById(R.id.iv_pic1);
            // 名字
            TextView tv_name1 = (TextView) inflate.findViewById(R.id.tv_name1);
            // 公司名字+职位
            TextView tv_name2 = (TextView) inflate.findViewById(R.id.tv_name2);
            // 招聘职位
            TextView tv_name3 = (TextView) inflate.findViewById(R.id.tv_name3);
            // 钱数
            TextView tv_name4 = (TextView) inflate.findViewById(R.id.tv_name4);
            // 工作地点+经验+学历
            TextView tv_name5 = (TextView) inflate.findViewById(R.id.tv_name5);


            // With a non-empty head_img the avatar loads through Glide. With an empty one, a
            // default picture is chosen by sex: R.mipmap.nv for 0 and R.mipmap.nan for any other
            // value.
            if (!TextUtils.isEmpty(resultDto.head_img)) {
                iv_pic1.setVisibility(View.VISIBLE);
                Glide.with(context).load(resultDto.head_img).into(iv_pic1);
            } else {
                if (resultDto.sex == 0) {
                    BaseApplication.getInstance().displayImage(resultDto.head_img, iv_pic1, R.mipmap.nv); // 女
                } else {
                    BaseApplication.getInstance().displayImage(resultDto.head_img, iv_pic1, R.mipmap.nan); // 男
                }
            }
            tv_name1.setText(resultDto.realname);
            tv_name2.setText(resultDto.short_name + "·" + resultDto.position);
            tv_name3.setText(resultDto.jobs_name);
            // Shown as "min-max"; values 10 and 20 give "10-20".
            tv_name4.setText(resultDto.year_money_min + "-" + resultDto.year_money_max);
            tv_name5.setText(resultDto.district_cn + "|" + resultDto.experience_cn + "|" + resultDto.education_cn);

            CircleImageView iv_pic11 = (CircleImageView) inflate.findViewById(R.id.iv_pic11);
            TextView tv_name11 = (TextView) inflate.findViewById(R.id.tv_name11);
            TextView tv_name22 = (TextView) inflate.findViewById(R.id.tv_name22);
            TextView tv_name33 = (TextView) inflate.findViewById(R.id.tv_name33);
            TextView tv_name44 = (TextView) inflate.findViewById(R.id.tv_name44);
            TextView tv_name55 = (TextView) inflate.findViewById(R.id.tv_name55);
            TextView tv_name66 = (TextView) inflate.findViewById(R.id.tv_name66);

            if (!TextUtils.isEmpty(resultDto.head_img)) {
                iv_pic11.setVisibility(View.VISIBLE);
                Glide.with(context).load(resultDto.head_img).into(iv_pic11);
            } else {
                if (resultDto.sex == 0) {
                    BaseApplication.getInstance().displayImage(resultDto.head_img, iv_pic11, R.mipmap.nv); // 女
                } else {
                    BaseApplication.getInstance().displayImage(resultDto.head_img, iv_pic11, R.mipmap.nan); // 男
                }
            }
            tv_name11.setText(resultDto.realname);
            tv_name22.setText(resultDto.short_name + "·" + resultDto.position);
            tv_name33.setText(resultDto.jobs_name);
            tv_name44.setText(resultDto.year_money_min + "-" + resultDto.year_money_max);
            tv_name55.setText(resultDto.district_cn + "|" + resultDto.experience_cn + "|" + resultDto.education_cn);
            // Only the second section shows the contents text.
            tv_name66.setText(resultDto.contents);

            container.addView(inflate);
            return inflate;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
