/*
 * Builds the records the app reads from what the Store holds, filling each with counts and "1"/"0"
 * flags found by scanning other tables for the account, job, company or video id. The views build
 * on each other: job calls hr for the recruiter, resume calls member and video, and resumeDetail
 * calls member and resume and then scores the lists it gathered with percent. applyForSeeker
 * starts from job, or from company when the job is gone, and applyForCompany starts from resume;
 * both finish with applyState. A null viewer counts as an empty id in the collect, apply, praise
 * and follow checks.
 */
package appserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stored records as the app reads them: an account with its counts and task flags, a recruiter
 * with the company, a job with its company and recruiter, a seeker's resume (summary and full),
 * an application as either side sees it, a video.
 */
final class Views {

    private Views() {
    }

    // ---- accounts ----

    /** members_info / members: the account, its counts, task flags and membership. */
    static Rec member(Store db, Rec m) {
        Rec v = m.copy();
        v.remove("password");
        v.remove("token");
        String uid = m.id();
        String imUser = m.s("jpush_im_user");
        String imCompany = m.s("jpush_im_company");
        v.put("uid", uid);
        v.put("resume_id", uid);
        v.put("age", age(m.s("birthday")));
        v.put("sex_cn", m.s("sex_cn").isEmpty() ? ("0".equals(m.s("sex")) ? "女" : "男") : m.s("sex_cn"));
        v.put("personal_jobs_apply", String.valueOf(db.count("apply", a -> a.s("uid").equals(uid) && a.s("source").equals("apply"))));
        v.put("personal_favorites", String.valueOf(db.count("collect", c -> c.s("uid").equals(uid))));
        v.put("mianshi", String.valueOf(db.count("apply", a -> a.s("uid").equals(uid) && !a.s("interview_time").isEmpty())));
        v.put("rongyun_log", String.valueOf(db.count("chathist", c -> c.s("uid").equals(uid))));
        String vip = m.is("is_vip") ? "1" : "0";
        v.put("is_vip", vip);
        v.put("is_person_vip", vip);
        v.put("is_vip_person", vip);
        v.put("is_com_vip", vip);
        v.put("setmeal_time_person", m.s("setmeal_time"));
        v.put("is_sign", Store.today().equals(m.s("sign_date")) ? "1" : "0");
        v.put("is_register_send", m.s("is_auth_over_job"));
        v.put("is_video_send", flag(db.count("video", x -> x.s("uid").equals(uid)) > 0));
        v.put("is_chat_person", flag(db.count("chat", c -> c.s("u_username").equals(imUser)) > 0));
        v.put("is_preview_person", flag(db.count("jobview", x -> x.s("uid").equals(uid)) > 0));
        v.put("is_delivery_send", flag(db.count("apply", a -> a.s("uid").equals(uid) && a.s("source").equals("apply")) > 0));
        int jobs = db.count("job", j -> j.s("uid").equals(uid));
        v.put("is_first_job", flag(jobs > 0));
        v.put("is_three_send", flag(jobs >= 3));
        String previewCom = flag(db.count("resview", x -> x.s("company_uid").equals(uid)) > 0);
        v.put("is_preview_com", previewCom);
        v.put("is_first_look", previewCom);
        String chatCom = flag(db.count("chat", c -> c.s("u_username").equals(imCompany)) > 0);
        v.put("is_chat_com", chatCom);
        v.put("is_first_chat", chatCom);
        v.put("is_job_send", flag(db.count("apply", a -> a.s("company_uid").equals(uid) && !a.s("interview_time").isEmpty()) > 0));
        v.put("is_share_person", "0");
        v.put("is_share_com", "0");
        v.put("price_list", db.list("recharge"));
        Rec video = db.find("video", x -> x.s("uid").equals(uid));
        v.put("is_display", video != null && video.is("is_display") ? "1" : "0");
        return v;
    }

