package appserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Video resumes: the feed (recommended, same city, followed), the own video (publish, show /
 * hide, delete), likes, follows, forwards, comments and comment likes.
 */
final class VideoApi {

    private VideoApi() {
    }

    static void register(Reg reg) {
        reg.user("postGetVideo", r -> {
            String type = r.s("type");
            String city = r.me.s("district_cn").replace("市", "");
            List<Rec> out = new ArrayList<>();
            for (Rec v : r.db.where("video", v -> v.is("is_display"))) {
                if ("2".equals(type) && !city.isEmpty()) {
                    Rec owner = r.db.get("member", v.s("uid"));
                    if (owner == null || !owner.s("district_cn").contains(city.length() > 2 ? city.substring(0, 2) : city)) {
                        continue;
                    }
                }
                if ("3".equals(type) && !following(r, v.s("uid"))) {
                    continue;
                }
                out.add(Views.video(r.db, v, r.me));
            }
            return videos(out);
        });
        reg.user("postFollowedList", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec f : r.db.where("vfollow", f -> f.s("uid").equals(r.uid()))) {
                Rec m = r.db.get("member", f.s("followed_uid"));
                if (m != null) {
                    out.add(m.pick("realname", "head_img", "sex").with("id", m.id(), "uid", m.id()));
                }
            }
            return Out.list(out);
        });
        reg.user("postVodFollowedVideo", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec v : r.db.where("video", v -> v.s("uid").equals(r.s("uid")) && v.is("is_display"))) {
                out.add(Views.video(r.db, v, r.me));
            }
            return videos(out);
        });
        reg.user("postMineVideo", r -> {
            Rec v = mine(r);
            return Out.ok(v == null ? new Rec().with("video_url", "", "is_display", "0") : Views.video(r.db, v, r.me));
        });
        reg.user("postVideoAdd", r -> {
            if (!r.has("video_url")) {
                return Out.fail("请上传视频");
            }
            if (!r.has("title")) {
                return Out.fail("请填写视频标题");
            }
            Rec old = mine(r);
            if (old != null) {
                deleteVideo(r.db, old.id());
            }
            r.db.insert("video", new Rec().with("uid", r.uid(), "title", r.s("title"), "video_url", r.s("video_url"),
                    "video_cover", r.s("cover_url"), "content", r.s("content"), "is_display", "1", "forward", "0",
                    "read_num", "0"));
            ChatApi.notice(r.db, r.uid(), "1", "1", "视频简历", "您的视频简历已发布。");
            return Out.ok("发布成功");
        });
        reg.user("postVideoInfo", r -> {
            Rec v = r.db.get("video", r.s("vod_id"));
            if (v == null) {
                return Out.fail("视频不存在");
            }
            v.add("read_num", 1);
            return Out.ok(Views.video(r.db, v, r.me));
        });
        reg.user("postVideoPraise", r -> {
            String vid = r.s("vod_id");
            if (r.db.get("video", vid) == null) {
                return Out.fail("视频不存在");
            }
            boolean added = r.db.toggle("vpraise", p -> p.s("vod_id").equals(vid) && p.s("uid").equals(r.uid()),
                    new Rec().with("vod_id", vid, "uid", r.uid()));
            return Out.ok(added ? "点赞成功" : "已取消点赞");
        });
        reg.user("postVideoFollowed", r -> {
            String uid = r.s("uid");
            if (uid.equals(r.uid())) {
                return Out.fail("不能关注自己");
            }
            if (r.db.get("member", uid) == null) {
                return Out.fail("用户不存在");
            }
            boolean added = r.db.toggle("vfollow", f -> f.s("uid").equals(r.uid()) && f.s("followed_uid").equals(uid),
                    new Rec().with("uid", r.uid(), "followed_uid", uid));
            return Out.ok(added ? "关注成功" : "已取消关注");
        });
        reg.user("postVideoForward", r -> {
            Rec v = r.db.get("video", r.s("id"));
            if (v == null) {
                return Out.fail("视频不存在");
            }
            v.add("forward", 1);
            return Out.ok("转发成功");
        });
        reg.user("postVideoCommentList", r -> {
            String vid = r.s("vod_id");
            List<Rec> top = new ArrayList<>();
            for (Rec c : r.db.where("vcomment", c -> c.s("vod_id").equals(vid) && (c.s("pid").isEmpty() || "0".equals(c.s("pid"))))) {
                top.add(comment(r, c));
            }
            String count = String.valueOf(r.db.count("vcomment", c -> c.s("vod_id").equals(vid)));
            return Out.ok(new Rec().with("data", top, "count", count, "comment_num", count));
        });
        reg.user("postVideoCommentAdd", r -> {
            if (!r.has("content")) {
                return Out.fail("请输入评论内容");
            }
            if (r.db.get("video", r.s("id")) == null) {
                return Out.fail("视频不存在");
            }
            r.db.insert("vcomment", new Rec().with("vod_id", r.s("id"), "pid", r.has("pid") ? r.s("pid") : "0",
                    "uid", r.uid(), "comment", r.s("content"), "content", r.s("content")));
            return Out.ok("评论成功");
        });
        reg.user("PostVideoCommentPraise", r -> {
            String cid = r.s("comment_id");
            if (r.db.get("vcomment", cid) == null) {
                return Out.fail("评论不存在");
            }
            boolean added = r.db.toggle("cpraise", p -> p.s("comment_id").equals(cid) && p.s("uid").equals(r.uid()),
                    new Rec().with("comment_id", cid, "uid", r.uid()));
            return Out.ok(added ? "点赞成功" : "已取消点赞");
        });
        reg.user("postVideoDisplay", r -> {
            Rec v = mine(r);
            if (v == null) {
                return Out.fail("当前没有视频");
            }
            v.put("is_display", "1".equals(r.s("display")) ? "1" : "0");
            return Out.ok("设置成功");
        });
        reg.user("postDeleteVideo", r -> {
            Rec v = r.db.find("video", x -> x.id().equals(r.s("id")) && x.s("uid").equals(r.uid()));
            if (v == null) {
                return Out.fail("视频不存在");
            }
            deleteVideo(r.db, v.id());
            return Out.ok("删除成功");
        });
    }

    private static Out videos(List<Rec> list) {
        return Out.ok(new Rec().with("data", list, "current_page", "1", "last_page", "1",
                "total", String.valueOf(list.size()), "per_page", String.valueOf(list.size())));
    }

    private static boolean following(Req r, String uid) {
        return r.db.find("vfollow", f -> f.s("uid").equals(r.uid()) && f.s("followed_uid").equals(uid)) != null;
    }

    private static Rec mine(Req r) {
        return r.db.find("video", v -> v.s("uid").equals(r.uid()));
    }

    private static void deleteVideo(Store db, String id) {
        db.remove("video", v -> v.id().equals(id));
        db.remove("vpraise", p -> p.s("vod_id").equals(id));
        db.remove("vcomment", c -> c.s("vod_id").equals(id));
    }

    private static Rec comment(Req r, Rec c) {
        Rec v = c.copy();
        String cid = c.id();
        Rec m = r.db.get("member", c.s("uid"));
        v.put("comment_id", cid);
        v.put("realname", m == null ? "" : m.s("realname"));
        v.put("head_img", m == null ? "" : m.s("head_img"));
        v.put("after_time", c.s("addtime"));
        v.put("comment_praise_num", String.valueOf(r.db.count("cpraise", p -> p.s("comment_id").equals(cid))));
        v.put("is_comment_praise", Views.flag(r.db.count("cpraise", p -> p.s("comment_id").equals(cid) && p.s("uid").equals(r.uid())) > 0));
        List<Rec> replies = new ArrayList<>();
        for (Rec x : r.db.where("vcomment", x -> x.s("pid").equals(cid))) {
            replies.add(comment(r, x));
        }
        v.put("replys_list", replies);
        return v;
    }
}
