// Stand-in for the app's backend: the small-account trade. Listings live in the store's "trades"
// (status -2 off shelf, -1 refused, 0 checking, 1 on sale, 2 sold; pictures kept as url and size),
// the accounts users may sell in "xiaohaos", the switch in "trade" (closed "1" stops selling).
// A new or edited listing goes on sale at once. Buying makes an unpaid order ("trade_orders");
// only the payment service's notice (trade/alipay/notify) or a balance payment sells the listing:
// the buyer gets it, the seller the listing's gathering as balance (cash).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

import static backend.BackendServer.abc;
import static backend.BackendServer.cdm;
import static backend.Store.arr;
import static backend.Store.contains;
import static backend.Store.num;
import static backend.Store.str;

class TradeRoutes {
    static final String SMS_TYPE = "6";

    static void register(BackendServer s) {
        Store st = s.store();

        // ABCResult: c "0" lets users sell, else b is the notice shown instead
        s.route("BoxSets/hzxhjy", r -> {
            JsonObject t = st.obj("trade");
            return abc("1", str(t, "notice"), "1".equals(str(t, "closed")) ? "1" : "0");
        });

        // DealBean: listings on sale; gid, gametype (a category id, "0" all), start_money and
        // end_money filter; order 0 newest, 1 cheapest, 2 dearest first
        s.route("Transaction/transactionlists", r -> {
            List<JsonObject> found = new ArrayList<>();
            String type = r.p("gametype").equals("0") ? "" : category(st, r.p("gametype"));
            BigDecimal min = money(r.p("start_money"), null), max = money(r.p("end_money"), null);
            for (JsonElement e : st.list("trades")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject g = st.game(str(t, "gid"));
                if (num(t, "status") != 1 || g == null) continue;
                if (!r.p("gid").isEmpty() && !r.p("gid").equals(str(t, "gid"))) continue;
                if (type == null || !type.isEmpty() && !contains(arr(g, "types"), type)) continue;
                BigDecimal price = money(str(t, "prices"), BigDecimal.ZERO);
                if (min != null && price.compareTo(min) < 0 || max != null && price.compareTo(max) > 0) continue;
                found.add(t);
            }
            Comparator<JsonObject> byTime = Comparator.comparingLong(t -> -num(t, "time"));
            Comparator<JsonObject> byPrice = Comparator.comparing(t -> money(str(t, "prices"), BigDecimal.ZERO));
            found.sort(r.p("order").equals("1") ? byPrice : r.p("order").equals("2") ? byPrice.reversed() : byTime);
            JsonArray all = new JsonArray();
            for (JsonObject t : found) all.add(item(st, t, 1, num(t, "time")));
            return paged(st, all, r.page());
        });

        // DealBean: sold listings, latest deal first, time the deal time
        s.route("transaction/transaction_succes_buy", r -> {
            List<JsonObject> sold = new ArrayList<>();
            for (JsonElement e : st.list("trades")) {
                JsonObject t = e.getAsJsonObject();
                if (num(t, "status") == 2 && st.game(str(t, "gid")) != null) sold.add(t);
            }
            sold.sort(Comparator.comparingLong(t -> -num(t, "sold_time")));
            JsonArray all = new JsonArray();
            for (JsonObject t : sold) all.add(item(st, t, 2, num(t, "sold_time")));
            return paged(st, all, r.page());
        });

        // TradeScreenGameResult: the categories to screen by, "全部" (id "0") first
        s.route("Transaction/gamestypes", r -> {
            JsonArray list = new JsonArray();
            JsonObject any = new JsonObject();
            any.addProperty("id", "0");
            any.addProperty("name", "全部");
            list.add(any);
            for (JsonElement e : st.list("categories")) list.add(e.getAsJsonObject().deepCopy());
            JsonObject o = new JsonObject();
            o.addProperty("code", 1);
            o.add("data", list);
            return o;
        });

        // FilterGameBean: games whose name holds gamename
        s.route("transaction/searchxiaohaogamelists", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("games")) {
                JsonObject g = e.getAsJsonObject();
                if (r.p("gamename").isEmpty() || !str(g, "gamename").contains(r.p("gamename"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("gid", str(g, "id"));
                o.addProperty("gamename", str(g, "gamename"));
                o.addProperty("pic", str(g, "pic1"));
                list.add(o);
            }
            return cdm("1", "获取成功", list);
        });

        // DealDetail: the listing seen by uid; flag "0" when uid may not buy it (own or not on sale)
        s.route("transaction/details", r -> {
            JsonObject t = st.find("trades", "id", r.p("transaction_id"));
            if (t == null) return cdm("0", "商品不存在", null);
            JsonObject g = st.game(str(t, "gid"));
            JsonObject x = xiaohao(st, t);
            JsonObject info = new JsonObject();
            for (String k : new String[]{"id", "title", "describe", "prices", "server"}) info.addProperty(k, str(t, k));
            info.addProperty("time", Store.date(num(t, "time"), "yyyy-MM-dd HH:mm"));
            info.addProperty("nickname", str(x, "nickname"));
            info.addProperty("day", String.valueOf(Math.max(0, (Store.now() - num(x, "reg_time")) / 86400)));
            info.addProperty("hint", num(x, "hint"));
            info.add("pic", arr(t, "pic").deepCopy());
            JsonObject game = new JsonObject();
            game.addProperty("id", str(g, "id"));
            game.addProperty("gamename", str(g, "gamename"));
            game.addProperty("pic1", str(g, "pic1"));
            JsonArray relate = new JsonArray();
            for (JsonElement e : st.list("trades")) {
                JsonObject o = e.getAsJsonObject();
                if (num(o, "status") == 1 && str(o, "gid").equals(str(t, "gid")) && o != t && relate.size() < 4) {
                    relate.add(item(st, o, 1, num(o, "time")));
                }
            }
            JsonObject c = new JsonObject();
            boolean canBuy = num(t, "status") == 1 && !str(t, "uid").equals(r.p("uid"));
            c.addProperty("flag", canBuy ? "1" : "0");
            c.add("transaction_info", info);
            c.add("gameinfo", game);
            c.add("relate_product", relate);
            return cdm("1", "获取成功", c);
        });

        // CodeDataMsgResult: the seller takes a listing that is not sold off shelf; code -1 refuses
        s.route("transaction/off", r -> {
            JsonObject t = st.find("trades", "id", r.p("transaction_id"));
            if (t == null) return cdm("-1", "商品不存在", null);
            if (!str(t, "uid").equals(r.p("uid"))) return cdm("-1", "只能下架自己的商品", null);
            long status = num(t, "status");
            if (status != 0 && status != 1 && status != -1) return cdm("-1", "该商品不能下架", null);
            t.addProperty("status", "-2");
            return cdm("1", "下架成功", null);
        });

        // DealRecordBean: uid's listings by model (0 all, 1 checking, 2 on sale, 3 sold,
        // -1 refused, -2 off shelf) or, model 5, what uid bought (status 3)
        s.route("transaction/trades", r -> {
            String uid = r.p("uid"), model = r.p("model");
            JsonArray all = new JsonArray();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : st.list("trades")) {
                JsonObject t = e.getAsJsonObject();
                boolean bought = model.equals("5");
                if (!str(t, bought ? "buyer" : "uid").equals(uid) || uid.isEmpty()) continue;
                long status = num(t, "status");
                if (!bought && !model.equals("0") && !model.equals(String.valueOf(status < 0 ? status : status + 1))) continue;
                mine.add(t);
            }
            mine.sort(Comparator.comparingLong(t -> -num(t, "time")));
            for (JsonObject t : mine) {
                String status = model.equals("5") ? "3" : str(t, "status");
                JsonObject g = st.game(str(t, "gid"));
                JsonObject o = new JsonObject();
                o.addProperty("id", str(t, "id"));
                o.addProperty("status", status);
                o.addProperty("status_str", statusText(status));
                o.addProperty("auditing_remark", str(t, "auditing_remark"));
                o.addProperty("isdisplay", g == null ? "0" : "1");
                o.addProperty("title", str(t, "title"));
                o.addProperty("gamename", str(g, "gamename"));
                o.addProperty("prices", str(t, "prices"));
                o.addProperty("pic", firstPic(t));
                o.addProperty("pic1", str(g, "pic1"));
                all.add(o);
            }
            return paged(st, all, r.page());
        });

        // DealsellGame: the games in which uid has an account to sell
        s.route("transaction/gamelists", r -> {
            JsonArray list = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject x : sellable(st, r.p("uid"), null)) {
                JsonObject g = st.game(str(x, "gid"));
                if (g == null || seen.contains(str(g, "id"))) continue;
                seen.add(str(g, "id"));
                JsonObject o = new JsonObject();
                o.addProperty("gid", str(g, "id"));
                o.addProperty("gamename", str(g, "gamename"));
                o.addProperty("pic", str(g, "pic1"));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("lists", list);
            return o;
        });

        // DealsellXiaohao: uid's accounts in game gid that are not listed yet
        s.route("transaction/xiaohaolists", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject x : sellable(st, r.p("uid"), r.p("gid"))) {
                JsonObject o = new JsonObject();
                o.addProperty("xiaohao_id", str(x, "xiaohao_id"));
                o.addProperty("nickname", str(x, "nickname"));
                o.addProperty("hint", str(x, "hint"));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("lists", list);
            return o;
        });

