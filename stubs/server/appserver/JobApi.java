package appserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The seeker's side of jobs: the feed and search with their filters, job and company pages,
 * collect / follow, sending resumes (single and by card), the lists of applications, interviews,
 * viewed, communicated and followed-company jobs, company comments.
 */
final class JobApi {

    /** Filter values meaning "no filter". */
    private static final Set<String> ANY = new LinkedHashSet<>(Arrays.asList("", "0", "全部", "不限", "全国", "-1"));

    private JobApi() {
    }

    static void register(Reg reg) {
        reg.user("postHome", JobApi::feed);
        reg.user("postHome1", JobApi::feed);
        reg.user("getfresh", r -> {
            r.me.put("updatetime", Store.now());
            return Out.ok("刷新成功");
        });
        reg.user("postJobDetail", JobApi::detail);
        reg.user("postuser_job", r -> {
            Rec j = r.db.get("job", r.s("id"));
            if (j == null) {
                return Out.fail("职位不存在");
            }
            Rec v = Views.job(r.db, j, r.me);
            v.put("companyid", j.s("company_id"));
            return Out.ok(v);
        });
        reg.user("postCollectPosition", r -> {
            String jid = r.s("id");
            if (r.db.get("job", jid) == null) {
                return Out.fail("职位不存在");
            }
            boolean added = r.db.toggle("collect", c -> c.s("uid").equals(r.uid()) && c.s("jobs_id").equals(jid),
                    new Rec().with("uid", r.uid(), "jobs_id", jid));
            return Out.ok(added ? "收藏成功" : "已取消收藏", new Rec().with("favorite_cancel", added ? "1" : "0"));
        });
        reg.user("postCollectPositionList", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec c : r.db.where("collect", c -> c.s("uid").equals(r.uid()))) {
                Rec j = r.db.get("job", c.s("jobs_id"));
                if (j != null) {
                    out.add(Views.job(r.db, j, r.me).with("c_addtime", c.s("addtime")));
                }
            }
            return Out.list(out);
        });
        reg.user("postCommunicatePosition", r -> {
            List<Rec> out = new ArrayList<>();
            Set<String> seen = new LinkedHashSet<>();
            for (Rec h : r.db.where("chathist", h -> h.s("uid").equals(r.uid()))) {
                Rec j = r.db.get("job", h.s("jobs_id"));
                if (j != null && seen.add(j.id())) {
                    out.add(Views.job(r.db, j, r.me).with("c_addtime", h.s("addtime")));
                }
            }
            return Out.list(Reg.page(out, r.page()));
        });
        reg.user("postDeliveredPosition", r -> {
            String type = r.s("type");
            List<Rec> out = new ArrayList<>();
            for (Rec a : r.db.where("apply", a -> a.s("uid").equals(r.uid()) && a.s("source").equals("apply"))) {
                String s = a.s("is_reply");
                boolean keep;
                switch (type) {
                    case "1":
                        keep = "2".equals(a.s("personal_look"));
                        break;
                    case "2":
                        keep = in(s, "3", "5", "6", "7", "11");
                        break;
                    case "3":
                        keep = in(s, "4", "8", "9");
                        break;
                    case "4":
                        keep = in(s, "1", "10");
                        break;
                    default:
                        keep = true;
                }
                if (keep) {
                    out.add(Views.applyForSeeker(r.db, a, r.me));
                }
            }
            return Out.list(Reg.page(out, r.page()));
        });
        reg.user("postInterview", r -> {
            String type = r.s("type");
            List<Rec> out = new ArrayList<>();
            for (Rec a : r.db.where("apply", a -> a.s("uid").equals(r.uid()))) {
                String s = a.s("is_reply");
                boolean keep = "2".equals(type) ? in(s, "4", "8", "9")
                        : "0".equals(type) ? in(s, "7", "4", "8", "9", "10") && !a.s("interview_time").isEmpty()
                        : in(s, "3", "7");
                if (keep) {
                    out.add(Views.applyForSeeker(r.db, a, r.me));
                }
            }
            return Out.list(Reg.page(out, r.page()));
        });
        reg.user("postSeeJobList", r -> {
            boolean today = !"1".equals(r.s("type"));
            List<Rec> out = new ArrayList<>();
            Set<String> seen = new LinkedHashSet<>();
            for (Rec v : r.db.where("jobview", v -> v.s("uid").equals(r.uid()))) {
                Rec j = r.db.get("job", v.s("jobs_id"));
                if (j != null && v.s("addtime").startsWith(Store.today()) == today && seen.add(j.id())) {
                    out.add(Views.job(r.db, j, r.me).with("c_addtime", v.s("addtime")));
                }
            }
            return Out.list(Reg.page(out, r.page()));
        });
        reg.user("postNoticeJobList", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec f : r.db.where("follow", f -> f.s("uid").equals(r.uid()))) {
                Rec c = r.db.get("company", f.s("company_id"));
                List<Rec> jobs = openJobs(r.db, f.s("company_id"));
                if (c == null || jobs.isEmpty()) {
                    continue;
                }
                Rec latest = jobs.get(0);
                Rec v = Views.company(r.db, c);
                v.with("id", latest.id(), "jobs_id", latest.id(), "jobs_name", latest.s("jobs_name"),
                        "num", String.valueOf(jobs.size()), "addtime", latest.s("addtime"),
                        "district_cn", latest.s("district_cn").isEmpty() ? c.s("address") : latest.s("district_cn"));
                out.add(v);
            }
            return Out.list(Reg.page(out, r.page()));
        });
        reg.user("getpersoncompanyjobsList", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec f : r.db.where("follow", f -> f.s("uid").equals(r.uid()))) {
                out.addAll(Views.jobs(r.db, openJobs(r.db, f.s("company_id")), r.me));
            }
            return Out.list(out);
        });
        reg.user("postJobsAbout", r -> Out.list(Views.jobs(r.db, about(r, false), r.me)));
        reg.user("postjobs_lietou_about", r -> Out.list(Views.jobs(r.db, about(r, true), r.me)));
        reg.user("postResumeGroupSend", r -> {
            boolean headhunt = "2".equals(r.s("type"));
            String card = headhunt ? "headhunt" : "resume_group";
            if (r.me.i(card) <= 0) {
                return Out.fail(headhunt ? "猎头卡次数不足，请开通会员" : "群发卡次数不足，请开通会员");
            }
            int sent = 0;
            for (Object id : Json.parseList(r.s("ids"))) {
                Rec j = r.db.get("job", String.valueOf(id));
                if (j != null && apply(r.db, r.me, j) != null) {
                    sent++;
                }
            }
            if (sent == 0) {
                return Out.fail("没有可投递的职位");
            }
            r.me.add(card, -1);
            return Out.ok("群发成功");
        });
        reg.user("postSendOutResume", r -> {
            Rec j = r.db.get("job", r.s("id"));
            if (j == null || !"1".equals(j.s("audit"))) {
                return Out.fail("职位已关闭");
            }
            if (j.s("uid").equals(r.uid())) {
                return Out.fail("不能投递自己发布的职位");
            }
            if (apply(r.db, r.me, j) == null) {
                return Out.fail("您已投递过该职位");
            }
            return Out.ok("投递成功");
        });
        reg.user("postCompanyHomePage", JobApi::companyHome);
        reg.user("postFollowCompany", r -> {
            String cid = r.s("id");
            if (r.db.get("company", cid) == null) {
                return Out.fail("企业不存在");
            }
            boolean added = r.db.toggle("follow", f -> f.s("uid").equals(r.uid()) && f.s("company_id").equals(cid),
                    new Rec().with("uid", r.uid(), "company_id", cid));
            return Out.ok(added ? "关注成功" : "已取消关注");
        });
        reg.user("postHrDetails", r -> {
            Rec hr = Views.hr(r.db, r.s("id"));
            Rec res = new Rec();
            res.put("members", hr);
            Rec c = r.db.get("company", hr.s("company_id"));
            Rec info = c == null ? new Rec() : Views.company(r.db, c);
            info.put("head_img", hr.s("head_img"));
            res.put("info", info);
            res.put("sex", hr.s("sex"));
            res.put("jobsList", Views.jobs(r.db, r.db.where("job", j -> j.s("uid").equals(r.s("id")) && j.s("audit").equals("1")), r.me));
            return Out.ok(res);
        });
        reg.user("postCompanyComment", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec c : r.db.where("comment", c -> c.s("company_id").equals(r.s("id")))) {
                out.add(comment(r.db, c));
            }
            return Out.ok(new Rec().with("list", Reg.page(out, r.page()), "total", String.valueOf(out.size())));
        });
        reg.user("postAddComment", r -> {
            Rec a = r.db.get("apply", r.s("interview_id"));
            if (a == null || !a.s("uid").equals(r.uid())) {
                return Out.fail("面试记录不存在");
            }
            if (a.is("pingjia")) {
                return Out.fail("您已评价过了");
            }
            Rec c = r.fields().with("uid", r.uid(), "company_id", a.s("company_id"), "apply_id", a.id(),
                    "jobs", a.s("jobs_name"));
            List<Object> imgs = Json.parseList(r.s("img_list"));
            c.put("img_list", imgs);
            c.put("cover", urls(imgs));
            r.db.insert("comment", c);
            a.put("pingjia", "1");
            a.put("interview_comment", comment(r.db, c));
            return Out.ok("评价成功");
        });
    }

    // ---- feed and search ----

    private static Out feed(Req r) {
        List<Rec> jobs = r.db.where("job", j -> "1".equals(j.s("audit")) && r.db.get("company", j.s("company_id")) != null);
        List<Rec> out = new ArrayList<>();
        for (Rec j : jobs) {
            Rec c = r.db.get("company", j.s("company_id"));
            if (match(r, j, c)) {
                out.add(j);
            }
        }
        if (!"1".equals(r.s("orderby"))) {
            out.sort(Comparator.comparing((Rec j) -> j.i("job_top") > 0 ? 0 : 1));
        }
        return Out.list(Views.jobs(r.db, Reg.page(out, r.page()), r.me));
    }

    private static boolean match(Req r, Rec j, Rec c) {
        String kw = r.s("keyword");
        if (!kw.isEmpty() && !(j.s("jobs_name").contains(kw) || c.s("companyname").contains(kw)
                || c.s("short_name").contains(kw) || j.s("functions_cn").contains(kw) || j.s("contents").contains(kw))) {
            return false;
        }
        String city = r.s("district_cn").replace("市", "");
        if (!ANY.contains(city) && !(j.s("city") + j.s("province") + j.s("county") + j.s("district_cn")).contains(city)) {
            return false;
        }
        for (String key : new String[]{"functions", "subclass"}) {
            if (!anyFunction(r.db, r.s(key), j.s("functions"))) {
                return false;
            }
        }
        String nature = r.s("nature");
        if (!nature.isEmpty() && !"全部".equals(nature) && !oneOf(nature, j.s("nature"), j.s("nature_cn"))) {
            return false;
        }
        return oneOf(r.s("zhiweileibie"), j.s("zhiweileibie"), j.s("zhiweileibie_cn"))
                && oneOf(r.s("experience"), j.s("experience"), j.s("experience_cn"))
                && oneOf(r.s("education"), j.s("education"), j.s("education_cn"))
                && oneOf(r.s("trade"), c.s("trade"), c.s("trade_cn"))
                && oneOf(r.s("scale"), c.s("scale"), c.s("scale_cn"))
                && wage(r.db, r.s("wage"), j);
    }

    /** True when the filter is "any", or one of its comma-separated values names the field. */
    static boolean oneOf(String filter, String... values) {
        if (ANY.contains(filter.trim())) {
            return true;
        }
        for (String f : filter.split(",")) {
            for (String v : values) {
                if (!f.trim().isEmpty() && f.trim().equals(v)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean anyFunction(Store db, String filter, String function) {
        if (ANY.contains(filter.trim())) {
            return true;
        }
        for (String f : filter.split(",")) {
            if (!f.trim().isEmpty() && DictApi.under(db, function, f.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Wage filter: a wage id or name ("5000-8000", "3000以下") overlapping the job's monthly pay. */
    private static boolean wage(Store db, String filter, Rec j) {
        if (ANY.contains(filter.trim())) {
            return true;
        }
        double min = Rec.toInt(j.s("minwage"));
        double max = Rec.toInt(j.s("maxwage"));
        if (!"0".equals(j.s("nature")) && max < 1000) {
            min *= 1000;
            max *= 1000;
        }
        // The filter screen's form: "A,B" (A to B a month) or "A" (A and above)
        if (filter.trim().matches("\\d+(,\\d+)?") && db.name("wageList", filter.trim()).isEmpty()) {
            String[] p = filter.trim().split(",");
            return max >= Rec.toInt(p[0]) && (p.length == 1 || min <= Rec.toInt(p[1]));
        }
        for (String f : filter.split(",")) {
            String name = db.name("wageList", f.trim());
            String w = name.isEmpty() ? f.trim() : name;
            double lo = 0;
            double hi = Double.MAX_VALUE;
            String digits = w.replaceAll("[^0-9-]", "");
            if (w.contains("以下")) {
                hi = Rec.toInt(digits);
            } else if (w.contains("以上")) {
                lo = Rec.toInt(digits);
            } else if (digits.contains("-")) {
                String[] p = digits.split("-");
                lo = Rec.toInt(p[0]);
                hi = p.length > 1 ? Rec.toInt(p[1]) : hi;
            } else {
                continue;
            }
            if (max >= lo && min <= hi) {
                return true;
            }
        }
        return false;
    }

    /** Open jobs for group sending: by the intention's function types and city, not yet applied. */
    private static List<Rec> about(Req r, boolean headhunter) {
        String city = r.s("city").replace("市", "");
        List<Object> ids = Json.parseList(r.s("ids"));
        List<Rec> out = new ArrayList<>();
        for (Rec j : r.db.where("job", j -> "1".equals(j.s("audit")))) {
            if (headhunter != "335".equals(j.s("zhiweileibie")) || j.s("uid").equals(r.uid())) {
                continue;
            }
            if (r.db.find("apply", a -> a.s("uid").equals(r.uid()) && a.s("jobs_id").equals(j.id())) != null) {
                continue;
            }
            boolean fn = ids.isEmpty();
            for (Object id : ids) {
                for (String one : String.valueOf(id).split(",")) {
                    fn |= !one.trim().isEmpty() && DictApi.under(r.db, j.s("functions"), one.trim());
                }
            }
            if (fn && (city.isEmpty() || (j.s("city") + j.s("province") + j.s("district_cn")).contains(city))) {
                out.add(j);
            }
        }
        return out;
    }

    /** Sends the seeker's resume to a job; null when already sent. */
    static Rec apply(Store db, Rec seeker, Rec j) {
        if (db.find("apply", a -> a.s("uid").equals(seeker.id()) && a.s("jobs_id").equals(j.id())) != null) {
            return null;
        }
        Rec a = db.insert("apply", new Rec().with("uid", seeker.id(), "jobs_id", j.id(), "jobs_name", j.s("jobs_name"),
                "company_id", j.s("company_id"), "company_uid", j.s("uid"), "is_reply", "0", "personal_look", "1",
                "source", "apply", "pingjia", "0"));
        ChatApi.notice(db, j.s("uid"), "0", "3", "收到新简历",
                (seeker.s("realname").isEmpty() ? "有求职者" : seeker.s("realname")) + "投递了您的职位【" + j.s("jobs_name") + "】");
        return a;
    }

    static List<Rec> openJobs(Store db, String companyId) {
        return db.where("job", j -> j.s("company_id").equals(companyId) && "1".equals(j.s("audit")));
    }

    // ---- job and company pages ----

    private static Out detail(Req r) {
        Rec j = r.db.get("job", r.s("id"));
        if (j == null) {
            return Out.fail("职位不存在");
        }
        if (!j.s("uid").equals(r.uid())) {
            r.db.insert("jobview", new Rec().with("uid", r.uid(), "jobs_id", j.id(), "company_uid", j.s("uid")));
        }
        Rec v = Views.job(r.db, j, r.me);
        List<Rec> others = new ArrayList<>();
        for (Rec o : openJobs(r.db, j.s("company_id"))) {
            if (!o.id().equals(j.id()) && others.size() < 5) {
                others.add(Views.job(r.db, o, r.me));
            }
        }
        v.put("jobsList", others);
        return Out.ok(v);
    }

    private static Out companyHome(Req r) {
        Rec c = r.db.get("company", r.s("id"));
        if (c == null) {
            return Out.fail("企业不存在");
        }
        Rec info = Views.company(r.db, c);
        List<Rec> jobs = openJobs(r.db, c.id());
        Map<String, Rec> kinds = new LinkedHashMap<>();
        for (Rec j : jobs) {
            if (!j.s("functions").isEmpty()) {
                kinds.put(j.s("functions"), new Rec().with("id", j.s("functions"), "categoryname", j.s("functions_cn"),
                        "value", j.s("functions_cn")));
            }
        }
        double sum = 0;
        List<Rec> comments = r.db.where("comment", x -> x.s("company_id").equals(c.id()));
        for (Rec x : comments) {
            sum += parse(x.s("tube"));
        }
        Rec res = new Rec();
        res.putAll(info);
        res.put("info", info);
        res.put("img_list", c.get("img_list") == null ? new ArrayList<>() : c.get("img_list"));
        res.put("jobsList", Views.jobs(r.db, jobs, r.me));
        res.put("jobs", String.valueOf(jobs.size()));
        res.put("subclass", new ArrayList<>(kinds.values()));
        res.put("personal_focus_company", Views.flag(r.db.count("follow",
                f -> f.s("uid").equals(r.uid()) && f.s("company_id").equals(c.id())) > 0));
        res.put("comoms_pf", comments.isEmpty() ? "0" : String.format(java.util.Locale.ROOT, "%.1f", sum / comments.size()));
        return Out.ok(res);
    }

    private static Rec comment(Store db, Rec c) {
        Rec v = c.copy();
        Rec m = db.get("member", c.s("uid"));
        // CommentCompanyActivity sends is_relname "1" for its anonymous toggle, "2" without it; the
        // comment lists read 0 as "show the name", 1 as anonymous
        boolean named = !"1".equals(c.s("is_relname"));
        v.put("realname", named && m != null ? m.s("realname") : "匿名用户");
        v.put("head_img", named && m != null ? m.s("head_img") : "");
        v.put("sex", m == null ? "1" : m.s("sex"));
        v.put("is_relname", named ? "0" : "1");
        return v;
    }

    /** The image URLs of a posted JSON list (texts, {url: ...} or, from CommentCompanyActivity, {id: url}), comma-joined. */
    static String urls(List<Object> imgs) {
        StringBuilder sb = new StringBuilder();
        for (Object o : imgs) {
            Map<?, ?> m = o instanceof Map ? (Map<?, ?>) o : null;
            String u = m == null ? String.valueOf(o) : String.valueOf(m.get(m.containsKey("url") ? "url" : "id"));
            if (o != null && !u.isEmpty() && !"null".equals(u)) {
                sb.append(sb.length() == 0 ? "" : ",").append(u);
            }
        }
        return sb.toString();
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean in(String v, String... options) {
        return Arrays.asList(options).contains(v);
    }
}
