/*
 * Serializable holder of a public name and a boxed isxz flag that starts false but, being a
 * Boolean, can be set to null.
 */
package com.prinevan.pdd_android.ui.bean;

import java.io.Serializable;

public class testBena implements Serializable {
    public Boolean getIsxz() {
        return isxz;
    }

    public void setIsxz(Boolean isxz) {
        this.isxz = isxz;
    }

    public Boolean isxz=false;
    public String  name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
