// Stand-in for wx WheelView (com.wx.wheelview.widget.WheelView): a vertical ListView selector
// instead of a rolling wheel. Tapping a row makes it the current row, highlights it and calls
// OnWheelItemSelectedListener.onItemSelected(position, item). setWheelSize sets how many rows tall
// the view is when its height is not fixed by the layout.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {
    private BaseWheelAdapter<T> mWheelAdapter;
    private List<T> mList;
    private int mWheelSize = 3;
    private int mCurrentPosition;
    private OnWheelItemSelectedListener<T> mOnWheelItemSelectedListener;

    public enum Skin {
        Common, Holo, None
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
                if (mOnWheelItemSelectedListener != null) {
                    mOnWheelItemSelectedListener.onItemSelected(position, mList.get(position));
                }
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        if (mList != null) {
            adapter.setData(mList);
        }
        mCurrentPosition = 0;
        adapter.setCurrentPosition(0);
        setAdapter(adapter);
    }

    /** New rows; the first one becomes current. */
    public void setWheelData(List<T> list) {
        mList = list;
        if (mWheelAdapter == null) {
            throw new IllegalStateException("wheel adapter is null");
        }
        mWheelAdapter.setData(list);
        select(0);
    }

    public void setWheelSize(int wheelSize) {
        // Any size is taken here, even ones; the library throws when the wheel size is not odd.
        mWheelSize = wheelSize;
        requestLayout();
    }

    /** Every skin looks the same here. */
    public void setSkin(Skin skin) {
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mOnWheelItemSelectedListener = listener;
    }

    /** Makes the row current without calling the listener. */
    @Override
    public void setSelection(int position) {
        select(position);
    }

    private void select(int position) {
        mCurrentPosition = position;
        if (mWheelAdapter != null) {
            mWheelAdapter.setCurrentPosition(position);
        }
        // Rows near either end cannot be centred here, because the list has no blank padding rows
        // like the library's wheel: with size 3, position 5 shows rows 4 to 6, but position 0
        // stays at the top.
        super.setSelection(Math.max(0, position - mWheelSize / 2));
    }

    public int getSelection() {
        return mCurrentPosition;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, WheelItem.ITEM_HEIGHT_DP, getResources().getDisplayMetrics());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * mWheelSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