        // GameServerListResult: the servers of game gid
        s.route("Transaction/get_server", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("servers")) {
                JsonObject sv = e.getAsJsonObject();
                if (!str(sv, "gid").equals(r.p("gid"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("servername", str(sv, "servername"));
                list.add(o);
            }
            return cdm("1", "获取成功", list);
        });

        // ABCResult: the trade SMS code goes to the bound phone of user val (store "sms")
        s.route("user/yzm2", r -> {
            JsonObject u = st.userByName(r.p("val"));
            if (u == null) return abc("0", "请先登录", null);
            if (str(u, "mobile").isEmpty()) return abc("0", "请先绑定手机号", null);
            JsonObject sms = new JsonObject();
            sms.addProperty("phone", str(u, "mobile"));
            sms.addProperty("code", String.format("%06d", (int) (Math.random() * 1000000)));
            sms.addProperty("type", SMS_TYPE);
            sms.addProperty("time", Store.now());
            st.list("sms").add(sms);
            return abc("1", "验证码已发送", null);
        });

        // API.dealSell / dealSellModify (multipart, pictures as personal_image[]) -> {code, msg, data}
        s.route("transaction/SubmitCash", r -> {
            JsonObject u = st.user(r.p("uid"));
            if (u == null) return cdm("0", "请先登录", "");
            JsonObject x = st.find("xiaohaos", "xiaohao_id", r.p("xiaohao_id"));
            if (x == null || !str(x, "uid").equals(str(u, "id")) || !str(x, "gid").equals(r.p("gid"))) {
                return cdm("0", "请选择自己的小号", "");
            }
            JsonObject t = null;
            if (!r.p("id").isEmpty()) {
                t = st.find("trades", "id", r.p("id"));
                if (t == null || !str(t, "uid").equals(str(u, "id"))) return cdm("0", "商品不存在", "");
                if (num(t, "status") == 2) return cdm("0", "商品已出售", "");
            } else {
                for (JsonElement e : st.list("trades")) {
                    JsonObject o = e.getAsJsonObject();
                    long status = num(o, "status");
                    if (str(o, "xiaohao_id").equals(r.p("xiaohao_id")) && (status == 0 || status == 1)) {
                        return cdm("0", "该小号已在出售", "");
                    }
                }
            }
            BigDecimal price = money(r.p("prices"), BigDecimal.ZERO);
            if (price.compareTo(BigDecimal.valueOf(6)) < 0) return cdm("0", "价格不低于6元", "");
            if (r.p("title").isEmpty()) return cdm("0", "请设置标题", "");
            if (r.p("server").isEmpty()) return cdm("0", "请填写游戏区服", "");
            if (r.files.size() < 3) return cdm("0", "游戏截图不少于3张", "");
            if (!useCode(st, str(u, "mobile"), r.p("yzm"))) return cdm("0", "验证码错误", "");
            if (t == null) {
                t = new JsonObject();
                t.addProperty("id", st.nextId("trades", 1));
                t.addProperty("uid", str(u, "id"));
                st.list("trades").add(t);
            }
            t.addProperty("gid", r.p("gid"));
            t.addProperty("xiaohao_id", r.p("xiaohao_id"));
            for (String k : new String[]{"title", "describe", "server", "secondary_code"}) t.addProperty(k, r.p(k));
            t.addProperty("prices", price.stripTrailingZeros().toPlainString());
            t.addProperty("gathering", r.p("gathering"));
            t.addProperty("devicetype", r.p("deviceType"));
            t.addProperty("status", "1");
            t.addProperty("time", Store.now());
            JsonArray pics = new JsonArray();
            for (Req.Part p : r.files) {
                JsonObject pic = new JsonObject();
                pic.addProperty("url", "/static/trade/" + str(t, "id") + "_" + (pics.size() + 1) + "_" + p.filename);
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(p.data));
                pic.addProperty("width", img == null ? 0 : img.getWidth());
                pic.addProperty("height", img == null ? 0 : img.getHeight());
                pic.addProperty("size", p.data.length);
                pics.add(pic);
            }
            t.add("pic", pics);
            return cdm("1", r.p("id").isEmpty() ? "发布成功" : "修改成功", str(t, "id"));
        });

