// Stand-in for the app's backend: a game's community. Comments (Comments/get, Comments/commits
// multipart, likes Commentsdp/good) and their replies (Comments/listscomments, Comments/commit),
// questions and answers (Commentswd/*), and whether a user has played a game (the store's
// "playedGames"). Kept in the store's lists "comments" {id, gid, uid, username, content, score,
// pics, likes, time}, "replies" {id, cid, ...}, "questions" {id, gid, ...} and "answers" {id, qid, ...}.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.abc;
import static backend.BackendServer.cdm;
import static backend.Store.arr;
import static backend.Store.contains;
import static backend.Store.mask;
import static backend.Store.now;
import static backend.Store.num;
import static backend.Store.str;

/**
 * Registers the community routes on the server; each handler reads its parameters with r.p and
 * finds the caller with DetailRoutes.user, by uid first and then by username. The handlers read
 * the store's shared lists and change them in place: entry appends a new record with an id from
 * nextId and the current time, and likes are added straight into a comment's "likes" array. The
 * helper "of" filters a list by one field and sorts it by time; "person" builds the author block
 * from the current user record, falling back to the name saved on the entry, and masks that name.
 * Listings go through DetailRoutes.paged. In the rating block, "score" skips ratings that are
 * unparsable or not above zero, and buckets each one by half its value, rounded and clamped to
 * 1..5; a 7 becomes 3.5, rounds to 4 and counts in score8num. Replies are built with abc, cdm, or
 * "both", which puts the same status and message under a/b and under code/msg.
 */
