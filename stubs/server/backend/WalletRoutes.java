/* Backend stand-in (see BackendServer): balances, withdrawal accounts and applications, the balance log, bills. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * State "wallet" (seed.json): serviceRate (the platform's commission, percent of the merchant's income), settleDays
 * (an order's earnings become withdrawable at 00:00 that many days after the day it finished), accounts (bound
 * withdrawal accounts: merchantId, kind alipay|wechat, accountName, accountRealName), applications (withdrawals:
 * withdrawApplyId, merchantId, kind, accountName, accountRealName, money, applyDate, status 1 审核中 | 2 提现成功 |
 * 3 提现失败 (the money goes back to the balance), actionDate, explain), logs (balance changes no order or withdrawal
 * explains: logId, merchantId, kind, descr, change, createDate, explain), bindOrders (the small payments that bind an
 * account, made by getAlipayBindInfo / getWechatBindInfo and paid through /pay/notify), and the app ids the pay orders
 * carry. Every balance, log line and bill is computed from these and the finished orders (state "orders", status 64).
 */
class WalletRoutes {

    static final int FINISHED = 64;
    static final int PENDING = 1, PAID_OUT = 2, REJECTED = 3;
    /** Balance log line types: the last digit of a balanceLogId; the other digits are the id of its source. */
    static final int INCOME = 1, WITHDRAW = 2, REFUND = 3, OTHER = 4;

