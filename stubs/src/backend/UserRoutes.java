// Stand-in for the app's backend: accounts (register, log in, profile, settings). Users live in
// the store's "users" list; registering adds one, reset() drops it again.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.BackendServer.abc;
import static backend.Store.arr;
import static backend.Store.contains;
import static backend.Store.now;
import static backend.Store.num;
import static backend.Store.str;

class UserRoutes {
    static void register(BackendServer s) {
        Store st = s.store();

        // GetDataImpl.requestNormalRegisterUrl -> RegisterResult {a: 1 ok, b}
        s.route("user/GeneralReg", r -> {
            String name = r.p("user_login"), pwd = r.p("password");
            if (!name.matches("[A-Za-z0-9_]{4,20}")) return abc(0, "账号须为4-20位字母或数字", null);
            if (pwd.length() < 6) return abc(0, "密码不能少于6位", null);
            if (st.userByName(name) != null) return abc(0, "该账号已被注册", null);
            JsonObject u = new JsonObject();
            u.addProperty("id", st.nextId("users", 10001));
            u.addProperty("username", name);
            u.addProperty("password", pwd);
            u.addProperty("nicename", name);
            u.addProperty("agent", r.p("cpsId"));
            u.addProperty("imei", r.p("imei"));
            u.addProperty("reg_time", now());
            st.list("users").add(u);
            return abc(1, "注册成功", null);
        });

        // GetDataImpl.requestLoginUrl -> RealLoginResult {a: "1" ok, b, c: the account}
        s.route("user/login", r -> {
            JsonObject u = st.userByName(r.p("username"));
            if (u == null) return abc("0", "账号不存在", null);
            if (!str(u, "password").equals(r.p("password"))) return abc("0", "密码错误", null);
            u.addProperty("last_login", now());
            JsonObject c = new JsonObject();
            c.addProperty("id", str(u, "id"));
            c.addProperty("username", str(u, "username"));
            c.addProperty("password", str(u, "password"));
            c.addProperty("nicename", str(u, "nicename"));
            c.addProperty("avatar", str(u, "avatar"));
            c.addProperty("mobile", str(u, "mobile"));
            JsonObject sup = new JsonObject();
            sup.addProperty("membership_expiry_time", str(u, "membership_expiry_time").isEmpty() ? "0" : str(u, "membership_expiry_time"));
            c.add("isSuper", sup);
            return abc("1", "登录成功", c);
        });

        // GetDataImpl.getGetUserInfo -> UserInfo (flat); weidu counts unread messages
        s.route("User/userInfo", r -> {
            JsonObject u = st.user(r.p("uid"));
            if (u == null) return abc("0", "用户不存在", null);
            JsonObject o = new JsonObject();
            o.addProperty("a", "1");
            o.addProperty("id", str(u, "id"));
            o.addProperty("user_login", str(u, "username"));
            o.addProperty("user_nicename", str(u, "nicename"));
            for (String k : new String[]{"avatar", "mobile", "qq", "is_real", "membership_expiry_time", "deletePackageType"}) {
                o.addProperty(k, str(u, k));
            }
            for (String k : new String[]{"ptb", "cash", "money", "total_money"}) {
                o.addProperty(k, str(u, k).isEmpty() ? "0" : str(u, k));
            }
            o.addProperty("goldcoin", num(u, "goldcoin"));
            long card = num(u, "monthcard_expiry_time");
            o.addProperty("mothcard", card > now() ? "1" : "0");
            o.addProperty("monthcard_expiry_time", card);
            o.addProperty("monthcard_surplus_number", str(u, "monthcard_surplus_number").isEmpty() ? "0" : str(u, "monthcard_surplus_number"));
            o.addProperty("is_signin", contains(arr(u, "signins"), Store.date(now(), "yyyy-MM-dd")) ? "1" : "0");
            int unread = 0;
            JsonArray read = arr(u, "read");
            for (JsonElement e : st.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                String to = str(m, "uid");
                if ((to.isEmpty() || to.equals(str(u, "id"))) && !contains(read, str(m, "id"))) unread++;
            }
            o.addProperty("weidu", String.valueOf(unread));
            return o;
        });

        // NetWork.userSetting -> ABCResult: user username's deletePackageType ("1" deletes the
        // package once installed)
        s.route("user/userSetting", r -> {
            JsonObject u = st.userByName(r.p("username"));
            if (u == null) return abc("0", "请先登录", null);
            u.addProperty("deletePackageType", r.p("deletePackageType"));
            return abc("1", "设置成功", null);
        });

        // GetDataImpl.bindingQQ -> ABCResult: binds qq to user uid
        s.route("user/bdqq", r -> {
            JsonObject u = st.user(r.p("uid"));
            if (u == null) return abc("0", "请先登录", null);
            u.addProperty("qq", r.p("qq"));
            return abc("1", "绑定成功", null);
        });
    }
}
