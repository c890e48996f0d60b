// Stand-in for the app's backend: the home page (game/indexyy), its banner (game/gameSlide) and
// rebate marquee (game/fanliCollection), built from the store's "home" sections and lists.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.cdm;
import static backend.Store.arr;
import static backend.Store.contains;
import static backend.Store.mask;
import static backend.Store.num;
import static backend.Store.str;

class HomeRoutes {
    static void register(BackendServer s) {
        Store st = s.store();

        // HomepageReuslt: one object per section of store.home. A section names its games
        // ("games": ids, or "type": a category, "fill": repeat up to n), or is "booking" (games
        // not yet online), "servers" (servers opening soon), "novice" (newcomer vouchers, shown
        // to users who have not claimed them); else it is passed on (picture links).
        s.route("game/indexyy", r -> {
            JsonObject user = st.userByName(r.p("username"));
            JsonObject data = new JsonObject();
            for (Map.Entry<String, JsonElement> e : st.obj("home").entrySet()) {
                JsonObject sec = e.getValue().getAsJsonObject().deepCopy();
                if (sec.has("games") || sec.has("type")) {
                    JsonArray list = new JsonArray();
                    for (JsonElement g : st.list("games")) {
                        JsonObject game = g.getAsJsonObject();
                        if (sec.has("type") && contains(arr(game, "types"), str(sec, "type"))) list.add(st.gameItem(game));
                    }
                    if (sec.has("games")) {
                        for (JsonElement id : sec.getAsJsonArray("games")) {
                            JsonObject game = st.game(id.getAsString());
                            if (game != null) list.add(st.gameItem(game));
                        }
                    }
                    for (int i = 0, n = list.size(); n > 0 && list.size() < num(sec, "fill"); i++) list.add(list.get(i % n));
                    sec.add("list", list);
                } else if (sec.has("booking")) {
                    JsonArray list = new JsonArray();
                    for (JsonElement g : st.list("games")) {
                        if (num(g.getAsJsonObject(), "online_in_days") > 0) list.add(st.gameItem(g.getAsJsonObject()));
                    }
                    sec.add("list", list);
                } else if (sec.has("servers")) {
                    sec.add("list", soonServers(st));
                } else if (sec.has("novice")) {
                    noviceGift(st, user, sec);
                }
                for (String k : new String[]{"games", "type", "fill", "booking", "servers", "novice"}) sec.remove(k);
                data.add(e.getKey(), sec);
            }
            return cdm("1", "获取成功", data);
        });

        // GetSlideResult: data the slides (slide_pic, gid; gid "0" opens no game)
        s.route("game/gameSlide", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("slides")) {
                JsonObject sl = e.getAsJsonObject();
                String gid = str(sl, "gid");
                if (gid.isEmpty() || gid.equals("0") || st.game(gid) != null) list.add(sl.deepCopy());
            }
            return cdm("1", "获取成功", list);
        });

        // MarqueeResult: the latest paid-out rebates (status "1"), user names masked
        s.route("game/fanliCollection", r -> {
            List<JsonObject> paid = new ArrayList<>();
            for (JsonElement e : st.list("rebates")) {
                JsonObject f = e.getAsJsonObject();
                if ("1".equals(str(f, "status")) && st.game(str(f, "gid")) != null) paid.add(f);
            }
            paid.sort((a, b) -> Long.compare(num(b, "time"), num(a, "time")));
            JsonArray list = new JsonArray();
            for (JsonObject f : paid.subList(0, Math.min(20, paid.size()))) {
                JsonObject o = new JsonObject();
                o.addProperty("username", mask(str(f, "username")));
                o.addProperty("gamename", str(st.game(str(f, "gid")), "gamename"));
                o.addProperty("money", str(f, "money"));
                o.addProperty("gid", str(f, "gid"));
                list.add(o);
            }
            return cdm("1", "获取成功", list);
        });
    }

    // Servers opening within the next days, soonest first; open_in_hours is relative to now
    static JsonArray soonServers(Store st) {
        List<JsonObject> soon = new ArrayList<>();
        for (JsonElement e : st.list("servers")) {
            if (num(e.getAsJsonObject(), "open_in_hours") > 0) soon.add(e.getAsJsonObject());
        }
        soon.sort((a, b) -> Long.compare(num(a, "open_in_hours"), num(b, "open_in_hours")));
        JsonArray list = new JsonArray();
        for (JsonObject sv : soon) {
            JsonObject g = st.game(str(sv, "gid"));
            if (g == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(sv, "id"));
            o.addProperty("gid", str(g, "id"));
            o.addProperty("gamename", str(g, "gamename"));
            o.addProperty("servername", str(sv, "servername"));
            o.addProperty("start_time", Store.date(Store.now() / 3600 * 3600 + num(sv, "open_in_hours") * 3600, "MM-dd HH:mm"));
            o.addProperty("freevip", str(g, "freevip"));
            o.addProperty("pic", str(g, "pic1"));
            list.add(o);
        }
        return list;
    }

    // Newcomer vouchers: shown ("1") until the user holds one of them
    private static void noviceGift(Store st, JsonObject user, JsonObject sec) {
        JsonArray list = new JsonArray();
        List<String> ids = new ArrayList<>();
        long total = 0;
        for (JsonElement e : st.list("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (!v.has("novice") || !v.get("novice").getAsBoolean()) continue;
            ids.add(str(v, "id"));
            total += num(v, "coupon_money");
            JsonObject o = new JsonObject();
            o.addProperty("id", str(v, "id"));
            o.addProperty("coupon_money", str(v, "coupon_money"));
            o.addProperty("use_money", str(v, "use_money"));
            list.add(o);
        }
        int claimed = 0;
        boolean mine = false;
        for (JsonElement e : st.list("users")) {
            JsonObject u = e.getAsJsonObject();
            boolean has = false;
            for (String id : ids) has |= contains(arr(u, "vouchers"), id);
            if (has) claimed++;
            if (has && u == user) mine = true;
        }
        sec.addProperty("show", !ids.isEmpty() && !mine ? "1" : "0");
        sec.addProperty("lbvalue", "价值" + total + "元代金券");
        sec.addProperty("lqnum", "已有" + claimed + "人领取");
        sec.add("list", list);
    }
}