        // DealChangeResult: the seller's own listing, to edit
        s.route("transaction/prepose", r -> {
            JsonObject t = st.find("trades", "id", r.p("transaction_id"));
            if (t == null || !str(t, "uid").equals(r.p("uid"))) return cdm("0", "商品不存在", null);
            JsonObject x = xiaohao(st, t);
            JsonObject d = new JsonObject();
            for (String k : new String[]{"gid", "xiaohao_id", "devicetype", "server", "prices", "gathering", "title",
                    "describe", "secondary_code"}) {
                d.addProperty(k, str(t, k));
            }
            d.addProperty("gamename", str(st.game(str(t, "gid")), "gamename"));
            d.addProperty("nickname", str(x, "nickname"));
            d.add("pic", arr(t, "pic").deepCopy());
            return cdm("1", "获取成功", d);
        });

        // Buying: c the buyer's name, x the order number, tt the listing, b its price.
        // Replies {code, msg, data}: data is what the channel's client needs to pay.
        s.route("AlipayBuySupermember/zfbpayxhbuyYs", r -> order(st, r, "alipay"));
        s.route("XhAlipayXhH5/h5xhpayYs", r -> order(st, r, "alipay_h5"));
        s.route("XhPigpay/newboxgfxhbuyYs", r -> order(st, r, "wx"));
        s.route("Wxh5xh/h5payYs", r -> order(st, r, "wx_h5"));
        s.route("Pigpay/buyxhcashYs", r -> order(st, r, "cashier"));
        // Paying from the buyer's balance sells the listing at once
        s.route("XjyeXhPay/BalancePayCashYs", r -> {
            JsonObject res = order(st, r, "balance");
            if (!"1".equals(str(res, "code"))) return res;
            JsonObject o = st.find("trade_orders", "id", r.p("x"));
            JsonObject u = st.user(str(o, "uid"));
            BigDecimal cash = money(str(u, "cash"), BigDecimal.ZERO), price = money(str(o, "amount"), BigDecimal.ZERO);
            if (cash.compareTo(price) < 0) return cdm("0", "余额不足", null);
            u.addProperty("cash", cash.subtract(price).stripTrailingZeros().toPlainString());
            pay(st, o);
            return cdm("1", "支付成功", null);
        });

