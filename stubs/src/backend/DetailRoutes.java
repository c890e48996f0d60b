// Stand-in for the app's backend: a game's detail page. The header (game/gameDetails), booking
// (user/booking_count, list "bookings" of {uid, gid, time}), the download address and file
// (static/downurl, static/apk/<gid>.apk: a small file made here), the introduction
// (game/details, game/gamechange), welfare and gift codes (game/welfare, gift/getCode: the
// gifts' "codes", taken ones kept in the user's "gifts" as {id, code, time}), servers
// (game/openClothes) and the H5 game pages (Gamebox/game/gameDetailsAiqu, Gamebox/game/details).
// Per-game extras come from the store's "details" by game id.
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

class DetailRoutes {
    // where "换一换" (game/gamechange) starts next
    private static int guessFrom = 0;

    static void register(BackendServer s) {
        Store st = s.store();

        // GameDetailResult {code, msg, data}: the header of one game
        s.route("game/gameDetails", r -> {
            JsonObject g = st.game(r.p("gid"));
            if (g == null) return cdm(0, "游戏不存在", null);
            JsonObject u = user(st, r);
            JsonObject d = header(st, g);
            d.addProperty("collection", has(st, "collections", u, str(g, "id")) ? "1" : "0");
            d.addProperty("booking", has(st, "bookings", u, str(g, "id")) ? "1" : "0");
            long money = 0;
            int count = 0;
            for (JsonElement e : st.list("vouchers")) {
                JsonObject v = e.getAsJsonObject();
                if (str(v, "gid").equals(str(g, "id"))) {
                    count++;
                    money += num(v, "coupon_money");
                }
            }
            d.addProperty("copcount", String.valueOf(count));
            d.addProperty("copmoney", money + "元");
            return cdm(1, "获取成功", d);
        });

        // NetWork.makeAppointGame (gid, username, isBook "1"/"0") -> ABCResult, c the new state
        s.route("user/booking_count", r -> {
            JsonObject u = st.userByName(r.p("username"));
            if (u == null) return abc("0", "请先登录", null);
            if (st.game(r.p("gid")) == null) return abc("0", "游戏不存在", null);
            JsonArray all = st.list("bookings");
            for (int i = 0; i < all.size(); i++) {
                JsonObject b = all.get(i).getAsJsonObject();
                if (str(b, "uid").equals(str(u, "id")) && str(b, "gid").equals(r.p("gid"))) {
                    if ("1".equals(r.p("isBook"))) return abc("1", "已预约", "1");
                    all.remove(i);
                    return abc("1", "已取消预约", "0");
                }
            }
            if (!"1".equals(r.p("isBook"))) return abc("1", "未预约", "0");
            JsonObject b = new JsonObject();
            b.addProperty("uid", str(u, "id"));
            b.addProperty("gid", r.p("gid"));
            b.addProperty("time", now());
            all.add(b);
            return abc("1", "预约成功", "1");
        });

        // NewDownloadBean {a, b}: the game's weburl; b the file's address when a is "1"
        s.route("static/downurl", r -> {
            JsonObject g = st.game(r.p("game"));
            if (g == null || "0".equals(str(detail(st, str(g, "id")), "download"))) return abc("0", "此游戏暂不支持下载", null);
            String id = str(g, "id");
            // the download itself: a small zip-like file per game, its size from details.apkbytes
            s.route("static/apk/" + id + ".apk", q -> {
                JsonObject det = detail(st, id);
                int size = det.has("apkbytes") ? (int) num(det, "apkbytes") : 64 * 1024;
                StringBuilder b = new StringBuilder("PK\u0003\u0004");
                while (b.length() < size) b.append((char) ('a' + b.length() % 26));
                return b.toString();
            });
            return abc("1", "/static/apk/" + id + ".apk", null);
        });

        // GameIntroduceResult (and for H5 games H5JianjieResult): introduction, photos, VIP table
        s.route("game/details", r -> introduce(st, r));
        s.route("Gamebox/game/details", r -> introduce(st, r));

        // GameGuessResult: eight other games, a different eight each time
        s.route("game/gamechange", r -> {
            JsonArray games = st.list("games");
            JsonArray list = new JsonArray();
            for (int i = 0; i < Math.min(8, games.size()); i++) {
                JsonObject g = games.get((guessFrom + i) % games.size()).getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", str(g, "id"));
                o.addProperty("gamename", str(g, "gamename"));
                o.addProperty("pic1", str(g, "pic1"));
                list.add(o);
            }
            guessFrom = (guessFrom + 4) % Math.max(1, games.size());
            return cdm(1, "获取成功", list);
        });

        // GameWelfareResult: the game's gifts (status "1" and card_info once the user holds a
        // code), events, vouchers and rebate text
        s.route("game/welfare", r -> {
            JsonObject g = st.game(r.p("gid"));
            if (g == null) return cdm(0, "游戏不存在", null);
            JsonObject u = user(st, r);
            JsonObject det = detail(st, str(g, "id"));
            JsonObject d = new JsonObject();
            d.addProperty("fanli", str(det, "fanli"));
            d.addProperty("fanlimode", det.has("fanlimode") ? str(det, "fanlimode") : "2");
            gifts(st, u, str(g, "id"), d);
            d.add("activity", arr(det, "activity").deepCopy());
            JsonArray dkj = new JsonArray();
            for (JsonElement e : st.list("vouchers")) {
                JsonObject v = e.getAsJsonObject();
                if (!str(v, "gid").equals(str(g, "id"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", str(v, "id"));
                o.addProperty("describe", "满" + str(v, "use_money") + "元可用");
                o.addProperty("coupon_money", str(v, "coupon_money"));
                o.addProperty("remain_number", str(v, "total"));
                o.addProperty("is_get", u != null && Store.contains(arr(u, "vouchers"), str(v, "id")) ? "1" : "0");
                dkj.add(o);
            }
            d.add("dkj", dkj);
            return cdm(1, "获取成功", d);
        });

        // GiftCode {code, msg, data: {code, card_info, card_context}}: each code goes to one
        // user; a user asking again gets the code already held
        s.route("gift/getCode", r -> {
            JsonObject u = user(st, r);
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

        // GameServerResult {data: {kf}}: the game's servers, start_time in seconds
        s.route("game/openClothes", r -> {
            JsonArray kf = new JsonArray();
            long hour = now() / 3600 * 3600;
            for (JsonElement e : st.list("servers")) {
                JsonObject sv = e.getAsJsonObject();
                if (!str(sv, "gid").equals(r.p("gid"))) continue;
                long start = hour + num(sv, "open_in_hours") * 3600;
                JsonObject o = new JsonObject();
                o.addProperty("gid", str(sv, "gid"));
                o.addProperty("servername", str(sv, "servername"));
                o.addProperty("start_time", start);
                o.addProperty("istoday", Store.date(start, "yyyyMMdd").equals(Store.date(now(), "yyyyMMdd")) ? "1" : "0");
                kf.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("kf", kf);
            return cdm(1, "获取成功", d);
        });

        // H5GameDetail: the H5 header; weburl the game's page, openurl this server (the app
        // signs its auto-login address against it)
        s.route("Gamebox/game/gameDetailsAiqu", r -> {
            JsonObject g = st.game(r.p("gid"));
            if (g == null) return cdm(-1, "游戏不存在", null);
            JsonObject d = header(st, g);
            d.addProperty("weburl", "/static/h5/" + str(g, "id") + "/index.html");
            d.addProperty("openurl", System.getProperty("aiqu.server", "").replaceAll("/+$", ""));
            d.addProperty("updatetime", (int) now());
            return cdm(1, "获取成功", d);
        });
    }

    // the fields GameDetailResult and H5GameDetail share
    private static JsonObject header(Store st, JsonObject g) {
        String id = str(g, "id");
        JsonObject det = detail(st, id);
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("gamename", str(g, "gamename"));
        d.addProperty("pic1", str(g, "pic1"));
        d.addProperty("pic3", str(g, "pic3"));
        d.addProperty("score", str(g, "score"));
        d.addProperty("videourl", str(g, "videourl"));
        d.addProperty("cellAbstract", str(g, "cellAbstract"));
        d.addProperty("biaoq", String.join(" ", strings(arr(g, "types"))));
        d.addProperty("gamesize", str(g, "size"));
        d.add("fuli", arr(g, "fuli").deepCopy());
        d.addProperty("downloadnum", det.has("downloadnum") ? str(det, "downloadnum") : "1万+下载");
        int comments = 0;
        for (JsonElement e : st.list("comments")) {
            if (str(e.getAsJsonObject(), "gid").equals(id)) comments++;
        }
        d.addProperty("countcomment", String.valueOf(comments));
        d.addProperty("yxtype", det.has("yxtype") ? str(det, "yxtype") : "1");
        d.addProperty("otherpay", det.has("otherpay") ? str(det, "otherpay") : "1");
        d.addProperty("apkname", str(det, "apkname"));
        d.addProperty("android_version", det.has("android_version") ? str(det, "android_version") : "1");
        d.addProperty("weburl", "/static/downurl");
        d.addProperty("openurl", "");
        long online = now() + Math.max(0, num(g, "online_in_days")) * 86400;
        d.addProperty("updatetime", String.valueOf(online));
        return d;
    }

    private static JsonObject introduce(Store st, Req r) {
        JsonObject g = st.game(r.p("gid"));
        if (g == null) return cdm(-1, "游戏不存在", null);
        JsonObject det = detail(st, str(g, "id"));
        JsonObject d = new JsonObject();
        d.addProperty("excerpt", det.has("introduce") ? str(det, "introduce") : str(g, "excerpt"));
        d.addProperty("box_content", str(det, "box_content"));
        d.addProperty("isvip", det.has("isvip") ? str(det, "isvip") : "1");
        JsonArray photo = new JsonArray();
        for (String url : strings(arr(det, "photos"))) {
            JsonObject p = new JsonObject();
            p.addProperty("url", url);
            photo.add(p);
        }
        d.add("photo", photo);
        JsonObject vip = new JsonObject();
        vip.add("list", arr(det, "vip").deepCopy());
        d.add("vip", vip);
        d.add("activity", arr(det, "activity").deepCopy());
        gifts(st, user(st, r), str(g, "id"), d);
        return cdm(1, "获取成功", d);
    }

    // gift, paygift and levelgift of a game, by the gift's "kind" ("pay", "level", else free)
    private static void gifts(Store st, JsonObject u, String gid, JsonObject d) {
        JsonArray free = new JsonArray(), pay = new JsonArray(), level = new JsonArray();
        for (JsonElement e : st.list("gifts")) {
            JsonObject gift = e.getAsJsonObject();
            if (!str(gift, "gid").equals(gid)) continue;
            String code = u == null ? null : held(u, str(gift, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("giftid", str(gift, "id"));
            o.addProperty("gid", gid);
            o.addProperty("name", str(gift, "name"));
            o.addProperty("status", code != null ? "1" : "0");
            o.addProperty("card_info", code == null ? "" : code);
            o.addProperty("card_context", str(gift, "content"));
            o.addProperty("use_explain", "进入游戏后在福利界面输入礼包码兑换");
            o.addProperty("remain_num", String.valueOf(left(st, gift).size()));
            o.addProperty("excerpt", str(gift, "content"));
            ("pay".equals(str(gift, "kind")) ? pay : "level".equals(str(gift, "kind")) ? level : free).add(o);
        }
        d.add("gift", free);
        d.add("paygift", pay);
        d.add("levelgift", level);
    }

    // the gift's codes that no user holds yet
    private static List<String> left(Store st, JsonObject gift) {
        List<String> out = new ArrayList<>();
        for (String code : strings(arr(gift, "codes"))) {
            boolean taken = false;
            for (JsonElement e : st.list("users")) {
                for (JsonElement h : arr(e.getAsJsonObject(), "gifts")) {
                    if (h.isJsonObject() && str(h.getAsJsonObject(), "code").equals(code)) taken = true;
                }
            }
            if (!taken) out.add(code);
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

    // whether the list (of {uid, gid}) holds this user's entry for the game
    private static boolean has(Store st, String list, JsonObject u, String gid) {
        if (u == null) return false;
        for (JsonElement e : st.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "uid").equals(str(u, "id")) && str(o, "gid").equals(gid)) return true;
        }
        return false;
    }

    /** The user named by uid, else by username; null when neither names one. */
    static JsonObject user(Store st, Req r) {
        JsonObject u = st.user(r.p("uid"));
        return u != null ? u : st.userByName(r.p("username"));
    }

    /** Page n of the list as {now_page, total_page, lists}. */
    static JsonObject paged(Store st, JsonArray all, int n) {
        int size = st.root().has("pageSize") ? st.root().get("pageSize").getAsInt() : 10;
        JsonObject d = new JsonObject();
        d.addProperty("now_page", n);
        d.addProperty("total_page", Math.max(1, (all.size() + size - 1) / size));
        d.add("lists", st.page(all, n));
        return d;
    }

    private static JsonObject detail(Store st, String gid) {
        JsonElement e = st.obj("details").get(gid);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }
}
