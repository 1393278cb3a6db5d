/*
 * Robolectric tests that drive the seeker's message tab from end to end. Each test creates
 * accounts through Harness and builds server state with Harness.call, then signs in as the seeker.
 * It then launches UserMainActivity, switches to the news tab, and reads and taps the lists in the
 * NewsFragment's view. Each IM id is read from CommonStorage straight after creating the account
 * that fills it. Later steps switch the signed-in user, so the ids are kept in locals.
 * Harness.setUp and Harness.tearDown bracket every test.
 */
package com.prinevan.pdd_android.ui.user.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.chat.ChatPageActivity;
import com.prinevan.pdd_android.ui.company.talent.CompanyXXTZActivity;
import com.prinevan.pdd_android.ui.user.UserMainActivity;
import com.prinevan.pdd_android.ui.user.mine.DeliveredPositionActivity;
import com.prinevan.pdd_android.utils.CommonStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.im.android.api.JMessageClient;

import static com.prinevan.pdd_android.Harness.arrive;
import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.fragment;
import static com.prinevan.pdd_android.Harness.launch;
import static com.prinevan.pdd_android.Harness.postJob;
import static com.prinevan.pdd_android.Harness.row;
import static com.prinevan.pdd_android.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The seeker's message tab (contacts, conversations) and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Runs before every test so that each one starts from the state Harness prepares, not from
     * what an earlier test left behind.
     */
    @Before
    public void setUp() {
        Harness.setUp();
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    /**
     * Recruiter-initiated contact: the contact list shows the recruiter, an IM message shows up as
     * an unread conversation, opening it clears the unread count, and tapping the contact answers
     * it in "beidong" mode.
     */
    @Test
    public void newsTabShowsContactsAndIncomingMessagesAndOpensTheChat() {
        Harness.recruiter("13933000001", "星河科技");
        // Read here, before Harness.seeker runs, while the value still belongs to the recruiter
        // just created.
        String recruiterIm = CommonStorage.getJpImCompany();
        Harness.seeker("13933000002", "张三");
        String seekerIm = CommonStorage.getJpImUser();
        // the recruiter wrote first (ChatPageActivity "zhudong" as recruiter sends jobs_id 0)
        Harness.signIn("13933000001");
        // The server call is made while signed in as the recruiter, so the contact's owner side is
        // the recruiter, with the seeker as the other party.
        Harness.call("addChart", "jobs_id", "0", "u_username", recruiterIm, "refers_username", seekerIm);
        // Signing back in makes every screen below run as the seeker.
        Harness.signIn("13933000002");

        UserMainActivity main = launch(UserMainActivity.class);
        click(main, R.id.txv_news);
        View news = fragment(main, NewsFragment.class).getView();
        RecyclerView contacts = news.findViewById(R.id.recycle);
        // Exactly one contact is expected: the one recorded by addChart above.
        assertEquals(1, contacts.getAdapter().getItemCount());
        View contact = row(contacts, 0);
        assertEquals("王经理", text(contact, R.id.tv_name));
        // This second line joins the company name given to Harness.recruiter with a role suffix
        // after a middle dot.
        assertEquals("星河科技·人事", text(contact, R.id.tv_name1));

        // Delivers an IM message from the recruiter's id to the seeker's id, which is what fills
        // the conversation ListView below.
        arrive(recruiterIm, seekerIm, "你好，看了您的简历，方便聊聊吗");
        ListView conversations = news.findViewById(R.id.lv_);
        assertEquals(1, conversations.getAdapter().getCount());
        View conversation = conversations.getAdapter().getView(0, null, conversations);
        assertEquals("你好，看了您的简历，方便聊聊吗", text(conversation, R.id.tv_record));
        assertEquals("王经理", text(conversation, R.id.tv_name));
        // The unread badge reads 1 before the conversation is opened; the check after the click
        // shows that opening the chat resets it.
        assertEquals("1", text(conversation, R.id.tv_num));

        conversation.performClick();
        ChatPageActivity chat = follow(ChatPageActivity.class);
        // The chat is keyed by the other party's IM id, here the recruiter's.
        assertEquals(recruiterIm, chat.getIntent().getStringExtra("chat_user_id"));
        RecyclerView messages = chat.findViewById(R.id.jg_details_recy);
        assertEquals(1, messages.getAdapter().getItemCount());
        // Opening ChatPageActivity marks the conversation as read, so the count drops from 1 to 0.
        assertEquals(0, JMessageClient.getSingleConversation(recruiterIm, "").getUnReadMsgCnt());

        // the recruiter made the contact: the seeker answers it ("beidong"), without a job card
        click(row(contacts, 0));
        // Only the Intent is inspected here, so the activity it names is never created.
        Intent next = Harness.nextStarted();
        assertEquals(ChatPageActivity.class.getName(), next.getComponent().getClassName());
        // The mode is "beidong" because the recruiter made the contact; the next test gets
        // "zhudong" when the seeker did.
        assertEquals("beidong", next.getStringExtra("type"));
        assertEquals(recruiterIm, next.getStringExtra("chat_user_id"));
        assertEquals("王经理", next.getStringExtra("nc"));
    }

    /**
     * Seeker-initiated contact about a real job: the row shows that job, the chat opens on it in
     * "zhudong" mode, and the search box filters the contacts.
     */
    @Test
    public void ownContactOpensTheChatAboutItsJobAndSearchFilters() {
        Harness.recruiter("13933000011", "晨光科技");
        String recruiterIm = CommonStorage.getJpImCompany();
        // The job id is kept because addChart ties the contact to it, and the chat intent must
        // carry the same id.
        String jobId = postJob("晨光Java工程师");
        Harness.seeker("13933000012", "李雷");
        String seekerIm = CommonStorage.getJpImUser();
        // the seeker wrote first from the job's page (ChatPageActivity "zhudong" as seeker)
        Harness.call("addChart", "jobs_id", jobId, "u_username", seekerIm, "refers_username", recruiterIm);

        UserMainActivity main = launch(UserMainActivity.class);
        click(main, R.id.txv_news);
        View news = fragment(main, NewsFragment.class).getView();
        RecyclerView contacts = news.findViewById(R.id.recycle);
        // The contact row prefixes the job title, which the server resolves from jobs_id, with a
        // fixed label.
        assertEquals("当前沟通职位：晨光Java工程师", text(row(contacts, 0), R.id.tv_record));

        click(row(contacts, 0));
        ChatPageActivity chat = follow(ChatPageActivity.class);
        assertEquals("zhudong", chat.getIntent().getStringExtra("type"));
        // The chat receives the job id under "id" and shows that job's title in tv_name6.
        assertEquals(jobId, chat.getIntent().getStringExtra("id"));
        assertEquals("晨光Java工程师", text(chat, R.id.tv_name6));

        EditText search = news.findViewById(R.id.edt_search);
        search.setText("没有这家公司");
        // The btn_cancel tap is what runs the search here; a query that matches no company leaves
        // 0 contacts.
        click(news.findViewById(R.id.btn_cancel));
        assertEquals(0, contacts.getAdapter().getItemCount());
        search.setText(" 晨光 ");
        // the button takes one tap a second
        Harness.pause();
        // The query has padding spaces yet still finds the one contact, so the input is trimmed
        // before matching.
        click(news.findViewById(R.id.btn_cancel));
        assertEquals(1, contacts.getAdapter().getItemCount());
    }

    /**
     * The browse history and the followed-companies helper both list what the seeker did through
     * the job and company endpoints.
     */
    @Test
    public void browsedAndFollowedCompanyJobsAreListed() {
        Harness.recruiter("13933000021", "青松科技");
        String jobId = postJob("青松测试工程师");
        // The company id is taken from the job's own detail record, so the follow below targets
        // the company that posted this job.
        String companyId = job(jobId).get("company_id").getAsString();
        Harness.seeker("13933000022", "韩梅梅");
        // what the seeker did on the job and company pages
        Harness.call("postJobDetail", "id", jobId);
        Harness.call("postFollowCompany", "id", companyId);

        UserMainActivity main = launch(UserMainActivity.class);
        click(main, R.id.txv_news);
        View news = fragment(main, NewsFragment.class).getView();

        click(news.findViewById(R.id.ll_browsePosition));
        BrowsePositionActivity browsed = follow(BrowsePositionActivity.class);
        ListView today = browsed.findViewById(R.id.lv_);
        // The only browse happened today, so today's list holds just that job.
        assertEquals(1, today.getAdapter().getCount());
        assertEquals("青松测试工程师", text(today.getAdapter().getView(0, null, today), R.id.txv_position));
        click(browsed, R.id.rll_history);
        // The same ListView is reused for the history tab; it is empty because nothing was browsed
        // before today, and the empty-state view is shown instead.
        assertEquals(0, today.getAdapter().getCount());
        assertEquals(View.VISIBLE, browsed.findViewById(R.id.noDataView).getVisibility());

        click(news.findViewById(R.id.ll_noticeHelper));
        NoticeHelperActivity followed = follow(NoticeHelperActivity.class);
        RecyclerView companies = followed.findViewById(R.id.lv_);
        // The first tab lists followed companies, and there is one.
        assertEquals(1, companies.getAdapter().getItemCount());
        assertEquals("青松科技", text(row(companies, 0), R.id.txv_position));
        click(followed, R.id.cb_check2);
        // The list is looked up again after cb_check2 switches to the followed companies' jobs.
        RecyclerView jobs = followed.findViewById(R.id.lv_);
        assertEquals(1, jobs.getAdapter().getItemCount());
        assertEquals("青松测试工程师", text(row(jobs, 0), R.id.txv_position));
    }

    /**
     * The seeker applies to a job and the recruiter rejects the application. The system notice
     * list then holds an application notice and a registration notice, each routed by its type,
     * and the last tab shows only platform announcements.
     */
    @Test
    public void systemNoticesListAndRouteByType() {
        Harness.recruiter("13933000031", "白桦科技");
        String jobId = postJob("白桦运维工程师");
        Harness.seeker("13933000032", "王五");
        // The companyid argument is left empty; the seeker applies by job id alone.
        Harness.call("postSendOutResume", "id", jobId, "companyid", "");
        // the recruiter finds the resume unsuitable: the seeker gets an application notice
        Harness.signIn("13933000031");
        // Page 1 of the recruiter's resume list, with empty filters, holds only this application,
        // so entry 0 carries its delivery id "did".
        String did = Harness.call("postResumeManage", "page", "1", "personal_look", "", "is_reply", "")
                .getAsJsonObject("data").getAsJsonObject("result").getAsJsonArray("data").get(0).getAsJsonObject()
                .get("did").getAsString();
        // Setting is_reply to "1" on that delivery is what sends the seeker the application
        // notice.
        Harness.call("postCompanyJobsApplyUpdate", "did", did, "is_reply", "1");
        Harness.signIn("13933000032");

        UserMainActivity main = launch(UserMainActivity.class);
        click(main, R.id.txv_news);
        click(fragment(main, NewsFragment.class).getView().findViewById(R.id.ll_xttz));
        CompanyXXTZActivity notices = follow(CompanyXXTZActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerView1);
        // -1 marks "not found" until the scan below sees a row with that title; the notice order
        // is not assumed.
        int application = -1;
        int registered = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String title = text(row(list, i), R.id.tv_title);
            if ("求职动态".equals(title)) {
                application = i;
            } else if ("注册成功".equals(title)) {
                registered = i;
            }
        }
        assertTrue("application notice listed", application >= 0);
        assertTrue("registration notice listed", registered >= 0);

        click(row(list, registered));
        // A registration notice opens nothing: no activity is started.
        assertNull(Harness.nextStarted());
        click(row(list, application));
        Intent next = Harness.nextStarted();
        assertEquals(DeliveredPositionActivity.class.getName(), next.getComponent().getClassName());
        // An application notice opens the delivered-positions screen with type "2".
        assertEquals("2", next.getStringExtra("type"));

        // the last tab holds the platform's announcements only
        click(notices, R.id.cb_check4);
        // After cb_check4 the same RecyclerView holds exactly one row, the platform announcement.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("平台公告", text(row(list, 0), R.id.tv_title));
    }

    /**
     * Fetches a job's detail by id and returns its "data"."result" object, which holds fields such
     * as company_id.
     */
    private static JsonObject job(String id) {
        return Harness.call("postuser_job", "id", id).getAsJsonObject("data").getAsJsonObject("result");
    }
}
