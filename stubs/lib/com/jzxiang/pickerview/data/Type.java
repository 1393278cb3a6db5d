// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview.data.Type): which fields the
// picker shows.
package com.jzxiang.pickerview.data;

public enum Type {
    // 五种选择模式，年月日时分，年月日，时分，月日时分，年月
    ALL,
    YEAR_MONTH_DAY,
    MONTH_DAY_HOUR_MIN,
    YEAR_MONTH
}
