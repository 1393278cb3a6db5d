/*
 * Drives the recruiter's news tab end to end against the test server. Each test first builds
 * accounts and server-side activity through Harness, signs the recruiter in, launches
 * CompanyMainActivity and opens the news tab. It then inspects that fragment's views and the
 * screens they start. The first test covers the job-view tip, the contact rows, an incoming
 * conversation with its unread count, and the chats they open. The second covers a contact the
 * recruiter started and the name search, and the third the system notices and where each one
 * leads.
 */
package com.prinevan.pdd_android.ui.company.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.chat.ChatPageActivity;
import com.prinevan.pdd_android.ui.company.CompanyMainActivity;
import com.prinevan.pdd_android.ui.company.mine.MineCompanyActivity;
import com.prinevan.pdd_android.ui.company.mine.PositionManageActivity;
import com.prinevan.pdd_android.ui.company.talent.CompanyXXTZActivity;
import com.prinevan.pdd_android.utils.CommonStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.prinevan.pdd_android.Harness.arrive;
import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.fragment;
import static com.prinevan.pdd_android.Harness.launch;
import static com.prinevan.pdd_android.Harness.postJob;
import static com.prinevan.pdd_android.Harness.row;
import static com.prinevan.pdd_android.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The recruiter's message tab (who viewed, contacts, conversations) into the chat. */
@RunWith(RobolectricTestRunner.class)
public class RecruiterMessagesTest {

    @Before
    public void setUp() {
        Harness.setUp();
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    @Test
    public void newsTabShowsViewersContactsAndIncomingMessages() {
        Harness.recruiter("13933000201", "海川科技");
        // Captured right after the recruiter is created, before Harness.seeker runs, so the value
        // is that recruiter's chat id; addChart and arrive use it later as the other side of the
        // chat.
        String recruiterIm = CommonStorage.getJpImCompany();
        String jobId = postJob("海川消息工程师");
        Harness.seeker("13933000202", "钱七");
        String seekerIm = CommonStorage.getJpImUser();
        // the seeker looked at the job, applied and wrote first from it
        Harness.call("postJobDetail", "id", jobId);
        Harness.call("postSendOutResume", "id", jobId, "companyid", "");
        // The seeker is u_username and the recruiter refers_username here. The second test
        // reverses this pair, and that is what changes the chat type the contact row opens with.
        Harness.call("addChart", "jobs_id", jobId, "u_username", seekerIm, "refers_username", recruiterIm);
        // The recruiter is signed in again last, after the seeker's calls, so the screens launched
        // below act for the recruiter.
        Harness.signIn("13933000201");

        CompanyMainActivity main = launch(CompanyMainActivity.class);
        click(main, R.id.txv_news);
        View news = fragment(main, CompanyNewsFragment.class).getView();
        // The tip joins the viewer's name with the job name, so it shows that the seeker's
        // postJobDetail call was recorded as a view of this job.
        assertEquals("钱七查看了【海川消息工程师】", text(news, R.id.txv_tips));
        RecyclerView contacts = news.findViewById(R.id.recycle);
        // One row, from the single addChart call above.
        assertEquals(1, contacts.getAdapter().getItemCount());
        assertEquals("钱七", text(row(contacts, 0), R.id.tv_name));
        assertEquals("当前沟通职位：海川消息工程师", text(row(contacts, 0), R.id.tv_record));

        // The message is delivered from the seeker's chat id to the recruiter's only after the tab
        // is open. The conversation list is read afterwards and must hold one entry with an unread
        // count of 1.
        arrive(seekerIm, recruiterIm, "您好，我投递了简历");
        ListView conversations = news.findViewById(R.id.lv_);
        assertEquals(1, conversations.getAdapter().getCount());
        // Calling getView with a null convertView makes the adapter build a fresh row, so the row
        // can be checked and clicked without the ListView laying it out.
        View conversation = conversations.getAdapter().getView(0, null, conversations);
        assertEquals("您好，我投递了简历", text(conversation, R.id.tv_record));
        assertEquals("钱七", text(conversation, R.id.tv_name));
        assertEquals("1", text(conversation, R.id.tv_num));
        conversation.performClick();
        // The chat opened from the conversation must name the seeker's chat id and show the one
        // message that arrived.
        ChatPageActivity chat = follow(ChatPageActivity.class);
        assertEquals(seekerIm, chat.getIntent().getStringExtra("chat_user_id"));
        assertEquals("钱七", text(chat, R.id.toolbar_title));
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.jg_details_recy)).getAdapter().getItemCount());

        // the seeker made the contact: the recruiter answers it ("beidong")
        click(row(contacts, 0));
        // The started intent is inspected rather than followed; its type and chat_user_id extras
        // are what the chat screen would receive.
        Intent next = Harness.nextStarted();
        assertEquals(ChatPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("beidong", next.getStringExtra("type"));
        assertEquals(seekerIm, next.getStringExtra("chat_user_id"));

        // The who-viewed entry opens WhoSeeActivity, whose list must hold the single view made by
        // postJobDetail.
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
        // Here the recruiter is u_username, the reverse of the first test's pair, and the contact
        // row is then expected to open the chat as "zhudong".
        Harness.call("addChart", "jobs_id", "0", "u_username", recruiterIm, "refers_username", seekerIm);

        CompanyMainActivity main = launch(CompanyMainActivity.class);
        click(main, R.id.txv_news);
        View news = fragment(main, CompanyNewsFragment.class).getView();
        // No job is posted or viewed in this test, so the tip shows the no-new-messages text.
        assertEquals("暂无新消息", text(news, R.id.txv_tips));
        RecyclerView contacts = news.findViewById(R.id.recycle);
        click(row(contacts, 0));
        ChatPageActivity chat = follow(ChatPageActivity.class);
        assertEquals("zhudong", chat.getIntent().getStringExtra("type"));
        assertEquals(seekerIm, chat.getIntent().getStringExtra("chat_user_id"));
        assertEquals("孙九", text(chat, R.id.txv_name));

        // The filter is applied by clicking btn_cancel, not by typing, so each setText below is
        // followed by that click.
        EditText search = news.findViewById(R.id.edt_search);
        search.setText("周");
        click(news.findViewById(R.id.btn_cancel));
        assertEquals(0, contacts.getAdapter().getItemCount());
        search.setText("孙九 ");
        click(news.findViewById(R.id.btn_cancel));
        // A name not in the list gives zero rows, while the full name with a trailing space still
        // gives the one row.
        assertEquals(1, contacts.getAdapter().getItemCount());
    }

    @Test
    public void systemNoticesRouteToTheirScreens() {
        Harness.recruiter("13933000221", "山海科技");
        // The posted job is what the job notice looked for below refers to.
        postJob("山海运营专员");

        CompanyMainActivity main = launch(CompanyMainActivity.class);
        click(main, R.id.txv_news);
        click(fragment(main, CompanyNewsFragment.class).getView().findViewById(R.id.ll_xttz));
        CompanyXXTZActivity notices = follow(CompanyXXTZActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerView1);
        // -1 marks a notice that was not found. Every row is scanned by title, so the test does
        // not depend on the order of the notices.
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
        // The job notice must start PositionManageActivity and the certification notice
        // MineCompanyActivity, checked from each started intent's component.
        click(row(list, posted));
        assertEquals(PositionManageActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
        click(row(list, certified));
        assertEquals(MineCompanyActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
    }
}
