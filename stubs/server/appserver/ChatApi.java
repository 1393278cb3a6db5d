package appserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.model.LocalChat;

/**
 * Around the chat (the messages themselves go through the in-app chat stand-in): contact records
 * and both contact lists, the first-contact warning, communicated jobs, phrases, resume by mail,
 * system notices, video-interview rooms.
 */
final class ChatApi {

    private ChatApi() {
    }

    static void register(Reg reg) {
        reg.user("addChart", r -> {
            String from = r.s("u_username");
            String to = r.s("refers_username");
            if (from.isEmpty() || to.isEmpty()) {
                return Out.fail("参数错误");
            }
            Rec c = pair(r.db, from, to);
            if (c == null) {
                Rec target = byIm(r.db, to);
                Rec seeker = isSeekerName(r.db, from) ? r.me : target;
                c = r.db.insert("chat", new Rec().with("uid", r.uid(), "u_username", from, "refers_username", to,
                        "refers_id", target == null ? "" : target.id(), "aid", seeker == null ? "" : seeker.id(),
                        "jobs_id", ""));
            }
            if (r.has("jobs_id") && !"0".equals(r.s("jobs_id"))) {
                c.put("jobs_id", r.s("jobs_id"));
            }
            c.put("addtime", Store.now());
            return Out.ok();
        });
        reg.user("alertChart", r -> {
            String key = r.s("u_username") + "|" + r.s("refers_username");
            boolean first = r.db.find("alerted", a -> a.s("pair").equals(key)) == null;
            if (first) {
                r.db.insert("alerted", new Rec().with("pair", key));
            }
            return Out.ok(new Rec().with("count", first ? "0" : "1"));
        });
        reg.user("getConcatCompanyList", r -> contacts(r, r.me.s("jpush_im_user"), false));
        reg.user("getConcatPersonList", r -> contacts(r, r.me.s("jpush_im_company"), true));
        reg.user("postAddChatHistory", r -> {
            String jid = r.s("id");
            if (r.db.get("job", jid) == null) {
                return Out.fail("职位不存在");
            }
            r.db.remove("chathist", h -> h.s("uid").equals(r.uid()) && h.s("jobs_id").equals(jid));
            r.db.insert("chathist", new Rec().with("uid", r.uid(), "jobs_id", jid));
            return Out.ok();
        });
        reg.user("postMessageList", r -> Out.list(greetings(r, r.s("status"))));
        reg.user("postgreet_add", r -> {
            if (!r.has("title")) {
                return Out.fail("常用语不能为空");
            }
            String status = "1".equals(r.s("status")) ? "1" : "0";
            if (r.has("id")) {
                Rec g = r.db.find("greet", x -> x.id().equals(r.s("id")) && x.s("uid").equals(r.uid()));
                if (g == null) {
                    return Out.fail("常用语不存在");
                }
                g.put("greet_title", r.s("title"));
                g.put("content", r.s("title"));
                return Out.ok("修改成功");
            }
            List<Rec> list = greetings(r, status);
            long last = list.isEmpty() ? 0 : Long.parseLong(list.get(list.size() - 1).s("sort"));
            r.db.insert("greet", new Rec().with("uid", r.uid(), "status", status, "greet_title", r.s("title"),
                    "content", r.s("title"), "sort", String.valueOf(last + 1)));
            return Out.ok("添加成功");
        });
        reg.user("postdeletegreet", r -> r.db.remove("greet", x -> x.id().equals(r.s("id")) && x.s("uid").equals(r.uid()))
                ? Out.ok("删除成功") : Out.fail("常用语不存在"));
        reg.user("postgreettop", r -> {
            Rec g = r.db.find("greet", x -> x.id().equals(r.s("id")) && x.s("uid").equals(r.uid()));
            if (g == null) {
                return Out.fail("常用语不存在");
            }
            List<Rec> list = greetings(r, g.s("status"));
            g.put("sort", String.valueOf(Long.parseLong(list.get(0).s("sort")) - 1));
            return Out.ok("置顶成功");
        });
        reg.user("postTestMail", r -> {
            if (!r.s("email").contains("@")) {
                return Out.fail("邮箱格式不正确");
            }
            // No mail gateway: the message is kept (table "mail") and printed.
            r.db.insert("mail", r.fields().with("uid", r.uid()));
            System.out.println("Mail to " + r.s("email") + " (type " + r.s("type") + ") from " + r.s("username"));
            return Out.ok("发送成功");
        });
        reg.user("get_article_msg", r -> {
            String utype = "0".equals(r.s("utype")) ? "0" : "1";
            String tab = r.s("type");
            List<Rec> out = new ArrayList<>();
            for (Rec n : r.db.where("notice", n -> n.s("uid").equals(r.uid()) && n.s("utype").equals(utype))) {
                if (tab.isEmpty() || "0".equals(tab) || tab.equals(n.s("tab"))) {
                    out.add(n);
                }
            }
            if (tab.isEmpty() || "0".equals(tab) || "3".equals(tab)) {
                for (Map<String, Object> n : r.db.list("notices")) {
                    out.add(new Rec(DictApi.withOrigin(n, r.origin)).with("addtime", r.me.s("addtime"), "tab", "3"));
                }
            }
            return Out.ok(new Rec().with("data", out, "utype", utype));
        });
        reg.user("postHouseIsExist", r -> {
            Rec room = room(r);
            return room == null || room.is("ended") ? Out.fail("视频面试已结束") : Out.ok();
        });
        reg.user("postConnectVideoChat", r -> {
            Rec room = room(r);
            if (room == null || room.is("ended")) {
                return Out.fail("视频面试已结束");
            }
            room.put("connected", "1");
            return Out.ok("连接成功");
        });
        reg.user("postEndVideoChat", r -> {
            Rec room = room(r);
            if (room != null) {
                room.put("ended", "1");
            }
            return Out.ok("通话已结束");
        });
    }

