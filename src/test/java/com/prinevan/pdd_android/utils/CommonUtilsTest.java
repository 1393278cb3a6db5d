/*
 * Plain checks of static helpers in CommonUtils and AppUtils: date text to seconds and back, phone
 * and email validation, image-list splitting, duration formatting and experience text.
 */
package com.prinevan.pdd_android.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the screens check input and show dates with. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void datesGoToSecondsAndBack() {
        String secs = CommonUtils.dateToStamp("2020-01-02 03:04", "yyyy-MM-dd HH:mm");
        assertEquals("2020-01-02 03:04", CommonUtils.stampToDate(secs, "yyyy-MM-dd HH:mm"));
        // Text that doesn't match the pattern gives an empty string rather than an exception, and
        // an empty stamp gives an empty date.
        assertEquals("", CommonUtils.dateToStamp("2020-01", "yyyy-MM-dd"));
        assertEquals("", CommonUtils.stampToDate("", "yyyy-MM-dd"));
        assertTrue(CommonUtils.isDateOneBigger("2020-01-02 10:00", "2020-01-02 09:59"));
        assertFalse(CommonUtils.isDateOneBigger("2020-01-02 09:59", "2020-01-02 10:00"));
    }

    @Test
    public void onlyMainlandMobileNumbersAndWellFormedEmailsPass() {
        assertTrue(CommonUtils.isCellphone("13912345678"));
        // A number starting with 12 is rejected, and so is one with only ten digits.
        assertFalse(CommonUtils.isCellphone("12912345678"));
        assertFalse(CommonUtils.isCellphone("1391234567"));
        assertTrue(CommonUtils.isEmail("hr@example.com"));
        assertFalse(CommonUtils.isEmail("hr@example"));
    }

    @Test
    public void imageListsSkipBlanksAndKeepTheLimit() {
        // A limit of -1 applies no cap, and the blank entry between commas is skipped.
        assertEquals(Arrays.asList("a.png", "b.png", "c.png"), CommonUtils.getImageList("a.png, ,b.png,c.png", -1));
        assertEquals(Arrays.asList("a.png", "b.png"), CommonUtils.getImageList("a.png,b.png,c.png", 2));
        // 3725 seconds is 1 hour (3600) plus 2 minutes (120) plus 5 seconds.
        assertEquals("01:02:05", CommonUtils.getCabinetTime(3725));
    }

    @Test
    public void experienceIsCountedOnlyFromAWholeYearMonth() {
        // Text that isn't a year-month comes back unchanged, and the current month counts as under
        // one year.
        assertEquals("1-3年", AppUtils.countExperience("1-3年"));
        assertEquals("1年以内", AppUtils.countExperience(new SimpleDateFormat("yyyy-MM").format(new Date())));
    }
}
