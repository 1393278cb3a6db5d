/*
 * Robolectric tests for the seeker's video tab and the full-screen player. Each test posts one or
 * more videos as other seekers through postVideoAdd, with URLs on the AppServer returned by
 * Harness.setUp. A last Harness.seeker call creates the seeker who views the feed. position()
 * turns a title into an adapter index. That index picks the grid row and also builds the
 * "android:switcher:" + pager id + index tag under which PlayerActivity's pager holds the page for
 * that video. Popups and dialogs are read back through Robolectric's shadows.
 */
package com.prinevan.pdd_android.ui.user.video;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.user.UserMainActivity;
import com.prinevan.pdd_android.ui.user.mine.MyResumeActivity1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import appserver.AppServer;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.launch;
import static com.prinevan.pdd_android.Harness.row;
import static com.prinevan.pdd_android.Harness.settle;
import static com.prinevan.pdd_android.Harness.text;
import static com.prinevan.pdd_android.Harness.videoPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seeker's video tab, the full-screen player and its like, follow, comment and forward. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {

    /**
     * The local server from Harness.setUp; its baseUrl builds the posted video URLs and the
     * expected copied links.
     */
    private AppServer server;

    @Before
    public void setUp() {
        server = Harness.setUp();
        Harness.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.SET_DEBUG_APP,
                Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.WRITE_APN_SETTINGS);
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    @Test
    public void playLikeFollowCommentAndForward() {
        Harness.seeker("13912000001", "张三");
        Harness.call("postVideoAdd", "title", "张三的自我介绍", "video_url", server.baseUrl() + "files/intro.mp4",
                "cover_url", "", "content", "三年安卓开发经验");
        // A second seeker is created after posting, so the viewer is not the poster and the follow
        // and like actions apply to someone else's video.
        Harness.seeker("13912000002", "李四");

        UserMainActivity main = launch(UserMainActivity.class);
        click(main, R.id.txv_video);
        // Page 1 of the video tab is the recommend feed, the same page the banner test finds
        // through the "Type" argument 1.
        VideoChildFragment recommend = videoPage(main, 1);
        RecyclerView grid = recommend.getView().findViewById(R.id.rv_video);
        // The video is found by title because the feed can hold other videos in any order.
        int mine = position(grid, "张三的自我介绍");
        click(row(grid, mine).findViewById(R.id.imv_pic));

        PlayerActivity player = follow(PlayerActivity.class);
        // the pager's page for the tapped video
        View page = player.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + mine).getView();
        TextView name = page.findViewById(R.id.txv_name);
        // The poster's name is shown with an "@" prefix.
        assertEquals("@张三", name.getText().toString());
        assertEquals("三年安卓开发经验", text(page, R.id.txv_contents));

        // like
        TextView like = page.findViewById(R.id.txv_attention);
        click(like);
        // One like from this viewer puts the count at "1" and marks the button selected.
        assertEquals("1", like.getText().toString());
        assertTrue(like.isSelected());

        // follow the poster
        TextView followView = page.findViewById(R.id.txv_follow);
        click(followView);
        assertEquals("已关注", followView.getText().toString());

        // comment
        TextView comments = page.findViewById(R.id.txv_comment);
        click(comments);
        // The comment sheet is a PopupWindow, so it is taken from the application shadow, not from
        // the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View sheet = popup.getContentView();
        click(sheet.findViewById(R.id.imv_send));
        // Sending with an empty field is refused with a toast, and no comment is posted.
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.edt_comment)).setText("不错");
        click(sheet.findViewById(R.id.imv_send));
        assertEquals("1", comments.getText().toString());
        // One posted comment updates both the counter on the page and the sheet's header.
        assertEquals("1条评论", text(sheet, R.id.txv_comments));
        // like the comment
        TextView commentLikes = row((RecyclerView) sheet.findViewById(R.id.rcy_comment), 0).findViewById(R.id.txv_parsNumber);
        click(commentLikes);
        // The row is looked up again after the tap because the list can rebind its rows, which
        // would leave the old view stale.
        commentLikes = row((RecyclerView) sheet.findViewById(R.id.rcy_comment), 0).findViewById(R.id.txv_parsNumber);
        assertEquals("1", commentLikes.getText().toString());
        assertTrue(commentLikes.isSelected());
        // reply to the comment: listed under it, not as a new comment
        click(row((RecyclerView) sheet.findViewById(R.id.rcy_comment), 0).findViewById(R.id.txv_content));
        EditText reply = sheet.findViewById(R.id.edt_comment);
        reply.append("谢谢");
        click(sheet.findViewById(R.id.imv_send));
        RecyclerView thread = sheet.findViewById(R.id.rcy_comment);
        // The reply leaves a single top-level comment; it is listed in that comment's nested
        // rcy_level2 list.
        assertEquals(1, thread.getAdapter().getItemCount());
        RecyclerView replies = row(thread, 0).findViewById(R.id.rcy_level2);
        assertEquals(1, replies.getAdapter().getItemCount());
        popup.dismiss();

        // forward: the share sheet opens; sharing answers as a phone without WeChat
        click(page.findViewById(R.id.txv_intransit));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        click(share.getContentView().findViewById(R.id.txv_weChat));
        // Robolectric has no WeChat installed, so sharing answers with the "not installed" toast.
        assertEquals("没有安装应用", ShadowToast.getTextOfLatestToast());
        share.dismiss();

        // the poster's avatar: the viewer's own resume is not complete enough yet, so it offers to complete it
        click(page.findViewById(R.id.imv_avatar));
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("您的简历完善度未达到80%，请先完善简历后再进行投递",
                text(tips, R.id.txv_message));
        click(tips.findViewById(R.id.btn_confirm));
        // Confirming opens the resume editor with the "sfwsjl" extra set to "fu".
        assertEquals("fu", follow(MyResumeActivity1.class).getIntent().getStringExtra("sfwsjl"));
    }

    /**
     * Following a poster from the player adds them to the attention page's poster list, and
     * tapping delete there unfollows them on the server.
     */
    @Test
    public void followedPosterIsListedUnderAttentionUntilUnfollowed() {
        Harness.seeker("13912000003", "孔明");
        Harness.call("postVideoAdd", "title", "孔明的自我介绍", "video_url", server.baseUrl() + "files/kongming.mp4",
                "cover_url", "", "content", "擅长策划");
        Harness.seeker("13912000004", "周瑜");

        UserMainActivity main = launch(UserMainActivity.class);
        click(main, R.id.txv_video);
        RecyclerView grid = videoPage(main, 1).getView().findViewById(R.id.rv_video);
        int video = position(grid, "孔明的自我介绍");
        click(row(grid, video).findViewById(R.id.imv_pic));
        PlayerActivity player = follow(PlayerActivity.class);
        View page = player.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + video).getView();
        click(page.findViewById(R.id.txv_follow));
        player.finish();

        click(main, R.id.rrbtn_attention);
        // Page 3 is the attention page; position is called only for its AssertionError, which
        // fails the test if the followed poster's video isn't listed.
        View attention = videoPage(main, 3).getView();
        position(attention.findViewById(R.id.rv_video), "孔明的自我介绍");
        RecyclerView followed = attention.findViewById(R.id.rv_att);
        assertEquals(1, followed.getAdapter().getItemCount());
        View poster = row(followed, 0);
        assertEquals("孔明", text(poster, R.id.txv_att_name));

        click(poster.findViewById(R.id.imv_arr_delete));
        // The server's followed list is empty afterwards, so the delete tap unfollowed.
        assertEquals(0, Harness.call("postFollowedList").getAsJsonObject("data").getAsJsonObject("result")
                .getAsJsonArray("data").size());
    }

    /**
     * Two videos are each opened and shared by link, and the clipboard must hold the URL of the
     * video on screen, not the other one.
     */
    @Test
    public void forwardCopiesTheLinkOfTheVideoShown() {
        Harness.seeker("13912000006", "刘备");
        Harness.call("postVideoAdd", "title", "刘备的自我介绍", "video_url", server.baseUrl() + "files/liubei.mp4",
                "cover_url", "", "content", "善于用人");
        Harness.seeker("13912000007", "曹操");
        Harness.call("postVideoAdd", "title", "曹操的自我介绍", "video_url", server.baseUrl() + "files/caocao.mp4",
                "cover_url", "", "content", "善于用兵");
        Harness.seeker("13912000008", "孙权");

        UserMainActivity main = launch(UserMainActivity.class);
        click(main, R.id.txv_video);
        RecyclerView grid = videoPage(main, 1).getView().findViewById(R.id.rv_video);
        // Each key doubles as the file name in the expected URL, and the title is chosen from it.
        for (String poster : new String[]{"liubei", "caocao"}) {
            String title = "liubei".equals(poster) ? "刘备的自我介绍" : "曹操的自我介绍";
            int video = position(grid, title);
            click(row(grid, video).findViewById(R.id.imv_pic));
            PlayerActivity player = follow(PlayerActivity.class);
            View page = player.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.view_pager + video).getView();
            click(page.findViewById(R.id.txv_intransit));
            PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            click(share.getContentView().findViewById(R.id.txv_link));
            ClipboardManager clipboard = (ClipboardManager) player.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(server.baseUrl() + "files/" + poster + ".mp4",
                    clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            share.dismiss();
            // The player is closed and pending work settled before the next round, so each round
            // opens its own player.
            player.finish();
            settle();
        }
    }

    @Test
    public void videoBannerOnHomeOpensTheVideoList() {
        Harness.seeker("13912000005", "鲁肃");
        Harness.call("postVideoAdd", "title", "鲁肃的自我介绍", "video_url", server.baseUrl() + "files/lusu.mp4",
                "cover_url", "", "content", "擅长外交");

        UserMainActivity main = launch(UserMainActivity.class);
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // The last banner page is the video-resume entry, so its index is the pager's count minus
        // one.
        Harness.tapBanner(main.findViewById(R.id.banner), banners.getAdapter().getCount() - 1); // "视频简历"

        VideoFragmentActivity list = follow(VideoFragmentActivity.class);
        // The list activity adds VideoFragment under its class name as the tag; the recommend
        // child is the one whose "Type" argument is 1.
        Fragment feed = list.getSupportFragmentManager().findFragmentByTag(VideoFragment.class.getName());
        VideoChildFragment recommend = null;
        for (Fragment child : feed.getChildFragmentManager().getFragments()) {
            if (child instanceof VideoChildFragment && child.getArguments().getInt("Type") == 1) {
                recommend = (VideoChildFragment) child;
            }
        }
        assertNotNull(recommend);
        // Fails with an AssertionError unless the posted video is in that feed.
        position(recommend.getView().findViewById(R.id.rv_video), "鲁肃的自我介绍");
    }

    /** The adapter position of the video with that title (the feed holds every shown video). */
    private static int position(RecyclerView grid, String title) {
        // The adapter is a BaseQuickAdapter whose items are Data; their title fields are compared
        // in order, and the first match wins.
        List<?> videos = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        for (int i = 0; i < videos.size(); i++) {
            if (title.equals(((Data) videos.get(i)).title)) {
                return i;
            }
        }
        // Throwing AssertionError lets callers use this lookup as an assertion that the video is
        // listed.
        throw new AssertionError("no video " + title + " in the feed");
    }
}