    /**
     * A video-interview room: the house_id is a video interview (an application with
     * interview_types 1) that the caller takes part in.
     */
    private static Rec room(Req r) {
        String id = r.s("house_id");
        Rec a = r.db.find("apply", x -> x.id().equals(id) && "1".equals(x.s("interview_types"))
                && (x.s("uid").equals(r.uid()) || x.s("company_uid").equals(r.uid())));
        if (a == null) {
            return null;
        }
        Rec room = r.db.find("room", x -> x.s("house_id").equals(id));
        return room != null ? room : r.db.insert("room", new Rec().with("house_id", id, "ended", "0"));
    }

    // ---- contacts ----

    /**
     * Gives the caller's chat accounts the person's name, as the app's server does through the chat
     * service: the seeker account the real name, the recruiter account the recruiter's name.
     */
    static void names(Req r) {
        if (!r.me.s("realname").isEmpty()) {
            LocalChat.setNickname(r.me.s("jpush_im_user"), r.me.s("realname"));
        }
        Rec hr = r.db.get("hr", r.uid());
        if (hr != null && !hr.s("realname").isEmpty()) {
            LocalChat.setNickname(r.me.s("jpush_im_company"), hr.s("realname"));
        }
    }

    static Rec pair(Store db, String a, String b) {
        return db.find("chat", c -> (c.s("u_username").equals(a) && c.s("refers_username").equals(b))
                || (c.s("u_username").equals(b) && c.s("refers_username").equals(a)));
    }

    static Rec byIm(Store db, String name) {
        return db.find("member", m -> m.s("jpush_im_user").equals(name) || m.s("jpush_im_company").equals(name));
    }

    private static boolean isSeekerName(Store db, String name) {
        return db.find("member", m -> m.s("jpush_im_user").equals(name)) != null;
    }

    /** The caller's contacts under one IM name: the other side's recruiter or seeker. */
    private static Out contacts(Req r, String myName, boolean company) {
        String kw = r.s("keyword");
        List<Rec> out = new ArrayList<>();
        for (Rec c : r.db.where("chat", c -> c.s("u_username").equals(myName) || c.s("refers_username").equals(myName))) {
            String other = c.s("u_username").equals(myName) ? c.s("refers_username") : c.s("u_username");
            Rec m = byIm(r.db, other);
            if (m == null) {
                continue;
            }
            Rec item;
            Rec j = r.db.get("job", c.s("jobs_id"));
            if (company) {
                item = Views.resume(r.db, m.id(), r.me);
                if (j != null) {
                    item.put("jobs_name", j.s("jobs_name"));
                }
            } else {
                Rec hr = Views.hr(r.db, m.id());
                item = hr.pick("realname", "position", "short_name", "companyname", "trade_cn", "head_img", "logo");
                if (item.s("short_name").isEmpty()) {
                    item.put("short_name", hr.s("companyname"));
                }
                item.put("jobs_detail", j != null ? Views.job(r.db, j, r.me) : new Rec().with("id", c.s("jobs_id"), "jobs_name", ""));
            }
            item.putAll(c.pick("uid", "u_username", "refers_username", "refers_id", "aid", "jobs_id"));
            item.put("id", c.id());
            item.put("addtime", c.s("addtime"));
            String text = item.s("realname") + item.s("short_name") + item.s("companyname") + item.s("jobs_name")
                    + (j == null ? "" : j.s("jobs_name"));
            if (kw.isEmpty() || text.contains(kw)) {
                out.add(item);
            }
        }
        return Out.list(out);
    }

    // ---- phrases ----

    private static List<Rec> greetings(Req r, String status) {
        String st = "1".equals(status) ? "1" : "0";
        String seeded = "greetings_seeded_" + st;
        if (!r.me.is(seeded)) {
            Object defaults = r.db.map("greetings").get(st);
            if (defaults instanceof List) {
                long n = 0;
                for (Object t : (List<?>) defaults) {
                    r.db.insert("greet", new Rec().with("uid", r.uid(), "status", st, "greet_title", String.valueOf(t),
                            "content", String.valueOf(t), "sort", String.valueOf(++n)));
                }
            }
            r.me.put(seeded, "1");
        }
        List<Rec> list = r.db.where("greet", g -> g.s("uid").equals(r.uid()) && g.s("status").equals(st));
        list.sort((a, b) -> Long.compare(Long.parseLong(a.s("sort")), Long.parseLong(b.s("sort"))));
        return list;
    }

    // ---- notices ----

    /**
     * A system notice for an account: utype "1" seeker side, "0" recruiter side; message_type tells
     * the notice screen where a tap goes (1 company / video, 3 applications, 4 positions, 5 recruiter).
     */
    static void notice(Store db, String uid, String utype, String messageType, String title, String content) {
        if (uid == null || uid.isEmpty()) {
            return;
        }
        String tab = "1".equals(messageType) || "5".equals(messageType) ? "1" : "2";
        db.insert("notice", new Rec().with("uid", uid, "utype", utype, "message_type", messageType, "title", title,
                "content", content, "picture", "", "url", "", "tab", tab));
    }
}
