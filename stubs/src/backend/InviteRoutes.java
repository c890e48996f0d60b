// Stand-in for the app's backend: invitations (Newinvite/*). The store's "invites" are the users
// each user brought in (uid = the inviter); "inviteAwards" are the rewards from those friends'
// recharges, which the inviter takes once each (settle "1"; the amount goes to the inviter's ptb).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.abc;
import static backend.BackendServer.cdm;
import static backend.Store.str;

class InviteRoutes {
    static void register(BackendServer s) {
        Store st = s.store();

        // InvateResult: data.users = friends invited, data.settlement_user_amount = rewards taken
        s.route("Newinvite/gettotal", r -> {
            BigDecimal settled = BigDecimal.ZERO;
            for (JsonObject a : mine(st, "inviteAwards", r.p("uid"))) {
                if ("1".equals(str(a, "settle"))) settled = settled.add(new BigDecimal(str(a, "amount")));
            }
            JsonObject data = new JsonObject();
            data.addProperty("users", mine(st, "invites", r.p("uid")).size());
            data.addProperty("settlement_user_amount", settled);
            return cdm(1, "获取成功", data);
        });

        // InvateAwardResult: one page of the friends the user invited
        s.route("Newinvite/inviteuser", r -> records(st, r, "invites"));

        // InvateAwardResult: one page of the user's rewards from friends' recharges
        s.route("Newinvite/index", r -> records(st, r, "inviteAwards"));

        // ABCResult: takes reward id once; c is its amount
        s.route("Newinvite/add", r -> {
            JsonObject u = st.user(r.p("uid"));
            JsonObject a = st.find("inviteAwards", "id", r.p("id"));
            if (u == null || a == null || !str(a, "uid").equals(r.p("uid"))) return abc("0", "奖励不存在", null);
            if ("1".equals(str(a, "settle"))) return abc("0", "该奖励已领取", null);
            a.addProperty("settle", "1");
            BigDecimal amount = new BigDecimal(str(a, "amount"));
            BigDecimal ptb = str(u, "ptb").isEmpty() ? BigDecimal.ZERO : new BigDecimal(str(u, "ptb"));
            u.addProperty("ptb", ptb.add(amount).toPlainString());
            return abc("1", "领取成功，获得" + amount.toPlainString() + "平台币", amount.toPlainString());
        });
    }

    private static List<JsonObject> mine(Store st, String list, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list(list)) {
            if (str(e.getAsJsonObject(), "uid").equals(uid)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    // {now_page, total_page, lists: [{id, user_login, create_time, settle, settlement_user_amount}]}
    private static JsonObject records(Store st, Req r, String list) {
        JsonArray all = new JsonArray();
        for (JsonObject e : mine(st, list, r.p("uid"))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(e, "id"));
            o.addProperty("user_login", str(e, "user_login"));
            o.addProperty("create_time", str(e, "create_time"));
            o.addProperty("settle", str(e, "settle"));
            o.addProperty("settlement_user_amount", str(e, "amount").isEmpty() ? BigDecimal.ZERO : new BigDecimal(str(e, "amount")));
            all.add(o);
        }
        int size = st.root().has("pageSize") ? st.root().get("pageSize").getAsInt() : 10;
        JsonObject o = new JsonObject();
        o.addProperty("now_page", r.page());
        o.addProperty("total_page", Math.max(1, (all.size() + size - 1) / size));
        o.add("lists", st.page(all, r.page()));
        return o;
    }
}
