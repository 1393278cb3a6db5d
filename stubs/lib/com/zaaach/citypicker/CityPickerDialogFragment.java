// Stand-in for CityPicker (com.zaaach.citypicker.CityPickerDialogFragment): a list dialog whose
// first row is the located city and the rest the hot cities; tapping a row calls
// OnPickListener.onPick(row, city), cancelling calls onCancel().
package com.zaaach.citypicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialogFragment extends DialogFragment {
    private final List<City> mCities = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private String mTitleCity;
    private LocatedCity mLocatedCity;
    private List<HotCity> mHotCities;
    private OnPickListener mOnPickListener;

    void setTitleCity(String city) {
        mTitleCity = city;
    }

    void setLocatedCity(LocatedCity location) {
        mLocatedCity = location;
    }

    void setHotCities(List<HotCity> data) {
        mHotCities = data;
    }

    public void setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only the located city and the hot cities are listed; the library's picker also lists
        // every city from its own data, with an index bar and search.
        mCities.clear();
        if (mLocatedCity != null) {
            mCities.add(mLocatedCity);
        }
        if (mHotCities != null) {
            mCities.addAll(mHotCities);
        }
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names());
        String title = TextUtils.isEmpty(mTitleCity) ? "选择城市" : "当前城市：" + mTitleCity;
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setAdapter(mAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissAllowingStateLoss();
                        if (mOnPickListener != null) {
                            mOnPickListener.onPick(which, mCities.get(which));
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mOnPickListener != null) {
                            mOnPickListener.onCancel();
                        }
                    }
                })
                .create();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (City city : mCities) {
            names.add(city instanceof LocatedCity ? "定位城市：" + city.getName() : city.getName());
        }
        return names;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mOnPickListener != null) {
            mOnPickListener.onCancel();
        }
    }

    /** Replaces the located-city row. */
    public void locationChanged(LocatedCity location, int state) {
        // The state argument is ignored here, while the library uses it to show the located row as
        // locating, found or failed.
        if (location == null) {
            return;
        }
        if (!mCities.isEmpty() && mCities.get(0) instanceof LocatedCity) {
            mCities.set(0, location);
        } else {
            mCities.add(0, location);
        }
        mLocatedCity = location;
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter.addAll(names());
            mAdapter.notifyDataSetChanged();
        }
    }
}