    /** The recruiter profile of an account with its company (postCompanyMaster, info). */
    static Rec hr(Store db, String uid) {
        Rec m = db.get("member", uid);
        Rec hr = db.get("hr", uid);
        Rec v = new Rec();
        if (m != null) {
            v.put("realname", m.s("realname"));
            v.put("head_img", m.s("head_img"));
            v.put("sex", m.s("sex"));
            v.put("email", m.s("email"));
            v.put("phone", m.s("mobile"));
            v.put("jpush_im_company", m.s("jpush_im_company"));
        }
        if (hr != null) {
            for (Map.Entry<String, Object> e : hr.entrySet()) {
                if (e.getValue() != null && !String.valueOf(e.getValue()).isEmpty()) {
                    v.put(e.getKey(), e.getValue());
                }
            }
        }
        v.put("id", uid);
        v.put("uid", uid);
        v.put("weixin", hr == null ? "" : hr.s("wechat"));
        Rec c = hr == null ? null : db.get("company", hr.s("company_id"));
        boolean certified = hr != null && hr.is("certified");
        v.put("audit", certified ? "1" : "0");
        v.put("audit_cn", certified ? "已认证" : "未认证");
        v.put("is_idcard", certified ? "1" : "0");
        if (c != null) {
            v.put("company_id", c.id());
            v.put("companyname", c.s("companyname"));
            v.put("short_name", c.s("short_name"));
            v.put("logo", c.s("logo"));
            v.put("address", c.s("address"));
            v.put("map_x", c.s("map_x"));
            v.put("map_y", c.s("map_y"));
            v.put("trade_cn", c.s("trade_cn"));
            v.put("scale_cn", c.s("scale_cn"));
            v.put("com_stage_cn", c.s("com_stage_cn"));
        } else {
            v.put("company_id", "");
        }
        return v;
    }

    // ---- companies and jobs ----

    static Rec company(Store db, Rec c) {
        Rec v = c.copy();
        String cid = c.id();
        v.put("company_id", cid);
        // MineCompanyActivity shows it (0 no licence yet, 2 in review, 3 refused)
        v.put("audit_cn", "1".equals(c.s("audit")) ? "审核通过" : "2".equals(c.s("audit")) ? "审核中"
                : "3".equals(c.s("audit")) ? "未通过" : "未认证");
        v.put("comment_count", String.valueOf(db.count("comment", x -> x.s("company_id").equals(cid))));
        String open = String.valueOf(db.count("job", j -> j.s("company_id").equals(cid) && j.s("audit").equals("1")));
        v.put("jobscount", open);
        v.put("positioncount", open);
        v.put("facount", String.valueOf(db.count("follow", f -> f.s("company_id").equals(cid))));
        return v;
    }

    /** A job with its company and recruiter, and whether the viewer collected / applied. */
    static Rec job(Store db, Rec j, Rec viewer) {
        Rec v = j.copy();
        String jid = j.id();
        v.put("jobs_id", jid);
        Rec c = db.get("company", j.s("company_id"));
        if (c != null) {
            v.put("companyname", c.s("companyname"));
            v.put("short_name", c.s("short_name").isEmpty() ? c.s("companyname") : c.s("short_name"));
            v.put("logo", c.s("logo"));
            v.put("scale", c.s("scale"));
            v.put("scale_cn", c.s("scale_cn"));
            v.put("trade", c.s("trade"));
            v.put("trade_cn", c.s("trade_cn"));
            v.put("com_stage_cn", c.s("com_stage_cn"));
            if (j.s("address").isEmpty()) {
                v.put("address", c.s("address"));
                v.put("map_x", c.s("map_x"));
                v.put("map_y", c.s("map_y"));
            }
        }
        Rec owner = db.get("member", j.s("uid"));
        if (owner != null) {
            Rec hr = hr(db, owner.id());
            v.put("realname", hr.s("realname"));
            v.put("position", hr.s("position"));
            v.put("head_img", hr.s("head_img"));
            v.put("sex", hr.s("sex"));
            v.put("phone", hr.s("phone"));
            v.put("email", hr.s("email"));
            v.put("jpush_im_company", owner.s("jpush_im_company"));
        }
        v.put("is_hot", j.i("job_top") > 0 ? "2" : "1");
        v.put("updatetime", j.s("updatetime").isEmpty() ? j.s("addtime") : j.s("updatetime"));
        String vid = viewer == null ? "" : viewer.id();
        v.put("is_collect", flag(db.count("collect", x -> x.s("uid").equals(vid) && x.s("jobs_id").equals(jid)) > 0));
        v.put("is_Jobs_Apply", flag(db.count("apply", a -> a.s("uid").equals(vid) && a.s("jobs_id").equals(jid)) > 0));
        return v;
    }

