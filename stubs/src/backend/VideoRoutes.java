// Stand-in for the app's backend: the video feed (VideoCenter/*). The store's "videos" {gid,
// welfare, good: likes before the stand-in's own} are games' videos (a video's id is its game's
// id); likes are kept in "videoLikes" {uid, gid, time}, one per user and video; a user's trace
// is the videos they liked, newest first. Comment counts and the danmaku come from the game's
// "comments" (CommunityRoutes).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.cdm;
import static backend.Store.now;
import static backend.Store.num;
import static backend.Store.str;

class VideoRoutes {
    static void register(BackendServer s) {
        Store st = s.store();

        // VideoPlayerBean {now_page, total_page, lists}
        s.route("VideoCenter/videolist", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : st.list("videos")) all.add(e.getAsJsonObject());
            return page(st, all, r.p("uid"), r.page());
        });

        // BaseData {code, msg}: one like per user and video
        s.route("VideoCenter/good", r -> {
            if (st.user(r.p("uid")) == null) return cdm("0", "请先登录", null);
            if (st.find("videos", "gid", r.p("gid")) == null) return cdm("0", "视频不存在", null);
            if (liked(st, r.p("uid"), r.p("gid")) != null) return cdm("0", "您已经赞过了", null);
            JsonObject like = new JsonObject();
            like.addProperty("uid", r.p("uid"));
            like.addProperty("gid", r.p("gid"));
            like.addProperty("time", now());
            st.list("videoLikes").add(like);
            return cdm("1", "点赞成功", null);
        });

        // [VideoGoodResult {id, selfGood}] for the videos of page pagecode
        s.route("VideoCenter/is_good", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.page(st.list("videos"), r.page())) {
                String gid = str(e.getAsJsonObject(), "gid");
                JsonObject o = new JsonObject();
                o.addProperty("id", gid);
                o.addProperty("selfGood", liked(st, r.p("uid"), gid) != null ? "1" : "0");
                out.add(o);
            }
            return out;
        });

        // VideoPlayerBean of the videos the user liked, newest like first
        s.route("VideoCenter/trace", r -> {
            List<JsonObject> likes = new ArrayList<>();
            for (JsonElement e : st.list("videoLikes")) {
                if (str(e.getAsJsonObject(), "uid").equals(r.p("uid"))) likes.add(e.getAsJsonObject());
            }
            likes.sort((a, b) -> Long.compare(num(b, "time"), num(a, "time")));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject l : likes) {
                JsonObject v = st.find("videos", "gid", str(l, "gid"));
                if (v != null) all.add(v);
            }
            return page(st, all, r.p("uid"), r.page());
        });
    }

    private static JsonObject liked(Store st, String uid, String gid) {
        for (JsonElement e : st.list("videoLikes")) {
            JsonObject l = e.getAsJsonObject();
            if (str(l, "uid").equals(uid) && str(l, "gid").equals(gid)) return l;
        }
        return null;
    }

    private static JsonObject page(Store st, List<JsonObject> videos, String uid, int n) {
        JsonArray all = new JsonArray();
        for (JsonObject v : videos) {
            JsonObject g = st.game(str(v, "gid"));
            if (g != null) all.add(item(st, v, g, uid));
        }
        int size = st.root().has("pageSize") ? st.root().get("pageSize").getAsInt() : 10;
        JsonObject o = new JsonObject();
        o.add("lists", st.page(all, n));
        o.addProperty("now_page", n);
        o.addProperty("total_page", Math.max(1, (all.size() + size - 1) / size));
        return o;
    }

    // VideoPlayerBean.ListsBean; commentlist holds the newest comments, for the danmaku
    private static JsonObject item(Store st, JsonObject v, JsonObject g, String uid) {
        String gid = str(g, "id");
        int likes = 0;
        for (JsonElement e : st.list("videoLikes")) {
            if (str(e.getAsJsonObject(), "gid").equals(gid)) likes++;
        }
        List<JsonObject> comments = new ArrayList<>();
        for (JsonElement e : st.list("comments")) {
            if (str(e.getAsJsonObject(), "gid").equals(gid)) comments.add(e.getAsJsonObject());
        }
        comments.sort((a, b) -> Long.compare(num(b, "time"), num(a, "time")));
        JsonArray danmu = new JsonArray();
        for (JsonObject c : comments.subList(0, Math.min(10, comments.size()))) {
            JsonObject d = new JsonObject();
            d.addProperty("content", str(c, "content"));
            danmu.add(d);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", gid);
        o.addProperty("gamename", str(g, "gamename"));
        o.addProperty("pic1", str(g, "pic1"));
        o.addProperty("videocurl", str(g, "videourl"));
        o.addProperty("welfare", str(v, "welfare"));
        o.addProperty("shareUrl", "/static/share/video.html?gid=" + gid);
        o.addProperty("countcomment", String.valueOf(comments.size()));
        o.addProperty("goodCount", String.valueOf(num(v, "good") + likes));
        o.addProperty("selfGood", liked(st, uid, gid) != null ? "1" : "0");
        o.add("commentlist", danmu);
        return o;
    }
}
