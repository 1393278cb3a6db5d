package com.prinevan.pdd_android.ui.company.news;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.chat.ChatPageActivity;
import com.prinevan.pdd_android.ui.company.CompanyMainActivity;
import com.prinevan.pdd_android.ui.company.mine.MineCompanyActivity;
import com.prinevan.pdd_android.ui.company.mine.PositionManageActivity;
import com.prinevan.pdd_android.ui.company.talent.CompanyXXTZActivity;
import com.prinevan.pdd_android.utils.CommonStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.LocalChat;
import cn.jpush.im.api.BasicCallback;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.launch;
import static com.prinevan.pdd_android.Harness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J29: the recruiter's message tab (who viewed, contacts, conversations) into the chat. */
@RunWith(RobolectricTestRunner.class)
public class RecruiterMessagesTest {

    @Before
    public void setUp() throws Exception {
        Harness.setUp();
        // The chat stand-in lives as long as the JVM: screens of earlier tests must not get this test's messages.
        Field receivers = LocalChat.class.getDeclaredField("receivers");
        receivers.setAccessible(true);
        ((List<?>) receivers.get(null)).clear();
    }

    @Test
    public void newsTabShowsViewersContactsAndIncomingMessages() {
        Harness.recruiter("13933000201", "海川科技");
        String recruiterIm = CommonStorage.getJpImCompany();
        String jobId = postJob("海川消息工程师");
        Harness.seeker("13933000202", "钱七");
        String seekerIm = CommonStorage.getJpImUser();
        // the seeker looked at the job, applied and wrote first from it
        Harness.call("postJobDetail", "id", jobId);
        Harness.call("postSendOutResume", "id", jobId, "companyid", "");
        Harness.call("addChart", "jobs_id", jobId, "u_username", seekerIm, "refers_username", recruiterIm);
        Harness.signIn("13933000201");

        CompanyMainActivity main = launch(CompanyMainActivity.class);
        click(main, R.id.txv_news);
        View news = newsView(main);
        assertEquals("钱七查看了【海川消息工程师】", text(news, R.id.txv_tips));
        RecyclerView contacts = news.findViewById(R.id.recycle);
        assertEquals(1, contacts.getAdapter().getItemCount());
        assertEquals("钱七", text(row(contacts, 0), R.id.tv_name));
        assertEquals("当前沟通职位：海川消息工程师", text(row(contacts, 0), R.id.tv_record));

        arrive(seekerIm, recruiterIm, "您好，我投递了简历");
        ListView conversations = news.findViewById(R.id.lv_);
        assertEquals(1, conversations.getAdapter().getCount());
        View conversation = conversations.getAdapter().getView(0, null, conversations);
        assertEquals("您好，我投递了简历", text(conversation, R.id.tv_record));
        assertEquals("1", text(conversation, R.id.tv_num));
        conversation.performClick();
        ChatPageActivity chat = follow(ChatPageActivity.class);
        assertEquals(seekerIm, chat.getIntent().getStringExtra("chat_user_id"));
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.jg_details_recy)).getAdapter().getItemCount());

        // the seeker made the contact: the recruiter answers it ("beidong")
        click(row(contacts, 0));
        Intent next = Harness.nextStarted();
        assertEquals(ChatPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("beidong", next.getStringExtra("type"));
        assertEquals(seekerIm, next.getStringExtra("chat_user_id"));

        click(news.findViewById(R.id.ll_whoSee));
        WhoSeeActivity viewers = follow(WhoSeeActivity.class);
        assertEquals(1, ((ListView) viewers.findViewById(R.id.lv_)).getAdapter().getCount());
    }

    @Test
    public void ownContactReopensTheChatWithTheCandidateAndSearchFilters() {
        Harness.recruiter("13933000211", "长河科技");
        String recruiterIm = CommonStorage.getJpImCompany();
        Harness.seeker("13933000212", "孙九");
        String seekerIm = CommonStorage.getJpImUser();
        // the recruiter wrote first from the resume (ChatPageActivity "zhudong" as recruiter)
        Harness.signIn("13933000211");
        Harness.call("addChart", "jobs_id", "0", "u_username", recruiterIm, "refers_username", seekerIm);

        CompanyMainActivity main = launch(CompanyMainActivity.class);
        click(main, R.id.txv_news);
        View news = newsView(main);
        assertEquals("暂无新消息", text(news, R.id.txv_tips));
        RecyclerView contacts = news.findViewById(R.id.recycle);
        click(row(contacts, 0));
        ChatPageActivity chat = follow(ChatPageActivity.class);
        assertEquals("zhudong", chat.getIntent().getStringExtra("type"));
        assertEquals(seekerIm, chat.getIntent().getStringExtra("chat_user_id"));
        assertEquals("孙九", ((TextView) chat.findViewById(R.id.txv_name)).getText().toString());

        EditText search = news.findViewById(R.id.edt_search);
        search.setText("周");
        click(news.findViewById(R.id.btn_cancel));
        assertEquals(0, contacts.getAdapter().getItemCount());
        search.setText("孙九 ");
        click(news.findViewById(R.id.btn_cancel));
        assertEquals(1, contacts.getAdapter().getItemCount());
    }

    @Test
    public void systemNoticesRouteToTheirScreens() {
        Harness.recruiter("13933000221", "山海科技");
        postJob("山海运营专员");

        CompanyMainActivity main = launch(CompanyMainActivity.class);
        click(main, R.id.txv_news);
        click(newsView(main).findViewById(R.id.ll_xttz));
        CompanyXXTZActivity notices = follow(CompanyXXTZActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerView1);
        int posted = -1;
        int certified = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String title = text(row(list, i), R.id.tv_title);
            if ("职位发布".equals(title)) {
                posted = i;
            } else if ("企业认证".equals(title)) {
                certified = i;
            }
        }
        assertTrue("job notice listed", posted >= 0);
        assertTrue("certification notice listed", certified >= 0);
        click(row(list, posted));
        assertEquals(PositionManageActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
        click(row(list, certified));
        assertEquals(MineCompanyActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
    }

    /** A job posted by the signed-in recruiter, with the fields AddFullJobActivity sends; its id. */
    private static String postJob(String name) {
        Harness.call("postAddJob", "nature", "1", "nature_cn", "全职", "zhiweileibie", "334", "zhiweileibie_cn", "企业直招",
                "functions", "111", "functions_cn", "Java开发", "jobs_name", name,
                "year_money_min", "8k", "year_money_max", "12k", "minwage", "8", "maxwage", "12",
                "experience", "76", "experience_cn", "1-3年", "education", "69", "education_cn", "本科",
                "tag", "101", "tag_cn", "五险一金", "contents", "负责测试", "province", "北京市", "city", "北京市",
                "county", "海淀区", "district_cn", "北京北京海淀区");
        for (JsonElement e : Harness.call("postJobList").getAsJsonObject("data").getAsJsonObject("result").getAsJsonArray("data")) {
            if (name.equals(e.getAsJsonObject().get("jobs_name").getAsString())) {
                return e.getAsJsonObject().get("id").getAsString();
            }
        }
        throw new AssertionError("job not posted: " + name);
    }

    /** A message from one chat account to another, sent while the app is signed in as the receiver. */
    private static void arrive(String from, String to, String text) {
        LocalChat.login(from);
        Conversation c = Conversation.createSingleConversation(to, "");
        JMessageClient.sendMessage(c.createSendMessage(new TextContent(text)), null);
        JMessageClient.login(to, "", new BasicCallback() {
            @Override
            public void gotResult(int code, String desc) {
            }
        });
        settle();
    }

    private static View newsView(CompanyMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CompanyNewsFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no message tab");
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