    static List<Rec> jobs(Store db, List<Rec> list, Rec viewer) {
        List<Rec> out = new ArrayList<>();
        for (Rec j : list) {
            out.add(job(db, j, viewer));
        }
        return out;
    }

    // ---- resumes ----

    /** One seeker in a list (talents, applications, contacts): profile, intention, latest work. */
    static Rec resume(Store db, String uid, Rec viewer) {
        Rec m = db.get("member", uid);
        Rec v = new Rec();
        if (m == null) {
            return v.with("id", uid, "uid", uid);
        }
        v.putAll(member(db, m).pick("realname", "sex", "sex_cn", "age", "birthday", "head_img", "district_cn",
                "education", "education_cn", "experience", "experience_cn", "current", "current_cn",
                "jpush_im_user", "email"));
        v.with("id", uid, "uid", uid, "resume_id", uid, "addtime", m.s("updatetime").isEmpty() ? m.s("addtime") : m.s("updatetime"));
        List<Rec> intentions = db.where("intention", x -> x.s("uid").equals(uid));
        if (!intentions.isEmpty()) {
            Rec in = intentions.get(intentions.size() - 1);
            v.putAll(in.pick("wage", "wage_cn", "intention_jobs", "intention_jobs_id", "nature", "nature_cn", "trade", "trade_cn"));
            if (v.s("district_cn").isEmpty()) {
                v.put("district_cn", in.s("district_cn"));
            }
        }
        Rec work = latest(db.where("work", x -> x.s("uid").equals(uid)));
        if (work != null) {
            v.putAll(work.pick("companyname", "jobs", "startyear", "startmonth", "endyear", "endmonth"));
            v.put("resume_work", work.copy());
        }
        Rec edu = latest(db.where("edu", x -> x.s("uid").equals(uid)));
        if (edu != null) {
            v.putAll(edu.pick("school", "speciality"));
        }
        Rec video = db.find("video", x -> x.s("uid").equals(uid) && x.is("is_display"));
        if (video != null) {
            v.put("video_info", video(db, video, viewer));
            v.put("video_url", video.s("video_url"));
            v.put("video_cover", video.s("video_cover"));
        }
        v.put("is_cream", m.is("is_cream") ? "2" : "0");
        String vid = viewer == null ? "" : viewer.id();
        Rec fav = db.find("fav", f -> f.s("company_uid").equals(vid) && f.s("resume_uid").equals(uid));
        v.put("is_collect", fav == null ? "0" : "1");
        v.put("aid", fav == null ? "" : fav.id());
        return v;
    }

