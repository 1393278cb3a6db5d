// Stand-in for CityPicker (com.zaaach.citypicker.model.LocatedCity): the city found by location,
// shown first in the picker.
package com.zaaach.citypicker.model;

public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        super(name, province, "定位城市", code);
    }
}
