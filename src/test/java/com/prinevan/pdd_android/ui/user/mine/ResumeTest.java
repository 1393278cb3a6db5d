/*
 * Robolectric tests that fill in and edit the seeker's resume through its sub-screens, then read
 * the resume back through postMyResume to check what the server stored. Screens that return a
 * result, such as text input and the school and major searches, are launched from the intent the
 * form started, and their result is handed back with returnResult, while pickers are driven
 * through their dialogs or fragments. Entries seeded straight through server calls are edited on
 * screen to check that dates are kept and that an end before the start is refused. Two private
 * helpers find the month picker's NumberPicker wheels with a recursive view search, turn them and
 * confirm.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.android.king.fileselector.FileSelectorActivity;
import com.google.gson.JsonObject;
import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.TbsActivity;
import com.prinevan.pdd_android.ui.info.HighInputActivity;
import com.prinevan.pdd_android.ui.info.InputActivity;
import com.prinevan.pdd_android.ui.user.FuJianUploadActivity;
import com.prinevan.pdd_android.ui.user.FuJianUploadActivity1;
import com.prinevan.pdd_android.utils.CommonStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.prinevan.pdd_android.Harness.click;
import static com.prinevan.pdd_android.Harness.follow;
import static com.prinevan.pdd_android.Harness.followKeeping;
import static com.prinevan.pdd_android.Harness.input;
import static com.prinevan.pdd_android.Harness.launch;
import static com.prinevan.pdd_android.Harness.nextStarted;
import static com.prinevan.pdd_android.Harness.openResume;
import static com.prinevan.pdd_android.Harness.pickTime;
import static com.prinevan.pdd_android.Harness.returnResult;
import static com.prinevan.pdd_android.Harness.row;
import static com.prinevan.pdd_android.Harness.settle;
import static com.prinevan.pdd_android.Harness.text;
import static com.prinevan.pdd_android.Harness.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seeker's own resume, filled in section by section from "my resume", then previewed. */
@RunWith(RobolectricTestRunner.class)
public class ResumeTest {

