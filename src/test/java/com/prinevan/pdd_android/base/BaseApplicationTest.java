/*
 * Checks that the running application is the one BaseApplication exposes and has positive display
 * dimensions, that CommonStorage reads unset session values as defaults and returns what was set,
 * and that the saved search history reads back in reverse order.
 */
package com.prinevan.pdd_android.base;

import com.prinevan.pdd_android.utils.CommonStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void applicationStartsWithItsOwnLifecycle() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
        // Both display dimensions must be positive, so a zero for either one fails the test.
        assertTrue(BaseApplication.DISPLAY_WID > 0 && BaseApplication.DISPLAY_HEL > 0);
    }

    @Test
    public void sessionIsKeptAndUnsetValuesReadAsTheirDefaults() {
        assertEquals("", CommonStorage.getToken());
        assertEquals(-1, CommonStorage.getUserAttest());
        assertEquals(0, CommonStorage.getUType());

        CommonStorage.setToken("token-1");
        CommonStorage.setUserAttest(0);
        CommonStorage.setUType(1);
        assertEquals("token-1", CommonStorage.getToken());
        assertEquals(0, CommonStorage.getUserAttest());
        assertEquals(1, CommonStorage.getUType());
    }

    @Test
    public void searchHistoryIsStoredNewestFirst() {
        List<String> history = new ArrayList<>(Arrays.asList("a", "b", "c"));
        CommonStorage.setSearchHistoryList(history);
        // Saving ["a","b","c"] reads back as ["c","b","a"], so the list's last element counts as
        // the newest.
        assertEquals(Arrays.asList("c", "b", "a"), CommonStorage.getSearchHistoryList());
    }
}
