// Stand-in for the app's backend: box settings, notice, attribution report, promoted game and
// version check (BoxSets/*, Updatevc/versionCode) with the new version's file (static/apk/aiqu.apk,
// the store's version.download_url; the server puts its base before "/static/").
package backend;

import com.google.gson.JsonObject;

import static backend.BackendServer.abc;
import static backend.BackendServer.cdm;
import static backend.Store.str;

class BoxSetRoutes {
    static void register(BackendServer s) {
        Store st = s.store();

        // BoxSettingResult: c holds the switches MainActivity copies into AppService
        s.route("BoxSets/boxSetting", r -> abc("1", "获取成功", st.obj("setting").deepCopy()));

        // ABCResult: c is the notice text that MainActivity shows in a dialog
        s.route("BoxSets/boxnotice", r -> {
            String notice = str(st.root(), "notice");
            return notice.isEmpty() ? abc("0", "暂无公告", "") : abc("1", "获取成功", notice);
        });

        // Install attribution (imei, ANDROIDID, OAID, cpsname): kept once per device
        s.route("BoxSets/douyinjc", r -> {
            String imei = r.p("imei").isEmpty() ? r.p("ANDROIDID") : r.p("imei");
            if (st.find("attributions", "imei", imei) != null) return abc("1", "已上报", "");
            JsonObject a = new JsonObject();
            a.addProperty("imei", imei);
            a.addProperty("androidid", r.p("ANDROIDID"));
            a.addProperty("oaid", r.p("OAID"));
            a.addProperty("cpsname", r.p("cpsname"));
            a.addProperty("time", Store.now());
            st.list("attributions").add(a);
            return abc("1", "上报成功", "");
        });

        // ExtendGameResult: code "1" makes MainActivity open data.gid; tgShowGame maps channel -> game id
        s.route("BoxSets/TgShowGame", r -> {
            JsonObject g = st.game(str(st.obj("tgShowGame"), r.p("cpsname")));
            if (g == null) return cdm("0", "暂无推广游戏", null);
            JsonObject d = new JsonObject();
            d.addProperty("gid", str(g, "id"));
            d.addProperty("gamename", str(g, "gamename"));
            return cdm("1", "获取成功", d);
        });

        // UpdateResult: the app offers the update when c.version is above its own version code
        s.route("Updatevc/versionCode", r -> {
            JsonObject v = st.obj("version");
            return v.has("version") ? abc("1", "获取成功", v.deepCopy()) : abc("0", "暂无更新", null);
        });
        // the update's file: a small zip-like file, made here as for a game's download
        s.route("static/apk/aiqu.apk", r -> {
            StringBuilder b = new StringBuilder("PK\u0003\u0004");
            while (b.length() < 64 * 1024) b.append((char) ('a' + b.length() % 26));
            return b.toString();
        });
    }
}
