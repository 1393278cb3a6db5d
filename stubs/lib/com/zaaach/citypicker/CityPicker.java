// Stand-in for CityPicker (com.zaaach.citypicker.CityPicker): builds and shows a plain city picker
// dialog (CityPickerDialogFragment) listing the located city and the hot cities; setXZCity names
// the city currently chosen, shown in the title.
package com.zaaach.citypicker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.lang.ref.WeakReference;
import java.util.List;

public class CityPicker {
    private static final String TAG = "CityPicker";

    private final WeakReference<FragmentManager> mFragmentManager;

    private String xzCity;
    private LocatedCity mLocation;
    private List<HotCity> mHotCities;
    private OnPickListener mOnPickListener;

    private CityPicker(FragmentManager fragmentManager) {
        mFragmentManager = new WeakReference<>(fragmentManager);
    }

    public static CityPicker from(Fragment fragment) {
        return new CityPicker(fragment.getChildFragmentManager());
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity.getSupportFragmentManager());
    }

    /** This plain dialog has no animation to turn on or off. */
    public CityPicker enableAnimation(boolean enable) {
        return this;
    }

    /** The city currently chosen by the caller. */
    public CityPicker setXZCity(String city) {
        this.xzCity = city;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        mLocation = location;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        this.mHotCities = data;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.mOnPickListener = listener;
        return this;
    }

    public void show() {
        FragmentManager fm = mFragmentManager.get();
        if (fm == null) {
            return;
        }
        Fragment prev = fm.findFragmentByTag(TAG);
        if (prev != null) {
            fm.beginTransaction().remove(prev).commitAllowingStateLoss();
        }
        CityPickerDialogFragment dialog = new CityPickerDialogFragment();
        dialog.setTitleCity(xzCity);
        dialog.setLocatedCity(mLocation);
        dialog.setHotCities(mHotCities);
        dialog.setOnPickListener(mOnPickListener);
        dialog.show(fm, TAG);
    }

    /** Reports a finished location to the picker that is showing. */
    public void locateComplete(LocatedCity location, int state) {
        FragmentManager fm = mFragmentManager.get();
        if (fm == null) {
            return;
        }
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment instanceof CityPickerDialogFragment) {
            ((CityPickerDialogFragment) fragment).locationChanged(location, state);
        }
    }
}
