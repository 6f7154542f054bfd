/* Backend stand-in (see BackendServer): the merchant's orders. Every list and count is computed from state "orders";
 * the order settings (auto accept, auto notice), the delivery schemes, groups and riders are state "orderSettings". */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Every order list and count is a filter over the merchant's own orders. LISTS pairs each list
 * address with a predicate on status, remindStatus and appointment, and getOrderNumber reuses
 * those predicates so its counts match the lists. Action routes find the order by orderId and the
 * token's merchant, check its state, then change its fields in place. view copies an order and
 * adds derived fields, such as orderNumber, the count of this customer's orders at the shop dated
 * no later than this one. merchantSettings creates an all-off record on first read, and rider
 * sorts the riders by registrationId and picks one by orderId modulo their count: orderId 7 with 3
 * riders takes index 1.
 */
class OrderRoutes {

    // the order statuses (Constant.java)
    static final int UNPAY = 1, ORDERED = 2, WAIT_FOR_DISTRIBUTION = 4, USER_CANCLED = 8, DISTING = 16, BUS_CANCLED = 32,
            FINISHED = 64, AWAIT_RETURN = 128, RETURNED = 256, BUS_REFUSE_RETURNED = 512, TIMEOUT = 1024, SENDED = 2048;

    /** A paid order waits this long for the merchant to accept it (the app's countdown). */
    static final long RECEIVE_MINUTES = 15;

    /** The labels the app shows (and compares: 用户取消订单, 商家取消订单, 申请退货, 已退款). */
    static final Map<Integer, String> LABELS = new HashMap<>();

    static {
        LABELS.put(UNPAY, "待支付");
        LABELS.put(ORDERED, "待接单");
        LABELS.put(WAIT_FOR_DISTRIBUTION, "待配送");
        LABELS.put(USER_CANCLED, "用户取消订单");
        LABELS.put(DISTING, "配送中");
        LABELS.put(BUS_CANCLED, "商家取消订单");
        LABELS.put(FINISHED, "已完成");
        LABELS.put(AWAIT_RETURN, "申请退货");
        LABELS.put(RETURNED, "已退款");
        LABELS.put(BUS_REFUSE_RETURNED, "拒绝退款");
        LABELS.put(TIMEOUT, "已超时");
        LABELS.put(SENDED, "已送达");
    }

    /** The order lists of the app's pages, by address: which orders each one holds. */
    static final Map<String, Predicate<JsonObject>> LISTS = new LinkedHashMap<>();

    static {
        // 订单处理: 最新订单 (paid, waiting to be accepted), 客户催单 (an open reminder on a running order), 售后退款
        LISTS.put("/app/m/pending", o -> status(o) == ORDERED);
        LISTS.put("/app/m/remind", o -> reminded(o) && in(o, ORDERED, WAIT_FOR_DISTRIBUTION, DISTING));
        // 订单管理: 预订单 (pre-orders not done yet), 进行中, 已完成, 已取消, 售后退款
        LISTS.put("/app/m/appointment", o -> appointment(o) && in(o, UNPAY, ORDERED, WAIT_FOR_DISTRIBUTION, DISTING));
        LISTS.put("/app/m/handing", o -> !appointment(o) && in(o, WAIT_FOR_DISTRIBUTION, DISTING));
        LISTS.put("/app/m/finished", o -> status(o) == FINISHED);
        LISTS.put("/app/m/cancled", o -> in(o, USER_CANCLED, BUS_CANCLED));
        LISTS.put("/app/m/returned", o -> in(o, AWAIT_RETURN, RETURNED, BUS_REFUSE_RETURNED));
    }

    static void register(BackendServer s) {
        // ---- lists and counts ----

        for (Map.Entry<String, Predicate<JsonObject>> list : LISTS.entrySet()) {
            s.route(list.getKey(), r -> {
                JsonObject merchant = r.merchant();
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject o : orders(s, merchant, list.getValue())) {
                    rows.add(view(s, merchant, o));
                }
                return ShopRoutes.page(r, rows);
            });
        }

