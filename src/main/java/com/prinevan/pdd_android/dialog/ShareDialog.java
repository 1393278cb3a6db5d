/*
 * Bottom, full-screen-width share sheet that shows itself when constructed. Tapping one of the
 * four share views reports a numeric type to the OnShareClickListener and closes the sheet.
 * Cancel, the back key or a touch outside closes it without a callback.
 */
package com.prinevan.pdd_android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.PerfectClickListener;

public class ShareDialog extends Dialog {

    private Context context;
    private static ShareDialog instance;
    private OnShareClickListener mOnShareClickListener;

    public ShareDialog(@NonNull Context context, OnShareClickListener onShareClickListener) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.dialog_share);
        this.context = context;
        this.mOnShareClickListener = onShareClickListener;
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
        show();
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
    }

    /**
     * Shared by the four share views. Field initializers run before the constructor body, so this
     * is already set when initView registers it.
     */
    private PerfectClickListener mClickListener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Maps the tapped view id to the codes documented on OnShareClickListener: the four
            // listed views give 1 to 4 in order, and an id outside the switch would report 0.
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
            // The listener gets the type before dismiss() closes the sheet.
            mOnShareClickListener.OnShareClick(type);
            dismiss();
        }
    };

    public interface OnShareClickListener {

        /**
         * 分享
         *
         * @param type 0 其他 1 微信 2 空间 3 QQ 4 链接
         */
        void OnShareClick(int type);
    }
}
