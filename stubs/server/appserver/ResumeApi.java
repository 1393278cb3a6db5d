package appserver;

import java.util.List;

/**
 * The seeker's resume: the whole resume and its completeness, work / education / project
 * entries (education finishes seeker onboarding), self-introduction, job-search status,
 * intentions, attachments, top card, share text.
 */
final class ResumeApi {

    private static final int MAX_INTENTIONS = 3;

    private ResumeApi() {
    }

    static void register(Reg reg) {
        reg.user("postMyResume", r -> {
            Rec res = Views.resumeDetail(r.db, r.uid(), r.me);
            if (res.get("members") instanceof Rec) {
                AccountApi.asRecruiter(r, (Rec) res.get("members"));
            }
            return Out.ok(res);
        });
        reg.user("postResumePerfect", r -> Out.ok(Views.resumeDetail(r.db, r.uid(), r.me)));
        reg.user("postResumeTop", r -> {
            if (r.me.i("resume_top") <= 0) {
                return Out.fail("置顶卡次数不足，请开通会员");
            }
            r.me.add("resume_top", -1);
            r.me.put("top_time", Store.unixNow());
            r.me.put("updatetime", Store.now());
            return Out.ok("置顶成功");
        });
        reg.user("postResumeStatus", r -> {
            r.me.put("current", r.s("status"));
            r.me.put("current_cn", r.s("status_cn"));
            return Out.ok("修改成功");
        });
        reg.open("postGetJobIntentionData", r -> Out.ok(new Rec().with("natureList", r.db.list("natureList"),
                "wageList", r.db.list("wageList"), "currentList", r.db.list("currentList"))));
        reg.user("postEditJobIntention", r -> {
            if (!r.has("intention_jobs")) {
                return Out.fail("请选择期望职位");
            }
            Rec fields = r.fields();
            fields.remove("intention_id");
            String id = r.s("intention_id");
            if (!id.isEmpty() && !"0".equals(id)) {
                Rec in = r.db.find("intention", x -> x.id().equals(id) && x.s("uid").equals(r.uid()));
                if (in == null) {
                    return Out.fail("求职意向不存在");
                }
                in.putAll(fields);
                return Out.ok("修改成功");
            }
            if (r.db.count("intention", x -> x.s("uid").equals(r.uid())) >= MAX_INTENTIONS) {
                return Out.fail("最多添加" + MAX_INTENTIONS + "个求职意向");
            }
            r.db.insert("intention", fields.with("uid", r.uid()));
            return Out.ok("保存成功");
        });
        reg.user("intentionJobDel", r -> delete(r, "intention", r.s("id")));
        reg.user("postPerfectWorkUndergo", r -> save(r, "work", "companyname"));
        reg.user("postAddProjectUndergo", r -> save(r, "project", "agency"));
        reg.user("postPerfectTeachUndergo", r -> {
            Out out = save(r, "edu", "school");
            if ("1".equals(out.status)) {
                // The last step of seeker onboarding (TeachUndergoActivity) sets the seeker attest.
                r.me.put("is_auth_over_job", "1");
                if (!"1".equals(r.me.s("utype"))) {
                    r.me.put("utype", "2");
                }
            }
            return out;
        });
        reg.user("postDeleteUndergo", r -> {
            String type = r.s("type");
            String table = "1".equals(type) ? "project" : "2".equals(type) ? "edu" : "3".equals(type) ? "work" : "";
            return table.isEmpty() ? Out.fail("参数错误") : delete(r, table, r.s("id"));
        });
        reg.user("postUpdateSpecialty", r -> {
            r.me.put("specialty", r.s("specialty"));
            return Out.ok("保存成功");
        });
        reg.user("postResumefileadd", r -> {
            if (!r.has("url")) {
                return Out.fail("上传失败");
            }
            // "img" is where the attachment screens (TbsActivity "offers") read the file's address.
            r.db.insert("rfile", new Rec().with("uid", r.uid(), "url", r.s("url"), "img", r.s("url"),
                    "title", r.s("name"), "type", r.s("type"), "size", r.s("size")));
            return Out.ok("上传成功");
        });
        reg.user("postResumefiledelete", r -> delete(r, "rfile", r.s("id")));
        reg.user("postResumefileinfo", r -> Out.list(r.db.where("rfile", x -> x.s("uid").equals(r.uid()))));
        reg.user("shareJjianli", r -> {
            Rec share = new Rec(DictApi.withOrigin(r.db.map("share"), r.origin));
            String name = r.me.s("realname").isEmpty() ? "我" : r.me.s("realname");
            share.put("title", name + "的视频简历");
            share.put("img", r.me.s("head_img").isEmpty() ? share.s("img") : r.me.s("head_img"));
            return Out.ok(share);
        });
    }

    /** Adds a resume entry, or updates the seeker's own entry named by "id". */
    private static Out save(Req r, String table, String required) {
        if (!r.has(required)) {
            return Out.fail("请填写完整信息");
        }
        Rec fields = r.fields();
        String id = fields.s("id");
        fields.remove("id");
        r.me.put("updatetime", Store.now());
        if (!id.isEmpty()) {
            Rec old = r.db.find(table, x -> x.id().equals(id) && x.s("uid").equals(r.uid()));
            if (old == null) {
                return Out.fail("记录不存在");
            }
            old.putAll(fields);
            return Out.ok("修改成功");
        }
        r.db.insert(table, fields.with("uid", r.uid()));
        return Out.ok("保存成功");
    }

    private static Out delete(Req r, String table, String id) {
        boolean gone = r.db.remove(table, x -> x.id().equals(id) && x.s("uid").equals(r.uid()));
        return gone ? Out.ok("删除成功") : Out.fail("记录不存在");
    }

    static List<Rec> intentions(Store db, String uid) {
        return db.where("intention", x -> x.s("uid").equals(uid));
    }
}