        s.route("/app/m/getOrderNumber", r -> {
            JsonObject merchant = r.merchant();
            JsonObject result = new JsonObject();
            result.addProperty("pendingNumber", orders(s, merchant, LISTS.get("/app/m/pending")).size());
            result.addProperty("remindNumber", orders(s, merchant, LISTS.get("/app/m/remind")).size());
            result.addProperty("applyReturnNumber", orders(s, merchant, o -> status(o) == AWAIT_RETURN).size());
            result.addProperty("appointmentNumber", orders(s, merchant, LISTS.get("/app/m/appointment")).size());
            result.addProperty("handingNumber", orders(s, merchant, LISTS.get("/app/m/handing")).size());
            result.addProperty("finishNumber", orders(s, merchant, LISTS.get("/app/m/finished")).size());
            result.addProperty("cancledNumber", orders(s, merchant, LISTS.get("/app/m/cancled")).size());
            result.addProperty("returnedNumber", orders(s, merchant, LISTS.get("/app/m/returned")).size());
            JsonObject model = new JsonObject();
            model.add("result", result);
            return model;
        });

        s.route("/app/m/orderDetail", r -> view(s, r.merchant(), order(s, r)));

        // ---- actions ----

        // 接单: a paid order, within its 15 minutes → waiting for delivery
        s.route("/app/m/receive", r -> {
            JsonObject o = order(s, r);
            check(o, "该订单不是待接单的订单", ORDERED);
            if (expired(o)) {
                throw new BackendServer.Fail(2, "该单已失效");
            }
            o.addProperty("status", WAIT_FOR_DISTRIBUTION);
            o.addProperty("receiveDate", BackendServer.now());
            return null;
        });

        // 确认催单: the reminder is answered, the order stays as it is
        s.route("/app/m/handRemind", r -> {
            JsonObject o = order(s, r);
            if (!reminded(o)) {
                throw new BackendServer.Fail(2, "该订单没有催单");
            }
            o.addProperty("remindStatus", 0);
            o.addProperty("handRemindDate", BackendServer.now());
            return null;
        });

        // 同意退款: refund asked → refunded
        s.route("/app/m/passReturn", r -> {
            JsonObject o = order(s, r);
            check(o, "该订单没有申请退款", AWAIT_RETURN);
            o.addProperty("status", RETURNED);
            o.addProperty("returnDate", BackendServer.now());
            return null;
        });

        // 拒绝退款 with the merchant's reason: refund asked → refund refused
        s.route("/app/m/refuseReturn", r -> {
            JsonObject o = order(s, r);
            check(o, "该订单没有申请退款", AWAIT_RETURN);
            String reason = reason(r, "refuseReturnReason", "请输入拒绝退款的原因");
            o.addProperty("status", BUS_REFUSE_RETURNED);
            o.addProperty("refuseReturnReason", reason);
            o.addProperty("refuseReturnDate", BackendServer.now());
            return null;
        });

        // 商家取消订单 with the reason: unpaid, paid or accepted → cancelled by the merchant
        s.route("/app/m/cancle", r -> {
            JsonObject o = order(s, r);
            check(o, "该订单已不能取消", UNPAY, ORDERED, WAIT_FOR_DISTRIBUTION);
            String reason = reason(r, "cancleReason", "请选择取消原因");
            o.addProperty("status", BUS_CANCLED);
            o.addProperty("busCancleReason", reason);
            o.addProperty("busCancleDate", BackendServer.now());
            return null;
        });

        // 通知取餐: a rider of the merchant's delivery takes the accepted order → delivering
        s.route("/app/m/deliveryNotice", r -> {
            JsonObject merchant = r.merchant();
            JsonObject o = order(s, r);
            check(o, "该订单不是待配送的订单", WAIT_FOR_DISTRIBUTION);
            JsonObject rider = rider(s, merchant, o.get("orderId").getAsLong());
            o.addProperty("status", DISTING);
            o.addProperty("deliverName", AccountRoutes.str(rider, "name"));
            o.addProperty("deliverPhone", AccountRoutes.str(rider, "phone"));
            o.addProperty("deliverRegistrationId", AccountRoutes.str(rider, "registrationId"));
            o.addProperty("deliveryNoticeDate", BackendServer.now());
            return null;
        });

