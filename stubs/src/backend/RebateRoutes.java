// Stand-in for the app's backend: rebates (gm/*, part/getinfo). The store's "game_recharges" are
// the users' recharges in games (date yyyy-MM-dd); what a user may still apply for, per game and
// day, is the sum of that day's recharges less the applications not cancelled (-2) or refused (-1).
// Applications go into "rebates" with their status: 0 pending, 2 in progress, 1 paid out,
// -1 refused, -2 cancelled by the user.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.abc;
import static backend.Store.str;

class RebateRoutes {
    static void register(BackendServer s) {
        Store st = s.store();

        // RebateBean: per game and day, the amount the user can still apply for
        s.route("gm/checkFanli", r -> {
            String name = r.p("username");
            if (st.userByName(name) == null) return abc(0, "请先登录", null);
            Map<String, JsonObject> last = new LinkedHashMap<>();
            for (JsonElement e : st.list("game_recharges")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "username").equals(name)) last.put(str(c, "gid") + "|" + str(c, "date"), c);
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : last.values()) {
                BigDecimal left = open(st, name, str(c, "gid"), str(c, "date"));
                JsonObject g = st.game(str(c, "gid"));
                if (left.signum() <= 0 || g == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("gid", str(c, "gid"));
                o.addProperty("gamename", str(g, "gamename"));
                o.addProperty("img", str(g, "pic1"));
                o.addProperty("date", str(c, "date"));
                o.addProperty("addition", "1");
                o.addProperty("user_amount", left.toPlainString());
                for (String k : new String[]{"xiaohao", "rolename", "roleid", "servername", "serverid"}) {
                    o.addProperty(k, str(c, k));
                }
                list.add(o);
            }
            return abc(1, "获取成功", list);
        });

        // RebateUserInfo: the role of the user's latest recharge in game gid
        s.route("part/getinfo", r -> {
            JsonObject o = new JsonObject();
            for (JsonElement e : st.list("game_recharges")) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "username").equals(r.p("username")) || !str(c, "gid").equals(r.p("gid"))) continue;
                o.addProperty("rolename", str(c, "rolename"));
                o.addProperty("zonename", str(c, "servername"));
                o.addProperty("roleid", str(c, "roleid"));
            }
            return o;
        });

        // GetDataImpl.submitRebateInfo: an application for all that is open on game gid, day time
        s.route("gm/appFanli", r -> {
            String name = r.p("username");
            if (st.userByName(name) == null) return abc("0", "请先登录", null);
            if (r.p("servername").isEmpty() || r.p("rolename").isEmpty()) return abc("0", "请填写区服和角色名", null);
            BigDecimal left = open(st, name, r.p("gid"), r.p("time"));
            if (left.signum() <= 0) return abc("0", "该充值暂无可申请的返利", null);
            JsonObject f = new JsonObject();
            f.addProperty("id", st.nextId("rebates", 1));
            f.addProperty("username", name);
            f.addProperty("gid", r.p("gid"));
            f.addProperty("money", left.toPlainString());
            f.addProperty("status", "0");
            f.addProperty("time", Store.now());
            f.addProperty("date", r.p("time"));
            f.addProperty("servername", r.p("servername"));
            f.addProperty("serverid", r.p("serverid"));
            f.addProperty("rolename", r.p("rolename"));
            f.addProperty("roleid", r.p("roleid"));
            f.addProperty("xiaohao", r.p("xiaohao"));
            f.addProperty("ext", r.p("ext"));
            f.addProperty("ext_pt", "");
            st.list("rebates").add(f);
            return abc("1", "提交成功，请等待审核", null);
        });

        // RebateRecord: the user's applications, newest first
        s.route("gm/listFanli", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : st.list("rebates")) {
                JsonObject f = e.getAsJsonObject();
                if (str(f, "username").equals(r.p("username"))) mine.add(0, f);
            }
            JsonArray list = new JsonArray();
            for (JsonObject f : mine) {
                JsonObject g = st.game(str(f, "gid"));
                JsonObject o = new JsonObject();
                o.addProperty("id", str(f, "id"));
                o.addProperty("gid", str(f, "gid"));
                o.addProperty("gamename", g == null ? "" : str(g, "gamename"));
                o.addProperty("img", g == null ? "" : str(g, "pic1"));
                o.addProperty("money", str(f, "money"));
                o.addProperty("time", str(f, "date"));
                o.addProperty("uptime", Store.date(Store.num(f, "time"), "yyyy-MM-dd HH:mm"));
                o.addProperty("state", str(f, "status"));
                o.addProperty("addition", "1");
                for (String k : new String[]{"xiaohao", "servername", "rolename", "roleid", "ext", "ext_pt"}) {
                    o.addProperty(k, str(f, k));
                }
                list.add(o);
            }
            return abc("1", "获取成功", list);
        });

        // ABCResult: the user cancels application fid while it is pending
        s.route("gm/recallfanli", r -> {
            JsonObject f = st.find("rebates", "id", r.p("fid"));
            if (f == null || !str(f, "username").equals(r.p("username"))) return abc("0", "申请不存在", null);
            if (!"0".equals(str(f, "status"))) return abc("0", "该申请已不能撤销", null);
            f.addProperty("status", "-2");
            return abc("1", "撤销成功", null);
        });
    }

    // The user's recharges on game gid, day date, less their standing applications
    private static BigDecimal open(Store st, String name, String gid, String date) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : st.list("game_recharges")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "username").equals(name) && str(c, "gid").equals(gid) && str(c, "date").equals(date)) {
                sum = sum.add(new BigDecimal(str(c, "money")));
            }
        }
        for (JsonElement e : st.list("rebates")) {
            JsonObject f = e.getAsJsonObject();
            String status = str(f, "status");
            if (str(f, "username").equals(name) && str(f, "gid").equals(gid) && str(f, "date").equals(date)
                    && !status.equals("-1") && !status.equals("-2")) {
                sum = sum.subtract(new BigDecimal(str(f, "money")));
            }
        }
        return sum;
    }
}
