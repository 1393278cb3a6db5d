package appserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The recruiter's side: recruiter profile (postPerfectCompanyMineInfo starts recruiter
 * onboarding), company search / join / create / licence (each finishes it), company data and
 * members, job posting and management, the talent pool and favourites, applications and the
 * resume library, interviews and offers in both directions, who viewed, group invitations.
 */
final class CompanyApi {

    private CompanyApi() {
    }

    static void register(Reg reg) {
        reg.user("postCompanyMaster", r -> Out.ok(Views.hr(r.db, r.uid())));
        reg.user("postUpdateMaster", r -> {
            Rec hr = hr(r);
            Rec f = r.fields();
            f.remove("companyname");
            hr.putAll(f);
            return Out.ok("修改成功");
        });
        reg.user("postPerfectCompanyMineInfo", r -> {
            if (!r.has("realname")) {
                return Out.fail("请填写姓名");
            }
            hr(r).putAll(r.fields());
            r.me.put("utype", "1");
            return Out.ok("保存成功");
        });
        reg.user("postMineCompany", r -> Out.ok(companyResult(r, myCompany(r))));
        reg.user("postCompanyById", r -> Out.ok(companyResult(r, r.db.get("company", r.s("company_id")))));
        reg.user("postPerfectCompanyInfo", CompanyApi::createCompany);
        reg.user("postUpdateCompany", r -> {
            Rec c = myCompany(r);
            if (c == null) {
                return Out.fail("请先认证企业");
            }
            Rec f = r.fields();
            if (f.containsKey("shortname")) {
                f.put("short_name", f.remove("shortname"));
            }
            c.putAll(f);
            c.put("id", hr(r).s("company_id"));
            if (!c.s("certificate_img").isEmpty()) {
                certify(r, c.s("certificate_img"));
                c.put("audit", "1");
            }
            return Out.ok("修改成功");
        });
        reg.user("postUpdateCompanyImg", r -> {
            Rec c = myCompany(r);
            if (c == null) {
                return Out.fail("请先认证企业");
            }
            List<Rec> imgs = new ArrayList<>();
            for (Object o : Json.parseList(r.s("images"))) {
                String url = o instanceof Map ? String.valueOf(((Map<?, ?>) o).get("url")) : String.valueOf(o);
                imgs.add(new Rec().with("id", r.db.nextId(), "url", url, "img", url));
            }
            c.put("img_list", imgs);
            return Out.ok("更新成功");
        });
        reg.user("postCompanyRenzheng", r -> {
            if (!r.has("certificate_img")) {
                return Out.fail("请上传营业执照");
            }
            certify(r, r.s("certificate_img"));
            Rec c = myCompany(r);
            if (c != null && c.s("uid").equals(r.uid())) {
                c.put("certificate_img", r.s("certificate_img"));
                c.put("legal", r.s("legal"));
                // the owner's licence certifies the company (no manual review here)
                c.put("audit", "1");
            }
            Out out = Out.ok("提交成功");
            out.url = r.s("certificate_img");
            out.name = "";
            out.size = "";
            return out;
        });
        reg.user("postcompanylist", r -> {
            String kw = r.s("keyword");
            List<Rec> out = new ArrayList<>();
            for (Rec c : r.db.where("company", c -> c.s("companyname").contains(kw) || c.s("short_name").contains(kw))) {
                out.add(Views.company(r.db, c));
            }
            return Out.list(out);
        });
        reg.user("postreferCompany", CompanyApi::joinCompany);
        reg.user("postchangeCompany", CompanyApi::joinCompany);
        reg.user("postCompanyPersonList", r -> {
            Rec c = myCompany(r);
            List<Rec> out = new ArrayList<>();
            if (c != null) {
                for (Rec h : r.db.where("hr", h -> h.s("company_id").equals(c.id()) && !h.id().equals(r.uid()))) {
                    out.add(Views.hr(r.db, h.id()));
                }
            }
            return Out.list(out);
        });
        reg.user("postchangeCompanyOwner", r -> {
            Rec c = myCompany(r);
            if (c == null || !c.s("uid").equals(r.uid())) {
                return Out.fail("您不是企业管理员");
            }
            Rec other = r.db.get("hr", r.s("uid"));
            if (other == null || !other.s("company_id").equals(c.id())) {
                return Out.fail("该成员不属于本企业");
            }
            c.put("uid", other.id());
            return Out.ok("更换成功");
        });
        reg.user("postiscompanyowner", r -> {
            Rec c = myCompany(r);
            boolean owner = c != null && c.s("uid").equals(r.uid()) && members(r.db, c).size() > 1;
            return owner ? Out.ok("您是企业管理员，请先更换管理员") : Out.ok("可以更换企业");
        });
        reg.user("postleaveCompany", r -> {
            Rec c = myCompany(r);
            if (c == null) {
                return Out.fail("您还没有加入企业");
            }
            if (c.s("uid").equals(r.uid()) && members(r.db, c).size() > 1) {
                return Out.ok("您是企业管理员，请先更换管理员后再离开");
            }
            if (c.s("uid").equals(r.uid())) {
                c.put("uid", "");
            }
            Rec hr = hr(r);
            hr.put("company_id", "");
            hr.put("certified", "0");
            return Out.ok("离开公司成功");
        });
        reg.user("getcompanycount", r -> Out.ok(new Rec().with(
                "positionCount", String.valueOf(r.db.count("job", j -> j.s("uid").equals(r.uid()) && "1".equals(j.s("audit")))),
                "jobsCount", String.valueOf(r.db.count("apply", a -> a.s("company_uid").equals(r.uid()) && "apply".equals(a.s("source")))),
                "facount", String.valueOf(r.db.count("fav", f -> f.s("company_uid").equals(r.uid()))),
                "downloadCount", String.valueOf(r.db.count("apply", a -> a.s("company_uid").equals(r.uid()) && "download".equals(a.s("source")))))));
        reg.user("postHasJobs", r -> Out.ok(new Rec().with("has_jobs",
                Views.flag(r.db.count("job", j -> j.s("uid").equals(r.uid()) && "1".equals(j.s("audit"))) > 0))));
        reg.user("postAddJob", CompanyApi::addJob);
        reg.user("postJobList", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec j : r.db.where("job", j -> j.s("uid").equals(r.uid()))) {
                if (j.s("jobs_name").contains(r.s("jobs_name"))
                        && (r.s("nature").isEmpty() || r.s("nature").equals(j.s("nature")))
                        && JobApi.oneOf(r.s("zhiweileibie"), j.s("zhiweileibie"))
                        && (r.s("audit").isEmpty() || r.s("audit").equals(j.s("audit")))) {
                    out.add(Views.job(r.db, j, r.me));
                }
            }
            return Out.list(out);
        });
        reg.user("postJobsListName", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec j : r.db.where("job", j -> j.s("uid").equals(r.uid()) && j.s("jobs_name").contains(r.s("keyword")))) {
                // ComPanyFBWZsxActivity's suggestion rows (MHSOAdapter1) show position_name
                out.add(Views.job(r.db, j, r.me).with("position_name", j.s("jobs_name")));
            }
            return Out.list(out);
        });
        reg.user("postClosePosition", r -> {
            Rec j = myJob(r, r.s("id"));
            if (j == null) {
                return Out.fail("职位不存在");
            }
            j.put("audit", r.has("status") ? r.s("status") : "4");
            return Out.ok("操作成功");
        });
        reg.user("postionzhiding", r -> {
            Rec j = myJob(r, r.s("id"));
            if (j == null) {
                return Out.fail("职位不存在");
            }
            if (r.me.i("job_top") <= 0) {
                return Out.fail("置顶卡次数不足，请开通会员");
            }
            r.me.add("job_top", -1);
            j.put("job_top", "1");
            j.put("updatetime", Store.now());
            return Out.ok("置顶成功");
        });
        reg.user("getfreshjobs", r -> {
            for (Rec j : r.db.where("job", j -> j.s("uid").equals(r.uid()))) {
                j.put("updatetime", Store.now());
            }
            return Out.ok("刷新成功");
        });
        reg.user("postPersonList", CompanyApi::talents);
        reg.user("postCompanyFavorites", r -> {
            String uid = r.s("id");
            if (r.db.get("member", uid) == null) {
                return Out.fail("简历不存在");
            }
            if (r.db.find("fav", f -> f.s("company_uid").equals(r.uid()) && f.s("resume_uid").equals(uid)) == null) {
                r.db.insert("fav", new Rec().with("company_uid", r.uid(), "resume_uid", uid));
            }
            return Out.ok("收藏成功");
        });
        reg.user("postCompanyMineCollect", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec f : r.db.where("fav", f -> f.s("company_uid").equals(r.uid()))) {
                out.add(Views.resume(r.db, f.s("resume_uid"), r.me).with("aid", f.id(), "did", f.id(), "c_addtime", f.s("addtime")));
            }
            return Out.list(Reg.page(out, r.page()));
        });
        reg.user("postRemoveCompanyMineCollect", r -> {
            String id = r.s("id");
            boolean gone = r.db.remove("fav", f -> f.s("company_uid").equals(r.uid())
                    && (f.id().equals(id) || f.s("resume_uid").equals(id) || f.s("resume_uid").equals(seekerOf(r.db, id))));
            return gone ? Out.ok("已取消收藏") : Out.fail("收藏不存在");
        });
        reg.user("postResumeTalk", r -> {
            String uid = seekerOf(r.db, r.s("id"));
            if (r.db.get("member", uid) == null) {
                return Out.fail("简历不存在");
            }
            Rec v = Views.resume(r.db, uid, r.me);
            Rec m = r.db.get("member", uid);
            v.put("phone", "0".equals(m.s("mobile_audit")) ? "" : m.s("mobile"));
            return Out.ok(v);
        });
        reg.user("postResumeJLK", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec a : received(r, "download", "", r.s("is_reply"))) {
                Rec v = Views.applyForCompany(r.db, a, r.me);
                if (v.get("company_interview") == null) {
                    // CompanyJLKActivity opens every entry through its interview record (id, job)
                    v.put("company_interview", new Rec().with("interview_id", a.id(), "jobs_name", a.s("jobs_name")));
                }
                if (v.s("realname").contains(r.s("keyword")) && (!r.has("jobs_id") || r.s("jobs_id").equals(a.s("jobs_id")))) {
                    out.add(v);
                }
            }
            return Out.list(Reg.page(out, r.page()));
        });
        reg.user("postResumeManage", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec a : received(r, "apply", r.s("personal_look"), r.s("is_reply"))) {
                out.add(Views.applyForCompany(r.db, a, r.me));
            }
            return Out.list(Reg.page(out, r.page()));
        });
        reg.user("postCompanyResumeDetail", CompanyApi::resumeDetail);
        reg.user("postCompanyResumedownloaddetail", CompanyApi::resumeDetail);
        reg.user("postCompanyresumedownloadupdate", CompanyApi::setReply);
        reg.user("postCompanyJobsApplyUpdate", CompanyApi::setReply);
        reg.user("postSendingInterview", CompanyApi::interview);
        reg.user("postCompanydownloadinterviewapply", CompanyApi::interview);
        reg.user("postSendOffer", CompanyApi::offer);
        reg.user("postfaofferdownload", CompanyApi::offer);
        reg.user("postCompanyInterviewPersonalTypes", CompanyApi::answer);
        reg.user("postcompanyinterviewdownloadpersonaltypes", CompanyApi::answer);
        reg.user("postRefuseOffer", CompanyApi::answer);
        reg.user("postWhoSeeJobList", r -> {
            List<Rec> out = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (Rec v : r.db.where("jobview", v -> v.s("company_uid").equals(r.uid()))) {
                if (!seen.add(v.s("uid") + "|" + v.s("jobs_id"))) {
                    continue;
                }
                Rec j = r.db.get("job", v.s("jobs_id"));
                Rec item = Views.resume(r.db, v.s("uid"), r.me);
                if (j != null) {
                    item.putAll(j.pick("jobs_name", "year_money_min", "year_money_max", "city"));
                    item.put("jobs_id", j.id());
                }
                item.put("c_addtime", v.s("addtime"));
                out.add(item);
            }
            return Out.list(Reg.page(out, r.page()));
        });
        reg.user("postperson_about", r -> {
            // "id" is the job being sent: the seekers whose intention fits its function
            Rec job = myJob(r, r.s("id"));
            List<Rec> out = new ArrayList<>();
            for (Rec m : seekers(r)) {
                if (job != null && wantsFunction(r.db, m.id(), job.s("functions"))) {
                    out.add(Views.resume(r.db, m.id(), r.me));
                }
            }
            return Out.list(out);
        });
        reg.user("postperson_qunfa", r -> {
            if (r.me.i("job_group") <= 0) {
                return Out.fail("群发卡次数不足，请开通会员");
            }
            Rec job = r.db.find("job", j -> j.s("uid").equals(r.uid()) && "1".equals(j.s("audit"))
                    && j.id().equals(r.s("id")));
            if (job == null) {
                return Out.fail("没有可群发的职位");
            }
            List<Object> ids = Json.parseList(r.s("ids"));
            if (ids.isEmpty()) {
                return Out.fail("请选择人才");
            }
            Rec c = myCompany(r);
            for (Object id : ids) {
                ChatApi.notice(r.db, seekerOf(r.db, String.valueOf(id)), "1", "3", "职位邀请",
                        (c == null ? "企业" : c.s("companyname")) + "邀请您投递职位【" + job.s("jobs_name") + "】");
            }
            r.me.add("job_group", -1);
            return Out.ok("群发成功");
        });
    }

    // ---- recruiter and company ----

    /** The recruiter profile of the caller (created empty on first use). */
    static Rec hr(Req r) {
        Rec hr = r.db.get("hr", r.uid());
        if (hr == null) {
            hr = r.db.insert("hr", new Rec().with("id", r.uid(), "company_id", "", "certified", "0"));
        }
        return hr;
    }

    static Rec myCompany(Req r) {
        Rec hr = r.db.get("hr", r.uid());
        return hr == null ? null : r.db.get("company", hr.s("company_id"));
    }

    private static List<Rec> members(Store db, Rec c) {
        return db.where("hr", h -> h.s("company_id").equals(c.id()));
    }

    /** postMineCompany / postCompanyById: company_profile (absent without a company), img_list, info. */
    private static Rec companyResult(Req r, Rec c) {
        Rec res = new Rec();
        res.put("info", Views.hr(r.db, r.uid()));
        if (c != null) {
            Rec v = Views.company(r.db, c);
            res.put("company_profile", v);
            res.put("img_list", c.get("img_list") == null ? new ArrayList<>() : c.get("img_list"));
            res.putAll(v.pick("companyname", "logo", "address", "audit", "audit_cn", "email", "website", "company_id"));
        }
        return res;
    }

    /** A licence image makes the recruiter certified (audit 1 / is_idcard 1). */
    private static void certify(Req r, String certificate) {
        Rec hr = hr(r);
        hr.put("certificate_img", certificate);
        hr.put("certified", certificate.isEmpty() ? "0" : "1");
    }

    private static Out createCompany(Req r) {
        Rec f = r.fields();
        Rec mine = myCompany(r);
        if (mine != null && mine.s("uid").equals(r.uid())) {
            mine.putAll(f);
            mine.put("id", hr(r).s("company_id"));
            if (!f.s("certificate_img").isEmpty()) {
                certify(r, f.s("certificate_img"));
                mine.put("audit", "1");
            }
            return Out.ok("修改成功");
        }
        if (!r.has("companyname")) {
            return Out.fail("请填写企业全称");
        }
        if (r.db.find("company", c -> c.s("companyname").equals(r.s("companyname"))) != null) {
            return Out.fail("该企业已存在，请直接加入");
        }
        boolean licensed = r.has("certificate_img");
        Rec c = r.db.insert("company", f.with("uid", r.uid(), "audit", licensed ? "1" : "0"));
        if (c.s("short_name").isEmpty()) {
            c.put("short_name", c.s("companyname"));
        }
        // no recruitment type chosen at creation (CompanyInfoActivity sends none): a plain company,
        // so AddFullJobActivity files its jobs as 企业直招 rather than as a headhunter's
        if (c.s("recruitment_cn").isEmpty()) {
            c.put("recruitment", "1");
            c.put("recruitment_cn", "企业");
        }
        Rec hr = hr(r);
        hr.put("company_id", c.id());
        certify(r, f.s("certificate_img"));
        onboarded(r);
        ChatApi.notice(r.db, r.uid(), "0", "1", "企业认证", "您的企业【" + c.s("companyname") + "】认证资料已提交"
                + (licensed ? "，审核已通过。" : "，请上传营业执照完成认证。"));
        return Out.ok("提交成功");
    }

    private static Out joinCompany(Req r) {
        Rec c = r.db.get("company", r.s("company_id"));
        if (c == null) {
            return Out.fail("企业不存在");
        }
        Rec hr = hr(r);
        hr.put("company_id", c.id());
        if (r.has("email")) {
            hr.put("email", r.s("email"));
        }
        if (c.s("uid").isEmpty()) {
            c.put("uid", r.uid());
        }
        certify(r, r.s("certificate_img"));
        onboarded(r);
        ChatApi.notice(r.db, r.uid(), "0", "1", "加入企业", "您已加入企业【" + c.s("companyname") + "】。");
        return Out.ok("提交成功");
    }

    /** The last step of recruiter onboarding sets the company attest. */
    private static void onboarded(Req r) {
        r.me.put("is_auth_over_company", "1");
        r.me.put("utype", "1");
    }

    // ---- jobs ----

    private static Rec myJob(Req r, String id) {
        return r.db.find("job", j -> j.id().equals(id) && j.s("uid").equals(r.uid()));
    }

    private static Out addJob(Req r) {
        Rec hr = r.db.get("hr", r.uid());
        Rec c = myCompany(r);
        if (c == null || hr == null) {
            return Out.fail("请先认证企业");
        }
        if (!hr.is("certified")) {
            return Out.fail("企业认证未通过，暂不能发布职位");
        }
        if (!r.has("jobs_name")) {
            return Out.fail("请填写职位名称");
        }
        Rec f = r.fields();
        String id = f.s("id");
        f.remove("id");
        f.put("updatetime", Store.now());
        f.put("audit", "1");
        if (!id.isEmpty()) {
            Rec j = myJob(r, id);
            if (j == null) {
                return Out.fail("职位不存在");
            }
            j.putAll(f);
            return Out.ok("修改成功");
        }
        Rec j = r.db.insert("job", f.with("uid", r.uid(), "company_id", c.id(), "job_top", "0"));
        ChatApi.notice(r.db, r.uid(), "0", "4", "职位发布", "职位【" + j.s("jobs_name") + "】已发布。");
        return Out.ok("发布成功");
    }

    // ---- talents ----

    private static List<Rec> seekers(Req r) {
        return r.db.where("member", m -> m.is("is_auth_over_job") && !m.id().equals(r.uid()));
    }

    private static boolean wantsFunction(Store db, String uid, String filter) {
        if (filter.isEmpty() || "0".equals(filter)) {
            return true;
        }
        for (Rec in : ResumeApi.intentions(db, uid)) {
            for (String f : filter.split(",")) {
                for (String id : in.s("intention_jobs_id").split(",")) {
                    if (!f.trim().isEmpty() && !id.trim().isEmpty()
                            && (DictApi.under(db, id.trim(), f.trim()) || DictApi.under(db, f.trim(), id.trim()))) {
                        return true;
                    }
                }
                if (!f.trim().isEmpty() && in.s("intention_jobs").contains(f.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Out talents(Req r) {
        List<Rec> out = new ArrayList<>();
        String kw = r.s("keyword");
        String city = r.s("district_cn").replace("市", "");
        for (Rec m : seekers(r)) {
            Rec v = Views.resume(r.db, m.id(), r.me);
            if (!kw.isEmpty() && !(v.s("realname") + v.s("intention_jobs") + v.s("jobs") + v.s("companyname")
                    + v.s("school") + v.s("speciality")).contains(kw)) {
                continue;
            }
            if (!city.isEmpty() && !"全国".equals(city) && !v.s("district_cn").contains(city)) {
                continue;
            }
            if (!wantsFunction(r.db, m.id(), r.s("subclass")) || !wantsFunction(r.db, m.id(), r.s("intention_jobs"))) {
                continue;
            }
            if (!JobApi.oneOf(r.s("current"), v.s("current"), v.s("current_cn"))
                    || !talentWage(r.db, r.s("wage"), v)
                    || !JobApi.oneOf(r.s("education"), v.s("education"), v.s("education_cn"))
                    || !JobApi.oneOf(r.s("experience"), v.s("experience"), v.s("experience_cn"))) {
                continue;
            }
            // CompanyScreenActivity hands back "男" / "女", which SearchResult1Activity sends as they are
            String sex = "男".equals(r.s("sex")) ? "1" : "女".equals(r.s("sex")) ? "0" : r.s("sex");
            if (("0".equals(sex) || "1".equals(sex)) && !sex.equals(m.s("sex"))) {
                continue;
            }
            int age = Rec.toInt(v.s("age"));
            if ((r.has("age_min") && age < r.i("age_min", 0)) || (r.has("age_max") && r.i("age_max", 0) > 0 && age > r.i("age_max", 0))) {
                continue;
            }
            v.put("_top", m.s("top_time"));
            v.put("_time", m.s("updatetime").isEmpty() ? m.s("addtime") : m.s("updatetime"));
            out.add(v);
        }
        Comparator<Rec> newest = Comparator.comparing((Rec v) -> v.s("_time")).reversed();
        out.sort("1".equals(r.s("orderby")) ? newest
                : Comparator.comparing((Rec v) -> v.s("_top").isEmpty() ? 1 : 0).thenComparing(newest));
        return Out.list(Reg.page(out, r.page()));
    }

    /**
     * The wage filter against the seeker's expected wage: a wage dictionary id or name, or a job's
     * range "A,B" (ComPanyFBWZsxActivity sends "8K,12K" or "8,12"; K or small numbers are thousands)
     * that overlaps the expected range; the filter screen's labels "A~B/月" and "A/月以上" (or "A"
     * as SearchResult1Activity cuts the latter) count as ranges too.
     */
    private static boolean talentWage(Store db, String filter, Rec v) {
        if (JobApi.oneOf(filter, v.s("wage"), v.s("wage_cn"))) {
            return true;
        }
        String[] p = filter.replace("~", ",").replaceAll("[^0-9,]", "").split(",");
        String want = db.name("wageList", v.s("wage")).isEmpty() ? v.s("wage_cn") : db.name("wageList", v.s("wage"));
        String[] w = want.replaceAll("[^0-9-]", "").split("-");
        if (p.length > 2 || p[0].isEmpty() || (p.length == 2 && p[1].isEmpty()) || w[0].isEmpty()
                || (p.length == 1 && !db.name("wageList", filter.trim()).isEmpty())) {
            return false;
        }
        int lo = Rec.toInt(p[0]) < 1000 ? Rec.toInt(p[0]) * 1000 : Rec.toInt(p[0]);
        int hi = p.length == 1 ? Integer.MAX_VALUE : Rec.toInt(p[1]) < 1000 ? Rec.toInt(p[1]) * 1000 : Rec.toInt(p[1]);
        int wantLo = want.contains("以下") ? 0 : Rec.toInt(w[0]);
        int wantHi = want.contains("以上") ? Integer.MAX_VALUE : Rec.toInt(w[w.length - 1]);
        return lo <= wantHi && hi >= wantLo;
    }

    /** The seeker uid an id stands for: a member uid, or an application / favourite record. */
    static String seekerOf(Store db, String id) {
        if (db.get("member", id) != null) {
            return id;
        }
        Rec a = db.get("apply", id);
        if (a != null) {
            return a.s("uid");
        }
        Rec f = db.get("fav", id);
        return f != null ? f.s("resume_uid") : id;
    }

    // ---- applications, resume library, interviews, offers ----

    private static List<Rec> received(Req r, String source, String looks, String replies) {
        return r.db.where("apply", a -> a.s("company_uid").equals(r.uid()) && a.s("source").equals(source)
                && states(looks, a.s("personal_look")) && states(replies, a.s("is_reply")));
    }

    /** A comma list of states ("0,2"); "" matches every state. */
    private static boolean states(String filter, String value) {
        if (filter.trim().isEmpty()) {
            return true;
        }
        for (String f : filter.split(",")) {
            if (f.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The full resume for the company. By an application id: the application is marked viewed. By
     * a seeker id (talent pool): the view is recorded and the seeker enters the resume library.
     */
    private static Out resumeDetail(Req r) {
        String id = r.s("id");
        Rec a = r.db.find("apply", x -> x.id().equals(id) && x.s("company_uid").equals(r.uid()));
        String uid = a != null ? a.s("uid") : seekerOf(r.db, id);
        if (r.db.get("member", uid) == null) {
            return Out.fail("简历不存在");
        }
        if (a == null && !uid.equals(r.uid())) {
            r.db.insert("resview", new Rec().with("uid", uid, "company_uid", r.uid()));
            a = r.db.find("apply", x -> x.s("uid").equals(uid) && x.s("company_uid").equals(r.uid()) && "download".equals(x.s("source")));
            Rec c = myCompany(r);
            if (a == null && c != null) {
                a = r.db.insert("apply", new Rec().with("uid", uid, "jobs_id", "0", "jobs_name", "", "company_id", c.id(),
                        "company_uid", r.uid(), "is_reply", "0", "personal_look", "2", "source", "download", "pingjia", "0"));
            }
        } else if (a != null && "1".equals(a.s("personal_look"))) {
            a.put("personal_look", "2");
            if ("0".equals(a.s("is_reply"))) {
                a.put("is_reply", "2");
            }
        }
        Rec res = Views.resumeDetail(r.db, uid, r.me);
        if (a != null) {
            res.put("personal_jobs_apply", Views.applyForCompany(r.db, a, r.me));
        }
        return Out.ok(res);
    }

    /** An application or library entry of the caller's company, or of the caller as seeker. */
    private static Rec record(Req r, String did, boolean asCompany, boolean asSeeker) {
        return r.db.find("apply", a -> a.id().equals(did)
                && ((asCompany && a.s("company_uid").equals(r.uid())) || (asSeeker && a.s("uid").equals(r.uid()))));
    }

    private static Out setReply(Req r) {
        Rec a = record(r, r.s("did"), true, true);
        if (a == null) {
            return Out.fail("记录不存在");
        }
        if (!a.s("company_uid").equals(r.uid())) {
            // the seeker declining from the interview list (its invite / offer screens send "jlk",
            // RefuseOfferActivity then posts is_reply 1 here): an offer becomes refused, an interview too
            String num = "4".equals(a.s("is_reply")) ? "9" : JobApi.in(a.s("is_reply"), "3", "7") ? "6" : "";
            if (num.isEmpty()) {
                return Out.fail("当前状态不能拒绝");
            }
            a.put("is_reply", num);
            ChatApi.notice(r.db, a.s("company_uid"), "0", "3", "求职者反馈", (r.me.s("realname").isEmpty() ? "求职者" : r.me.s("realname"))
                    + ("9".equals(num) ? "拒绝了offer" : "拒绝了面试邀请") + "【" + a.s("jobs_name") + "】");
            return Out.ok("操作成功");
        }
        a.putAll(r.fields().pick("is_reply", "interview_refuse_id", "interview_refuse", "interview_other_refuse"));
        tellSeeker(r, a);
        return Out.ok("操作成功");
    }

    private static Out interview(Req r) {
        Rec a = record(r, r.s("did"), true, false);
        if (a == null) {
            return Out.fail("记录不存在");
        }
        if (!r.has("interview_time")) {
            return Out.fail("请选择面试时间");
        }
        a.putAll(r.fields().pick("interview_types", "interview_time", "contact", "telephone", "notes", "address"));
        if (r.has("jobs_id")) {
            a.put("jobs_id", r.s("jobs_id"));
            a.put("jobs_name", r.s("jobs_name"));
        }
        // the seeker's screens read the interview's own time as seconds (stampToDate)
        a.put("interview_addtime", seconds(r.s("interview_time")));
        a.put("is_reply", "3");
        tellSeeker(r, a);
        return Out.ok("发送成功");
    }

    private static Out offer(Req r) {
        Rec a = record(r, r.s("did"), true, false);
        if (a == null) {
            return Out.fail("记录不存在");
        }
        Rec f = r.fields();
        a.putAll(f.pick("offer_jobs", "offer_xinzi", "offer_data", "period", "content"));
        a.put("offer_address", f.s("address"));
        a.put("offer_time", Store.now());
        a.put("is_reply", "4");
        tellSeeker(r, a);
        return Out.ok("发送成功");
    }

    /** The answer to an interview / offer: num becomes the state (5 by the company, others by the seeker). */
    private static Out answer(Req r) {
        String did = r.has("did") ? r.s("did") : r.s("interview_id");
        Rec a = record(r, did, true, true);
        if (a == null) {
            return Out.fail("记录不存在");
        }
        String num = r.s("num");
        if (!JobApi.in(num, "5", "6", "7", "8", "9", "10", "11")) {
            return Out.fail("参数错误");
        }
        a.put("is_reply", num);
        a.putAll(r.fields().pick("interview_refuse_id", "interview_refuse", "interview_other_refuse",
                "offer_member_status", "offer_member_offer", "offer_member_resome", "offer_status"));
        if (a.s("company_uid").equals(r.uid())) {
            tellSeeker(r, a);
        } else {
            String[] what = {"5", "面试已取消", "6", "拒绝了面试邀请", "7", "接受了面试邀请", "8", "接受了offer", "9", "拒绝了offer"};
            String text = "更新了状态";
            for (int i = 0; i < what.length; i += 2) {
                if (what[i].equals(num)) {
                    text = what[i + 1];
                }
            }
            ChatApi.notice(r.db, a.s("company_uid"), "0", "3", "求职者反馈",
                    (r.me.s("realname").isEmpty() ? "求职者" : r.me.s("realname")) + text + "【" + a.s("jobs_name") + "】");
        }
        return Out.ok("操作成功");
    }

    /** "yyyy-MM-dd HH:mm" (as SendingInterviewActivity sends it) in seconds; now when unreadable. */
    private static String seconds(String time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return Store.unixNow();
        }
    }

    private static void tellSeeker(Req r, Rec a) {
        String[] what = {"1", "很遗憾，您的简历不合适", "3", "您收到了面试邀请", "4", "您收到了offer邀请",
                "5", "面试已取消", "10", "很遗憾，您未通过面试", "11", "视频面试已取消"};
        for (int i = 0; i < what.length; i += 2) {
            if (what[i].equals(a.s("is_reply"))) {
                Rec c = r.db.get("company", a.s("company_id"));
                ChatApi.notice(r.db, a.s("uid"), "1", "3", "求职动态", what[i + 1] + "：" + (c == null ? "" : c.s("companyname"))
                        + (a.s("jobs_name").isEmpty() ? "" : "【" + a.s("jobs_name") + "】"));
            }
        }
    }
}