        // where a rider is now
        s.route("/app/order/queryRiderLocation", r -> {
            r.merchant();
            String registrationId = r.need("registrationId");
            for (JsonElement g : settings(s).getAsJsonArray("groups")) {
                for (JsonElement e : g.getAsJsonObject().getAsJsonArray("riders")) {
                    JsonObject rider = e.getAsJsonObject();
                    if (registrationId.equals(AccountRoutes.str(rider, "registrationId"))) {
                        JsonObject model = new JsonObject();
                        model.addProperty("registrationId", registrationId);
                        model.addProperty("deliverName", AccountRoutes.str(rider, "name"));
                        model.addProperty("deliverPhone", AccountRoutes.str(rider, "phone"));
                        model.addProperty("latitude", AccountRoutes.str(rider, "latitude"));
                        model.addProperty("longitude", AccountRoutes.str(rider, "longitude"));
                        return model;
                    }
                }
            }
            throw new BackendServer.Fail(2, "骑手不存在");
        });

        // ---- settings ----

        s.route("/app/m/getAutoOrder", r -> result(merchantSettings(s, r.merchantId()).get("autoOrder").getAsBoolean()));

        s.route("/app/m/setAutoOrder", r -> {
            boolean enable = r.getBool("enableAutoOrder");
            merchantSettings(s, r.merchantId()).addProperty("autoOrder", enable);
            return null;
        });

        s.route("/app/m/getAutoNotice", r -> result(merchantSettings(s, r.merchantId()).get("autoNotice").getAsBoolean()));

        s.route("/app/m/setAutoNotice", r -> {
            boolean enable = r.getBool("enableAutoNotice");
            merchantSettings(s, r.merchantId()).addProperty("autoNotice", enable);
            return null;
        });

        // ---- delivery scheme ----

        // the merchant's agent and group, and both schemes; isEnabled marks the kind the merchant uses
        s.route("/app/m/findScheme", r -> {
            long merchantId = r.merchantId();
            JsonObject set = merchantSettings(s, merchantId);
            long agentId = set.get("deliveryAgentId").getAsLong();
            long groupId = set.get("deliveryGroupId").getAsLong();
            JsonObject group = group(s, groupId);
            String agentName = agentName(s, agentId);
            String groupName = group == null ? "" : AccountRoutes.str(group, "name");
            JsonObject model = new JsonObject();
            model.addProperty("deliveryAgentId", agentId);
            model.addProperty("deliveryAgentName", agentName);
            model.addProperty("deliveryGroupId", groupId);
            model.addProperty("deliveryGroupName", groupName);
            for (JsonElement e : settings(s).getAsJsonArray("schemes")) {
                JsonObject scheme = e.getAsJsonObject().deepCopy();
                int kind = scheme.get("kind").getAsInt();
                scheme.addProperty("isEnabled", kind == set.get("kind").getAsInt());
                scheme.addProperty("accountId", merchantId);
                scheme.addProperty("deliveryAgentId", agentId);
                scheme.addProperty("deliveryAgentName", agentName);
                scheme.addProperty("deliveryGroupId", groupId);
                scheme.addProperty("deliveryGroupName", groupName);
                model.add(kind == 1 ? "system" : "packageDelivery", scheme);
            }
            return model;
        });

