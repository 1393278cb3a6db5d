/*
 * Registers the account methods on a Reg. Each method is a lambda or static method that reads form
 * fields from a Req and answers an Out. Those added with reg.user work on r.me, the caller's
 * member record, and change it in place. Code login, which phone binding also uses, checks the SMS
 * code and creates the account on first use with a welcome notice. Code login and password login
 * both end in loginAnswer, which gets a token from db.login. When the stored utype is neither 1
 * nor 2, loginAnswer derives it from the two attest flags. Profile saves copy only the PROFILE
 * keys that the form contains.
 */
package appserver;

import java.util.List;
import java.util.Map;

/**
 * Accounts: SMS codes, code / password login, phone and WeChat binding, profile, privacy,
 * seeker onboarding (postPerfectUserInfo), sign-in task, agreements, contact, feedback.
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(Reg reg) {
        reg.open("loginHas", r -> Out.ok(new Rec().with("mobile_has", r.db.member(r.s("mobile")) == null ? "0" : "1")));
        reg.open("postSMSCode", AccountApi::smsCode);
        reg.open("postCodeLogin", AccountApi::codeLogin);
        reg.open("postbindingPhone", AccountApi::codeLogin);
        reg.open("postPwdLogin", AccountApi::pwdLogin);
        reg.user("postSetPwd", r -> {
            if (r.s("password").length() < 6) {
                return Out.fail("密码不能少于6位");
            }
            r.me.put("password", r.s("password"));
            return Out.ok("设置成功");
        });
        reg.user("postModifyPhone", r -> {
            String mobile = r.s("mobile");
            Rec other = r.db.member(mobile);
            if (other != null && other != r.me) {
                return Out.fail("该手机号已被注册");
            }
            if (!r.db.checkSmsCode(mobile, r.s("code"))) {
                return Out.fail("验证码错误");
            }
            r.me.put("mobile", mobile);
            r.me.put("phone", mobile);
            return Out.ok("修改成功");
        });
        reg.user("postbindingWechat", r -> {
            if (!r.has("union_id")) {
                return Out.fail("微信授权失败");
            }
            Rec other = r.db.find("member", m -> m.s("wx_union_id").equals(r.s("union_id")));
            if (other != null && other != r.me) {
                return Out.fail("该微信已绑定其他账号");
            }
            r.me.put("wx_union_id", r.s("union_id"));
            r.me.put("wx_nickname", r.s("nickname"));
            return Out.ok("绑定成功");
        });
        reg.user("postwxinfo", r -> Out.ok(new Rec().with("uid", r.me.s("wx_union_id").isEmpty() ? "" : r.me.id(),
                "username", r.me.s("wx_nickname"))));
        reg.user("loginJpushIm1", r -> Out.ok(new Rec().with("signature", r.me.s("sign"))));
        reg.user("postUserInfo", AccountApi::userInfo);
        reg.user("postUpdateMemberInfo", r -> {
            profile(r);
            return Out.ok("修改成功");
        });
        reg.user("postPerfectUserInfo", r -> {
            profile(r);
            r.me.put("utype", "2");
            // Work and education may be skipped after this step (the app then counts the seeker as
            // set up), so the seeker attest is set here too.
            r.me.put("is_auth_over_job", "1");
            return Out.ok("保存成功");
        });
        reg.user("postGetPrivacySetting", r -> Out.ok(new Rec().with("mobile_audit", r.me.s("mobile_audit"),
                "telephone_display", r.me.s("telephone_display"), "audit", videoShown(r) ? "1" : "0")));
        reg.user("postPrivacySetting", r -> {
            r.me.put("mobile_audit", "1".equals(r.s("mobile_audit")) ? "1" : "0");
            r.me.put("telephone_display", "1".equals(r.s("telephone_display")) ? "1" : "0");
            Rec video = r.db.find("video", v -> v.s("uid").equals(r.uid()));
            if ("1".equals(r.s("audit"))) {
                if (video == null) {
                    return Out.fail("当前没有视频，请先录制视频简历");
                }
                video.put("is_display", "1");
            } else if (video != null) {
                video.put("is_display", "0");
            }
            return Out.ok("设置成功");
        });
        // The app calls this once a day on opening the main screen; sign-in state is by date.
        reg.user("postmemberstatus", r -> Out.ok());
        reg.user("postsignin", r -> {
            if (Store.today().equals(r.me.s("sign_date"))) {
                return Out.fail("今天已经签到过了");
            }
            r.me.put("sign_date", Store.today());
            PayApi.credit(r.db, r.me, 5, "每日签到");
            return Out.ok("签到成功");
        });
        reg.open("postUserTreaty", r -> {
            Object t = r.db.map("treaties").get(r.s("id"));
            if (!(t instanceof Map)) {
                return Out.fail("内容不存在");
            }
            Rec res = new Rec();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) t).entrySet()) {
                res.put(String.valueOf(e.getKey()), e.getValue());
            }
            return Out.ok(res);
        });
        reg.open("postGetContactUs", r -> Out.ok(new Rec(r.db.map("contact"))));
        reg.user("postFeedback", r -> {
            if (!r.has("feedback") && !r.has("infotype")) {
                return Out.fail("请填写内容");
            }
            r.db.insert("feedback", r.fields().with("uid", r.uid()));
            return Out.ok("提交成功");
        });
        reg.open("getFeedbackList", r -> Out.list(r.db.list("reportReasons")));
    }

    // ---- login ----

    private static Out smsCode(Req r) {
        String mobile = r.s("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return Out.fail("手机号码有误");
        }
        if ("5".equals(r.s("type")) || "6".equals(r.s("type"))) {
            // Types 5 and 6 are notices from the chat page (no code); no SMS gateway: kept and printed.
            r.db.insert("sms", new Rec().with("mobile", mobile, "type", r.s("type"), "uid", r.uid()));
            System.out.println("SMS notice (type " + r.s("type") + ") for " + mobile);
            return Out.ok("发送成功");
        }
        String code = r.db.newSmsCode(mobile);
        AppServer.smsSent(mobile, code);
        return Out.ok("发送成功");
    }

    private static Out codeLogin(Req r) {
        String mobile = r.s("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return Out.fail("手机号码有误");
        }
        if (!r.db.checkSmsCode(mobile, r.s("code"))) {
            return Out.fail("验证码错误");
        }
        Rec m = r.db.member(mobile);
        if (m == null) {
            m = r.db.newAccount(mobile);
            ChatApi.notice(r.db, m.id(), "1", "3", "注册成功", "恭喜您注册完成，快去完善简历吧。");
        }
        return loginAnswer(r.db, m);
    }

    private static Out pwdLogin(Req r) {
        Rec m = r.db.member(r.s("mobile"));
        if (m == null) {
            return Out.fail("该手机号未注册");
        }
        if (m.s("password").isEmpty()) {
            return Out.fail("您还没有设置密码，请使用验证码登录");
        }
        if (!m.s("password").equals(r.s("password"))) {
            return Out.fail("手机号或密码错误");
        }
        return loginAnswer(r.db, m);
    }

    /** What the login screens store: token, uid, utype, sign, IM accounts, both attest flags. */
    private static Out loginAnswer(Store db, Rec m) {
        String token = db.login(m);
        String utype = m.s("utype");
        if (!"1".equals(utype) && !"2".equals(utype)) {
            utype = m.is("is_auth_over_company") && !m.is("is_auth_over_job") ? "1" : "2";
        }
        Rec res = new Rec().with("token", token, "uid", m.id(), "utype", utype, "sign", m.s("sign"),
                "jpush_im_user", m.s("jpush_im_user"), "jpush_im_company", m.s("jpush_im_company"),
                "is_auth_over_job", m.s("is_auth_over_job"), "is_auth_over_company", m.s("is_auth_over_company"),
                "mobile", m.s("mobile"), "realname", m.s("realname"), "head_img", m.s("head_img"));
        return Out.ok("登录成功", res);
    }

    // ---- profile ----

    private static final String[] PROFILE = {"head_img", "realname", "sex", "sex_cn", "birthday", "education",
            "education_cn", "experience", "experience_cn", "district_cn", "email", "phone", "qq", "weixin",
            "marriage", "marriage_cn", "height", "householdaddress", "residence"};

    private static void profile(Req r) {
        for (String k : PROFILE) {
            if (r.form.containsKey(k)) {
                r.me.put(k, r.s(k));
            }
        }
        if (r.form.containsKey("sex") && !r.form.containsKey("sex_cn")) {
            r.me.put("sex_cn", "0".equals(r.s("sex")) ? "女" : "男");
        }
        r.me.put("updatetime", Store.now());
    }

    private static Out userInfo(Req r) {
        Rec res = new Rec();
        res.put("members_info", asRecruiter(r, Views.member(r.db, r.me)));
        res.put("members", Views.member(r.db, r.me));
        res.put("info", Views.hr(r.db, r.uid()));
        res.put("setmealList", r.db.list("seekerVip"));
        List<Map<String, Object>> education = r.db.list("educationList");
        res.put("educationList", education);
        res.put("experienceList", r.db.list("experienceList"));
        return Out.ok(res);
    }

    /**
     * A recruiter without a seeker profile: the member's name, picture and sex are the recruiter
     * profile's (CompanyMineFragment, CompanyHuiYuanActivity show them).
     */
    static Rec asRecruiter(Req r, Rec member) {
        if ("1".equals(r.me.s("utype")) && !r.me.is("is_auth_over_job")) {
            Rec hr = Views.hr(r.db, r.uid());
            for (String k : new String[]{"realname", "head_img", "sex", "sex_cn"}) {
                if (!hr.s(k).isEmpty()) {
                    member.put(k, hr.s(k));
                }
            }
        }
        return member;
    }

    private static boolean videoShown(Req r) {
        Rec video = r.db.find("video", v -> v.s("uid").equals(r.uid()));
        return video != null && video.is("is_display");
    }
}
