// Stand-in for the app's backend: snatch treasure (Treasure/*). The store's "treasures" hold each
// item's running period (qishu, entries: uid, num, codes) and its past draws (history). Joining
// costs the item's gold per entry from the user's goldcoin, once a period; when the entries reach
// the total, one of the period's codes wins, the draw goes into history and the next period starts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

import static backend.BackendServer.abc;
import static backend.Store.arr;
import static backend.Store.num;
import static backend.Store.str;

class SnatchRoutes {
    private static final Random RANDOM = new Random();

    static void register(BackendServer s) {
        Store st = s.store();

        // SnatchTreaSureResult: the items and how full their running period is
        s.route("Treasure/index", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : st.list("treasures")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", str(t, "id"));
                o.addProperty("title", str(t, "title"));
                o.addProperty("percent", percent(t));
                o.addProperty("gold", str(t, "gold"));
                o.addProperty("index_big_pic", str(t, "index_big_pic"));
                all.add(o);
            }
            return paged(st, all, r.page());
        });

        // SnatchTreasureDetailBean: the running period of item id; code the codes of user username
        s.route("Treasure/qinfo", r -> {
            JsonObject t = st.find("treasures", "id", r.p("id"));
            if (t == null) return abc("0", "宝箱不存在", null);
            JsonObject u = st.userByName(r.p("username"));
            JsonArray codes = new JsonArray();
            for (JsonElement e : arr(t, "entries")) {
                JsonObject en = e.getAsJsonObject();
                if (u != null && str(en, "uid").equals(str(u, "id"))) codes.addAll(arr(en, "codes"));
            }
            JsonObject c = new JsonObject();
            c.addProperty("title", str(t, "title"));
            c.addProperty("percent", percent(t));
            c.add("code", codes);
            c.addProperty("qishu", str(t, "qishu"));
            c.addProperty("total", str(t, "total"));
            c.addProperty("num", String.valueOf(sold(t)));
            c.addProperty("detail_pic", str(t, "detail_pic"));
            return abc("1", "获取成功", c);
        });

        // SnatchTreasureCurrentModel: who joined the running period of item id, latest first
        s.route("Treasure/logs", r -> {
            JsonObject t = st.find("treasures", "id", r.p("id"));
            JsonArray all = new JsonArray();
            if (t != null) {
                JsonArray entries = arr(t, "entries");
                for (int i = entries.size() - 1; i >= 0; i--) {
                    JsonObject en = entries.get(i).getAsJsonObject();
                    JsonObject u = st.user(str(en, "uid"));
                    JsonObject o = new JsonObject();
                    o.addProperty("nickname", nickname(u));
                    o.addProperty("avatar", str(u, "avatar"));
                    o.addProperty("num", str(en, "num"));
                    o.addProperty("time", Store.date(num(en, "time"), "yyyy-MM-dd HH:mm:ss"));
                    all.add(o);
                }
            }
            return paged(st, all, r.page());
        });

        // SnatchTreasurePreviousModel: the past draws of item id, latest first
        s.route("Treasure/history", r -> {
            JsonObject t = st.find("treasures", "id", r.p("id"));
            JsonArray all = new JsonArray();
            if (t != null) {
                JsonArray history = arr(t, "history");
                for (int i = history.size() - 1; i >= 0; i--) {
                    JsonObject h = history.get(i).getAsJsonObject();
                    JsonObject u = st.user(str(h, "uid"));
                    JsonObject o = new JsonObject();
                    o.addProperty("qishu", str(h, "qishu"));
                    o.addProperty("treasure_code", str(h, "treasure_code"));
                    o.addProperty("nickname", nickname(u));
                    o.addProperty("num", str(h, "num"));
                    o.addProperty("treasure_time", Store.date(num(h, "treasure_time"), "yyyy-MM-dd HH:mm:ss"));
                    o.addProperty("avatar", str(u, "avatar"));
                    all.add(o);
                }
            }
            return paged(st, all, r.page());
        });

        // GetDataImpl.buySnatchTreasure: user username takes count entries of item id ->
        // {a, b, c: the purchase (title, qishu, time, num, code, gold)}
        s.route("Treasure/get_treasure", r -> {
            JsonObject u = st.userByName(r.p("username"));
            if (u == null) return abc("0", "请先登录", null);
            JsonObject t = st.find("treasures", "id", r.p("id"));
            if (t == null) return abc("0", "宝箱不存在", null);
            int count = r.num("count", 0);
            long left = num(t, "total") - sold(t);
            if (count < 1 || count > left) return abc("0", "购买数量应为1到" + left, null);
            for (JsonElement e : arr(t, "entries")) {
                if (str(e.getAsJsonObject(), "uid").equals(str(u, "id"))) return abc("0", "您本期夺宝次数已经用完", null);
            }
            long gold = num(t, "gold") * count;
            if (num(u, "goldcoin") < gold) return abc("0", "金币不足，本次需要" + gold + "金币", null);
            u.addProperty("goldcoin", num(u, "goldcoin") - gold);
            JsonArray codes = new JsonArray();
            for (int i = 0; i < count; i++) codes.add(String.valueOf(10000001 + sold(t) + i));
            JsonObject en = new JsonObject();
            en.addProperty("uid", str(u, "id"));
            en.addProperty("num", String.valueOf(count));
            en.add("codes", codes);
            en.addProperty("time", Store.now());
            arr(t, "entries").add(en);
            JsonObject c = new JsonObject();
            c.addProperty("title", str(t, "title"));
            c.addProperty("qishu", str(t, "qishu"));
            c.addProperty("time", Store.date(Store.now(), "yyyy-MM-dd HH:mm:ss"));
            c.addProperty("num", String.valueOf(count));
            c.add("code", codes.deepCopy());
            c.addProperty("gold", String.valueOf(gold));
            if (sold(t) >= num(t, "total")) draw(t);
            return abc("1", "夺宝成功", c);
        });

        // The rules page (HttpUrl.SnatchTreasureDelegateURL)
        s.route("hdq/detail/id/21723.html", r -> "<html><head><meta charset=\"utf-8\"><title>夺宝规则</title></head><body>"
                + "<h3>夺宝规则</h3><p>每个夺宝码消耗对应金币，每期每人限参与一次。</p>"
                + "<p>夺宝码售完即开奖，从本期全部夺宝码中随机抽出一个中奖码。</p></body></html>");
    }

    // One of the period's codes wins; the next period starts empty
    private static void draw(JsonObject t) {
        JsonArray entries = arr(t, "entries");
        int pick = RANDOM.nextInt((int) sold(t));
        for (JsonElement e : entries) {
            JsonObject en = e.getAsJsonObject();
            JsonArray codes = arr(en, "codes");
            if (pick < codes.size()) {
                JsonObject h = new JsonObject();
                h.addProperty("qishu", str(t, "qishu"));
                h.addProperty("treasure_code", codes.get(pick).getAsString());
                h.addProperty("uid", str(en, "uid"));
                h.addProperty("num", str(en, "num"));
                h.addProperty("treasure_time", Store.now());
                arr(t, "history").add(h);
                break;
            }
            pick -= codes.size();
        }
        t.addProperty("qishu", String.valueOf(num(t, "qishu") + 1));
        t.add("entries", new JsonArray());
    }

    private static long sold(JsonObject t) {
        long n = 0;
        for (JsonElement e : arr(t, "entries")) n += num(e.getAsJsonObject(), "num");
        return n;
    }

    private static String percent(JsonObject t) {
        long total = num(t, "total");
        return String.valueOf(total == 0 ? 0 : (double) sold(t) / total);
    }

    private static String nickname(JsonObject u) {
        if (u == null) return "";
        return str(u, "nicename").isEmpty() ? Store.mask(str(u, "username")) : str(u, "nicename");
    }

    // {a, c: {now_page, total_page, lists}}
    private static JsonObject paged(Store st, JsonArray all, int page) {
        int size = st.root().has("pageSize") ? st.root().get("pageSize").getAsInt() : 10;
        JsonObject c = new JsonObject();
        c.addProperty("now_page", page);
        c.addProperty("total_page", Math.max(1, (all.size() + size - 1) / size));
        c.add("lists", st.page(all, page));
        return abc("1", "获取成功", c);
    }
}
