// Stand-in for the app's backend: game feedback and complaints (Report/*). The types come from
// the store's "reportTypes"; what a user sends is kept in "reports" {id, uid, kind "feedback" or
// "complaint", objectname, content, ..., pics: [{name, data (base64)}], status "0" pending or
// "1" handled, dealResult, time}, and Report/ReportLog lists the user's own, newest first.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static backend.BackendServer.abc;
import static backend.Store.now;
import static backend.Store.num;
import static backend.Store.str;

class FeedbackRoutes {
    static void register(BackendServer s) {
        Store st = s.store();

        // ReportTypeResult {a, c: [type names]}
        s.route("Report/ReportType", r -> abc("1", "获取成功", st.list("reportTypes")));

        // multipart: gamename, model, type, describe, information (QQ), uid, report_image[] -> {a, b}
        s.route("Report/GameFeedback", r -> {
            if (st.user(r.p("uid")) == null) return abc("0", "请先登录", null);
            if (r.p("gamename").isEmpty()) return abc("0", "游戏名不能为空", null);
            if (r.p("describe").isEmpty()) return abc("0", "反馈内容不能为空", null);
            JsonObject rep = report(st, r, "feedback", r.p("gamename"), r.p("describe"));
            rep.addProperty("type", r.p("type"));
            rep.addProperty("model", r.p("model"));
            rep.addProperty("contact", r.p("information"));
            return abc("1", "反馈成功", null);
        });

        // multipart: objectname, objectcontact, operation, op_contact, content, uid -> {a, b}
        s.route("Report/ReportComplaint", r -> {
            if (st.user(r.p("uid")) == null) return abc("0", "请先登录", null);
            if (r.p("objectname").isEmpty()) return abc("0", "投诉对象不能为空", null);
            if (r.p("content").isEmpty()) return abc("0", "投诉内容不能为空", null);
            JsonObject rep = report(st, r, "complaint", r.p("objectname"), r.p("content"));
            rep.addProperty("objectcontact", r.p("objectcontact"));
            rep.addProperty("operation", r.p("operation"));
            rep.addProperty("contact", r.p("op_contact"));
            return abc("1", "投诉成功", null);
        });

        // FeedBackRecordResult {a, c: [{objectname, content, status, time, dealResult}]}; a "0" when none
        s.route("Report/ReportLog", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : st.list("reports")) {
                if (str(e.getAsJsonObject(), "uid").equals(r.p("uid"))) mine.add(e.getAsJsonObject());
            }
            if (mine.isEmpty()) return abc("0", "暂无记录", null);
            mine.sort((a, b) -> Long.compare(num(b, "time"), num(a, "time")));
            JsonArray c = new JsonArray();
            for (JsonObject rep : mine) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"objectname", "content", "status", "dealResult"}) o.addProperty(k, str(rep, k));
                o.addProperty("time", str(rep, "time"));
                c.add(o);
            }
            return abc("1", "获取成功", c);
        });
    }

    // A new pending report of the user, with the request's pictures
    private static JsonObject report(Store st, Req r, String kind, String objectname, String content) {
        JsonObject rep = new JsonObject();
        rep.addProperty("id", st.nextId("reports", 1));
        rep.addProperty("uid", r.p("uid"));
        rep.addProperty("kind", kind);
        rep.addProperty("objectname", objectname);
        rep.addProperty("content", content);
        rep.addProperty("status", "0");
        rep.addProperty("dealResult", "");
        rep.addProperty("time", now());
        JsonArray pics = new JsonArray();
        for (Req.Part p : r.files) {
            JsonObject pic = new JsonObject();
            pic.addProperty("name", p.filename);
            pic.addProperty("data", Base64.getEncoder().encodeToString(p.data));
            pics.add(pic);
        }
        rep.add("pics", pics);
        st.list("reports").add(rep);
        return rep;
    }
}
