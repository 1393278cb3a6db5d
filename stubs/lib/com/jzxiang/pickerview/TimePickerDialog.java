// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview.TimePickerDialog): a bottom
// DialogFragment with a title bar (cancel / title / sure) and one platform NumberPicker per field
// of the Type (year, month, day, hour, minute). Sure calls OnDateSetListener.onDateSet with the
// picked time in milliseconds, kept between the min and max (without a year wheel, in the year that
// puts the picked day there). setTargetText adds a check box with
// that text (e.g. "至今"); when it is ticked the answer is a time one year after the later of max and
// now, which callers read as "later than now".
package com.jzxiang.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private Builder mConfig;
    private NumberPicker mYear, mMonth, mDay, mHour, mMinute;
    private CheckBox mTarget;

    private static TimePickerDialog newIntance(Builder config) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.mConfig = config;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mConfig == null) {
            // Recreated by the system without its builder: nothing to show.
            dismissAllowingStateLoss();
            return null;
        }
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout toolbar = new LinearLayout(context);
        toolbar.setBackgroundColor(mConfig.mThemeColor);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, mConfig.mCancelString, Gravity.START);
        TextView title = barText(context, mConfig.mTitleString, Gravity.CENTER);
        TextView sure = barText(context, mConfig.mSureString, Gravity.END);
        toolbar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        toolbar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        toolbar.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(toolbar);

        Calendar min = calendar(mConfig.mMinMillseconds);
        Calendar max = calendar(mConfig.mMaxMillseconds);
        Calendar cur = calendar(clamp(mConfig.mCurrentMillseconds));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        Type type = mConfig.mType;
        if (type != Type.MONTH_DAY_HOUR_MIN) {
            mYear = wheel(context, wheels, min.get(Calendar.YEAR), Math.max(min.get(Calendar.YEAR), max.get(Calendar.YEAR)),
                    cur.get(Calendar.YEAR), mConfig.mYear);
        }
        mMonth = wheel(context, wheels, 1, 12, cur.get(Calendar.MONTH) + 1, mConfig.mMonth);
        if (type != Type.YEAR_MONTH) {
            mDay = wheel(context, wheels, 1, cur.getActualMaximum(Calendar.DAY_OF_MONTH), cur.get(Calendar.DAY_OF_MONTH), mConfig.mDay);
            NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar c = calendar(mConfig.mCurrentMillseconds);
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    if (mYear != null) {
                        c.set(Calendar.YEAR, mYear.getValue());
                    }
                    c.set(Calendar.MONTH, mMonth.getValue() - 1);
                    mDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            };
            mMonth.setOnValueChangedListener(fixDays);
            if (mYear != null) {
                mYear.setOnValueChangedListener(fixDays);
            }
        }
        if (type == Type.ALL || type == Type.MONTH_DAY_HOUR_MIN) {
            mHour = wheel(context, wheels, 0, 23, cur.get(Calendar.HOUR_OF_DAY), mConfig.mHour);
            mMinute = wheel(context, wheels, 0, 59, cur.get(Calendar.MINUTE), mConfig.mMinute);
        }
        root.addView(wheels);

        if (!TextUtils.isEmpty(mConfig.mTargetText)) {
            mTarget = new CheckBox(context);
            mTarget.setText(mConfig.mTargetText);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            root.addView(mTarget, lp);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureClicked();
            }
        });
        return root;
    }

    void sureClicked() {
        long millis;
        if (mTarget != null && mTarget.isChecked()) {
            Calendar c = calendar(Math.max(mConfig.mMaxMillseconds, System.currentTimeMillis()));
            c.add(Calendar.YEAR, 1);
            millis = c.getTimeInMillis();
        } else {
            millis = clamp(getCurrentMillSeconds());
        }
        if (mConfig.mCallBack != null) {
            mConfig.mCallBack.onDateSet(this, millis);
        }
        dismiss();
    }

    /** The time the wheels show now. */
    public long getCurrentMillSeconds() {
        Calendar c = calendar(mConfig.mCurrentMillseconds);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (mYear != null) {
            c.set(Calendar.YEAR, mYear.getValue());
        }
        c.set(Calendar.MONTH, mMonth.getValue() - 1);
        c.set(Calendar.DAY_OF_MONTH, mDay != null ? Math.min(mDay.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)) : 1);
        if (mHour != null) {
            c.set(Calendar.HOUR_OF_DAY, mHour.getValue());
            c.set(Calendar.MINUTE, mMinute.getValue());
        }
        if (mYear == null && mConfig.mMinMillseconds > 0) {
            // no year wheel: the year that puts the picked month and day after the minimum (a
            // January day picked in December is next year's)
            c.set(Calendar.YEAR, calendar(mConfig.mMinMillseconds).get(Calendar.YEAR));
            if (c.getTimeInMillis() < mConfig.mMinMillseconds) {
                c.add(Calendar.YEAR, 1);
            }
        }
        return c.getTimeInMillis();
    }

    private long clamp(long millis) {
        if (mConfig.mMinMillseconds > 0 && millis < mConfig.mMinMillseconds) {
            return mConfig.mMinMillseconds;
        }
        if (mConfig.mMaxMillseconds > 0 && millis > mConfig.mMaxMillseconds) {
            return mConfig.mMaxMillseconds;
        }
        return millis;
    }

    private static Calendar calendar(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    private static TextView barText(Context context, String text, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(gravity | Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private NumberPicker wheel(Context context, LinearLayout parent, int minValue, int maxValue, int value, String unit) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(Math.max(minValue, Math.min(maxValue, value)));
        picker.setWrapSelectorWheel(mConfig.cyclic);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker);
        if (!TextUtils.isEmpty(unit)) {
            TextView label = new TextView(context);
            label.setText(unit);
            // In this stub the text size and selected colour reach only the unit label beside each
            // platform NumberPicker. In the library they style the wheel items themselves.
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, mConfig.mWheelTextSize);
            label.setTextColor(mConfig.mWheelTVSelectorColor);
            parent.addView(label);
        }
        return picker;
    }

    public static class Builder {
        Type mType = Type.ALL;
        int mThemeColor = 0xFFE60012;
        String mCancelString = "取消";
        String mSureString = "确定";
        String mTitleString = "";
        String mYear = "", mMonth = "", mDay = "", mHour = "", mMinute = "";
        String mTargetText;
        boolean cyclic = true;
        long mMinMillseconds;
        long mMaxMillseconds;
        long mCurrentMillseconds = System.currentTimeMillis();
        /**
         * This stub never reads this colour, since its wheels are platform NumberPickers. The
         * library paints the unselected wheel items in it.
         */
        int mWheelTVNormalColor = 0xFF999999;
        int mWheelTVSelectorColor = 0xFF404040;
        int mWheelTextSize = 12;
        OnDateSetListener mCallBack;

        public Builder setType(Type type) {
            mType = type;
            return this;
        }

        public Builder setThemeColor(int color) {
            mThemeColor = color;
            return this;
        }

        public Builder setCancelStringId(String left) {
            mCancelString = left;
            return this;
        }

        public Builder setSureStringId(String right) {
            mSureString = right;
            return this;
        }

        public Builder setTitleStringId(String title) {
            mTitleString = title;
            return this;
        }

        public Builder setYearText(String year) {
            mYear = year;
            return this;
        }

        public Builder setMonthText(String month) {
            mMonth = month;
            return this;
        }

        public Builder setDayText(String day) {
            mDay = day;
            return this;
        }

        public Builder setHourText(String hour) {
            mHour = hour;
            return this;
        }

        public Builder setMinuteText(String minute) {
            mMinute = minute;
            return this;
        }

        /** Text of the extra choice meaning "no date, still going" (e.g. 至今, 无经验). */
        public Builder setTargetText(String targetText) {
            mTargetText = targetText;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mMaxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            mCurrentMillseconds = millseconds;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            mWheelTVNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            mWheelTVSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            mWheelTextSize = size;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            mCallBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return newIntance(this);
        }
    }
}