        // The payment service's notice that an order was paid (out_trade_no, or in biz_content)
        s.route("trade/alipay/notify", r -> {
            if (!"TRADE_SUCCESS".equals(r.p("trade_status"))) return "fail";
            String no = r.p("out_trade_no");
            if (no.isEmpty() && !r.p("biz_content").isEmpty()) {
                no = str(JsonParser.parseString(r.p("biz_content")).getAsJsonObject(), "out_trade_no");
            }
            JsonObject o = st.find("trade_orders", "id", no);
            if (o == null) return "fail";
            if (!o.get("paid").getAsBoolean()) pay(st, o);
            return "success";
        });

        // The H5 cashier page of an order: shows it; paying happens at the payment service
        s.route("trade/cashier", r -> {
            JsonObject o = st.find("trade_orders", "id", r.p("order"));
            if (o == null) return "<html><body>订单不存在</body></html>";
            return "<html><body><h3>收银台</h3><p>订单 " + str(o, "id") + "</p><p>金额 ¥" + str(o, "amount")
                    + "</p><p>" + (o.get("paid").getAsBoolean() ? "已支付" : "待支付") + "</p></body></html>";
        });
    }

    // Makes an unpaid order for listing tt at its own price
    private static JsonObject order(Store st, Req r, String channel) throws Exception {
        JsonObject u = st.userByName(r.p("c"));
        if (u == null) return cdm("0", "请先登录", null);
        JsonObject t = st.find("trades", "id", r.p("tt"));
        if (t == null || num(t, "status") != 1) return cdm("0", "该商品已下架或已售出", null);
        if (str(t, "uid").equals(str(u, "id"))) return cdm("0", "不能购买自己的商品", null);
        String no = r.p("x").isEmpty() ? "xh" + System.currentTimeMillis() + st.list("trade_orders").size() : r.p("x");
        if (st.find("trade_orders", "id", no) != null) return cdm("0", "订单号重复", null);
        JsonObject o = new JsonObject();
        o.addProperty("id", no);
        o.addProperty("uid", str(u, "id"));
        o.addProperty("trade_id", str(t, "id"));
        o.addProperty("channel", channel);
        o.addProperty("amount", str(t, "prices"));
        o.addProperty("paid", false);
        o.addProperty("time", Store.now());
        st.list("trade_orders").add(o);

        String base = System.getProperty("aiqu.server", "");
        switch (channel) {
            case "alipay": {
                JsonObject biz = new JsonObject();
                biz.addProperty("out_trade_no", no);
                biz.addProperty("total_amount", str(o, "amount"));
                biz.addProperty("subject", str(t, "title"));
                // Alipay's app payment takes an order string signed with the merchant's RSA2 key,
                // and the Alipay client checks that signature. This one carries a fixed app_id and
                // the literal sign "stub", so it is built locally, nothing is sent to Alipay, and
                // a live Alipay client would refuse it.
                String info = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                        + "&notify_url=" + enc(base + "trade/alipay/notify") + "&biz_content=" + enc(biz.toString())
                        + "&sign_type=RSA2&sign=stub";
                return cdm("1", "下单成功", info);
            }
            case "wx": {
                // WeChat Pay's app call needs a prepay id from WeChat's order API and a sign made
                // with the merchant's key. Here the appid, partnerid, prepayid and sign are all
                // made up locally, and WeChat is never called.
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
            default:
                return cdm("1", "下单成功", base + "trade/cashier?order=" + enc(no));
        }
    }

    // The order is paid: the listing is sold to its buyer, the seller gets the gathering
    private static void pay(Store st, JsonObject o) {
        o.addProperty("paid", true);
        o.addProperty("paid_time", Store.now());
        JsonObject t = st.find("trades", "id", str(o, "trade_id"));
        if (t == null || num(t, "status") != 1) return;
        t.addProperty("status", "2");
        t.addProperty("buyer", str(o, "uid"));
        t.addProperty("sold_time", Store.now());
        JsonObject seller = st.user(str(t, "uid"));
        if (seller != null) {
            BigDecimal got = money(str(t, "gathering"), money(str(t, "prices"), BigDecimal.ZERO));
            seller.addProperty("cash", money(str(seller, "cash"), BigDecimal.ZERO).add(got).stripTrailingZeros().toPlainString());
        }
        JsonObject x = xiaohao(st, t);
        if (x != null) x.addProperty("uid", str(o, "uid"));
    }

    // A listing as the lists carry it (DealBean.ListsBean)
    private static JsonObject item(Store st, JsonObject t, int sell, long time) {
        JsonObject g = st.game(str(t, "gid"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(t, "id"));
        o.addProperty("sell", sell);
        o.addProperty("title", str(t, "title"));
        o.addProperty("gamename", str(g, "gamename"));
        o.addProperty("pic1", firstPic(t));
        o.addProperty("pic", str(g, "pic1"));
        o.addProperty("prices", str(t, "prices"));
        o.addProperty("total", String.valueOf(num(xiaohao(st, t), "hint")));
        o.addProperty("time", String.valueOf(time));
        return o;
    }

    // {code, data: {now_page, total_page, lists}}
    private static JsonObject paged(Store st, JsonArray all, int page) {
        int size = st.root().has("pageSize") ? st.root().get("pageSize").getAsInt() : 10;
        JsonObject d = new JsonObject();
        d.addProperty("now_page", page);
        d.addProperty("total_page", Math.max(1, (all.size() + size - 1) / size));
        d.add("lists", st.page(all, page));
        return cdm("1", "获取成功", d);
    }

    // uid's accounts (in game gid when given) that no listing holds on sale or in checking
    private static List<JsonObject> sellable(Store st, String uid, String gid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("xiaohaos")) {
            JsonObject x = e.getAsJsonObject();
            if (uid.isEmpty() || !str(x, "uid").equals(uid) || gid != null && !str(x, "gid").equals(gid)) continue;
            boolean listed = false;
            for (JsonElement te : st.list("trades")) {
                JsonObject t = te.getAsJsonObject();
                long status = num(t, "status");
                if (str(t, "xiaohao_id").equals(str(x, "xiaohao_id")) && (status == 0 || status == 1)) listed = true;
            }
            if (!listed) out.add(x);
        }
        return out;
    }

    private static JsonObject xiaohao(Store st, JsonObject t) {
        return st.find("xiaohaos", "xiaohao_id", str(t, "xiaohao_id"));
    }

    private static String firstPic(JsonObject t) {
        JsonArray pics = arr(t, "pic");
        return pics.size() == 0 ? "" : str(pics.get(0).getAsJsonObject(), "url");
    }

    // The category name of id; "" for none asked, null for an unknown id
    private static String category(Store st, String id) {
        if (id.isEmpty()) return "";
        JsonObject c = st.find("categories", "id", id);
        return c == null ? null : str(c, "name");
    }

    private static String statusText(String status) {
        switch (status) {
            case "0": return "审核中";
            case "1": return "出售中";
            case "2": return "已出售";
            case "3": return "已购买";
            case "-1": return "审核未通过";
            case "-2": return "已下架";
            default: return "";
        }
    }

    private static BigDecimal money(String s, BigDecimal def) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // A trade code sent to phone is good once
    private static boolean useCode(Store st, String phone, String code) {
        JsonArray sms = st.list("sms");
        for (int i = sms.size() - 1; i >= 0; i--) {
            JsonObject m = sms.get(i).getAsJsonObject();
            if (!str(m, "phone").equals(phone) || !str(m, "type").equals(SMS_TYPE)) continue;
            if (!str(m, "code").equals(code) || m.has("used")) return false;
            m.addProperty("used", Store.now());
            return true;
        }
        return false;
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
    }
}
