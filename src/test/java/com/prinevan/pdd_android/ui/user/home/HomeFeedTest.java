/*
 * Tests the seeker home feed against jobs a recruiter posts through the server. The feed is read
 * back as a sorted list of job names, so order never matters. Each test posts jobs across cities,
 * signs in a seeker and picks a city on CityChangeActivity, whose result is returned to the main
 * screen. The list is then narrowed with the category and nature popups, the filter screen, the
 * function-type popup, the category screen or an intention tab. Paging is checked by dragging the
 * refresh layout at the end of its scroll view. postJob is package-visible and is reused by
 * CompanyPageTest.
 */
package com.prinevan.pdd_android.ui.user.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevan.pdd_android.model.ResultDataBean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.CityChangeActivity;
import com.prinevan.pdd_android.ui.start.UserTreatyActivity1;
import com.prinevan.pdd_android.ui.start.UserTreatyActivity2;
import com.prinevan.pdd_android.ui.user.UserMainActivity;
import com.prinevan.pdd_android.ui.user.UserScreenActivity;
import com.prinevan.pdd_android.ui.user.UserZhiWeiFLActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.drag;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.launch;
import static com.prinevan.pdd_android.Harness.nextStarted;
import static com.prinevan.pdd_android.Harness.returnResult;
import static com.prinevan.pdd_android.Harness.row;
import static com.prinevan.pdd_android.Harness.settle;
import static com.prinevan.pdd_android.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seeker's home job feed with its city, filters, intention tabs and paging. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Before
    public void setUp() {
        Harness.setUp();
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    @Test
    public void feedByCityOpensPositionDetail() {
        Harness.recruiter("13966000001", "星海科技");
        postJob("杭州Java工程师", "111", "Java开发", "1", "76", "杭州市", "8k", "12k");
        postJob("北京Java工程师", "111", "Java开发", "1", "76", "北京市", "8k", "12k");
        Harness.seeker("13966000002", "张三");
        UserMainActivity main = launch(UserMainActivity.class);
        // The banner's first child is taken as its ViewPager, whose page count must match what the
        // server serves.
        ViewPager banners = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        // The banner request is repeated here to learn how many banners the server holds, so the
        // test does not hard-code a count.
        int served = Harness.call("postHomeBanner", "type", "1").getAsJsonObject("data").getAsJsonObject("result")
                .getAsJsonArray("data").size();
        assertTrue(served > 0);
        assertEquals(served, banners.getAdapter().getCount());
        // the first banner opens its article, the second its outside page: pages the server serves
        Harness.tapBanner(main.findViewById(R.id.banner), 0);
        WebView article = follow(UserTreatyActivity1.class).findViewById(R.id.wb_webView);
        // The URL the WebView was given is fetched, so the check is on the served page content and
        // not on the URL text.
        assertTrue(Harness.fetch(shadowOf(article).getLastLoadedUrl()).contains("名企招聘季"));
        Harness.tapBanner(main.findViewById(R.id.banner), 1);
        UserTreatyActivity2 outside = follow(UserTreatyActivity2.class);
        assertEquals("求职指南", text(outside, R.id.toolbar_title));
        WebView page = outside.findViewById(R.id.wb_webView);
        assertTrue(Harness.fetch(shadowOf(page).getLastLoadedUrl()).contains("完善简历"));

        // After 杭州市 is picked only the Hangzhou job remains; the Beijing one is excluded by city.
        pickCity(main, "杭州市");
        assertEquals("杭州市", text(main, R.id.tv_dz));
        assertEquals(list("杭州Java工程师"), names(main));

        ListView lv = main.findViewById(R.id.lv_);
        click(lv.getAdapter().getView(0, null, lv));
        Intent detail = nextStarted();
        assertEquals(PositionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the job name under the jobsname extra.
        assertEquals("杭州Java工程师", detail.getStringExtra("jobsname"));
    }

    @Test
    public void filtersNarrowTheFeed() {
        Harness.recruiter("13966000011", "武汉云帆");
        postJob("武汉Java开发", "111", "Java开发", "1", "76", "武汉市", "8k", "12k");
        postJob("武汉PHP开发", "112", "PHP开发", "1", "78", "武汉市", "20k", "30k");
        postJob("武汉前台实习", "432", "前台", "2", "74", "武汉市", "3k", "4k");
        // This job uses the long form of postJob to get category 335 猎头职位; the other three use the
        // default 334 企业直招, so it alone matches the category filter.
        postJob("武汉猎头Go开发", "114", "Go开发", "1", "76", "武汉市", "8k", "12k", "335", "猎头职位");
        Harness.seeker("13966000012", "李雷");
        UserMainActivity main = launch(UserMainActivity.class);
        pickCity(main, "武汉市");
        assertEquals(4, names(main).size());

        // 职位类别 popup: 猎头职位, then 不限
        click(main, R.id.btn_positionCategory);
        clickRow(popup().getContentView().findViewById(R.id.lv_), "猎头职位");
        settle();
        assertEquals("猎头职位", text(main, R.id.btn_positionCategory));
        assertEquals(list("武汉猎头Go开发"), names(main));
        click(main, R.id.btn_positionCategory);
        clickRow(popup().getContentView().findViewById(R.id.lv_), "不限");
        settle();
        assertEquals(4, names(main).size());

        // 工作性质 popup: 实习
        click(main, R.id.btn_positionNature);
        clickRow(popup().getContentView().findViewById(R.id.lv_), "实习");
        settle();
        assertEquals(list("武汉前台实习"), names(main));
        // back to 全部
        click(main, R.id.btn_positionNature);
        clickRow(popup().getContentView().findViewById(R.id.lv_), "全部");
        settle();
        assertEquals(4, names(main).size());

        // 筛选 screen: 经验 5-10年 and 薪资 20000以上
        click(main, R.id.rl_sx);
        // The filter screen is launched from the intent the feed started, so returnResult can
        // deliver its choice back to the feed.
        Intent request = nextStarted();
        UserScreenActivity screen = launch(UserScreenActivity.class, request);
        RecyclerView groups = screen.findViewById(R.id.recyclerView1);
        // Groups 3 and 5 hold experience and salary. Only the PHP job has experience 78 (5-10年)
        // and a 20k–30k wage, so it alone passes both filters.
        clickOption(groups, 3, "5-10年");
        clickOption(groups, 5, "20000/月以上");
        click(screen, R.id.tv_qd);
        returnResult(main, screen);
        assertEquals(list("武汉PHP开发"), names(main));
    }

    @Test
    public void categoryPickersNarrowTheFeed() {
        Harness.recruiter("13966000031", "深圳极光");
        postJob("深圳Java开发", "111", "Java开发", "1", "76", "深圳市", "8k", "12k");
        postJob("深圳PHP开发", "112", "PHP开发", "1", "76", "深圳市", "8k", "12k");
        postJob("深圳客服专员", "321", "客服专员", "1", "76", "深圳市", "4k", "6k");
        Harness.seeker("13966000032", "王五");
        UserMainActivity main = launch(UserMainActivity.class);
        pickCity(main, "深圳市");
        assertEquals(3, names(main).size());

        // 职能类型 popup: 技术 > 后端开发 > PHP开发
        click(main, R.id.btn_functionType);
        View layout = popup().getContentView();
        clickRow(layout.findViewById(R.id.lv_1), "技术");
        clickRow(layout.findViewById(R.id.lv_3), "PHP开发");
        click(layout.findViewById(R.id.btn_lookup));
        settle();
        assertEquals("PHP开发", text(main, R.id.btn_functionType));
        assertEquals(list("深圳PHP开发"), names(main));
        // 重置
        click(main, R.id.btn_functionType);
        // btn_reset clears the chosen function type and brings back all three jobs.
        click(popup().getContentView().findViewById(R.id.btn_reset));
        settle();
        assertEquals(3, names(main).size());

        // 职位分类 screen: 销售/客服 > 客服 > 客服专员
        click(main, R.id.tv_zwfl);
        Intent request = nextStarted();
        UserZhiWeiFLActivity picker = launch(UserZhiWeiFLActivity.class, request);
        // Each list drills down one level. The screen's result then sets the tv_zwfl label to the
        // last choice and narrows the feed.
        clickItem(picker.findViewById(R.id.recyclerView1), "销售/客服");
        clickItem(picker.findViewById(R.id.recyclerView2), "客服");
        clickItem(picker.findViewById(R.id.recyclerView3), "客服专员");
        click(picker, R.id.tv_qd);
        returnResult(main, picker);
        assertEquals("客服专员", text(main, R.id.tv_zwfl));
        assertEquals(list("深圳客服专员"), names(main));

        // its search box opens the job search
        click(main, R.id.tv_zwfl);
        picker = launch(UserZhiWeiFLActivity.class, nextStarted());
        click(picker, R.id.ll_search_gw);
        SearchActivity search = Harness.follow(SearchActivity.class);
        // The job search opened from the category screen starts with 全国 as its city.
        assertEquals("全国", text(search, R.id.txv_city));
    }

    @Test
    public void intentionTabFiltersByItsJobAndCity() {
        Harness.recruiter("13966000041", "成都天府");
        postJob("成都会计", "421", "会计", "1", "76", "成都市", "6k", "8k");
        postJob("成都行政专员", "431", "行政专员", "1", "76", "成都市", "5k", "7k");
        postJob("北京会计", "421", "会计", "1", "76", "北京市", "6k", "8k");
        Harness.seeker("13966000042", "赵六");
        // The 会计 intention in 成都市 is saved before the main screen opens, so it shows up as the
        // only tab.
        Harness.call("postEditJobIntention", "intention_id", "", "nature", "1", "nature_cn", "全职",
                "intention_jobs", "会计", "intention_jobs_id", "421", "district_cn", "成都市", "district", "6",
                "wage", "83", "wage_cn", "5000-8000", "trade", "2", "trade_cn", "金融");
        UserMainActivity main = launch(UserMainActivity.class);
        RecyclerView tabs = main.findViewById(R.id.yx_recycle);
        assertEquals(1, tabs.getAdapter().getItemCount());
        // Tapping the tab sets both the city label and the job filter. The Beijing 会计 job is
        // excluded by city, and the Chengdu 行政专员 job by job type.
        click(row(tabs, 0));
        settle();
        assertEquals("成都市", text(main, R.id.tv_dz));
        assertEquals(list("成都会计"), names(main));
    }

    @Test
    public void loadMoreAfterLastPageAddsNoDuplicates() {
        Harness.recruiter("13966000021", "南京汇才");
        // Twelve jobs in one city; the first load shows 10 of them, so exactly 2 are left for the
        // next page.
        for (int i = 1; i <= 12; i++) {
            postJob("南京岗位" + i, "311", "销售代表", "1", "76", "南京市", "5k", "8k");
        }
        Harness.seeker("13966000022", "韩梅梅");
        UserMainActivity main = launch(UserMainActivity.class);
        pickCity(main, "南京市");
        assertEquals(10, names(main).size());
        SmartRefreshLayout srl = main.findViewById(R.id.srl_);
        // drawn up in the middle of the page, it scrolls; at the page's end, it loads the next page
        ScrollView page = (ScrollView) srl.getChildAt(0);
        drag(srl, -200);
        assertTrue(page.getScrollY() > 0);
        assertEquals(10, names(main).size());
        // Scrolling to the content's full height puts the page at its end, where the same pull
        // loads the next page: 10 + 2 = 12.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        drag(srl, -200);
        assertEquals(12, names(main).size());
        // past the last page: told so, and nothing is added, however often it is pulled
        for (int i = 0; i < 2; i++) {
            // Each pass scrolls back to the end first, so the pull reaches the load-more step
            // again instead of only scrolling.
            page.scrollTo(0, page.getChildAt(0).getHeight());
            drag(srl, -200);
            assertEquals("已经拉到最底啦", ShadowToast.getTextOfLatestToast());
            assertEquals(12, names(main).size());
        }
    }

    // ---- helpers ----

    static void postJob(String name, String function, String functionName, String nature, String experience,
                        String city, String min, String max) {
        // The short form posts with category 334 企业直招.
        postJob(name, function, functionName, nature, experience, city, min, max, "334", "企业直招");
    }

    /** What AddFullJobActivity sends for a job it posts. */
    static void postJob(String name, String function, String functionName, String nature, String experience,
                        String city, String min, String max, String category, String categoryName) {
        // Codes and names alternate in pairs. The loop walks even indexes and takes the name after
        // a matching code, so 76 gives 1-3年; an unknown code leaves the name empty.
        String[] exp = {"74", "应届生", "75", "1年以下", "76", "1-3年", "77", "3-5年", "78", "5-10年"};
        String expName = "";
        for (int i = 0; i < exp.length; i += 2) {
            if (exp[i].equals(experience)) {
                expName = exp[i + 1];
            }
        }
        // nature_cn follows nature: 1 is 全职, 2 is 实习 and anything else is 兼职. minwage and maxwage
        // drop the last character, so 8k and 12k become 8 and 12, and min and max must not be
        // empty. district_cn is the city without 市 twice plus 中心区, so 杭州市 gives 杭州杭州中心区.
        Harness.call("postAddJob", "nature", nature, "nature_cn", "1".equals(nature) ? "全职" : "2".equals(nature) ? "实习" : "兼职",
                "zhiweileibie", category, "zhiweileibie_cn", categoryName, "functions", function, "functions_cn", functionName,
                "jobs_name", name, "year_money_min", min, "year_money_max", max,
                "minwage", min.substring(0, min.length() - 1), "maxwage", max.substring(0, max.length() - 1),
                "experience", experience, "experience_cn", expName, "education", "69", "education_cn", "本科",
                "tag", "101,102", "tag_cn", "五险一金,包吃", "contents", name + "：负责日常工作", "province", city,
                "city", city, "county", "中心区", "district_cn", city.replace("市", "") + city.replace("市", "") + "中心区");
    }

    /** Opens the city screen from the feed, taps that city, returns the choice to the feed. */
    private static void pickCity(UserMainActivity main, String name) {
        click(main, R.id.rl_dz);
        Intent request = nextStarted();
        CityChangeActivity city = launch(CityChangeActivity.class, request);
        // The city is tapped in the rcy_city2 list, and the screen's result is handed back to the
        // feed.
        clickItem(city.findViewById(R.id.rcy_city2), name);
        returnResult(main, city);
    }

    /** Taps the item of a list (a BaseQuickAdapter of cities, categories or filter options) with that name. */
    static void clickItem(RecyclerView rv, String name) {
        // getData gives the adapter's items. Data items match on city_name or position_name and
        // TradeBean items on category_name, so one helper serves cities, categories and filter
        // options.
        List<?> items = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof Data && (name.equals(((Data) item).city_name) || name.equals(((Data) item).position_name))
                    || item instanceof ResultDataBean.DataBean.TradeBean
                    && name.equals(((ResultDataBean.DataBean.TradeBean) item).category_name)) {
                // Only the first match is tapped. If nothing matches, the loop ends in an
                // AssertionError naming the missing item.
                click(row(rv, i));
                settle();
                return;
            }
        }
        throw new AssertionError("no item " + name);
    }

    /** Taps the row of a popup's list whose text is that label. */
    private static void clickRow(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each row is built from the adapter and compared on its txv_ label; the first match
            // is clicked.
            if (label.equals(text(row, R.id.txv_))) {
                click(row);
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static PopupWindow popup() {
        // The latest popup known to the application shadow is taken as the one the preceding click
        // opened, and the test fails if there is none.
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", pw);
        return pw;
    }

    /** Taps an option of filter group `group` on the filter screen (a grid inside each row). */
    private static void clickOption(RecyclerView groups, int group, String name) {
        // Every group row holds its own grid under the same recyclerView1 id, so the search is
        // limited to that row first.
        clickItem((RecyclerView) row(groups, group).findViewById(R.id.recyclerView1), name);
    }

    /**
     * Casts every adapter item to Data and collects its jobs_name, then sorts the names so
     * comparisons ignore feed order.
     */
    static List<String> names(Activity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.lv_)).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(((Data) adapter.getItem(i)).jobs_name);
        }
        Collections.sort(out);
        return out;
    }

    /**
     * Sorted the same way as names, so an expected list compares equal whatever order its
     * arguments are given in.
     */
    static List<String> list(String... names) {
        List<String> out = new ArrayList<>();
        for (String n : names) {
            out.add(n);
        }
        Collections.sort(out);
        return out;
    }
}
