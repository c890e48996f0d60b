// Stand-in for the app's backend: SMS codes (user/yzm), phone registration, forgotten password,
// phone binding and unbinding, real name, nickname, password change and the agreement pages.
// Codes it sends go into the store's "sms" list ({phone, code, type, time}), which stands for
// the phones' inboxes; a code is good once, for the type it was sent for.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

import static backend.BackendServer.abc;
import static backend.Store.now;
import static backend.Store.str;

class AccountRoutes {
    // user/yzm types as the screens send them
    static final String REGISTER = "4", FORGET = "5", BIND = "1", UNBIND = "7";

    private static final Random RANDOM = new Random();

    static void register(BackendServer s) {
        Store st = s.store();

        // NetWork.requestYzmUrl (val: phone or account) / requestYzmbindUrl (uid) -> YzmResult {a, b}
        s.route("user/yzm", r -> {
            String type = r.p("type"), phone;
            if (!r.p("uid").isEmpty() || type.equals(UNBIND)) {
                phone = str(st.user(r.p("uid")), "mobile");
                if (phone.isEmpty()) return abc("0", "该账号未绑定手机", null);
            } else if (type.equals(FORGET)) {
                JsonObject u = st.userByName(r.p("val"));
                if (u == null) return abc("0", "账号不存在", null);
                phone = str(u, "mobile");
                if (phone.isEmpty()) return abc("0", "该账号未绑定手机，请联系客服", null);
            } else {
                phone = r.p("val");
                if (!phone.matches("1\\d{10}")) return abc("0", "请输入正确的手机号", null);
                if (st.userByName(phone) != null) return abc("0", "该手机号已被使用", null);
            }
            JsonObject sms = new JsonObject();
            sms.addProperty("phone", phone);
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            sms.addProperty("type", type);
            sms.addProperty("time", now());
            st.list("sms").add(sms);
            return abc("1", "验证码已发送", null);
        });

        // GetDataImpl.requestPhoneResgisterUrl -> YzmResult; the phone is the account name
        s.route("user/register", r -> {
            String phone = r.p("phone"), pwd = r.p("password");
            if (st.userByName(phone) != null) return abc("0", "该手机号已被注册", null);
            if (pwd.length() < 6) return abc("0", "密码不能少于6位", null);
            if (!useCode(st, phone, REGISTER, r.p("yzm"))) return abc("0", "验证码错误", null);
            JsonObject u = new JsonObject();
            u.addProperty("id", st.nextId("users", 10001));
            u.addProperty("username", phone);
            u.addProperty("password", pwd);
            u.addProperty("nicename", phone);
            u.addProperty("mobile", phone);
            u.addProperty("agent", r.p("cpsId"));
            u.addProperty("imei", r.p("imei"));
            u.addProperty("reg_time", now());
            st.list("users").add(u);
            return abc("1", "注册成功", null);
        });

        // GetDataImpl.requestForgetPwdUrl -> YzmResult; phone is the account or its mobile
        s.route("user/forgetPassword", r -> {
            JsonObject u = st.userByName(r.p("phone"));
            if (u == null) return abc("0", "账号不存在", null);
            if (!r.p("password").equals(r.p("repassword"))) return abc("0", "两次输入的密码不一致", null);
            if (r.p("password").length() < 6) return abc("0", "密码不能少于6位", null);
            if (!useCode(st, str(u, "mobile"), FORGET, r.p("yzm"))) return abc("0", "验证码错误", null);
            u.addProperty("password", r.p("password"));
            return abc("1", "密码重置成功", null);
        });

        // GetDataImpl.getBindingUrl -> BindResult {a: 1 ok, b}
        s.route("usermm/phoneBinding", r -> {
            JsonObject u = st.user(r.p("uid"));
            String phone = r.p("phone");
            if (u == null) return abc(0, "用户不存在", null);
            if (!str(u, "password").equals(r.p("password"))) return abc(0, "密码错误", null);
            JsonObject other = st.userByName(phone);
            if (other != null && other != u) return abc(0, "该手机号已被使用", null);
            if (!useCode(st, phone, BIND, r.p("yzm"))) return abc(0, "验证码错误", null);
            u.addProperty("mobile", phone);
            return abc(1, "绑定成功", null);
        });

        // GetDataImpl.getcheckBindingUrl -> CheckBindResult {a, c: {state: 1 bound, phoneNumber}}
        s.route("Commentsdp/phoneBangState", r -> {
            JsonObject u = st.user(r.p("uid"));
            if (u == null) return abc("0", "用户不存在", null);
            JsonObject c = new JsonObject();
            c.addProperty("state", str(u, "mobile").isEmpty() ? 0 : 1);
            c.addProperty("phoneNumber", str(u, "mobile"));
            return abc("1", "获取成功", c);
        });

        // GetDataImpl.getcancelBindingUrl -> CancelBind {b}: the code went to the bound phone
        s.route("user/jieBinding", r -> {
            JsonObject u = st.user(r.p("uid"));
            if (u == null) return abc("0", "用户不存在", null);
            if (!useCode(st, str(u, "mobile"), UNBIND, r.p("yzm"))) return abc("0", "验证码错误", null);
            u.addProperty("mobile", "");
            return abc("1", "解绑成功", null);
        });

        // GetDataImpl.getAuthentication -> CheckResult {a: "1" when verified, c: {realname, id_card}}
        s.route("user/is_check", r -> {
            JsonObject u = st.user(r.p("uid"));
            if (u == null || !"1".equals(str(u, "is_real"))) return abc("0", "未实名认证", null);
            JsonObject c = new JsonObject();
            c.addProperty("realname", str(u, "realname"));
            c.addProperty("id_card", str(u, "id_card"));
            return abc("1", "已实名认证", c);
        });

        // GetDataImpl.setAuthentication: i the user id, id the card number, r the name
        s.route("user/idcheck", r -> {
            JsonObject u = st.user(r.p("i"));
            if (u == null) return abc("0", "用户不存在", null);
            if ("1".equals(str(u, "is_real"))) return abc("0", "已经实名认证过了", null);
            if (r.p("r").isEmpty() || !r.p("id").matches("\\d{17}[\\dXx]")) return abc("0", "姓名或身份证号有误", null);
            u.addProperty("is_real", "1");
            u.addProperty("realname", r.p("r"));
            u.addProperty("id_card", r.p("id"));
            return abc("1", "认证成功", null);
        });

        // GetDataImpl.getChangeNameUrl -> ZBCDResult {z: "1" ok, d: message}
        s.route("user/setName", r -> {
            JsonObject u = st.userByName(r.p("username"));
            JsonObject o = new JsonObject();
            if (u == null || r.p("name").isEmpty()) {
                o.addProperty("z", "0");
                o.addProperty("d", u == null ? "用户不存在" : "昵称不能为空");
            } else {
                u.addProperty("nicename", r.p("name"));
                o.addProperty("z", "1");
                o.addProperty("d", "修改成功");
            }
            return o;
        });

        // GetDataImpl.setPassUrl -> YzmResult
        s.route("user/setPass", r -> {
            JsonObject u = st.user(r.p("uid"));
            if (u == null) return abc("0", "用户不存在", null);
            if (!str(u, "password").equals(r.p("oldPass"))) return abc("0", "原密码错误", null);
            if (r.p("newPass").length() < 6) return abc("0", "密码不能少于6位", null);
            u.addProperty("password", r.p("newPass"));
            return abc("1", "密码修改成功", null);
        });

        // HttpUrl.agreement_url / privacy_agreement_url, shown in a web view
        s.route("user/information", r -> page(st, "agreement"));
        s.route("user/privacyAgreement", r -> page(st, "privacy"));
    }

    /** True when code is the last one sent to phone for type; it is then used up. */
    private static boolean useCode(Store st, String phone, String type, String code) {
        JsonArray sms = st.list("sms");
        for (int i = sms.size() - 1; i >= 0; i--) {
            JsonObject m = sms.get(i).getAsJsonObject();
            if (!str(m, "phone").equals(phone) || !str(m, "type").equals(type)) continue;
            if (!str(m, "code").equals(code) || m.has("used")) return false;
            m.addProperty("used", now());
            return true;
        }
        return false;
    }

    private static String page(Store st, String key) {
        JsonObject p = st.obj("agreements").getAsJsonObject(key);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(str(p, "title")).append("</title></head><body><h3>").append(str(p, "title")).append("</h3>");
        if (p != null) {
            for (JsonElement e : p.getAsJsonArray("paragraphs")) html.append("<p>").append(e.getAsString()).append("</p>");
        }
        return html.append("</body></html>").toString();
    }
}
