/*
 * Opens ChatPageActivity the way users reach it: a seeker from a job's detail page, and a
 * recruiter from an applicant's resume. It checks messages, favouriting, phrases, pictures, SMS
 * and mail notices, and resume sending. Each test creates its recruiter and job through Harness,
 * then signs in as the side under test. IM user names are read from CommonStorage, and
 * LocalChat.login switches the IM user so one side can read and answer what the other sent. Server
 * effects such as logged SMS or mail are read back with Harness.last, and dialogs are read through
 * ShadowDialog.
 */
package com.prinevan.pdd_android.ui.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.dialog.TipsDialog;
import com.prinevan.pdd_android.dialog.TipsDialog2;
import com.prinevan.pdd_android.ui.chat.util.ChatPreviewImgActivity;
import com.prinevan.pdd_android.ui.chat.util.NotificationClickEventReceiver;
import com.prinevan.pdd_android.ui.company.CompanyMainActivity;
import com.prinevan.pdd_android.ui.company.news.ResumeDetailActivity;
import com.prinevan.pdd_android.ui.company.news.ResumeManageActivity;
import com.prinevan.pdd_android.ui.company.talent.CompanyResumeDetailsActivity;
import com.prinevan.pdd_android.ui.user.UserMessageSettingActivity;
import com.prinevan.pdd_android.ui.user.home.PositionDetailActivity;
import com.prinevan.pdd_android.ui.user.mine.MyResumeActivity1;
import com.prinevan.pdd_android.utils.CommonStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import appserver.Rec;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.LocalChat;

