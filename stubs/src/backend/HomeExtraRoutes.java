// Stand-in for the app's backend: the home tab's game collections (GameRecom/heji_game, from the
// store's "hejis": name, img, mdescription and the ids of its games), the newcomer voucher
// claim (game/receiveUserGifts: every "novice" voucher, once per user; with "action" only a
// status) and the newcomer voucher pack pages under the H5 base (Gamebox/qb/...).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.BackendServer.cdm;
import static backend.Store.arr;
import static backend.Store.contains;
import static backend.Store.str;

class HomeExtraRoutes {
    static void register(BackendServer s) {
        Store st = s.store();

        // HejiResult {heji, now_page, total_page, lists}: the collection's games a page at a time
        s.route("GameRecom/heji_game", r -> {
            JsonObject h = st.find("hejis", "id", r.p("id"));
            if (h == null) return cdm("0", "合集不存在", null);
            JsonArray all = new JsonArray();
            for (JsonElement id : arr(h, "games")) {
                JsonObject g = st.game(id.getAsString());
                if (g != null) all.add(st.gameItem(g));
            }
            JsonObject heji = new JsonObject();
            for (String k : new String[]{"name", "img", "mdescription"}) heji.addProperty(k, str(h, k));
            int size = st.root().has("pageSize") ? st.root().get("pageSize").getAsInt() : 10;
            JsonObject o = new JsonObject();
            o.add("heji", heji);
            o.addProperty("now_page", r.page());
            o.addProperty("total_page", Math.max(1, (all.size() + size - 1) / size));
            o.add("lists", st.page(all, r.page()));
            return o;
        });

        // BaseData {code, msg}: gives the user every newcomer voucher, unless they hold one already
        // with "action" (NetWork.requestIsQbUrl / requestManageQbUrl) only {status}, see qbStatus
        s.route("game/receiveUserGifts", r -> {
            JsonObject u = st.userByName(r.p("username"));
            if (!r.p("action").isEmpty()) return qbStatus(st, u, r.p("action"));
            if (u == null) return cdm("0", "请先登录", null);
            JsonArray novice = new JsonArray();
            for (JsonElement e : st.list("vouchers")) {
                JsonObject v = e.getAsJsonObject();
                if (!v.has("novice") || !v.get("novice").getAsBoolean()) continue;
                if (contains(arr(u, "vouchers"), str(v, "id"))) return cdm("0", "您已领取过新人福利", null);
                novice.add(str(v, "id"));
            }
            if (novice.size() == 0) return cdm("0", "暂无新人福利", null);
            if (!u.has("voucher_time")) u.add("voucher_time", new JsonObject());
            for (JsonElement id : novice) {
                arr(u, "vouchers").add(id.getAsString());
                u.getAsJsonObject("voucher_time").addProperty(id.getAsString(), Store.now());
            }
            return cdm("1", "领取成功，代金券已放入您的账户", null);
        });

        // the pages NetWork.HOST + H_QB / H_MANAGER_QB open: the newcomer vouchers, as HTML
        s.route("Gamebox/qb/novice.html", r -> qbPage(st, "新人券包"));
        s.route("Gamebox/qb/manage.html", r -> qbPage(st, "我的新人券包"));
    }

    // {status}: "isQb" 0 when the user can still take the newcomer vouchers (some exist, none
    // held), "manageQb" 0 when the user holds some of them; 1 otherwise
    private static JsonObject qbStatus(Store st, JsonObject u, String action) {
        boolean some = false, held = false;
        for (JsonElement e : st.list("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (!v.has("novice") || !v.get("novice").getAsBoolean()) continue;
            some = true;
            held |= u != null && contains(arr(u, "vouchers"), str(v, "id"));
        }
        boolean yes = "manageQb".equals(action) ? held : u != null && some && !held;
        JsonObject o = new JsonObject();
        o.addProperty("status", yes ? 0 : 1);
        return o;
    }

    private static String qbPage(Store st, String title) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h3>").append(title).append("</h3>");
        for (JsonElement e : st.list("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (v.has("novice") && v.get("novice").getAsBoolean()) {
                html.append("<p>").append(str(v, "coupon_money")).append("元 满").append(str(v, "use_money"))
                        .append("可用</p>");
            }
        }
        return html.append("</body></html>").toString();
    }
}
