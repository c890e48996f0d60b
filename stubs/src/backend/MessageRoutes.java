// Stand-in for the app's backend: messages. System messages (Message/index, Message/read) come
// from the store's "messages" (uid "" = to everyone) and a user's "read" ids; the activity centre
// (Information/activitys) lists the store's "news" of a term_id; box notices
// (BoxNotice/noticelist) list "boxNotices". All newest first.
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
import static backend.Store.num;
import static backend.Store.str;

class MessageRoutes {
    static void register(BackendServer s) {
        Store st = s.store();

        // SystemMessageResult {data: {lists: [{id, status "0" unread, url, title, create_time}], now_page, total_page}}
        s.route("Message/index", r -> {
            JsonObject u = st.user(r.p("uid"));
            JsonArray all = new JsonArray();
            for (JsonObject m : newest(st, "messages", "time")) {
                String to = str(m, "uid");
                if (!to.isEmpty() && (u == null || !to.equals(str(u, "id")))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", str(m, "id"));
                o.addProperty("status", u != null && contains(arr(u, "read"), str(m, "id")) ? "1" : "0");
                o.addProperty("url", str(m, "url"));
                o.addProperty("title", str(m, "title"));
                o.addProperty("create_time", Store.date(num(m, "time"), "yyyy-MM-dd HH:mm"));
                all.add(o);
            }
            return cdm("1", "获取成功", paged(st, all, r.page()));
        });

        // ABCResult: marks the message read for the user (once; reading again changes nothing)
        s.route("Message/read", r -> {
            JsonObject u = st.user(r.p("uid"));
            if (u == null) return abc("0", "请先登录", null);
            JsonObject m = st.find("messages", "id", r.p("id"));
            if (m == null || !(str(m, "uid").isEmpty() || str(m, "uid").equals(str(u, "id")))) {
                return abc("0", "消息不存在", null);
            }
            if (!contains(arr(u, "read"), r.p("id"))) arr(u, "read").add(r.p("id"));
            return abc("1", "已读", null);
        });

        // MessageListResult {ccode, msg, data: MessageNewsResult {now_page, total_page, lists}}
        s.route("Information/activitys", r -> {
            JsonArray all = new JsonArray();
            for (JsonObject n : newest(st, "news", "time")) {
                if (!str(n, "term_id").equals(r.p("term_id"))) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "pic1", "post_title", "openurl"}) o.addProperty(k, str(n, k));
                o.addProperty("post_date", Store.date(num(n, "time"), "yyyy-MM-dd"));
                all.add(o);
            }
            JsonObject out = new JsonObject();
            out.addProperty("ccode", 1);
            out.addProperty("msg", "获取成功");
            out.add("data", paged(st, all, r.page()));
            return out;
        });

        // FunctionMessageResult {now_page, total_page, lists: [{post_title, post_content, post_date}]}
        s.route("BoxNotice/noticelist", r -> {
            JsonArray all = new JsonArray();
            for (JsonObject n : newest(st, "boxNotices", "time")) {
                JsonObject o = new JsonObject();
                o.addProperty("post_title", str(n, "title"));
                o.addProperty("post_content", str(n, "content"));
                o.addProperty("post_date", Store.date(num(n, "time"), "yyyy-MM-dd HH:mm"));
                all.add(o);
            }
            return paged(st, all, r.page());
        });
    }

    private static List<JsonObject> newest(Store st, String list, String timeKey) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list(list)) out.add(e.getAsJsonObject());
        out.sort((a, b) -> Long.compare(num(b, timeKey), num(a, timeKey)));
        return out;
    }

    // {lists, now_page, total_page}; total_page is at least 1
    private static JsonObject paged(Store st, JsonArray all, int page) {
        int size = st.root().has("pageSize") ? st.root().get("pageSize").getAsInt() : 10;
        JsonObject o = new JsonObject();
        o.add("lists", st.page(all, page));
        o.addProperty("now_page", page);
        o.addProperty("total_page", Math.max(1, (all.size() + size - 1) / size));
        return o;
    }
}