import static com.prinevan.pdd_android.Harness.arrive;
import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.last;
import static com.prinevan.pdd_android.Harness.launch;
import static com.prinevan.pdd_android.Harness.openJob;
import static com.prinevan.pdd_android.Harness.postJob;
import static com.prinevan.pdd_android.Harness.row;
import static com.prinevan.pdd_android.Harness.settle;
import static com.prinevan.pdd_android.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat page, from a job (seeker) and from a resume (recruiter). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() {
        Harness.setUp();
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    @Test
    public void seekerChatsWithTheRecruiterOfAJob() {
        Harness.recruiter("13933000101", "云帆科技");
        // Read while the recruiter is signed in; the seeker sign-in below changes the session.
        String recruiterIm = CommonStorage.getJpImCompany();
        postJob("云帆聊天工程师");
        Harness.seeker("13933000102", "赵六");
        String seekerIm = CommonStorage.getJpImUser();

        PositionDetailActivity detail = openJob("云帆聊天工程师");
        ChatPageActivity chat = openChat(detail);
        // The fraud warning is a TipsDialog2, counted by shownWarnings.
        assertEquals("first contact warns of fraud", 1, shownWarnings());
        assertEquals("云帆聊天工程师", text(chat, R.id.tv_name6));
        assertEquals("王经理", text(chat, R.id.tv_name10));

        Harness.type(chat, R.id.jg_details_edit, "您好，这个职位还招人吗");
        click(chat, R.id.btn_send);
        RecyclerView messages = chat.findViewById(R.id.jg_details_recy);
        // Sending adds one item to the list and clears the edit box.
        assertEquals(1, messages.getAdapter().getItemCount());
        assertEquals("", ((EditText) chat.findViewById(R.id.jg_details_edit)).getText().toString());

        // the recruiter reads it and answers while the chat is open
        LocalChat.login(recruiterIm);
        // Once logged in as the recruiter, the conversation with the seeker holds the text just
        // sent.
        assertEquals("您好，这个职位还招人吗", JMessageClient.getSingleConversation(seekerIm, "").getLatestText());
        // Delivered from the recruiter to the seeker while the page is open, so the list grows to
        // two items without reopening.
        arrive(recruiterIm, seekerIm, "还在招，欢迎投递");
        assertEquals(2, messages.getAdapter().getItemCount());
        // a tap on that message's notification opens the chat with the recruiter
        new NotificationClickEventReceiver(RuntimeEnvironment.getApplication()).onEvent(new NotificationClickEvent(
                JMessageClient.getSingleConversation(recruiterIm, "").getAllMessage().get(1)));
        // The tapped notification starts a new chat page keyed by the recruiter's IM id, and it
        // loads both messages from history.
        ChatPageActivity tapped = follow(ChatPageActivity.class);
        assertEquals(recruiterIm, tapped.getIntent().getStringExtra("chat_user_id"));
        assertEquals(2, ((RecyclerView) tapped.findViewById(R.id.jg_details_recy)).getAdapter().getItemCount());

        // For a seeker, tv_name3 toggles the job's favourite state; its label goes from 收藏职位 to
        // 已收藏 and back.
        click(chat, R.id.tv_name3);
        assertEquals("已收藏", text(chat, R.id.tv_name3));
        click(chat, R.id.tv_name3);
        assertEquals("收藏职位", text(chat, R.id.tv_name3));

        // a second visit warns no more
        openChat(detail);
        // The count covers every shown dialog so far, so it staying at 1 means the second visit
        // added no warning.
        assertEquals(1, shownWarnings());
    }

    @Test
    public void sendResumeFollowsResumeCompleteness() {
        Harness.recruiter("13933000111", "松涛科技");
        postJob("松涛后端工程师");
        Harness.seeker("13933000112", "周一");
        ChatPageActivity chat = openChat(openJob("松涛后端工程师"));
        // tv_name2 sends the resume. A bare new seeker is below the 80% threshold and is asked to
        // complete the resume first.
        click(chat, R.id.tv_name2);
        TipsDialog dialog = (TipsDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的简历完善度未达到80%，请先完善简历后再进行投递", text(dialog, R.id.txv_message));
        click(dialog.findViewById(R.id.btn_confirm));
        Intent next = Harness.nextStarted();
        assertEquals(MyResumeActivity1.class.getName(), next.getComponent().getClassName());
        // Confirming opens MyResumeActivity1 with sfwsjl set to "fu".
        assertEquals("fu", next.getStringExtra("sfwsjl"));

        // basic info, an intention, work and education: 80%
        Harness.seeker("13933000113", "周二");
        // A fresh seeker is filled through these three calls to exactly the threshold, so this
        // time the dialog asks for confirmation instead of refusing.
        Harness.call("postUpdateMemberInfo", "head_img", "head.png", "email", "zhou@example.com",
                "experience_cn", "3年", "education_cn", "本科");
        Harness.call("postEditJobIntention", "intention_id", "0", "nature", "1", "nature_cn", "全职",
                "intention_jobs", "Java开发", "intention_jobs_id", "111", "district_cn", "北京", "wage_cn", "8k-12k");
        Harness.call("postPerfectWorkUndergo", "companyname", "旧公司", "startyear", "2019", "startmonth", "01",
                "endyear", "2021", "endmonth", "06", "jobs", "开发", "content", "后端开发");
        chat = openChat(openJob("松涛后端工程师"));
        click(chat, R.id.tv_name2);
        dialog = (TipsDialog) ShadowDialog.getLatestDialog();
        assertEquals("简历完善度80%,是否投递当前简历？", text(dialog, R.id.txv_message));
        click(dialog.findViewById(R.id.btn_confirm));
        assertEquals("投递成功", ShadowToast.getTextOfLatestToast());
        // After a successful send the button reads 已发送 and is disabled, so it cannot send again.
        assertEquals("已发送", text(chat, R.id.tv_name2));
        assertFalse(chat.findViewById(R.id.tv_name2).isEnabled());

        Harness.signIn("13933000111");
        JsonElement application = Harness.call("postResumeManage", "page", "1", "personal_look", "", "is_reply", "")
                .getAsJsonObject("data").getAsJsonObject("result").getAsJsonArray("data").get(0);
        // The recruiter's first application is from 周二, the seeker who actually sent a resume.
        assertEquals("周二", application.getAsJsonObject().get("realname").getAsString());
    }

    @Test
    public void phrasesAreCopiedAndManaged() {
        Harness.recruiter("13933000121", "青山科技");
        postJob("青山测试工程师");
        Harness.seeker("13933000122", "吴三");
        ChatPageActivity chat = openChat(openJob("青山测试工程师"));

        click(chat, R.id.iv_cyy);
        Dialog phrases = ShadowDialog.getLatestDialog();
        RecyclerView list = phrases.findViewById(R.id.recyclerView1);
        // Three preset phrases. Copying one puts that row's text on the clipboard and closes the
        // dialog.
        assertEquals(3, list.getAdapter().getItemCount());
        String first = text(row(list, 0), R.id.tv_name);
        click(row(list, 0).findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(phrases.isShowing());

        click(chat, R.id.iv_cyy);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_gl));
        UserMessageSettingActivity setting = follow(UserMessageSettingActivity.class);
        RecyclerView own = setting.findViewById(R.id.recyclerView1);
        assertEquals(3, own.getAdapter().getItemCount());
        // Confirming with an empty field only shows a toast; the same dialog stays open for the
        // real entry.
        click(setting, R.id.tv_add);
        Dialog add = ShadowDialog.getLatestDialog();
        click(add.findViewById(R.id.tv_qr));
        assertEquals("添加的常用语不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_conter)).setText("我明天下午有空");
        click(add.findViewById(R.id.tv_qr));
        // A new phrase is appended as the fourth row.
        assertEquals(4, own.getAdapter().getItemCount());
        assertEquals("我明天下午有空", text(row(own, 3), R.id.tv_name));

        // tv_zd pins a phrase: it moves from row 3 to row 0 and is labelled 已置顶.
        click(row(own, 3).findViewById(R.id.tv_zd));
        assertEquals("我明天下午有空", text(row(own, 0), R.id.tv_name));
        assertEquals("已置顶", text(row(own, 0), R.id.tv_zd));
        click(row(own, 0).findViewById(R.id.tv_bj));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_conter)).setText("我明天上午有空");
        click(edit.findViewById(R.id.tv_qr));
        assertEquals("我明天上午有空", text(row(own, 0), R.id.tv_name));
        // Deleting the pinned phrase leaves the three presets, with the first one back on top.
        click(row(own, 0).findViewById(R.id.tv_sc));
        assertEquals(3, own.getAdapter().getItemCount());
        assertEquals(first, text(row(own, 0), R.id.tv_name));
    }

    @Test
    public void pictureIsSentAndOpensInPreview() throws IOException {
        Harness.recruiter("13933000131", "明湖科技");
        postJob("明湖设计师");
        Harness.seeker("13933000132", "郑四");
        ChatPageActivity chat = openChat(openJob("明湖设计师"));

        click(chat, R.id.jg_details_img);
        // The picker is launched for a result. The test answers it with a file Uri to a PNG that
        // it writes into the cache directory.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40x30 bitmap compressed to PNG, so the page has a decodable image to send.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Lets the send complete before the list is read.
        settle();
        RecyclerView messages = chat.findViewById(R.id.jg_details_recy);
        assertEquals(1, messages.getAdapter().getItemCount());
        // The single picture message shows its image view.
        View image = row(messages, 0).findViewById(R.id.item_jg_details_img);
        assertEquals(View.VISIBLE, image.getVisibility());

        click(image);
        ChatPreviewImgActivity preview = follow(ChatPreviewImgActivity.class);
        // The preview receives the path under "image", and that path is an existing file.
        assertTrue(new File(preview.getIntent().getStringExtra("image")).isFile());
    }

    @Test
    public void seekerNotifiesTheRecruiterBySmsAndMail() {
        Harness.recruiter("13933000141", "远帆科技");
        postJob("远帆产品经理");
        Harness.seeker("13933000142", "冯五");
        ChatPageActivity chat = openChat(openJob("远帆产品经理"));

        click(chat, R.id.tv_fdx);
        // Sending the SMS notice hides the ll_tz bar.
        assertEquals(View.GONE, chat.findViewById(R.id.ll_tz).getVisibility());
        Rec sms = last("sms");
        assertEquals("13933000141", sms.s("mobile"));
        // The server logs the SMS to the recruiter's mobile with type "5"; the recruiter-side
        // notice logs type "6".
        assertEquals("5", sms.s("type"));

        click(chat, R.id.tv_fyx);
        Rec mail = last("mail");
        // The mail goes to the recruiter's address and carries both the seeker's name and the
        // company's name.
        assertEquals("hr@example.com", mail.s("email"));
        assertEquals("2", mail.s("type"));
        assertEquals("冯五", mail.s("username"));
        assertEquals("远帆科技", mail.s("companyname"));
    }

    @Test
    public void recruiterChatsFromAnApplicantsResume() {
        Harness.recruiter("13933000151", "石桥科技");
        String jobId = postJob("石桥测试工程师");
        Harness.seeker("13933000152", "陈六");
        String seekerIm = CommonStorage.getJpImUser();
        // The seeker applies so that the recruiter's resume list has one row.
        Harness.call("postSendOutResume", "id", jobId, "companyid", "");
        Harness.signIn("13933000151");

        CompanyMainActivity main = launch(CompanyMainActivity.class);
        click(main, R.id.txv_news);
        click(main, R.id.ll_resumeManage);
        ResumeManageActivity manage = follow(ResumeManageActivity.class);
        ListView applications = manage.findViewById(R.id.lv_);
        // Builds row 0 and clicks it, which opens the applicant's resume.
        click(applications.getAdapter().getView(0, null, applications));
        ResumeDetailActivity resume = follow(ResumeDetailActivity.class);
        click(resume, R.id.btn_chat);
        ChatPageActivity chat = follow(ChatPageActivity.class);
        // The chat is keyed by the seeker's IM user, and the recruiter layout shows the seeker's
        // name and a 查看简历 button.
        assertEquals(seekerIm, chat.getIntent().getStringExtra("chat_user_id"));
        assertEquals("陈六", text(chat, R.id.txv_name));
        assertEquals("查看简历", text(chat, R.id.tv_name1));

        Harness.type(chat, R.id.jg_details_edit, "您好，方便电话沟通吗");
        click(chat, R.id.btn_send);
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.jg_details_recy)).getAdapter().getItemCount());

        // On the recruiter's side tv_name2 favourites the talent, and its resting label is 收藏
        // rather than 收藏职位.
        click(chat, R.id.tv_name2);
        assertEquals("已收藏", text(chat, R.id.tv_name2));
        click(chat, R.id.tv_name2);
        assertEquals("收藏", text(chat, R.id.tv_name2));

        click(chat, R.id.tv_fdx);
        assertEquals("13933000152", last("sms").s("mobile"));
        assertEquals("6", last("sms").s("type"));

        click(chat, R.id.tv_name1);
        // 查看简历 opens CompanyResumeDetailsActivity with a UID extra.
        Intent next = Harness.nextStarted();
        assertEquals(CompanyResumeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("UID"));
        click(chat, R.id.tv_name5);
        assertTrue("不合适 closes the chat", chat.isFinishing());
    }

    /**
     * Used for both first and repeat visits from the same detail page; a repeat tap works only
     * because of the pause before it.
     */
    private static ChatPageActivity openChat(PositionDetailActivity detail) {
        // the button takes one tap a second
        Harness.pause();
        click(detail, R.id.btn_chat);
        return follow(ChatPageActivity.class);
    }

    /**
     * Counts every TipsDialog2 shown so far in the test, including dismissed ones, so the count
     * never drops when a warning closes.
     */
    private static int shownWarnings() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof TipsDialog2) {
                n++;
            }
        }
        return n;
    }
}