    @Before
    public void setUp() {
        Harness.setUp();
        Harness.grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    @Test
    public void fillInResumeAndPreview() {
        Harness.seeker("13914000001", "赵六");
        // The controller is kept so the resume can be paused and resumed later to reload its
        // sections.
        ActivityController<MyResumeActivity1> screen = openResume();
        MyResumeActivity1 resume = screen.get();
        assertEquals("赵六", text(resume, R.id.txv_name));

        // personal info: e-mail
        click(resume, R.id.ll_info);
        UserPersonalInfoActivity info = follow(UserPersonalInfoActivity.class);
        // The text entered through InputActivity shows on the info row at once.
        input(info, R.id.ll_email, InputActivity.class, "zhao@example.com");
        assertEquals("zhao@example.com", text(info, R.id.txv_email));

        // work
        click(resume, R.id.ll_addJobUndergo);
        AddJobUndergoActivity job = follow(AddJobUndergoActivity.class);
        input(job, R.id.ll_companyName, InputActivity.class, "启航科技");
        input(job, R.id.ll_position, InputActivity.class, "安卓工程师");
        // Only the start time is picked for the work entry; it still saves and the screen
        // finishes.
        pickTime(job, R.id.txv_startTime);
        click(job, R.id.btn_preserve);
        assertTrue(job.isFinishing());

        // project
        click(resume, R.id.ll_addProjectUndergo);
        AddProjectUndergoActivity project = follow(AddProjectUndergoActivity.class);
        input(project, R.id.ll_projectName, InputActivity.class, "招聘客户端");
        input(project, R.id.ll_projectDuty, InputActivity.class, "客户端开发");
        pickTime(project, R.id.txv_startTime);
        pickTime(project, R.id.txv_endTime);
        input(project, R.id.ll_projectSketch, HighInputActivity.class, "安卓版招聘应用");
        click(project, R.id.btn_keep);
        assertTrue(project.isFinishing());

        // education
        click(resume, R.id.ll_addTeachUndergo);
        AddTeachUndergoActivity1 teach = follow(AddTeachUndergoActivity1.class);
        click(teach, R.id.ll_schoolName);
        // The school search is launched from the intent the form started, so the form can later
        // receive its result.
        Intent request = nextStarted();
        SchoolMHSSActivity school = launch(SchoolMHSSActivity.class, request);
        Harness.type(school, R.id.edt_search, "西北大学");
        // Cancel is tapped after typing; the typed name still comes back to the form, as the later
        // row check shows.
        click(school, R.id.btn_cancel);
        // returnResult passes the search screen's result back to the education form that started
        // it.
        returnResult(teach, school);
        click(teach, R.id.ll_major);
        request = nextStarted();
        ZhuanYeMHSSActivity major = launch(ZhuanYeMHSSActivity.class, request);
        Harness.type(major, R.id.edt_search1, "计算机科学");
        click(major, R.id.btn_cancel1);
        returnResult(teach, major);
        click(teach, R.id.ll_education);
        // The education wheel is confirmed at its default value.
        Dialog wheel = ShadowDialog.getLatestDialog();
        click(wheel.findViewById(R.id.txv_confirm));
        pickTime(teach, R.id.txv_startTime);
        pickTime(teach, R.id.txv_endTime);
        Harness.type(teach, R.id.edt_input, "学生会干部");
        click(teach, R.id.btn_finish);
        assertTrue(teach.isFinishing());

        // self-introduction
        click(resume, R.id.ll_selfIntroduce);
        HighInputActivity self = follow(HighInputActivity.class);
        Harness.type(self, R.id.edt_input, "踏实肯干");
        click(self, R.id.txv_finish);
        assertTrue(self.isFinishing());

        // back on the resume, every section shows what was entered
        screen.pause().resume();
        settle();
        assertEquals("启航科技", text(row(resume, R.id.lv_jobUndergo, 0), R.id.txv_left));
        assertEquals("招聘客户端", text(row(resume, R.id.lv_projectUndergo, 0), R.id.txv_left));
        ListView schools = resume.findViewById(R.id.lv_teachUndergo);
        // Two education rows are expected after adding one, and the new school may be in either
        // row, so both rows are checked.
        assertEquals(2, schools.getAdapter().getCount());
        assertTrue(text(row(resume, R.id.lv_teachUndergo, 0), R.id.txv_left).equals("西北大学")
                || text(row(resume, R.id.lv_teachUndergo, 1), R.id.txv_left).equals("西北大学"));
        assertEquals("踏实肯干", text(resume, R.id.tv_text2));

        click(resume, R.id.btn_resumePreview);
        ResumePreviewActivity preview = follow(ResumePreviewActivity.class);
        assertEquals("赵六", text(preview, R.id.txv_name));
        assertEquals("踏实肯干", text(preview, R.id.txv_specialty));
        assertEquals("安卓工程师", text(row(preview, R.id.lv_jobUndergo, 0), R.id.txv_position));
        // share: the link to the resume page is copied
        Harness.grant(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS);
        // Only the end of the copied text is checked, the vedioResume path with the signed-in uid,
        // so the host part may differ.
        click(preview, R.id.imv_share);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txv_link));
        ClipboardManager clipboard = (ClipboardManager) preview.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .endsWith("/home/vedioResume?id=" + CommonStorage.getUid()));

        // The server copy confirms the e-mail was saved and both education entries are stored.
        JsonObject saved = Harness.call("postMyResume").getAsJsonObject("data").getAsJsonObject("result");
        assertEquals("zhao@example.com", saved.getAsJsonObject("members").get("email").getAsString());
        assertEquals(2, saved.getAsJsonArray("resume_educationList").size());
    }

    /**
     * Checks that a malformed e-mail keeps the input screen open, and that the avatar, sex and
     * birthday all reach the server.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked picture is decoded to be shown at once
    public void personalInfoSavesAvatarSexAndBirthdayAndRefusesBadEmail() throws Exception {
        Harness.seeker("13914000004", "李九");
        MyResumeActivity1 resume = openResume().get();
        click(resume, R.id.ll_info);
        UserPersonalInfoActivity info = follow(UserPersonalInfoActivity.class);

        click(info, R.id.ll_email);
        Intent request = nextStarted();
        InputActivity input = launch(InputActivity.class, request);
        // A value that is not an e-mail is refused with a toast, and the input screen stays open.
        Harness.type(input, R.id.edt_input, "not-an-email");
        click(input, R.id.txv_finish);
        assertEquals("请填写正确的邮箱", ShadowToast.getTextOfLatestToast());
        assertTrue(!input.isFinishing());

        // avatar: the person picks a picture in the system's picker; it is uploaded and saved
        click(info, R.id.ll_head);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // An 8x8 PNG is written to the cache dir so the screen has a real image to decode.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is fed back as if the system picker returned the file's URI.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The upload runs off the main thread, so the test polls the server until head_img is no
        // longer empty.
        Harness.waitUntil("avatar saved", () -> !Harness.call("postMyResume").getAsJsonObject("data")
                .getAsJsonObject("result").getAsJsonObject("members").get("head_img").getAsString().isEmpty());

        click(info, R.id.btn_woman);
        assertTrue(info.findViewById(R.id.btn_woman).isSelected());
        // The birthday picker fragment is found under the tag birthday; wheels set to 1998 and 5
        // give 1998-05.
        pickMonth(info, R.id.ll_birthday, 1998, 5, "birthday");
        assertEquals("1998-05", text(info, R.id.txv_birthday));
        JsonObject members = Harness.call("postMyResume").getAsJsonObject("data").getAsJsonObject("result")
                .getAsJsonObject("members");
        assertEquals("女", members.get("sex_cn").getAsString());
        assertEquals("1998-05", members.get("birthday").getAsString());
    }

    @Test
    public void attachmentUploadedOpenedAndDeleted() throws Exception {
        Harness.seeker("13914000002", "钱七");
        MyResumeActivity1 resume = openResume().get();
        click(resume, R.id.ll_fjjl);
        // The file list controller is kept so it can be paused and resumed to reload after the
        // upload.
        ActivityController<FuJianUploadActivity> filesScreen = followKeeping(FuJianUploadActivity.class);
        FuJianUploadActivity files = filesScreen.get();
        click(files, R.id.titleright);
        FuJianUploadActivity1 upload = follow(FuJianUploadActivity1.class);
        click(upload, R.id.ll_sjsc);
        Intent pick = nextStarted();
        // The upload option must open the file selector screen, whose result carries paths under
        // file_path_list.
        assertEquals(FileSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // the person picks a PDF in the system's document picker
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "resume.pdf");
        // The file only needs a .pdf name and PDF header bytes; the list later shows its file
        // name.
        Files.write(pdf.toPath(), "%PDF-1.4 resume".getBytes(StandardCharsets.UTF_8));
        ArrayList<String> paths = new ArrayList<>();
        paths.add("file://" + pdf.getAbsolutePath());
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("file_path_list", paths));
        // The upload is asynchronous; the upload screen finishes once it is done, with a success
        // toast.
        Harness.waitUntil("attachment uploaded", upload::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        filesScreen.pause().resume();
        settle();
        RecyclerView list = files.findViewById(R.id.recycle);
        assertEquals("resume.pdf", text(row(list, 0), R.id.txv_companyName));
        click(row(list, 0));
        TbsActivity reader = follow(TbsActivity.class);
        // The document viewer loads in the background, so the test waits until a view showing the
        // file name appears in its window.
        Harness.waitUntil("document shown", () -> withText(reader.getWindow().getDecorView(), "resume.pdf") != null);

        // Tapping the row's status text asks to delete; after confirming, both the list and the
        // server's postResumefileinfo data are empty.
        click(row(list, 0).findViewById(R.id.txv_status));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, Harness.call("postResumefileinfo").getAsJsonObject("data").getAsJsonObject("result")
                .getAsJsonArray("data").size());
    }

    @Test
    public void editedEntriesKeepTheirDates() {
        Harness.seeker("13914000003", "孙八");
        // A work entry with full dates is seeded through the server so the edit can be checked
        // against known values.
        Harness.call("postPerfectWorkUndergo", "companyname", "远航网络", "jobs", "测试", "content", "",
                "startyear", "2019", "startmonth", "03", "startday", "01", "endyear", "2021", "endmonth", "06", "endday", "30");
        MyResumeActivity1 resume = openResume().get();
        click(row(resume, R.id.lv_jobUndergo, 0));
        AddJobUndergoActivity job = follow(AddJobUndergoActivity.class);
        // The form shows only the year and month of the seeded start date.
        assertEquals("2019-03", text(job, R.id.txv_startTime));
        input(job, R.id.ll_position, InputActivity.class, "测试组长");
        click(job, R.id.btn_preserve);
        assertTrue(ShadowToast.getTextOfLatestToast(), job.isFinishing());
        JsonObject work = Harness.call("postMyResume").getAsJsonObject("data").getAsJsonObject("result")
                .getAsJsonArray("resume_workList").get(0).getAsJsonObject();
        assertEquals("测试组长", work.get("jobs").getAsString());
        // Editing only the position must leave the seeded years 2019 and 2021 unchanged.
        assertEquals("2019", work.get("startyear").getAsString());
        assertEquals("2021", work.get("endyear").getAsString());

        // a project edited to end before it started is refused
        Harness.call("postAddProjectUndergo", "agency", "商城", "product_duty", "后端", "content", "订单模块",
                "product_url", "", "startyear", "2019", "startmonth", "03", "endyear", "2021", "endmonth", "06");
        // The resume is opened again so its list includes the newly seeded project.
        ActivityController<MyResumeActivity1> screen = openResume();
        click(row(screen.get(), R.id.lv_projectUndergo, 0));
        AddProjectUndergoActivity project = follow(AddProjectUndergoActivity.class);
        // An end of 2018-01 falls before the seeded start of 2019-03.
        pickMonth(project, R.id.txv_endTime, 2018, 1);
        assertEquals("2018-01", text(project, R.id.txv_endTime));
        click(project, R.id.btn_keep);
        // The save is refused with a toast, and the stored end year stays 2021.
        assertEquals("开始时间需小于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2021", Harness.call("postMyResume").getAsJsonObject("data").getAsJsonObject("result")
                .getAsJsonArray("resume_productList").get(0).getAsJsonObject().get("endyear").getAsString());

        // an education entry edited in place keeps its dates
        Harness.call("postPerfectTeachUndergo", "school", "长安大学", "speciality", "土木工程", "education", "69",
                "education_cn", "本科", "startyear", "2014", "startmonth", "09", "startday", "01",
                "endyear", "2018", "endmonth", "07", "endday", "01", "school_experience", "班长");
        // Reopened so the seeded school appears in the education list.
        screen = openResume();
        ListView schools = screen.get().findViewById(R.id.lv_teachUndergo);
        // The row order is not fixed, so every row is scanned and the one showing 长安大学 is tapped.
        for (int i = 0; i < schools.getAdapter().getCount(); i++) {
            View school = row(screen.get(), R.id.lv_teachUndergo, i);
            if ("长安大学".equals(text(school, R.id.txv_left))) {
                click(school);
            }
        }
        // An existing education entry opens AddTeachUndergoActivity, not the
        // AddTeachUndergoActivity1 used above for a new one.
        AddTeachUndergoActivity teach = follow(AddTeachUndergoActivity.class);
        assertEquals("班长", text(teach, R.id.edt_input));
        Harness.type(teach, R.id.edt_input, "学生会主席");
        click(teach, R.id.btn_finish);
        assertTrue(ShadowToast.getTextOfLatestToast(), teach.isFinishing());
        // saved makes the test fail if no stored entry matches, since the loop alone would then
        // pass without checking anything.
        boolean saved = false;
        for (com.google.gson.JsonElement e : Harness.call("postMyResume").getAsJsonObject("data").getAsJsonObject("result")
                .getAsJsonArray("resume_educationList")) {
            JsonObject edu = e.getAsJsonObject();
            if ("长安大学".equals(edu.get("school").getAsString())) {
                assertEquals("学生会主席", edu.get("school_experience").getAsString());
                assertEquals("2014", edu.get("startyear").getAsString());
                assertEquals("2018", edu.get("endyear").getAsString());
                saved = true;
            }
        }
        assertTrue(saved);
    }

    /** Opens the month picker from a row, turns its wheels to the given month and confirms. */
    private static void pickMonth(FragmentActivity activity, int rowId, int year, int month) {
        // Looks the picker fragment up under an empty tag; the birthday picker needs its own tag.
        pickMonth(activity, rowId, year, month, "");
    }

    /**
     * The picker fragment must be present right after the click, or assertNotNull fails. The first
     * NumberPicker found is taken as the year wheel and the second as the month.
     */
    private static void pickMonth(FragmentActivity activity, int rowId, int year, int month, String tag) {
        click(activity, rowId);
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(picker);
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getView(), NumberPicker.class, wheels);
        // NumberPicker.setValue does not call the wheel's value-change listener.
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        click(withText(picker.getView(), "确定"));
    }

    /**
     * Depth-first walk that adds each view of the given type before visiting its children, so out
     * lists matches in layout order.
     */
    private static <T extends View> void collect(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
    }
}
