// Stand-in for the app's backend: the user centre. Avatar upload (file/uploadavart; the picture's
// bytes go into the store's "avatarFiles" by path, and are served there), customer service (store
// "customer"), collected and played games (lists "collections" and "playedGames" of {uid, gid,
// time}), game transfer (Turngame/*: store "transferGames" and "transferRecords") and skins (store
// "skins"; a skin's file, its downurl, is a small file made here).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

import static backend.BackendServer.abc;
import static backend.BackendServer.cdm;
import static backend.Store.now;
import static backend.Store.str;

class UserCenterRoutes {
    static void register(BackendServer s) {
        Store st = s.store();

        // API.uploadImage3 (multipart: uid, personal_image) -> {a, b, c: the avatar's address};
        // only a JPEG or PNG picture is taken
        s.route("file/uploadavart", r -> {
            JsonObject u = st.user(r.p("uid"));
            if (u == null) return abc("0", "用户不存在", null);
            Req.Part pic = null;
            for (Req.Part p : r.files) if (p.name.equals("personal_image")) pic = p;
            if (pic == null || !isPicture(pic.data)) return abc("0", "请上传jpg或png格式的图片", null);
            String path = "/static/avatar/" + str(u, "id") + "_" + System.currentTimeMillis() + ".jpg";
            st.obj("avatarFiles").addProperty(path, Base64.getEncoder().encodeToString(pic.data));
            u.addProperty("avatar", path);
            s.route(path.substring(1), q -> Base64.getDecoder().decode(str(st.obj("avatarFiles"), path)));
            return abc("1", "上传成功", path);
        });

        // NetWork.getCustomerUrl -> CustomerResult (flat: a, qq, tel, qqqun, kfwx, qunkeyan)
        s.route("user/about", r -> {
            JsonObject o = st.obj("customer").deepCopy();
            o.addProperty("a", "1");
            return o;
        });

        // CollectGameListResult {data: {now_page, total_page, lists}}, newest first
        s.route("game/Collection_list", r -> gamePage(st, "collections", r.p("uid"), r.page()));
        s.route("Game/usergamelist", r -> gamePage(st, "playedGames", r.p("uid"), r.page()));

        // NetWork.collectGame -> BaseData {code, msg}: collects the game, or uncollects it
        s.route("game/collection", r -> {
            if (st.user(r.p("uid")) == null) return cdm("0", "请先登录", null);
            if (st.game(r.p("gid")) == null) return cdm("0", "游戏不存在", null);
            JsonArray all = st.list("collections");
            for (int i = 0; i < all.size(); i++) {
                JsonObject c = all.get(i).getAsJsonObject();
                if (str(c, "uid").equals(r.p("uid")) && str(c, "gid").equals(r.p("gid"))) {
                    all.remove(i);
                    return cdm("1", "取消收藏成功", null);
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("uid", r.p("uid"));
            c.addProperty("gid", r.p("gid"));
            c.addProperty("time", now());
            all.add(c);
            return cdm("1", "收藏成功", null);
        });

        // AllGameResult {now_page, total_page, lists}: the games that have transfer terms
        s.route("Turngame/turngame", r -> transferPage(st, "", r.page()));
        s.route("Turngame/searchturn", r -> transferPage(st, r.p("gamename"), 1));

        // TransResult {zhuanyou: [{transpoint, reward, condition, apply}]}: one game's terms
        s.route("Turngame/index", r -> {
            JsonObject o = new JsonObject();
            JsonObject t = st.find("transferGames", "gid", r.p("gid"));
            if (t == null) return o;
            JsonArray list = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("terms")) {
                JsonObject term = e.getAsJsonObject().deepCopy();
                term.addProperty("apply", st.user(r.p("uid")) == null ? 0 : 1);
                list.add(term);
            }
            o.add("zhuanyou", list);
            return o;
        });

        // TransferGameRecordModel {a, c: the user's transfer applications}
        s.route("Turngame/Recordturn", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("transferRecords")) {
                if (str(e.getAsJsonObject(), "username").equals(r.p("username"))) list.add(e.deepCopy());
            }
            return abc("1", "获取成功", list);
        });

        // NetWork.getSkin -> SkinResult {code, msg, data: {wntj: the skins}}
        s.route("user/skin", r -> {
            for (JsonElement e : st.list("skins")) {
                String url = str(e.getAsJsonObject(), "downurl");
                if (!url.isEmpty()) s.route(url.substring(1), q -> "PK\u0003\u0004" + url);
            }
            JsonObject data = new JsonObject();
            data.add("wntj", st.list("skins").deepCopy());
            return cdm("1", "获取成功", data);
        });
    }

    private static boolean isPicture(byte[] b) {
        return b.length > 4 && ((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8
                || (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G');
    }

    // One page of a user's games from a list of {uid, gid, time}, newest first.
    private static JsonObject gamePage(Store st, String listName, String uid, int page) {
        JsonArray games = new JsonArray();
        JsonArray all = st.list(listName);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject e = all.get(i).getAsJsonObject();
            JsonObject g = st.game(str(e, "gid"));
            if (!str(e, "uid").equals(uid) || g == null) continue;
            JsonObject item = st.gameItem(g);
            item.addProperty("abstract", str(g, "cellAbstract"));
            item.addProperty("yxtype", "BT");
            games.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("data", pageOf(st, games, page));
        return o;
    }

    private static JsonObject transferPage(Store st, String name, int page) {
        JsonArray games = new JsonArray();
        for (JsonElement e : st.list("transferGames")) {
            JsonObject g = st.game(str(e.getAsJsonObject(), "gid"));
            if (g != null && str(g, "gamename").contains(name)) games.add(st.gameItem(g));
        }
        return pageOf(st, games, page);
    }

    // {now_page, total_page, lists: page n of all}
    private static JsonObject pageOf(Store st, JsonArray all, int page) {
        int size = st.root().has("pageSize") ? st.root().get("pageSize").getAsInt() : 10;
        JsonObject data = new JsonObject();
        data.addProperty("now_page", page);
        data.addProperty("total_page", Math.max(1, (all.size() + size - 1) / size));
        data.add("lists", st.page(all, page));
        return data;
    }
}
