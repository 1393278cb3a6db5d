/*
 * Models a three-level label/value tree alongside code and msg. Each DataBean holds ChildrenBeanX
 * items, and those hold leaf ChildrenBean items that have no children list.
 */
package com.prinevan.pdd_android.model;

import java.util.List;

public class Location {


    public int code;
    public String msg;
    public List<DataBean> data;

    /**
     * Stores the given list reference as it is, so later changes to that list show through data.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        public String label;
        public String value;
        public List<ChildrenBeanX> children;

        public static class ChildrenBeanX {

            public String label;
            public String value;
            public List<ChildrenBean> children;

            /**
             * Declaring this constructor removes the implicit no-argument one, so every
             * ChildrenBeanX must be built with all three values.
             */
            public ChildrenBeanX(String label, String value, List<ChildrenBean> children) {
                this.label = label;
                this.value = value;
                this.children = children;
            }

            public static class ChildrenBean {

                public String label;
                public String value;
            }
        }
    }
}