class CommunityRoutes {
    static void register(BackendServer s) {
        Store st = s.store();

        // GameCommunityResult {code, data: {now_page, total_page, game_score, lists}}, newest first
        s.route("Comments/get", r -> {
            JsonObject g = st.game(r.p("gid"));
            if (g == null) return cdm(0, "游戏不存在", null);
            JsonObject me = DetailRoutes.user(st, r);
            List<JsonObject> mine = of(st, "comments", "gid", str(g, "id"), true);
            JsonArray all = new JsonArray();
            for (JsonObject c : mine) {
                JsonObject o = person(st, c);
                o.addProperty("id", str(c, "id"));
                o.addProperty("content", str(c, "content"));
                if (num(c, "score") > 0) o.addProperty("score", str(c, "score"));
                o.addProperty("good", String.valueOf(arr(c, "likes").size()));
                o.addProperty("isgood", me != null && contains(arr(c, "likes"), str(me, "id")) ? 1 : 0);
                List<JsonObject> replies = of(st, "replies", "cid", str(c, "id"), false);
                o.addProperty("number_reply", String.valueOf(replies.size()));
                JsonArray first = new JsonArray();
                for (JsonObject rp : replies.subList(0, Math.min(4, replies.size()))) {
                    JsonObject x = new JsonObject();
                    x.addProperty("content", str(rp, "content"));
                    first.add(x);
                }
                o.add("listscomments", first);
                o.add("pic", arr(c, "pics").deepCopy());
                o.addProperty("coin", "0");
                o.addProperty("level", "0");
                o.addProperty("viplevel", "0");
                o.addProperty("super", 0);
                all.add(o);
            }
            JsonObject d = DetailRoutes.paged(st, all, r.page());
            d.add("game_score", score(g, mine));
            return cdm(1, "获取成功", d);
        });

        // WriteCommentResult {a, b}: one like per user and comment
        s.route("Commentsdp/good", r -> {
            JsonObject me = DetailRoutes.user(st, r);
            if (me == null) return abc("0", "请先登录", null);
            JsonObject c = st.find("comments", "id", r.p("comments_id"));
            if (c == null) return abc("0", "评论不存在", null);
            if (contains(arr(c, "likes"), str(me, "id"))) return abc("0", "您已经点过赞了", null);
            arr(c, "likes").add(str(me, "id"));
            return abc("1", "点赞成功", null);
        });

        // API.commitComment (multipart: gid, uid, username, content, score, personal_image[])
        // -> {a, b}; the pictures are kept by address
        // the game page reads {a, b}, the video page {code, msg}: both are answered
        s.route("Comments/commits", r -> {
            JsonObject me = DetailRoutes.user(st, r);
            if (me == null) return both("0", "请先登录");
            if (st.game(r.p("gid")) == null) return both("0", "游戏不存在");
            if (r.p("content").isEmpty()) return both("0", "评论内容不能为空");
            JsonObject c = entry(st, "comments", me, r.p("content"));
            c.addProperty("gid", r.p("gid"));
            c.addProperty("score", r.p("score").isEmpty() ? "0" : r.p("score"));
            JsonArray pics = new JsonArray();
            for (Req.Part p : r.files) {
                pics.add("/static/comment/" + str(c, "id") + "_" + pics.size() + ".jpg");
            }
            c.add("pics", pics);
            c.add("likes", new JsonArray());
            return both("1", "评论成功");
        });

        // CommentsDetailResult {code, data: {now_page, total_page, main: {score}, lists}}: the
        // replies of comments_id, oldest first
        s.route("Comments/listscomments", r -> {
            JsonObject c = st.find("comments", "id", r.p("comments_id"));
            if (c == null) return cdm(0, "评论不存在", null);
            JsonArray all = new JsonArray();
            for (JsonObject rp : of(st, "replies", "cid", str(c, "id"), false)) {
                JsonObject o = person(st, rp);
                o.addProperty("content", str(rp, "content"));
                o.add("dataflag", flags());
                all.add(o);
            }
            JsonObject d = DetailRoutes.paged(st, all, r.page());
            JsonObject main = new JsonObject();
            main.addProperty("score", num(c, "score") > 0 ? str(c, "score") : "0");
            d.add("main", main);
            return cdm(1, "获取成功", d);
        });

        // NetWork.sendCommentUrl (uid, gid, pid: the comment, content) -> ReplyResult {a, b}
        s.route("Comments/commit", r -> {
            JsonObject me = DetailRoutes.user(st, r);
            if (me == null) return abc("0", "请先登录", null);
            if (st.find("comments", "id", r.p("pid")) == null) return abc("0", "评论不存在", null);
            if (r.p("content").isEmpty()) return abc("0", "回复内容不能为空", null);
            entry(st, "replies", me, r.p("content")).addProperty("cid", r.p("pid"));
            return abc("1", "回复成功", null);
        });

        // BaseData {code, msg}: code "1" when the user has played the game
        s.route("Commentswd/isPlayed", r -> {
            JsonObject me = DetailRoutes.user(st, r);
            return played(st, me, r.p("gid")) ? cdm("1", "已玩过", null) : cdm("0", "您还没有玩过这个游戏", null);
        });

        // AnswerCountData: players of the game, its questions and their answers
        s.route("Commentswd/interlocution", r -> {
            List<String> players = new ArrayList<>();
            for (JsonElement e : st.list("playedGames")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "gid").equals(r.p("gid")) && !players.contains(str(p, "uid"))) players.add(str(p, "uid"));
            }
            List<JsonObject> qs = of(st, "questions", "gid", r.p("gid"), false);
            int answers = 0;
            for (JsonObject q : qs) answers += of(st, "answers", "qid", str(q, "id"), false).size();
            JsonObject d = new JsonObject();
            d.addProperty("countman", String.valueOf(players.size()));
            d.addProperty("countquertion", String.valueOf(qs.size()));
            d.addProperty("countanswer", String.valueOf(answers));
            return cdm(1, "获取成功", d);
        });

        // AnswerLogResult {code, data: {now_page, total_page, lists}}: questions, newest first
        s.route("Commentswd/interlocutionget", r -> {
            JsonArray all = new JsonArray();
            for (JsonObject q : of(st, "questions", "gid", r.p("gid"), true)) {
                JsonObject o = person(st, q);
                o.addProperty("id", str(q, "id"));
                o.addProperty("uid", str(q, "uid"));
                o.addProperty("content", str(q, "content"));
                List<JsonObject> answers = of(st, "answers", "qid", str(q, "id"), false);
                o.addProperty("number_reply", String.valueOf(answers.size()));
                JsonArray first = new JsonArray();
                for (JsonObject a : answers.subList(0, Math.min(2, answers.size()))) {
                    JsonObject x = new JsonObject();
                    x.addProperty("content", str(a, "content"));
                    first.add(x);
                }
                o.add("listscomments", first);
                o.add("dataflag", flags());
                all.add(o);
            }
            return cdm(1, "获取成功", DetailRoutes.paged(st, all, r.page()));
        });

        // SendAnswerResult {a: 1, b}: a new question (uid, gid, content)
        s.route("Commentswd/interlocutioncommits", r -> {
            JsonObject me = DetailRoutes.user(st, r);
            if (me == null) return abc(0, "请先登录", null);
            if (st.game(r.p("gid")) == null) return abc(0, "游戏不存在", null);
            if (r.p("content").isEmpty()) return abc(0, "问题内容不能为空", null);
            entry(st, "questions", me, r.p("content")).addProperty("gid", r.p("gid"));
            return abc(1, "提问成功", null);
        });

        // SendAnswerResult: an answer (uid, pid: the question, content)
        s.route("Commentswd/interlocutionReply", r -> {
            JsonObject me = DetailRoutes.user(st, r);
            if (me == null) return abc(0, "请先登录", null);
            if (st.find("questions", "id", r.p("pid")) == null) return abc(0, "问题不存在", null);
            if (r.p("content").isEmpty()) return abc(0, "回答内容不能为空", null);
            entry(st, "answers", me, r.p("content")).addProperty("qid", r.p("pid"));
            return abc(1, "回答成功", null);
        });

        // AndswerDetailResult {c: {now_page, total_page, lists}}: answers of comments_id, oldest first
        s.route("Commentswd/interlocutionDetails", r -> {
            JsonArray all = new JsonArray();
            for (JsonObject a : of(st, "answers", "qid", r.p("comments_id"), false)) {
                JsonObject o = person(st, a);
                o.addProperty("content", str(a, "content"));
                o.addProperty("coinlog", 0);
                o.add("dataflag", flags());
                all.add(o);
            }
            return abc("1", "获取成功", DetailRoutes.paged(st, all, r.page()));
        });
    }

    static boolean played(Store st, JsonObject u, String gid) {
        if (u == null) return false;
        for (JsonElement e : st.list("playedGames")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "uid").equals(str(u, "id")) && str(p, "gid").equals(gid)) return true;
        }
        return false;
    }

    // the list's entries whose field equals value, by time (newest first when desc)
    private static List<JsonObject> of(Store st, String list, String field, String value, boolean desc) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list(list)) {
            if (str(e.getAsJsonObject(), field).equals(value)) out.add(e.getAsJsonObject());
        }
        out.sort((a, b) -> desc ? Long.compare(num(b, "time"), num(a, "time")) : Long.compare(num(a, "time"), num(b, "time")));
        return out;
    }

    // a new entry of the list by this user, now
    private static JsonObject entry(Store st, String list, JsonObject u, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("id", st.nextId(list, 1));
        o.addProperty("uid", str(u, "id"));
        o.addProperty("username", str(u, "username"));
        o.addProperty("content", content);
        o.addProperty("time", now());
        st.list(list).add(o);
        return o;
    }

    // who wrote it: uid, full_name (masked), avatar, createtime
    private static JsonObject person(Store st, JsonObject entry) {
        JsonObject u = st.user(str(entry, "uid"));
        JsonObject o = new JsonObject();
        o.addProperty("uid", str(entry, "uid"));
        o.addProperty("full_name", mask(u != null ? str(u, "username") : str(entry, "username")));
        o.addProperty("avatar", u != null ? str(u, "avatar") : "");
        o.addProperty("createtime", Store.date(num(entry, "time"), "yyyy-MM-dd HH:mm:ss"));
        return o;
    }

    private static JsonObject flags() {
        JsonObject f = new JsonObject();
        for (String k : new String[]{"fz", "pl", "qd", "th"}) f.addProperty(k, 0);
        return f;
    }

    // the rating block: the average of the rated comments (else the game's score) and how many
    // gave about 10, 8, 6, 4 and 2 points
    private static JsonObject score(JsonObject g, List<JsonObject> comments) {
        int n = 0;
        double sum = 0;
        int[] by = new int[6];
        for (JsonObject c : comments) {
            double v;
            try {
                v = Double.parseDouble(str(c, "score"));
            } catch (NumberFormatException e) {
                continue;
            }
            if (v <= 0) continue;
            n++;
            sum += v;
            by[Math.max(1, Math.min(5, (int) Math.round(v / 2)))]++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("score", n > 0 ? String.format(java.util.Locale.ROOT, "%.1f", sum / n) : str(g, "score"));
        o.addProperty("numuser", String.valueOf(n));
        for (int i = 5; i >= 1; i--) o.addProperty("score" + i * 2 + "num", String.valueOf(by[i]));
        return o;
    }

    private static JsonObject both(String a, String msg) {
        JsonObject o = abc(a, msg, null);
        o.addProperty("code", a);
        o.addProperty("msg", msg);
        return o;
    }
}
