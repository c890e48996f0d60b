// Stand-in for the app's backend: vouchers (Coupon/*). The store's "vouchers" list holds the
// vouchers on offer (gid "0": any game); a user's "vouchers" holds the ids they claimed, one each,
// "voucher_time" the claim times and "vouchers_used" the ids used up. A voucher is valid for
// "days" (default 7) after its claim. Ids starting "g" are vouchers bought with gold
// ("gold_vouchers").
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.abc;
import static backend.Store.arr;
import static backend.Store.contains;
import static backend.Store.num;
import static backend.Store.str;

class VoucherRoutes {
    static void register(BackendServer s) {
        Store st = s.store();

        // VoucherListResult: the game vouchers grouped by game, a page of games at a time;
        // is_get "1" for the ones the user (username) holds
        s.route("Coupon/NoThresholdCoupon", r -> {
            JsonObject u = st.userByName(r.p("username"));
            Map<String, JsonArray> byGame = new LinkedHashMap<>();
            for (JsonElement e : st.list("vouchers")) {
                JsonObject v = e.getAsJsonObject();
                if (st.game(str(v, "gid")) == null) continue;
                byGame.computeIfAbsent(str(v, "gid"), k -> new JsonArray()).add(centreItem(st, v, u));
            }
            JsonArray all = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byGame.entrySet()) {
                JsonObject g = st.game(e.getKey());
                JsonObject info = new JsonObject();
                info.addProperty("gid", str(g, "id"));
                info.addProperty("gamename", str(g, "gamename"));
                info.addProperty("pic1", str(g, "pic1"));
                info.addProperty("cellAbstract", str(g, "cellAbstract"));
                JsonObject row = new JsonObject();
                row.add("gameinfo", info);
                row.add("deductionList", e.getValue());
                all.add(row);
            }
            JsonObject o = new JsonObject();
            o.add("lists", st.page(all, r.page()));
            o.addProperty("now_page", r.page());
            o.addProperty("total_page", pages(st, all.size()));
            return o;
        });

        // GetDjqResult: the vouchers of one game (gid) with the user's claim state
        s.route("Coupon/lists", r -> {
            JsonObject u = st.userByName(r.p("username"));
            JsonObject g = st.game(r.p("gid"));
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("vouchers")) {
                JsonObject v = e.getAsJsonObject();
                if (g == null || !str(v, "gid").equals(r.p("gid"))) continue;
                boolean held = u != null && contains(arr(u, "vouchers"), str(v, "id"));
                JsonObject o = new JsonObject();
                o.addProperty("cid", str(v, "id"));
                o.addProperty("coupon_money", str(v, "coupon_money"));
                o.addProperty("pay_money", str(v, "use_money"));
                o.addProperty("is_get", held ? "1" : "0");
                o.addProperty("out_time", held ? String.valueOf(expiry(u, v)) : "");
                o.addProperty("start_time", Store.date(Store.now(), "yyyy-MM-dd"));
                o.addProperty("end_time", Store.date(Store.now() + days(v) * 86400, "yyyy-MM-dd"));
                o.addProperty("gamename", str(g, "gamename"));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("lists", list);
            return o;
        });

        // GetDataImpl.getVoucher / getDjqAward (HttpUrl spells it with a leading "/"): {a, b}.
        // Needs a user; one of each voucher per user; gid, when sent, must be the voucher's game.
        s.route("/Coupon/getcoupon", r -> {
            if (r.p("username").isEmpty()) return abc("0", "请先登录", null);
            JsonObject u = st.userByName(r.p("username"));
            if (u == null) return abc("0", "用户不存在", null);
            JsonObject v = st.find("vouchers", "id", r.p("cid"));
            if (v == null || (!r.p("gid").isEmpty() && !str(v, "gid").equals(r.p("gid")))) {
                return abc("0", "代金券不存在", null);
            }
            if (contains(arr(u, "vouchers"), str(v, "id"))) return abc("0", "您已领取过该代金券", null);
            if (remain(st, v) <= 0) return abc("0", "代金券已被领完", null);
            arr(u, "vouchers").add(str(v, "id"));
            if (!u.has("voucher_time")) u.add("voucher_time", new JsonObject());
            u.getAsJsonObject("voucher_time").addProperty(str(v, "id"), Store.now());
            return abc("1", "领取成功", null);
        });

        // DeductionRecordResult: the user's vouchers in one state (status: 0 usable, 1 used,
        // 2 expired), a page at a time; gid "" for vouchers of any game
        s.route("Coupon/myCoupons", r -> {
            JsonObject u = st.userByName(r.p("username"));
            JsonArray all = new JsonArray();
            if (u != null) {
                List<String> ids = new ArrayList<>();
                for (JsonElement e : arr(u, "vouchers")) ids.add(e.getAsString());
                for (String id : ids) {
                    JsonObject v = st.find(id.startsWith("g") ? "gold_vouchers" : "vouchers", "id", id);
                    if (v == null) continue;
                    String state = contains(arr(u, "vouchers_used"), id) ? "1" : expiry(u, v) < Store.now() ? "2" : "0";
                    if (!state.equals(r.p("status").isEmpty() ? "0" : r.p("status"))) continue;
                    JsonObject g = st.game(str(v, "gid"));
                    JsonObject o = new JsonObject();
                    o.addProperty("gid", g == null ? "" : str(g, "id"));
                    o.addProperty("status", state);
                    o.addProperty("coupon_money", str(v, "coupon_money"));
                    o.addProperty("pay_money", str(v, "use_money"));
                    o.addProperty("end_time", Store.date(expiry(u, v), "yyyy-MM-dd"));
                    o.addProperty("title", g == null ? "全部游戏可用" : str(g, "gamename"));
                    o.addProperty("type", g == null ? "满减(通用)" : "满减(专属)");
                    all.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("lists", st.page(all, r.page()));
            o.addProperty("now_page", r.page());
            o.addProperty("total_page", pages(st, all.size()));
            return o;
        });
    }

    private static JsonObject centreItem(Store st, JsonObject v, JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(v, "id"));
        o.addProperty("gid", str(v, "gid"));
        o.addProperty("differ", "领取后" + days(v) + "天内有效");
        o.addProperty("describe", str(v, "name"));
        o.addProperty("pay_money", str(v, "use_money"));
        o.addProperty("coupon_money", str(v, "coupon_money"));
        o.addProperty("remain_number", remain(st, v));
        o.addProperty("total_number", num(v, "total"));
        o.addProperty("is_get", u != null && contains(arr(u, "vouchers"), str(v, "id")) ? "1" : "0");
        return o;
    }

    // total less the users holding it
    private static long remain(Store st, JsonObject v) {
        long held = 0;
        for (JsonElement e : st.list("users")) {
            if (contains(arr(e.getAsJsonObject(), "vouchers"), str(v, "id"))) held++;
        }
        return Math.max(0, num(v, "total") - held);
    }

    private static long days(JsonObject v) {
        return v.has("days") ? num(v, "days") : 7;
    }

    // claim time (the user's registration when unknown) plus the voucher's days
    private static long expiry(JsonObject u, JsonObject v) {
        JsonObject times = u.has("voucher_time") ? u.getAsJsonObject("voucher_time") : new JsonObject();
        long claimed = times.has(str(v, "id")) ? num(times, str(v, "id")) : num(u, "reg_time");
        if (claimed == 0) claimed = Store.now();
        return claimed + days(v) * 86400;
    }

    private static int pages(Store st, int count) {
        int size = st.root().has("pageSize") ? st.root().get("pageSize").getAsInt() : 10;
        return Math.max(1, (count + size - 1) / size);
    }
}