    static void register(BackendServer s) {

        // ---- withdrawal accounts ----

        s.route("/app/m/findMyAccount", r -> {
            long id = r.merchantId();
            JsonObject model = new JsonObject();
            JsonObject alipay = account(s, id, "alipay");
            JsonObject wechat = account(s, id, "wechat");
            model.addProperty("alipayAccount", alipay == null ? null : AccountRoutes.str(alipay, "accountName"));
            model.addProperty("wechatAccount", wechat == null ? null : AccountRoutes.str(wechat, "accountName"));
            return model;
        });

        // the account entered by hand, confirmed with an SMS code sent to the merchant's phone
        s.route("/app/m/accountSaveOrUpdate", r -> {
            JsonObject m = r.merchant();
            String kind = kind(r);
            String accountName = r.need("accountName");
            if (accountName.trim().isEmpty()) {
                throw new BackendServer.Fail(2, "请输入提现账号");
            }
            s.checkCode(AccountRoutes.str(m, "mobilePhone"), r.get("msgCode"));
            bind(s, m.get("merchantId").getAsLong(), kind, accountName, r.get("accountRealName"));
            return null;
        });

        s.route("/app/m/deleteAccount", r -> {
            JsonObject m = r.merchant();
            String kind = kind(r);
            checkPayPassWord(m, r);
            JsonObject account = account(s, m.get("merchantId").getAsLong(), kind);
            if (account == null) {
                throw new BackendServer.Fail(2, "未绑定该提现账号");
            }
            array(s, "accounts").remove(account);
            return null;
        });

        // binding = paying a small order; the payer's account is bound when the platform notifies /pay/notify
        s.route("/app/m/getAlipayBindInfo", r -> {
            JsonObject order = bindOrder(s, r.merchantId(), "alipay");
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", AccountRoutes.str(order, "outTradeNo"));
            biz.addProperty("total_amount", String.format("%.2f", order.get("money").getAsDouble()));
            biz.addProperty("subject", "提现账号绑定");
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            // This order string has no sign or sign_type parameter, unlike the order string that
            // Alipay's app payment accepts, which must be signed with the merchant's private key.
            String orderInfo = "app_id=" + enc(AccountRoutes.str(wallet(s), "alipayAppId"))
                    + "&biz_content=" + enc(biz.toString())
                    + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&notify_url=" + enc(s.url() + "/pay/notify")
                    + "&timestamp=" + enc(AccountRoutes.str(order, "createDate"))
                    + "&version=1.0";
            return result(orderInfo);
        });

        s.route("/app/m/getWechatBindInfo", r -> {
            JsonObject order = bindOrder(s, r.merchantId(), "wechat");
            JsonObject pay = new JsonObject();
            pay.addProperty("appId", AccountRoutes.str(wallet(s), "wechatAppId"));
            pay.addProperty("partnerId", AccountRoutes.str(wallet(s), "wechatPartnerId"));
            pay.addProperty("prepayId", AccountRoutes.str(order, "prepayId"));
            pay.addProperty("packageValue", "Sign=WXPay");
            pay.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            pay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is left blank in this stub, while WeChat Pay's app payment needs a
            // signature over these fields made with the merchant's API key.
            pay.addProperty("sign", "");
            return result(pay.toString());
        });

        // the payment platform's notification (Alipay / WeChat pay → this server): a paid bind order binds the payer's
        // account. Nothing in the app calls it: it is how a test says that a binding payment was paid.
        s.route("/pay/notify", r -> {
            JsonObject order = null;
            for (JsonElement e : array(s, "bindOrders")) {
                if (r.need("out_trade_no").equals(AccountRoutes.str(e.getAsJsonObject(), "outTradeNo"))) {
                    order = e.getAsJsonObject();
                }
            }
            if (order == null) {
                return new BackendServer.Raw("text/plain", AccountRoutes.utf8("fail"));
            }
            if ("TRADE_SUCCESS".equals(r.get("trade_status")) && "unpaid".equals(AccountRoutes.str(order, "status"))) {
                order.addProperty("status", "paid");
                order.addProperty("payDate", BackendServer.now());
                bind(s, order.get("merchantId").getAsLong(), AccountRoutes.str(order, "kind"),
                        r.need("buyer_account"), r.get("buyer_name"));
            }
            return new BackendServer.Raw("text/plain", AccountRoutes.utf8("success"));
        });

        // ---- withdrawals ----

        s.route("/app/m/applyAdd", r -> {
            JsonObject m = r.merchant();
            long id = m.get("merchantId").getAsLong();
            String kind = kind(r);
            checkPayPassWord(m, r);
            JsonObject account = account(s, id, kind);
            if (account == null) {
                throw new BackendServer.Fail(2, "请先绑定提现账号");
            }
            double money;
            try {
                money = r.getDouble("money");
            } catch (NumberFormatException e) {
                throw new BackendServer.Fail(2, "请输入正确的提现金额");
            }
            if (!(money > 0)) {
                throw new BackendServer.Fail(2, "提现金额必须大于0");
            }
            if (ShopRoutes.round(money) > balance(s, id)[0]) {
                throw new BackendServer.Fail(2, "提现金额超过可提现余额");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("withdrawApplyId", s.nextId());
            apply.addProperty("merchantId", id);
            apply.addProperty("kind", kind);
            apply.addProperty("accountName", AccountRoutes.str(account, "accountName"));
            apply.addProperty("accountRealName", AccountRoutes.str(account, "accountRealName"));
            apply.addProperty("money", ShopRoutes.round(money));
            apply.addProperty("applyDate", BackendServer.now());
            apply.addProperty("status", PENDING);
            wallet(s).getAsJsonArray("applications").add(apply);
            return null;
        });

        s.route("/app/m/applyList", r -> {
            long id = r.merchantId();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : array(s, "applications")) {
                if (e.getAsJsonObject().get("merchantId").getAsLong() == id) {
                    list.add(application(s, e.getAsJsonObject()));
                }
            }
            list.sort(Comparator.comparing((JsonObject a) -> AccountRoutes.str(a, "applyDate")).reversed());
            return ShopRoutes.page(r, list);
        });

        s.route("/app/m/applyInfo", r -> {
            long id = r.merchantId();
            for (JsonElement e : array(s, "applications")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("withdrawApplyId").getAsLong() == r.getLong("withdrawApplyId") && a.get("merchantId").getAsLong() == id) {
                    JsonObject model = application(s, a);
                    model.addProperty("group", "merchant");
                    model.addProperty("targetId", id);
                    model.addProperty("shopName", AccountRoutes.str(r.merchant(), "shopName"));
                    return model;
                }
            }
            throw new BackendServer.Fail(2, "提现申请不存在");
        });

