// Stand-in for the app's backend: gifts. The gift centre's lists (gift/hotgift, gift/senior,
// gift/exclusive, gift/novice: the store's gifts by "centre"), a gift's detail (gift/cardDetails,
// Gamebox/game/cardDetails), the H5 code (Gamebox/gift/getCodeNew) and the user's codes
// (user/mygift). Codes are the gifts' "codes"; the ones taken sit in the user's "gifts" as
// {id, code, time}, as gift/getCode (DetailRoutes) keeps them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.abc;
import static backend.BackendServer.cdm;
import static backend.Store.arr;
import static backend.Store.now;
import static backend.Store.num;
import static backend.Store.str;

class GiftRoutes {
    static void register(BackendServer s) {
        Store st = s.store();

        // NoviceResult {now_page, total_page, lists}: status 1 when the user (uid) holds a code
        for (String centre : new String[]{"hotgift", "senior", "exclusive", "novice"}) {
            String kind = centre.equals("hotgift") ? "hot" : centre;
            s.route("gift/" + centre, r -> {
                JsonObject u = st.user(r.p("uid"));
                JsonArray all = new JsonArray();
                for (JsonElement e : st.list("gifts")) {
                    JsonObject gift = e.getAsJsonObject();
                    if (!kind.equals(str(gift, "centre"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(gift, "id"));
                    o.addProperty("name", str(gift, "name"));
                    o.addProperty("card_image", str(st.game(str(gift, "gid")), "pic1"));
                    o.addProperty("remain_num", String.valueOf(left(st, gift).size()));
                    o.addProperty("excerpt", str(gift, "content"));
                    o.addProperty("status", u != null && held(u, str(gift, "id")) != null ? 1 : 0);
                    all.add(o);
                }
                String last = all.size() == 0 ? "" : str(all.get(all.size() - 1).getAsJsonObject(), "id");
                for (JsonElement e : all) e.getAsJsonObject().addProperty("lastid", last);
                return GameRoutes.paged(st, all, r.page());
            });
        }

        // GIftDetailBean {code, data}: status "1" and card_info once the user (uid) holds a code
        BackendServer.Handler detail = r -> {
            JsonObject gift = st.find("gifts", "id", r.p("cid"));
            if (gift == null) return cdm(0, "礼包不存在", null);
            JsonObject g = st.game(str(gift, "gid"));
            JsonObject u = st.user(r.p("uid"));
            String code = u == null ? null : held(u, str(gift, "id"));
            JsonObject d = new JsonObject();
            d.addProperty("id", str(gift, "id"));
            d.addProperty("gid", str(gift, "gid"));
            d.addProperty("name", str(gift, "name"));
            d.addProperty("excerpt", str(gift, "content"));
            d.addProperty("end_time", str(gift, "end_time"));
            d.addProperty("card_context", "进入游戏后在福利界面输入礼包码兑换");
            d.addProperty("card_info", code == null ? "" : code);
            d.addProperty("paymoney", str(gift, "paymoney"));
            d.addProperty("status", code == null ? "0" : "1");
            d.addProperty("remain_num", String.valueOf(left(st, gift).size()));
            d.addProperty("gamename", str(g, "gamename"));
            d.addProperty("gamesize", str(g, "size"));
            d.addProperty("welfare", str(g, "label").isEmpty() ? "" : " | " + str(g, "label"));
            d.addProperty("pic", str(g, "pic1"));
            d.add("fuli", arr(g, "fuli").deepCopy());
            return cdm(1, "获取成功", d);
        };
        s.route("gift/cardDetails", detail);
        s.route("Gamebox/game/cardDetails", detail);

        // GiftCode {code, msg, data}: an H5 game's code, given as gift/getCode gives it
        s.route("Gamebox/gift/getCodeNew", r -> {
            JsonObject u = st.user(r.p("uid"));
            if (u == null) u = st.userByName(r.p("username"));
            if (u == null) return cdm(0, "请先登录", null);
            JsonObject gift = st.find("gifts", "id", r.p("cid"));
            if (gift == null) return cdm(0, "礼包不存在", null);
            String code = held(u, str(gift, "id"));
            if (code == null) {
                List<String> left = left(st, gift);
                if (left.isEmpty()) return cdm(0, "礼包已领完", null);
                code = left.get(0);
                JsonObject h = new JsonObject();
                h.addProperty("id", str(gift, "id"));
                h.addProperty("code", code);
                h.addProperty("time", now());
                arr(u, "gifts").add(h);
            }
            JsonObject d = new JsonObject();
            d.addProperty("code", code);
            d.addProperty("card_info", code);
            d.addProperty("card_context", str(gift, "content"));
            d.addProperty("excerpt", str(gift, "content"));
            return cdm(1, "领取成功", d);
        });

        // MyGift {a, b, c: {now_page, total_page, lists}}: the codes the user (uid) took, latest
        // first
        s.route("user/mygift", r -> {
            JsonObject u = st.user(r.p("uid"));
            if (u == null) return abc("0", "请先登录", null);
            JsonArray all = new JsonArray();
            JsonArray held = arr(u, "gifts");
            for (int i = held.size() - 1; i >= 0; i--) {
                if (!held.get(i).isJsonObject()) continue;
                JsonObject h = held.get(i).getAsJsonObject();
                JsonObject gift = st.find("gifts", "id", str(h, "id"));
                if (gift == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("gid", str(gift, "gid"));
                o.addProperty("name", str(gift, "name"));
                o.addProperty("card_image", str(st.game(str(gift, "gid")), "pic1"));
                o.addProperty("card_info", str(h, "code"));
                long time = h.has("time") ? num(h, "time") : now();
                o.addProperty("time", "领取时间：" + Store.date(time, "yyyy-MM-dd"));
                all.add(o);
            }
            return abc("1", "获取成功", GameRoutes.paged(st, all, r.page()));
        });
    }

    // the gift's codes that no user holds yet
    private static List<String> left(Store st, JsonObject gift) {
        List<String> out = new ArrayList<>();
        for (JsonElement c : arr(gift, "codes")) {
            boolean taken = false;
            for (JsonElement e : st.list("users")) {
                for (JsonElement h : arr(e.getAsJsonObject(), "gifts")) {
                    if (h.isJsonObject() && str(h.getAsJsonObject(), "code").equals(c.getAsString())) taken = true;
                }
            }
            if (!taken) out.add(c.getAsString());
        }
        return out;
    }

    // the code of this gift the user holds, or null
    private static String held(JsonObject u, String giftId) {
        for (JsonElement h : arr(u, "gifts")) {
            if (h.isJsonObject() && str(h.getAsJsonObject(), "id").equals(giftId)) return str(h.getAsJsonObject(), "code");
        }
        return null;
    }
}