    /** The full resume of a seeker (ResultDto: members, info, lists, video_info, percent). */
    static Rec resumeDetail(Store db, String uid, Rec viewer) {
        Rec m = db.get("member", uid);
        Rec r = new Rec();
        if (m == null) {
            return r;
        }
        boolean own = viewer != null && viewer.id().equals(uid);
        boolean phoneShown = own || !"0".equals(m.s("mobile_audit"));
        Rec members = member(db, m);
        members.put("telephone", phoneShown ? m.s("mobile") : "");
        if (!phoneShown) {
            members.put("phone", "");
            members.put("mobile", "");
        }
        Rec summary = resume(db, uid, viewer);
        Rec info = summary.copy();
        info.putAll(m.pick("specialty", "email"));
        info.put("telephone", members.s("telephone"));
        info.put("phone", members.s("phone"));
        info.put("trade_cn", summary.s("trade_cn"));
        Rec video = db.find("video", x -> x.s("uid").equals(uid));
        info.put("is_display", video != null && video.is("is_display") ? "1" : "0");
        r.put("members", members);
        r.put("info", info);
        r.put("intention_job_list", db.where("intention", x -> x.s("uid").equals(uid)));
        r.put("resume_workList", db.where("work", x -> x.s("uid").equals(uid)));
        r.put("resume_productList", db.where("project", x -> x.s("uid").equals(uid)));
        r.put("resume_educationList", db.where("edu", x -> x.s("uid").equals(uid)));
        r.put("resume_file", db.where("rfile", x -> x.s("uid").equals(uid)));
        if (video != null && (own || video.is("is_display"))) {
            r.put("video_info", video(db, video, viewer));
        }
        r.put("is_collect", summary.s("is_collect"));
        r.put("is_cream", summary.s("is_cream"));
        r.put("percent", String.valueOf(percent(members, r)));
        r.put("uid", uid);
        r.put("realname", m.s("realname"));
        return r;
    }

    /** Resume completeness in tenths, by the rule ChatPageActivity.getResumePerfect states. */
    @SuppressWarnings("unchecked")
    static int percent(Rec members, Rec r) {
        for (String k : new String[]{"head_img", "realname", "birthday", "experience_cn", "education_cn", "email", "phone", "sex_cn"}) {
            if (members.s(k).isEmpty()) {
                return 0;
            }
        }
        if (((List<Rec>) r.get("intention_job_list")).isEmpty()) {
            return 0;
        }
        int p = ((List<Rec>) r.get("resume_workList")).isEmpty() ? 6 : 7;
        p += ((List<Rec>) r.get("resume_productList")).isEmpty() ? 0 : 1;
        p += ((List<Rec>) r.get("resume_educationList")).isEmpty() ? 0 : 1;
        p += r.get("video_info") == null ? 0 : 1;
        return p;
    }

    // ---- applications ----

    /** The interview / offer part of an application record. */
    private static void applyState(Rec v, Rec a) {
        v.put("did", a.id());
        v.put("is_reply", a.s("is_reply"));
        v.put("personal_look", a.s("personal_look"));
        v.put("apply_addtime", a.s("addtime"));
        v.put("addtime", a.s("addtime"));
        v.put("pingjia", a.s("pingjia"));
        // a video interview whose time has passed while still waiting (the screens offer to cancel it)
        v.put("interview_expired", flag("1".equals(a.s("interview_types")) && "3".equals(a.s("is_reply"))
                && past(a.s("interview_time"))));
        for (String k : new String[]{"interview_refuse", "interview_other_refuse", "offer_member_offer",
                "offer_member_resome", "offer_time"}) {
            v.put(k, a.s(k));
        }
        if (!a.s("interview_time").isEmpty()) {
            Rec iv = a.pick("interview_types", "interview_time", "interview_addtime", "contact", "telephone",
                    "notes", "address", "jobs_name");
            iv.put("interview_id", a.id());
            v.put("interview_time_arr", iv);
            v.put("company_interview", iv);
            v.putAll(iv.pick("interview_types", "interview_time", "interview_addtime", "contact", "telephone", "notes"));
            v.put("interview_id", a.id());
            if (!a.s("address").isEmpty()) {
                v.put("address", a.s("address"));
            }
        }
        if (!a.s("offer_jobs").isEmpty()) {
            Rec offer = a.pick("offer_jobs", "offer_xinzi", "offer_data", "period", "content", "offer_time",
                    "offer_member_resome");
            offer.put("address", a.s("offer_address"));
            v.put("offer_info", offer);
            v.putAll(offer.pick("offer_jobs", "offer_xinzi", "offer_data", "period", "offer_time"));
        }
        Rec comment = (Rec) a.get("interview_comment");
        if (comment != null) {
            v.put("interview_comment", comment);
        }
    }

