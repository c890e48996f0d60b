// Stand-in for the app's backend: platform coin (ptb), balance (cash), gold coin, the month card
// and their orders. Every pay path only makes an unpaid order (store "orders"); an order is paid,
// and credited once, only when the payment service reports it (alipay/notify, which the Alipay
// stand-in calls for a payment it answers as paid). 1 yuan buys 10 ptb; 100 gold buy a 1-yuan
// voucher (store "gold_exchanges"; the vouchers, ids "g1", "g2", ..., in "gold_vouchers" and held
// by the user as claimed ones); the month card's grade gives its days (30, 96, 396).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static backend.BackendServer.abc;
import static backend.BackendServer.cdm;
import static backend.Store.arr;
import static backend.Store.contains;
import static backend.Store.num;
import static backend.Store.str;

class CoinRoutes {
    private static final long[] CARD_DAYS = {30, 96, 396};

    static void register(BackendServer s) {
        Store st = s.store();

        // PayWayResult: the pay ways (z: 6 Alipay app, 7 Alipay H5, 5 WeChat app, 10 WeChat H5,
        // 2 H5 cashier, 9 game coin), none chosen (d "0")
        s.route("BoxSets/getAnPayWay", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("payways")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("d", "0");
                list.add(o);
            }
            return cdm("1", "获取成功", list);
        });

        // GetDataImpl.getTTB: data is the ptb balance of user d
        s.route("Pay/index", r -> {
            JsonObject u = st.user(r.p("d"));
            return cdm(u == null ? "0" : "1", u == null ? "用户不存在" : "获取成功", u == null ? null : amount(u, "ptb").toPlainString());
        });

        // Orders: z the channel, b the amount in yuan, c the user name, x the order number
        // (made here when absent); grade pr for the month card. Replies {code, msg, data}.
        s.route("AlipayBuySupermember/apppayptb", r -> order(st, r, "ptb", "alipay"));
        s.route("AlipayBuyH5/h5ptbpay", r -> order(st, r, "ptb", "alipay_h5"));
        s.route("Wxpay/newboxwxpay", r -> order(st, r, "ptb", "wx"));
        s.route("Wxh5ptb/h5pay", r -> order(st, r, "ptb", "wx_h5"));
        s.route("Jzpay/pay", r -> order(st, r, "ptb", "cashier"));
        s.route("AlipayBuySupermember/apppayrush", r -> order(st, r, "cash", "alipay"));
        s.route("AlipayRushH5/h5Rushpay", r -> order(st, r, "cash", "alipay_h5"));
        s.route("jzsvip/rushgfwxpay", r -> order(st, r, "cash", "wx"));
        s.route("Jzrush/dibaowxh5", r -> order(st, r, "cash", "wx_h5"));
        s.route("Jzrush/rushpay", r -> order(st, r, "cash", "cashier"));
        s.route("GbGuest/apppay", r -> order(st, r, "monthcard", "alipay"));
        s.route("GbGuest/gfWxApp", r -> order(st, r, "monthcard", "wx"));
        s.route("GbGuest/wxh5pay", r -> order(st, r, "monthcard", "wx_h5"));
        s.route("GbGuest/xzpay", r -> order(st, r, "monthcard", "cashier"));
        // NetWork.alipayH5MouthCardPay reads {a, b, c}
        s.route("GbGuest/AlipayH5", r -> {
            JsonObject o = order(st, r, "monthcard", "alipay_h5");
            return abc(str(o, "code"), str(o, "msg"), o.get("data").isJsonNull() ? null : str(o, "data"));
        });

        // The payment service's notice that an order was paid (out_trade_no in biz_content)
        s.route("alipay/notify", r -> {
            if (!"TRADE_SUCCESS".equals(r.p("trade_status"))) return "fail";
            String no = r.p("out_trade_no");
            if (no.isEmpty() && !r.p("biz_content").isEmpty()) {
                no = str(JsonParser.parseString(r.p("biz_content")).getAsJsonObject(), "out_trade_no");
            }
            JsonObject o = st.find("orders", "id", no);
            if (o == null) return "fail";
            if (!o.get("paid").getAsBoolean()) credit(st, o);
            return "success";
        });

        // The H5 cashier page of an order: shows it; paying happens at the payment service
        s.route("pay/cashier", r -> {
            JsonObject o = st.find("orders", "id", r.p("order"));
            if (o == null) return "<html><body>订单不存在</body></html>";
            return "<html><body><h3>收银台</h3><p>订单 " + str(o, "id") + "</p><p>金额 ¥" + str(o, "amount")
                    + "</p><p>" + (o.get("paid").getAsBoolean() ? "已支付" : "待支付") + "</p></body></html>";
        });

        // ABCResult: user uid exchanges number ptb for number/10 yuan of balance, with the password
        s.route("GoldCoin/cashexchangeptb_new2", r -> {
            JsonObject u = st.user(r.p("uid"));
            if (u == null) return abc("0", "请先登录", null);
            if (!str(u, "password").equals(r.p("pwd"))) return abc("0", "密码错误", null);
            int number = r.num("number", 0);
            if (number <= 0) return abc("0", "请输入正确的兑换数量", null);
            BigDecimal cost = BigDecimal.valueOf(number).divide(BigDecimal.TEN);
            if (amount(u, "cash").compareTo(cost) < 0) return abc("0", "余额不足", null);
            u.addProperty("cash", amount(u, "cash").subtract(cost).stripTrailingZeros().toPlainString());
            u.addProperty("ptb", amount(u, "ptb").add(BigDecimal.valueOf(number)).toPlainString());
            return abc("1", "兑换成功", null);
        });

        // GoldCoin/getcoin (the gold balance) is answered by TaskRoutes

        // ExchangeGameResult: the games gold coin can buy vouchers for
        s.route("GoldCoinvc/gamelist", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("games")) {
                JsonObject g = e.getAsJsonObject();
                if (num(g, "online_in_days") > 0) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", str(g, "id"));
                o.addProperty("gamename", str(g, "gamename"));
                list.add(o);
            }
            return cdm("1", "获取成功", list);
        });

        // ABCResult: user uid buys djq one-yuan vouchers of game gid for 100 gold each
        s.route("GoldCoin/exchangedjq", r -> {
            JsonObject u = st.user(r.p("uid"));
            if (u == null) return abc("0", "请先登录", null);
            int djq = r.num("djq", 0);
            if (djq <= 0) return abc("0", "请输入代金券数量", null);
            if (st.game(r.p("gid")) == null) return abc("0", "游戏不存在", null);
            long gold = djq * 100L;
            if (num(u, "goldcoin") < gold) return abc("0", "金币不足", null);
            u.addProperty("goldcoin", num(u, "goldcoin") - gold);
            JsonObject x = new JsonObject();
            x.addProperty("id", st.nextId("gold_exchanges", 1));
            x.addProperty("uid", str(u, "id"));
            x.addProperty("gid", r.p("gid"));
            x.addProperty("djq", djq);
            x.addProperty("gold", gold);
            x.addProperty("time", Store.now());
            st.list("gold_exchanges").add(x);
            if (!u.has("voucher_time")) u.add("voucher_time", new JsonObject());
            for (int i = 0; i < djq; i++) {
                JsonObject v = new JsonObject();
                v.addProperty("id", "g" + (st.list("gold_vouchers").size() + 1));
                v.addProperty("gid", r.p("gid"));
                v.addProperty("coupon_money", "1");
                v.addProperty("use_money", "1");
                st.list("gold_vouchers").add(v);
                arr(u, "vouchers").add(str(v, "id"));
                u.getAsJsonObject("voucher_time").addProperty(str(v, "id"), Store.now());
            }
            return abc("1", "兑换成功，代金券已发放", null);
        });

        // The month card's daily claim of user uid: once a day while the card runs and claims remain
        s.route("GbGuest/getcoupon", r -> {
            JsonObject u = st.user(r.p("uid"));
            if (u == null) return cdm("0", "请先登录", null);
            if (num(u, "monthcard_expiry_time") <= Store.now()) return cdm("0", "未开通月卡", null);
            String today = Store.date(Store.now(), "yyyy-MM-dd");
            if (contains(arr(u, "monthcard_claims"), today)) return cdm("0", "今日已领取，请明天再来", null);
            long left = num(u, "monthcard_surplus_number");
            if (left <= 0) return cdm("0", "本期领取次数已用完", null);
            arr(u, "monthcard_claims").add(today);
            u.addProperty("monthcard_surplus_number", String.valueOf(left - 1));
            return cdm("1", "领取成功", null);
        });

        // List<AllSearchResult.ListsBean>: the games whose name holds val; is_zc "1": the card's
        // vouchers work there
        s.route("Search/toSearchDkj", r -> {
            JsonArray list = new JsonArray();
            if (r.p("val").isEmpty()) return list;
            for (JsonElement e : st.list("games")) {
                JsonObject g = e.getAsJsonObject();
                if (!str(g, "gamename").contains(r.p("val"))) continue;
                JsonObject o = st.gameItem(g);
                o.addProperty("is_zc", "1");
                list.add(o);
            }
            return list;
        });

        // The gold coin lottery page (LotteryActivity's WebView)
        s.route("GoldBox/draw/index", r -> {
            JsonObject u = st.userByName(r.p("username"));
            if (u == null) return "<html><body>请先登录</body></html>";
            return "<html><body><h3>金币抽奖</h3><p>" + str(u, "username") + "</p><p>金币：" + num(u, "goldcoin")
                    + "</p></body></html>";
        });
    }

    // Makes an unpaid order; data is what the channel's client needs to pay it
    private static JsonObject order(Store st, Req r, String kind, String channel) throws Exception {
        JsonObject u = st.userByName(r.p("c"));
        if (u == null) return cdm("0", "请先登录", null);
        BigDecimal money;
        try {
            money = new BigDecimal(r.p("b"));
        } catch (NumberFormatException e) {
            money = BigDecimal.ZERO;
        }
        if (money.signum() <= 0) return cdm("0", "请输入正确的充值金额", null);
        String no = r.p("x").isEmpty() ? "wx" + System.currentTimeMillis() + st.list("orders").size() : r.p("x");
        if (st.find("orders", "id", no) != null) return cdm("0", "订单号重复", null);
        JsonObject o = new JsonObject();
        o.addProperty("id", no);
        o.addProperty("uid", str(u, "id"));
        o.addProperty("kind", kind);
        o.addProperty("channel", channel);
        o.addProperty("amount", money.stripTrailingZeros().toPlainString());
        if (kind.equals("monthcard")) o.addProperty("grade", r.p("pr"));
        o.addProperty("paid", false);
        o.addProperty("time", Store.now());
        st.list("orders").add(o);

        String base = System.getProperty("aiqu.server", "");
        String subject = kind.equals("ptb") ? "平台币" : kind.equals("cash") ? "余额" : "月卡";
        switch (channel) {
            case "alipay": {
                JsonObject biz = new JsonObject();
                biz.addProperty("out_trade_no", no);
                biz.addProperty("total_amount", str(o, "amount"));
                biz.addProperty("subject", subject);
                String info = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                        + "&notify_url=" + enc(base + "alipay/notify") + "&biz_content=" + enc(biz.toString())
                        + "&sign_type=RSA2&sign=stub";
                return cdm("1", "下单成功", info);
            }
            case "wx": {
                JsonObject w = new JsonObject();
                w.addProperty("appid", "wx0000000000000000");
                w.addProperty("partnerid", "1000000001");
                w.addProperty("prepayid", "wx" + no);
                w.addProperty("noncestr", Long.toHexString(System.nanoTime()));
                w.addProperty("timestamp", String.valueOf(Store.now()));
                w.addProperty("package", "Sign=WXPay");
                w.addProperty("sign", "stub");
                return cdm("1", "下单成功", w.toString());
            }
            case "alipay_h5":
                // JZWebPayActivity loads this one as page content
                return cdm("1", "下单成功", "<html><body><form action=\"" + base + "pay/cashier\">"
                        + "<input type=\"hidden\" name=\"order\" value=\"" + no + "\"/></form>"
                        + "<script>document.forms[0].submit();</script></body></html>");
            default:
                return cdm("1", "下单成功", base + "pay/cashier?order=" + enc(no));
        }
    }

    private static void credit(Store st, JsonObject o) {
        JsonObject u = st.user(str(o, "uid"));
        o.addProperty("paid", true);
        o.addProperty("paid_time", Store.now());
        if (u == null) return;
        BigDecimal money = new BigDecimal(str(o, "amount"));
        u.addProperty("total_money", amount(u, "total_money").add(money).toPlainString());
        switch (str(o, "kind")) {
            case "ptb":
                u.addProperty("ptb", amount(u, "ptb").add(money.multiply(BigDecimal.TEN)).stripTrailingZeros().toPlainString());
                break;
            case "cash":
                u.addProperty("cash", amount(u, "cash").add(money).stripTrailingZeros().toPlainString());
                break;
            case "monthcard": {
                int grade = Math.max(0, Math.min(2, (int) num(o, "grade")));
                long from = Math.max(Store.now(), num(u, "monthcard_expiry_time"));
                u.addProperty("monthcard_expiry_time", from + CARD_DAYS[grade] * 86400);
                u.addProperty("monthcard_surplus_number", String.valueOf(num(u, "monthcard_surplus_number") + CARD_DAYS[grade]));
                break;
            }
        }
    }

    private static BigDecimal amount(JsonObject u, String k) {
        try {
            return new BigDecimal(str(u, k));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
    }
}