        // ---- balance log ----

        s.route("/app/m/logList", r -> {
            List<JsonObject> list = new ArrayList<>();
            String kind = r.get("kind");
            for (JsonObject line : log(s, r.merchantId())) {
                String day = AccountRoutes.str(line, "createDate").substring(0, 10);
                if ((kind == null || kind.isEmpty() || kind.equals(AccountRoutes.str(line, "kind")))
                        && (!r.has("startDate") || day.compareTo(r.get("startDate")) >= 0)
                        && (!r.has("endDate") || day.compareTo(r.get("endDate")) <= 0)) {
                    list.add(0, line);
                }
            }
            return ShopRoutes.page(r, list);
        });

        s.route("/app/m/logDetail", r -> {
            for (JsonObject line : log(s, r.merchantId())) {
                if (line.get("balanceLogId").getAsLong() == r.getLong("balanceLogId")) {
                    return line;
                }
            }
            throw new BackendServer.Fail(2, "流水不存在");
        });

        // ---- bills: the earnings of the finished orders, by the day they finished ----

        // recentDay N: the N days up to today; absent or 0: every day
        s.route("/app/m/statRiseByOrderStat", r -> {
            int recentDay = r.has("recentDay") ? r.getInt("recentDay") : 0;
            LocalDate from = recentDay > 0 ? LocalDate.now().minusDays(recentDay - 1) : LocalDate.MIN;
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject o : finished(s, r.merchantId())) {
                String day = finishDate(o).substring(0, 10);
                if (LocalDate.parse(day).isBefore(from)
                        || (r.has("startDate") && day.compareTo(r.get("startDate")) < 0)
                        || (r.has("endDate") && day.compareTo(r.get("endDate")) > 0)) {
                    continue;
                }
                JsonObject row = days.get(day);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("time", day);
                    row.addProperty("number", 0);
                    row.addProperty("value", 0.0);
                    days.put(day, row);
                }
                row.addProperty("number", row.get("number").getAsInt() + 1);
                row.addProperty("value", ShopRoutes.round(row.get("value").getAsDouble() + earnings(s, o).get("busEarnings").getAsDouble()));
            }
            List<JsonObject> list = new ArrayList<>(days.values());
            list.sort(Comparator.comparing((JsonObject o) -> AccountRoutes.str(o, "time")).reversed());
            return ShopRoutes.page(r, list);
        });

        s.route("/app/m/findOneDayStatList", r -> {
            String day = r.need("day");
            JsonArray data = new JsonArray();
            for (JsonObject o : finished(s, r.merchantId())) {
                if (finishDate(o).startsWith(day)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("takeSeqNumber", (int) ShopRoutes.num(o, "takeSeqNumber"));
                    row.addProperty("orderId", o.get("orderId").getAsLong());
                    row.addProperty("money", earnings(s, o).get("busEarnings").getAsDouble());
                    data.add(row);
                }
            }
            JsonObject model = new JsonObject();
            model.add("data", data);
            return model;
        });

        s.route("/app/m/getOrderStatDetail", r -> {
            JsonObject m = r.merchant();
            long orderId = r.getLong("orderId");
            for (JsonElement e : s.array("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("orderId").getAsLong() == orderId && o.get("merchantId").getAsLong() == m.get("merchantId").getAsLong()) {
                    JsonObject model = earnings(s, o);
                    model.addProperty("orderId", orderId);
                    model.addProperty("merchantId", m.get("merchantId").getAsLong());
                    model.addProperty("shopName", AccountRoutes.str(m, "shopName"));
                    model.addProperty("userName", AccountRoutes.str(o, "receiveName"));
                    model.addProperty("takeSeqNumber", (int) ShopRoutes.num(o, "takeSeqNumber"));
                    model.addProperty("orderDate", AccountRoutes.str(o, "orderDate"));
                    model.addProperty("statDate", finishDate(o).substring(0, 10));
                    String label = AccountRoutes.str(o, "paySourceLabel");
                    model.addProperty("paySourceLabel", label == null ? "在线支付" : label);
                    return model;
                }
            }
            throw new BackendServer.Fail(2, "订单不存在");
        });
    }

    /** The merchant's withdrawable and pending balances, computed from its orders, withdrawals and balance log. */
    static void balances(BackendServer s, JsonObject merchant) {
        double[] b = balance(s, merchant.get("merchantId").getAsLong());
        merchant.addProperty("canWithdrawBalance", b[0]);
        merchant.addProperty("waitBalance", b[1]);
    }

    /**
     * {canWithdrawBalance, waitBalance}: the balance after the last line of the log (settled earnings of finished
     * orders + other credits − withdrawals + the refunds of failed withdrawals), and the earnings not settled yet.
     */
    static double[] balance(BackendServer s, long merchantId) {
        List<JsonObject> log = log(s, merchantId);
        double wait = 0;
        for (JsonObject line : log) {
            if ("待入账".equals(AccountRoutes.str(line, "status"))) {
                wait += line.get("change").getAsDouble();
            }
        }
        double can = log.isEmpty() ? 0 : log.get(log.size() - 1).get("balance").getAsDouble();
        return new double[]{can, ShopRoutes.round(wait)};
    }

    /**
     * The merchant's balance log, oldest first: each line's change and the withdrawable balance after it. Lines: the
     * earnings of each finished order (已入账 once settled, else 待入账 and not in the balance yet), each withdrawal
     * (kind 提现, −money, explain = the application's status), the refund of each failed withdrawal, and the seed's
     * other balance changes.
     */
    static List<JsonObject> log(BackendServer s, long merchantId) {
        List<JsonObject> lines = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject o : finished(s, merchantId)) {
            String finish = finishDate(o);
            boolean settled = !LocalDate.parse(finish.substring(0, 10)).plusDays(settleDays(s)).atStartOfDay().isAfter(now);
            lines.add(line(o.get("orderId").getAsLong(), INCOME, "订单收入", "订单收入 #" + (int) ShopRoutes.num(o, "takeSeqNumber"),
                    earnings(s, o).get("busEarnings").getAsDouble(), finish, settled ? "已入账" : "待入账", "订单编号：" + o.get("orderId").getAsLong()));
        }
        for (JsonElement e : array(s, "applications")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("merchantId").getAsLong() != merchantId) {
                continue;
            }
            long id = a.get("withdrawApplyId").getAsLong();
            JsonObject shown = application(s, a);
            String explain = AccountRoutes.str(shown, "statusLabel");
            if (!AccountRoutes.str(shown, "explain").isEmpty()) {
                explain += "：" + AccountRoutes.str(shown, "explain");
            }
            lines.add(line(id, WITHDRAW, "提现", "提现到" + AccountRoutes.str(shown, "kindLabel"), -a.get("money").getAsDouble(),
                    AccountRoutes.str(a, "applyDate"), "已扣款", explain));
            if (a.get("status").getAsInt() == REJECTED) {
                String actionDate = AccountRoutes.str(a, "actionDate");
                lines.add(line(id, REFUND, "提现退回", "提现失败退回", a.get("money").getAsDouble(),
                        actionDate == null ? AccountRoutes.str(a, "applyDate") : actionDate, "已入账", AccountRoutes.str(shown, "explain")));
            }
        }
        for (JsonElement e : array(s, "logs")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("merchantId").getAsLong() == merchantId) {
                String explain = AccountRoutes.str(l, "explain");
                lines.add(line(l.get("logId").getAsLong(), OTHER, AccountRoutes.str(l, "kind"), AccountRoutes.str(l, "descr"),
                        l.get("change").getAsDouble(), AccountRoutes.str(l, "createDate"), "已入账", explain == null ? "" : explain));
            }
        }
        lines.sort(Comparator.comparing((JsonObject l) -> AccountRoutes.str(l, "createDate"))
                .thenComparing(l -> l.get("balanceLogId").getAsLong()));
        double balance = 0;
        for (JsonObject line : lines) {
            if (!"待入账".equals(AccountRoutes.str(line, "status"))) {
                balance = ShopRoutes.round(balance + line.get("change").getAsDouble());
            }
            line.addProperty("balance", balance);
        }
        return lines;
    }

    private static JsonObject line(long sourceId, int type, String kind, String descr, double change, String createDate,
                                   String status, String explain) {
        JsonObject line = new JsonObject();
        line.addProperty("balanceLogId", sourceId * 10 + type);
        line.addProperty("kind", kind);
        line.addProperty("descr", descr);
        line.addProperty("change", ShopRoutes.round(change));
        line.addProperty("createDate", createDate);
        line.addProperty("status", status);
        line.addProperty("explain", explain);
        return line;
    }

    /**
     * One order's money, as the bill shows it: commodityCost = Σ price × quantity; cutleryCost; sysDeliveryEarnings =
     * the delivery fee (the platform delivers and keeps it); privilegeMoney = its discounts (满减 + 新客 + 首单), of
     * which the merchant bears busExpend = 满减 (its own activity; 新客 and 首单 are the platform's); userExpend = what
     * the customer paid (payMoney); returnMoney (refunded, 0 unless the order says); inCome = commodityCost +
     * cutleryCost − busExpend − returnMoney; serviceRate = the platform's commission in percent; serverEarnings =
     * inCome × serviceRate / 100; busEarnings = inCome − serverEarnings (what the order adds to the balance).
     */
    static JsonObject earnings(BackendServer s, JsonObject order) {
        double commodityCost = 0;
        if (order.has("commodityList") && order.get("commodityList").isJsonArray()) {
            for (JsonElement e : order.getAsJsonArray("commodityList")) {
                commodityCost += ShopRoutes.num(e.getAsJsonObject(), "price") * ShopRoutes.num(e.getAsJsonObject(), "quantity");
            }
        }
        double cutleryCost = ShopRoutes.num(order, "cutleryCost");
        double delivery = ShopRoutes.num(order, "deliveryCost");
        double busExpend = ShopRoutes.num(order, "manjianMoney");
        double privilege = busExpend + ShopRoutes.num(order, "xinkeMoney") + ShopRoutes.num(order, "shouDanMoney");
        double returnMoney = ShopRoutes.num(order, "returnMoney");
        double inCome = ShopRoutes.round(commodityCost + cutleryCost - busExpend - returnMoney);
        double rate = wallet(s).get("serviceRate").getAsDouble();
        double serverEarnings = ShopRoutes.round(inCome * rate / 100);
        JsonObject model = new JsonObject();
        model.addProperty("totalPrice", ShopRoutes.round(commodityCost + cutleryCost + delivery));
        model.addProperty("commodityCost", ShopRoutes.round(commodityCost));
        model.addProperty("cutleryCost", cutleryCost);
        model.addProperty("sysDeliveryEarnings", delivery);
        model.addProperty("privilegeMoney", ShopRoutes.round(privilege));
        model.addProperty("busExpend", busExpend);
        model.addProperty("userExpend", ShopRoutes.num(order, "payMoney"));
        model.addProperty("returnMoney", returnMoney);
        model.addProperty("inCome", inCome);
        model.addProperty("serviceRate", rate);
        model.addProperty("serverEarnings", serverEarnings);
        model.addProperty("busEarnings", ShopRoutes.round(inCome - serverEarnings));
        return model;
    }

    /** The merchant's finished orders (status 64), in the order they finished. */
    static List<JsonObject> finished(BackendServer s, long merchantId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("merchantId").getAsLong() == merchantId && o.get("status").getAsInt() == FINISHED) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparing(WalletRoutes::finishDate));
        return list;
    }

    /** When the order finished: orderFinishDate, or its orderDate when it has none. */
    static String finishDate(JsonObject order) {
        String date = AccountRoutes.str(order, "orderFinishDate");
        return date == null || date.isEmpty() ? AccountRoutes.str(order, "orderDate") : date;
    }

    /** An application as the app reads it: its fields plus kindLabel, statusLabel, explain "" when none. */
    static JsonObject application(BackendServer s, JsonObject a) {
        JsonObject model = a.deepCopy();
        model.addProperty("kindLabel", "wechat".equals(AccountRoutes.str(a, "kind")) ? "微信" : "支付宝");
        int status = a.get("status").getAsInt();
        model.addProperty("statusLabel", status == PAID_OUT ? "提现成功" : status == REJECTED ? "提现失败" : "审核中");
        if (AccountRoutes.str(a, "explain") == null) {
            model.addProperty("explain", "");
        }
        return model;
    }

    static JsonObject account(BackendServer s, long merchantId, String kind) {
        for (JsonElement e : array(s, "accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("merchantId").getAsLong() == merchantId && kind.equals(AccountRoutes.str(a, "kind"))) {
                return a;
            }
        }
        return null;
    }

    /** Binds (or re-binds) the merchant's account of that kind. */
    static void bind(BackendServer s, long merchantId, String kind, String accountName, String accountRealName) {
        JsonObject account = account(s, merchantId, kind);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("merchantId", merchantId);
            account.addProperty("kind", kind);
            array(s, "accounts").add(account);
        }
        account.addProperty("accountName", accountName);
        account.addProperty("accountRealName", accountRealName);
    }

    /** A new unpaid binding payment of 0.01 for the merchant's account of that kind. */
    private static JsonObject bindOrder(BackendServer s, long merchantId, String kind) {
        long id = s.nextId();
        JsonObject order = new JsonObject();
        order.addProperty("outTradeNo", "B" + id);
        order.addProperty("prepayId", "wx" + id);
        order.addProperty("merchantId", merchantId);
        order.addProperty("kind", kind);
        order.addProperty("money", 0.01);
        order.addProperty("status", "unpaid");
        order.addProperty("createDate", BackendServer.now());
        array(s, "bindOrders").add(order);
        return order;
    }

    private static JsonObject result(String result) {
        JsonObject model = new JsonObject();
        model.addProperty("result", result);
        return model;
    }

    private static String kind(BackendServer.Request r) {
        String kind = r.need("kind");
        if (!kind.equals("alipay") && !kind.equals("wechat")) {
            throw new BackendServer.Fail(2, "请选择提现账号类型");
        }
        return kind;
    }

    private static void checkPayPassWord(JsonObject merchant, BackendServer.Request r) {
        if (AccountRoutes.str(merchant, "payPassWord") == null) {
            throw new BackendServer.Fail(2, "请先设置支付密码");
        }
        if (!r.need("payPassWord").equals(AccountRoutes.str(merchant, "payPassWord"))) {
            throw new BackendServer.Fail(2, "支付密码错误");
        }
    }

    private static int settleDays(BackendServer s) {
        return wallet(s).get("settleDays").getAsInt();
    }

    static JsonObject wallet(BackendServer s) {
        return s.object("wallet");
    }

    static JsonArray array(BackendServer s, String key) {
        JsonObject wallet = wallet(s);
        if (!wallet.has(key)) {
            wallet.add(key, new JsonArray());
        }
        return wallet.getAsJsonArray(key);
    }

    private static String enc(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }
}