    /** An application as the seeker sees it: the job, the company, the state. */
    static Rec applyForSeeker(Store db, Rec a, Rec viewer) {
        Rec j = db.get("job", a.s("jobs_id"));
        Rec v;
        if (j != null) {
            v = job(db, j, viewer);
        } else {
            v = new Rec();
            Rec c = db.get("company", a.s("company_id"));
            if (c != null) {
                v.putAll(company(db, c).pick("companyname", "short_name", "logo", "scale_cn", "trade_cn", "address", "map_x", "map_y"));
            }
            v.put("jobs_name", a.s("jobs_name"));
            v.put("id", a.s("jobs_id"));
        }
        applyState(v, a);
        return v;
    }

    /** An application (or resume-library entry) as the company sees it: the seeker, the state. */
    static Rec applyForCompany(Store db, Rec a, Rec viewer) {
        Rec v = resume(db, a.s("uid"), viewer);
        Rec j = db.get("job", a.s("jobs_id"));
        v.put("jobs_id", a.s("jobs_id"));
        v.put("jobs_name", j != null ? j.s("jobs_name") : a.s("jobs_name"));
        if (j != null) {
            v.putAll(j.pick("year_money_min", "year_money_max", "nature_cn", "city"));
        }
        applyState(v, a);
        return v;
    }

    // ---- videos ----

    static Rec video(Store db, Rec x, Rec viewer) {
        Rec v = x.copy();
        String vid = x.id();
        String vuid = viewer == null ? "" : viewer.id();
        Rec owner = db.get("member", x.s("uid"));
        if (owner != null) {
            v.put("realname", owner.s("realname"));
            v.put("head_img", owner.s("head_img"));
            v.put("sex", owner.s("sex"));
            v.put("district_cn", owner.s("district_cn"));
        }
        v.put("vod_id", vid);
        v.put("video_id", vid);
        v.put("praise_num", String.valueOf(db.count("vpraise", p -> p.s("vod_id").equals(vid))));
        v.put("comment_num", String.valueOf(db.count("vcomment", c -> c.s("vod_id").equals(vid))));
        v.put("forward", String.valueOf(x.i("forward")));
        v.put("is_praise", flag(db.count("vpraise", p -> p.s("vod_id").equals(vid) && p.s("uid").equals(vuid)) > 0));
        v.put("is_followed", flag(db.count("vfollow", f -> f.s("uid").equals(vuid) && f.s("followed_uid").equals(x.s("uid"))) > 0));
        v.put("introduction", x.s("content"));
        return v;
    }

    // ---- helpers ----

    static String flag(boolean b) {
        return b ? "1" : "0";
    }

    /** Whether an interview time ("yyyy-MM-dd HH:mm", as the invite screens send it) has passed. */
    private static boolean past(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time).before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    private static Rec latest(List<Rec> list) {
        Rec best = null;
        for (Rec r : list) {
            if (best == null || (r.s("startyear") + r.s("startmonth")).compareTo(best.s("startyear") + best.s("startmonth")) > 0) {
                best = r;
            }
        }
        return best;
    }

    static String age(String birthday) {
        if (birthday == null || birthday.length() < 4) {
            return "";
        }
        for (String pattern : new String[]{"yyyy-MM-dd", "yyyy-MM", "yyyy年MM月dd日", "yyyy.MM.dd", "yyyy"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
                f.setLenient(false);
                Date d = f.parse(birthday.trim());
                Calendar b = Calendar.getInstance();
                b.setTime(d);
                Calendar now = Calendar.getInstance();
                int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
                if (now.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) {
                    age--;
                }
                return String.valueOf(Math.max(0, age));
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return "";
    }
}
