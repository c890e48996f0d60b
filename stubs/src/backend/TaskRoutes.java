// Stand-in for the app's backend: gold, daily sign-in, the task centre and its task lists
// (daily, new-user, welfare), gift codes, try-play tasks and red packets. Definitions come from
// the store's "tasks", "signinCoins", "giftCodes", "trials" and "redPackets"; what users do goes
// into the users (goldcoin, signins, vouchers, cash) and the lists "taskRewards", "shares",
// "giftCodeLog", "trialLog" and "redPacketLog".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.abc;
import static backend.Store.arr;
import static backend.Store.contains;
import static backend.Store.mask;
import static backend.Store.now;
import static backend.Store.num;
import static backend.Store.str;

class TaskRoutes {
    static void register(BackendServer s) {
        Store st = s.store();

        // GoldCoinResult: c.goldcoin is the user's gold
        s.route("GoldCoin/getcoin", r -> {
            JsonObject u = st.user(r.p("uid"));
            if (u == null) return abc("0", "用户不存在", null);
            JsonObject c = new JsonObject();
            c.addProperty("goldcoin", String.valueOf(num(u, "goldcoin")));
            c.addProperty("money", str(u, "money"));
            c.addProperty("balance", str(u, "ptb"));
            c.addProperty("cash", str(u, "cash"));
            return abc("1", "获取成功", c);
        });

        // ABCResult: one sign-in a day; the gold grows with the run of days (store.signinCoins)
        s.route("Shop/signin", r -> {
            JsonObject u = st.user(r.p("uid"));
            if (u == null) return abc("0", "请先登录", null);
            JsonArray days = arr(u, "signins");
            if (contains(days, day(0))) return abc("0", "今天已经签到过了，明天再来吧", null);
            long coin = signCoin(st, u, 0);
            days.add(day(0));
            addGold(u, coin);
            return abc("1", "签到成功，获得" + coin + "金币", null);
        });

        // SignResult and SignLogResult: the last seven days (index 6 is today), the gold of each
        // day, whether today is signed and the run of days
        s.route("shop/signin_log", r -> {
            JsonObject u = st.user(r.p("uid"));
            if (u == null) return abc("0", "用户不存在", null);
            JsonArray days = arr(u, "signins");
            JsonArray week = new JsonArray(), coins = new JsonArray();
            for (int i = 0; i < 7; i++) {
                week.add(contains(days, day(6 - i)) ? 1 : 0);
                coins.add(String.valueOf(signCoin(st, u, 6 - i)));
            }
            boolean today = contains(days, day(0));
            JsonObject c = new JsonObject();
            c.addProperty("is_check", today ? "1" : "0");
            c.add("check_week", week);
            c.add("getcoin", coins);
            c.addProperty("signday", String.valueOf(run(days, today ? 0 : 1)));
            return abc("1", "获取成功", c);
        });

        // TaskStateResult: c = [signed today, daily, new-user, welfare rewards all taken] (1 = done)
        s.route("shop/tasklists", r -> {
            JsonObject u = st.user(r.p("uid"));
            if (u == null) return abc("0", "用户不存在", null);
            JsonArray c = new JsonArray();
            c.add(contains(arr(u, "signins"), day(0)) ? 1 : 0);
            for (String g : new String[]{"day", "new", "fuli"}) {
                boolean all = true;
                for (JsonElement e : st.list("tasks")) {
                    JsonObject t = e.getAsJsonObject();
                    if (g.equals(str(t, "group")) && !taken(st, u, t)) all = false;
                }
                c.add(all ? 1 : 0);
            }
            return abc("1", "获取成功", c);
        });

        // DailyTaskResult: the group's tasks with st 1 reward taken, 2 done (reward ready), 3 to do
        s.route("shop/daytask", r -> taskList(st, r, "day"));
        s.route("shop/newtask", r -> taskList(st, r, "new"));
        s.route("shop/fulitask", r -> taskList(st, r, "fuli"));

        // ABCResult: takes a done task's gold once (daily tasks once a day); c is the success text
        s.route("shop/gettask", r -> {
            JsonObject u = st.user(r.p("uid"));
            JsonObject t = st.find("tasks", "tid", r.p("tid"));
            if (u == null || t == null) return abc("0", "任务不存在", null);
            if (taken(st, u, t)) return abc("0", "该奖励已领取", null);
            if (!done(st, u, t)) return abc("0", "任务未完成", null);
            take(st, u, t);
            return abc("1", "领取成功", "领取成功，获得" + num(t, "price") + "金币");
        });

        // ResultCode (a, b): the welfare vouchers of task tid, once
        s.route("Coupon/getcouponsix", r -> {
            JsonObject u = st.user(r.p("uid"));
            JsonObject t = st.find("tasks", "tid", r.p("tid"));
            if (u == null || t == null) return abc("0", "任务不存在", null);
            if (taken(st, u, t)) return abc("0", "您已领取过了", null);
            for (JsonElement id : arr(t, "vouchers")) {
                if (!contains(arr(u, "vouchers"), id.getAsString())) arr(u, "vouchers").add(id.getAsString());
            }
            take(st, u, t);
            return abc("1", "领取成功", null);
        });

        // ABCResult / ResultCode: the code of a follow task (WeChat account, Douyin) takes its gold once
        s.route("shop/GiftBagCode", r -> followCode(st, r, "wx"));
        s.route("shop/douyin_gift", r -> followCode(st, r, "douyin"));

        // ABCResult: a reported share (type 1 WeChat, 2 Moments, 4 QQ, 5 QZone) counts for today
        s.route("welcome2/share", r -> {
            JsonObject u = st.user(r.p("uid"));
            if (u == null) return abc("0", "用户不存在", null);
            if (!"1".equals(r.p("is_success"))) return abc("0", "分享未完成", null);
            JsonObject sh = new JsonObject();
            sh.addProperty("uid", str(u, "id"));
            sh.addProperty("type", r.p("type"));
            sh.addProperty("day", day(0));
            st.list("shares").add(sh);
            return abc("1", "分享成功", null);
        });

        // ResultCode (a, b): an activity gift code (store.giftCodes) gives its gold, once per user
        s.route("shop/activgift_new", r -> {
            JsonObject u = st.user(r.p("uid"));
            if (u == null) return abc("0", "请先登录", null);
            if (r.p("code").isEmpty()) return abc("0", "兑换码为空", null);
            JsonObject g = st.find("giftCodes", "code", r.p("code"));
            if (g == null) return abc("0", "兑换码不存在", null);
            for (JsonElement e : st.list("giftCodeLog")) {
                JsonObject l = e.getAsJsonObject();
                if (str(l, "code").equals(str(g, "code")) && str(l, "uid").equals(str(u, "id"))) {
                    return abc("0", "该兑换码已兑换过", null);
                }
            }
            JsonObject l = new JsonObject();
            l.addProperty("code", str(g, "code"));
            l.addProperty("uid", str(u, "id"));
            l.addProperty("time", now());
            st.list("giftCodeLog").add(l);
            addGold(u, num(g, "goldcoin"));
            return abc("1", "兑换成功，获得" + num(g, "goldcoin") + "金币", null);
        });

        // TaskTryResult: one page ("page") of try-play tasks
        s.route("Task/Trial", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("trials")) {
                JsonObject t = e.getAsJsonObject(), g = st.game(str(t, "gameid"));
                JsonObject o = new JsonObject();
                o.addProperty("tid", str(t, "tid"));
                o.addProperty("gamename", str(g, "gamename"));
                o.addProperty("pic", str(g, "pic1"));
                o.addProperty("taskString", str(t, "taskString"));
                o.addProperty("score", str(t, "score"));
                list.add(o);
            }
            return abc("1", "获取成功", st.page(list, r.page()));
        });

        // PlayTaskDetailResult: finished -1 can accept, 0 running, 1 reward ready, 2 taken, -9
        // full. A running task turns 1 when the game reports it done (trialLog state "1"; the
        // game side is not part of the stand-in).
        s.route("Task/trialInfo", r -> {
            JsonObject t = st.find("trials", "tid", r.p("tid"));
            if (t == null) return abc("0", "任务不存在", null);
            JsonObject g = st.game(str(t, "gameid"));
            JsonObject log = trialLog(st, t, r.p("username"));
            JsonObject c = new JsonObject();
            c.addProperty("gameid", str(t, "gameid"));
            c.addProperty("gamename", str(g, "gamename"));
            c.addProperty("pic", str(g, "pic1"));
            c.addProperty("cellAbstract", str(g, "cellAbstract"));
            c.add("fuli", g != null && g.has("fuli") ? g.get("fuli").deepCopy() : new JsonArray());
            c.addProperty("people", String.valueOf(trialPeople(st, t)));
            for (String k : new String[]{"timeString", "taskString", "score", "rule"}) c.addProperty(k, str(t, k));
            String finished = log != null ? str(log, "state") : trialPeople(st, t) >= num(t, "quota") ? "-9" : "-1";
            c.addProperty("finished", finished);
            return abc("1", "获取成功", c);
        });

        // ABCResult: accept a try-play task
        s.route("task/getTrial", r -> {
            JsonObject t = st.find("trials", "tid", r.p("tid"));
            if (t == null || st.userByName(r.p("username")) == null) return abc("0", "任务不存在", null);
            if (trialLog(st, t, r.p("username")) != null) return abc("0", "您已领取过该任务", null);
            if (trialPeople(st, t) >= num(t, "quota")) return abc("0", "任务人数已满", null);
            JsonObject log = new JsonObject();
            log.addProperty("tid", str(t, "tid"));
            log.addProperty("username", r.p("username"));
            log.addProperty("state", "0");
            log.addProperty("time", now());
            st.list("trialLog").add(log);
            return abc("1", "领取成功，快去完成任务吧", null);
        });

        // ABCResult: the gold of a finished try-play task, once
        s.route("task/achieveTrial", r -> {
            JsonObject t = st.find("trials", "tid", r.p("tid"));
            JsonObject u = st.userByName(r.p("username"));
            JsonObject log = t == null ? null : trialLog(st, t, r.p("username"));
            if (log == null || u == null) return abc("0", "请先领取任务", null);
            if ("2".equals(str(log, "state"))) return abc("0", "奖励已领取", null);
            if (!"1".equals(str(log, "state"))) return abc("0", "任务尚未完成", null);
            log.addProperty("state", "2");
            addGold(u, num(t, "score"));
            return abc("1", "领取成功，获得" + num(t, "score") + "金币", null);
        });

        // RedPacketResult: today's packets (djs 0 not started, 1 running, -1 over; isEnd 1 all
        // taken) and the coming days' (yugao)
        s.route("Hongbao/getlist", r -> {
            JsonArray today = new JsonArray(), coming = new JsonArray();
            for (JsonElement e : st.list("redPackets")) {
                JsonObject p = e.getAsJsonObject();
                long d = num(p, "day");
                if (d < 0) continue;
                JsonObject o = new JsonObject();
                if (d == 0) o.addProperty("id", str(p, "id"));
                o.addProperty("receive_number", String.valueOf(packetLogs(st, p).size()));
                o.addProperty("quantity", str(p, "quantity"));
                o.addProperty("receive_amount", packetTaken(st, p).toPlainString());
                o.addProperty("total_amount", str(p, "total_amount"));
                o.addProperty("date", day(-d));
                o.addProperty("start_time", str(p, "start_time"));
                o.addProperty("end_time", str(p, "end_time"));
                if (d == 0) {
                    o.addProperty("isEnd", packetLogs(st, p).size() >= num(p, "quantity") ? "1" : "0");
                    o.addProperty("djs", djs(p));
                    today.add(o);
                } else {
                    coming.add(o);
                }
            }
            JsonObject msg = new JsonObject();
            msg.add("today", today);
            msg.add("yugao", coming);
            return wrapMsg(msg);
        });

        // GetRedPacketResult: takes one share of a running packet (once a user; the amount goes
        // to the user's cash) and lists who took it
        s.route("Hongbao/gethongbao", r -> {
            JsonObject u = st.userByName(r.p("username"));
            JsonObject p = st.find("redPackets", "id", r.p("id"));
            if (u != null && p != null && num(p, "day") == 0 && "1".equals(djs(p))
                    && packetLogs(st, p).size() < num(p, "quantity")) {
                boolean had = false;
                for (JsonObject l : packetLogs(st, p)) had |= str(l, "username").equals(str(u, "username"));
                if (!had) {
                    BigDecimal share = new BigDecimal(str(p, "total_amount"))
                            .divide(new BigDecimal(str(p, "quantity")), 2, RoundingMode.DOWN);
                    JsonObject l = new JsonObject();
                    l.addProperty("pid", str(p, "id"));
                    l.addProperty("username", str(u, "username"));
                    l.addProperty("amount", share.toPlainString());
                    l.addProperty("time", now());
                    st.list("redPacketLog").add(l);
                    BigDecimal cash = str(u, "cash").isEmpty() ? BigDecimal.ZERO : new BigDecimal(str(u, "cash"));
                    u.addProperty("cash", cash.add(share).toPlainString());
                }
            }
            JsonArray lists = new JsonArray();
            if (p != null) {
                for (JsonObject l : packetLogs(st, p)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("username", mask(str(l, "username")));
                    o.addProperty("success_time", Store.date(num(l, "time"), "HH:mm:ss"));
                    o.addProperty("amount", str(l, "amount"));
                    lists.add(o);
                }
            }
            JsonObject msg = new JsonObject();
            msg.add("lists", lists);
            return wrapMsg(msg);
        });

        // RedPacketRecordResult: one page of the user's taken packets, newest first
        s.route("Hongbao/hblog", r -> {
            JsonArray all = new JsonArray();
            JsonArray logs = st.list("redPacketLog");
            for (int i = logs.size() - 1; i >= 0; i--) {
                JsonObject l = logs.get(i).getAsJsonObject();
                if (!str(l, "username").equals(r.p("username"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("name", str(st.find("redPackets", "id", str(l, "pid")), "name"));
                o.addProperty("success_time", Store.date(num(l, "time"), "yyyy-MM-dd HH:mm"));
                o.addProperty("amount", str(l, "amount"));
                all.add(o);
            }
            JsonObject msg = new JsonObject();
            msg.add("lists", st.page(all, r.page()));
            return wrapMsg(msg);
        });
    }

    /** The date k days before today, yyyy-MM-dd. */
    private static String day(long k) {
        return Store.date(now() - k * 86400, "yyyy-MM-dd");
    }

    /** Signed days in a row ending k days ago. */
    private static int run(JsonArray days, int k) {
        int n = 0;
        while (contains(days, day(k + n))) n++;
        return n;
    }

    /** Gold of a sign-in k days ago: store.signinCoins by the run of days it makes. */
    private static long signCoin(Store st, JsonObject u, int k) {
        JsonArray coins = st.list("signinCoins");
        if (coins.size() == 0) return 0;
        int n = Math.min(run(arr(u, "signins"), k + 1) + 1, coins.size());
        return coins.get(n - 1).getAsLong();
    }

    private static void addGold(JsonObject u, long n) {
        u.addProperty("goldcoin", num(u, "goldcoin") + n);
    }

    private static JsonObject taskList(Store st, Req r, String group) {
        JsonObject u = st.user(r.p("uid"));
        if (u == null) return abc("0", "用户不存在", null);
        JsonArray c = new JsonArray();
        for (JsonElement e : st.list("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (!group.equals(str(t, "group"))) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"tid", "name", "content", "price", "task_label"}) o.addProperty(k, str(t, k));
            o.addProperty("st", taken(st, u, t) ? 1 : done(st, u, t) ? 2 : 3);
            c.add(o);
        }
        return abc("1", "获取成功", c);
    }

    /**
     * Whether the task's condition holds ("rule"): signin (signed today), share (a share of
     * "share" type today), field (the user's "field" set), free (always); else never (code tasks
     * are taken by their code).
     */
    private static boolean done(Store st, JsonObject u, JsonObject t) {
        switch (str(t, "rule")) {
            case "signin":
                return contains(arr(u, "signins"), day(0));
            case "share":
                for (JsonElement e : st.list("shares")) {
                    JsonObject sh = e.getAsJsonObject();
                    if (str(sh, "uid").equals(str(u, "id")) && str(sh, "type").equals(str(t, "share"))
                            && str(sh, "day").equals(day(0))) return true;
                }
                return false;
            case "field":
                String v = str(u, str(t, "field"));
                return !v.isEmpty() && !"0".equals(v);
            case "free":
                return true;
            default:
                return false;
        }
    }

    /** Whether the user took the task's reward (daily tasks: today). */
    private static boolean taken(Store st, JsonObject u, JsonObject t) {
        for (JsonElement e : st.list("taskRewards")) {
            JsonObject l = e.getAsJsonObject();
            if (str(l, "uid").equals(str(u, "id")) && str(l, "tid").equals(str(t, "tid"))
                    && (!"day".equals(str(t, "group")) || str(l, "day").equals(day(0)))) return true;
        }
        return false;
    }

    private static void take(Store st, JsonObject u, JsonObject t) {
        JsonObject l = new JsonObject();
        l.addProperty("uid", str(u, "id"));
        l.addProperty("tid", str(t, "tid"));
        l.addProperty("day", day(0));
        st.list("taskRewards").add(l);
        addGold(u, num(t, "price"));
    }

    private static JsonObject followCode(Store st, Req r, String via) {
        JsonObject u = st.user(r.p("uid"));
        if (u == null) return abc("0", "请先登录", null);
        for (JsonElement e : st.list("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (via.equals(str(t, "codeVia")) && !r.p("code").isEmpty() && r.p("code").equals(str(t, "code"))) {
                if (taken(st, u, t)) return abc("0", "该兑换码已使用", null);
                take(st, u, t);
                return abc("1", "兑换成功", null);
            }
        }
        return abc("0", "兑换码错误", null);
    }

    private static JsonObject trialLog(Store st, JsonObject t, String username) {
        for (JsonElement e : st.list("trialLog")) {
            JsonObject l = e.getAsJsonObject();
            if (str(l, "tid").equals(str(t, "tid")) && str(l, "username").equals(username)) return l;
        }
        return null;
    }

    private static long trialPeople(Store st, JsonObject t) {
        long n = num(t, "people");
        for (JsonElement e : st.list("trialLog")) {
            if (str(e.getAsJsonObject(), "tid").equals(str(t, "tid"))) n++;
        }
        return n;
    }

    private static List<JsonObject> packetLogs(Store st, JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("redPacketLog")) {
            if (str(e.getAsJsonObject(), "pid").equals(str(p, "id"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static BigDecimal packetTaken(Store st, JsonObject p) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject l : packetLogs(st, p)) sum = sum.add(new BigDecimal(str(l, "amount")));
        return sum;
    }

    /** Today's packet against the clock (HH:mm): "0" not started, "1" running, "-1" over. */
    private static String djs(JsonObject p) {
        String t = Store.date(now(), "HH:mm");
        if (t.compareTo(str(p, "start_time")) < 0) return "0";
        return t.compareTo(str(p, "end_time")) > 0 ? "-1" : "1";
    }

    private static JsonObject wrapMsg(JsonObject msg) {
        JsonObject o = new JsonObject();
        o.add("msg", msg);
        return o;
    }
}
