/*
 * A bottom sheet with three linked wheels for picking a three-level Address from the bundled
 * district JSON. The constructor sizes the window, parses the raw resource into addressList,
 * builds the wheels in initView and shows itself, so a caller only creates it and may chain
 * setHide. Scrolling a wheel reloads the wheels to its right with the children of the current
 * choice. Confirm passes the three current Addresses to OnCustomListener and dismisses. The third
 * Address is null when setHide(3) was used.
 */
package com.prinevan.pdd_android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Address;
import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.widget.WheelItem;
import com.wx.wheelview.widget.WheelView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改地址dialog
 */
public class SelectAddressDialog extends Dialog {
    private List<Address> addressList = new ArrayList<>();
    private OnCustomListener onCustomListener;
    private Context context;
    private WheelView wh_view, wh_view1, wh_view2;
    //隐藏对应的wheelView
    private int mHideIndex = 0;

    public SelectAddressDialog(Context context, OnCustomListener onCustomListener) {
        super(context, R.style.dialog_style);
        this.setContentView(R.layout.dialog_select_address);
        this.context = context;
        this.onCustomListener = onCustomListener;
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        //获取屏幕宽、高用
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        //得到屏幕的宽和高
        Point size = new Point();
        display.getSize(size);
        //得到当前的窗口
        Window window = getWindow();
        //显示在底部
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        //宽度为屏幕宽度
        wl.width = (int) (size.x * 1);
        window.setAttributes(wl);

        //加载json文件
        try {//获取Json串
            Resources resources = context.getResources();
            try (InputStream is = resources.openRawResource(R.raw.district)) {
                // The whole resource is read into one buffer sized by available(), decoded as
                // UTF-8, and then mapped by Gson to a list of Address.
                int size1 = is.available();

                byte[] buffer = new byte[size1];
                is.read(buffer);
                String jsonString = new String(buffer, "utf-8");
                Gson gson = new Gson();
                addressList = gson.fromJson(jsonString, new TypeToken<List<Address>>() {
                }.getType());
            }
        } catch (IOException ignored) {
        }
        //初始化控件
        initView();
        // The dialog is shown here, so setHide runs on an already visible dialog.
        show();
    }

    /**
     * Each wheel gets its own WheelAdapter and shows five rows. The second and third wheels are
     * seeded from the children of the current selections, so addressList needs at least one entry
     * with children two levels deep.
     */
    private void initView() {
        wh_view = findViewById(R.id.wh_view);
        wh_view1 = findViewById(R.id.wh_view1);
        wh_view2 = findViewById(R.id.wh_view2);

        WheelAdapter mWheelAdapter = new WheelAdapter(context);
        wh_view.setWheelAdapter(mWheelAdapter);
        wh_view.setSkin(WheelView.Skin.Holo);
        //要显示的item的个数
        wh_view.setWheelSize(5);
        wh_view.setWheelData(addressList);

        WheelAdapter mWheelAdapter1 = new WheelAdapter(context);
        wh_view1.setWheelAdapter(mWheelAdapter1);
        wh_view1.setSkin(WheelView.Skin.Holo);
        wh_view1.setWheelSize(5);
        wh_view1.setWheelData(addressList.get(wh_view.getSelection()).children);

        WheelAdapter mWheelAdapter2 = new WheelAdapter(context);
        wh_view2.setWheelAdapter(mWheelAdapter2);
        wh_view2.setSkin(WheelView.Skin.Holo);
        wh_view2.setWheelSize(5);
        // Third-wheel data is the children of the second-level item selected under the first-level
        // item selected; e.g. selections 0 and 0 take addressList[0].children[0].children.
        wh_view2.setWheelData(addressList.get(wh_view.getSelection()).children.get(wh_view1.getSelection()).children);


        wh_view.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<Address>() {
            @Override
            public void onItemSelected(int position, Address address) {
                //第一列滑动
                if (addressList.get(position).children != null) {
                    wh_view1.setWheelAdapter(new WheelAdapter(context));
                    wh_view1.setWheelData(addressList.get(position).children);
                    // The third wheel follows whatever position the second wheel reports right
                    // after its data has been replaced.
                    if (addressList.get(position).children.get(wh_view1.getCurrentPosition()).children != null) {
                        wh_view2.setWheelAdapter(new WheelAdapter(context));
                        wh_view2.setWheelData(addressList.get(position).children.get(wh_view1.getCurrentPosition()).children);
                    }
                }
            }
        });

        wh_view1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<Address>() {
            @Override
            public void onItemSelected(int position, Address address) {
                //第二列滑动
                if (addressList.get(wh_view.getCurrentPosition()).children.get(position).children != null) {
                    wh_view2.setWheelAdapter(new WheelAdapter(context));
                    wh_view2.setWheelData(addressList.get(wh_view.getCurrentPosition()).children.get(position).children);
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dismiss();
        });
        findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            // All three wheels are read at click time. With mHideIndex 3 the third-level lookup is
            // skipped and null is passed, while hiding 1 or 2 still reports those wheels' current
            // items.
            onCustomListener.onCustomListener(addressList.get(wh_view.getCurrentPosition()),
                    addressList.get(wh_view.getCurrentPosition()).children.get(wh_view1.getCurrentPosition()),
                    mHideIndex == 3 ? null : addressList.get(wh_view.getCurrentPosition()).children.get(wh_view1.getCurrentPosition()).children.get(wh_view2.getCurrentPosition()));
            dismiss();
        });
    }

    /**
     * Hides one wheel: 1 the first, 2 the second, 3 the third; any other value hides nothing.
     * Returns this so it can be chained after the constructor.
     */
    public SelectAddressDialog setHide(int i) {
        mHideIndex = i;
        switch (i) {
            case 3:
                wh_view2.setVisibility(View.GONE);
                break;
            case 2:
                wh_view1.setVisibility(View.GONE);
                break;
            case 1:
                wh_view.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        return this;
    }

    class WheelAdapter extends BaseWheelAdapter<Address> {
        private Context mContext;

        public WheelAdapter(Context context) {
            mContext = context;
        }

        @Override
        protected View bindView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new WheelItem(mContext);
            }

            ((WheelItem) convertView).setText(mList.get(position).label);
            return convertView;
        }
    }

    public interface OnCustomListener {
        void onCustomListener(Address a, Address b, Address c);
    }

    /**
     * Lets a lambda implement only SubmitCallBack, because the default onCustomListener forwards
     * to it.
     */
    public interface SubmitCallBack extends OnCustomListener {
        void SubmitCallBack(Address a, Address b, Address c);

        default void onCustomListener(Address a, Address b, Address c) {
            SubmitCallBack(a, b, c);
        }
    }
}