        // the groups of the agent, of one kind (1 platform, 2 crowd-sourced; 0: all)
        s.route("/app/m/findGroupList", r -> {
            r.merchant();
            long agentId = r.getLong("agentId");
            int groupType = r.getInt("groupType");
            JsonArray list = new JsonArray();
            for (JsonElement e : settings(s).getAsJsonArray("groups")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("agentId").getAsLong() == agentId && (groupType == 0 || g.get("groupType").getAsInt() == groupType)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", g.get("id").getAsLong());
                    row.addProperty("name", AccountRoutes.str(g, "name"));
                    list.add(row);
                }
            }
            return list;
        });

        // kind 1 (平台专送) with one of the agent's platform groups, or kind 2 (众包配送)
        s.route("/app/m/updateScheme", r -> {
            JsonObject set = merchantSettings(s, r.merchantId());
            int kind = r.getInt("kind");
            if (kind != 1 && kind != 2) {
                throw new BackendServer.Fail(2, "请选择配送方式");
            }
            if (kind == 1) {
                long groupId = r.getLong("deliveryGroupId");
                JsonObject group = group(s, groupId);
                if (group == null || group.get("groupType").getAsInt() != 1
                        || group.get("agentId").getAsLong() != set.get("deliveryAgentId").getAsLong()) {
                    throw new BackendServer.Fail(2, "请选择配送团队");
                }
                set.addProperty("deliveryGroupId", groupId);
            }
            set.addProperty("kind", kind);
            return null;
        });
    }

    // ---- orders ----

    static int status(JsonObject o) {
        return o.get("status").getAsInt();
    }

    static boolean in(JsonObject o, Integer... statuses) {
        return Arrays.asList(statuses).contains(status(o));
    }

    static boolean appointment(JsonObject o) {
        return o.has("appointment") && o.get("appointment").getAsBoolean();
    }

    static boolean reminded(JsonObject o) {
        return o.has("remindStatus") && o.get("remindStatus").getAsInt() == 1;
    }

    /** More than 15 minutes since it was paid (or ordered, when it has no payDate). */
    static boolean expired(JsonObject o) {
        String paid = AccountRoutes.str(o, "payDate");
        Date from = BackendServer.parse(paid == null || paid.isEmpty() ? AccountRoutes.str(o, "orderDate") : paid);
        return from == null || System.currentTimeMillis() > from.getTime() + RECEIVE_MINUTES * 60000;
    }

    /** The merchant's orders the filter takes, newest (orderDate) first. */
    static List<JsonObject> orders(BackendServer s, JsonObject merchant, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : ShopRoutes.mine(s, "orders", merchant.get("merchantId").getAsLong(), "orderDate")) {
            if (filter.test(o)) {
                list.add(o);
            }
        }
        return list;
    }

    /** The merchant's order named by the request's orderId. */
    static JsonObject order(BackendServer s, BackendServer.Request r) {
        long merchantId = r.merchantId();
        long orderId = r.getLong("orderId");
        for (JsonElement e : s.array("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("orderId").getAsLong() == orderId && o.get("merchantId").getAsLong() == merchantId) {
                return o;
            }
        }
        throw new BackendServer.Fail(2, "订单不存在");
    }

    static void check(JsonObject o, String msg, Integer... statuses) {
        if (!in(o, statuses)) {
            throw new BackendServer.Fail(2, msg + "（当前状态：" + LABELS.get(status(o)) + "）");
        }
    }

    static String reason(BackendServer.Request r, String field, String msg) {
        String reason = r.has(field) ? r.get(field).trim() : "";
        if (reason.isEmpty()) {
            throw new BackendServer.Fail(2, msg);
        }
        return reason;
    }

    /**
     * The order as the app reads it (OrderModel.DataBean): its stored fields plus what follows from them and the shop:
     * statusLabel; orderNumber = which order of this customer at this shop it is; shopName, shopAddress;
     * deliveryName (= deliverName) and dispatchStatusLabel when a rider has it.
     */
    static JsonObject view(BackendServer s, JsonObject merchant, JsonObject o) {
        JsonObject model = o.deepCopy();
        model.addProperty("statusLabel", LABELS.get(status(o)));
        int orderNumber = 0;
        for (JsonObject other : orders(s, merchant, x -> x.has("userId") && o.has("userId")
                && x.get("userId").getAsLong() == o.get("userId").getAsLong())) {
            if (AccountRoutes.str(other, "orderDate").compareTo(AccountRoutes.str(o, "orderDate")) <= 0) {
                orderNumber++;
            }
        }
        model.addProperty("orderNumber", orderNumber);
        model.addProperty("shopName", AccountRoutes.str(merchant, "shopName"));
        model.addProperty("shopAddress", join(merchant, "city", "area", "address"));
        String rider = AccountRoutes.str(o, "deliverName");
        if (rider != null) {
            model.addProperty("deliveryName", rider);
            int status = status(o);
            model.addProperty("dispatchStatusLabel", status == WAIT_FOR_DISTRIBUTION ? " 待取餐" : status == DISTING ? " 配送中" : " 已送达");
        }
        if (!model.has("commodityList")) {
            model.add("commodityList", new JsonArray());
        }
        return model;
    }

    private static String join(JsonObject o, String... keys) {
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            String part = AccountRoutes.str(o, key);
            if (part != null) {
                text.append(part);
            }
        }
        return text.toString();
    }

    // ---- settings and delivery ----

    static JsonObject settings(BackendServer s) {
        JsonObject settings = s.object("orderSettings");
        for (String key : new String[]{"merchants", "schemes", "agents", "groups"}) {
            if (!settings.has(key)) {
                settings.add(key, new JsonArray());
            }
        }
        return settings;
    }

    /** The merchant's order settings and delivery choice (made with everything off when it has none yet). */
    static JsonObject merchantSettings(BackendServer s, long merchantId) {
        JsonArray merchants = settings(s).getAsJsonArray("merchants");
        for (JsonElement e : merchants) {
            if (e.getAsJsonObject().get("merchantId").getAsLong() == merchantId) {
                return e.getAsJsonObject();
            }
        }
        JsonObject set = new JsonObject();
        set.addProperty("merchantId", merchantId);
        set.addProperty("autoOrder", false);
        set.addProperty("autoNotice", false);
        JsonArray agents = settings(s).getAsJsonArray("agents");
        set.addProperty("deliveryAgentId", agents.size() == 0 ? 0 : agents.get(0).getAsJsonObject().get("id").getAsLong());
        set.addProperty("kind", 0);
        set.addProperty("deliveryGroupId", 0);
        merchants.add(set);
        return set;
    }

    /** The merchant's delivery group name (for the shop record), "" when it has none. */
    static String groupName(BackendServer s, long merchantId) {
        JsonObject group = group(s, merchantSettings(s, merchantId).get("deliveryGroupId").getAsLong());
        return group == null ? "" : AccountRoutes.str(group, "name");
    }

    static JsonObject group(BackendServer s, long id) {
        for (JsonElement e : settings(s).getAsJsonArray("groups")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String agentName(BackendServer s, long id) {
        for (JsonElement e : settings(s).getAsJsonArray("agents")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return AccountRoutes.str(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** The rider who takes the order: one of the riders of the merchant's group (平台专送) or of the agent's crowd. */
    static JsonObject rider(BackendServer s, JsonObject merchant, long orderId) {
        JsonObject set = merchantSettings(s, merchant.get("merchantId").getAsLong());
        List<JsonObject> riders = new ArrayList<>();
        for (JsonElement e : settings(s).getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            boolean mine = set.get("kind").getAsInt() == 1
                    ? g.get("id").getAsLong() == set.get("deliveryGroupId").getAsLong()
                    : set.get("kind").getAsInt() == 2 && g.get("groupType").getAsInt() == 2
                    && g.get("agentId").getAsLong() == set.get("deliveryAgentId").getAsLong();
            if (mine) {
                for (JsonElement rider : g.getAsJsonArray("riders")) {
                    riders.add(rider.getAsJsonObject());
                }
            }
        }
        if (riders.isEmpty()) {
            throw new BackendServer.Fail(2, "暂无骑手可以配送，请先设置配送方式");
        }
        riders.sort(Comparator.comparing(rider -> AccountRoutes.str(rider, "registrationId")));
        return riders.get((int) (orderId % riders.size()));
    }

    private static JsonObject result(boolean result) {
        JsonObject model = new JsonObject();
        model.addProperty("result", result);
        return model;
    }
}
