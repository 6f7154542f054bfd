/* Backend stand-in (see BackendServer): the shop record, statistics, platform messages and reviews. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ShopRoutes {

    /** Paid orders that stand: Ordered 2, WaitForDistribution 4, Disting 16, Finished 64, AwaitReturn 128 (not refunded yet), BusRefuseReturned 512, Sended 2048. */
    static final Set<Integer> VALID = new HashSet<>(java.util.Arrays.asList(2, 4, 16, 64, 128, 512, 2048));
    /** Orders that came to nothing: UserCancled 8, BusCancled 32, Returned 256, Timeout 1024. */
    static final Set<Integer> INVALID = new HashSet<>(java.util.Arrays.asList(8, 32, 256, 1024));

    static void register(BackendServer s) {
        // ---- the shop record ----
        s.route("/app/m/updateBusStatus", r -> {
            int busStatus = r.getInt("busStatus");
            if (busStatus != 1 && busStatus != 2) {
                throw new BackendServer.Fail(2, "营业状态不正确");
            }
            r.merchant().addProperty("busStatus", busStatus);
            return null;
        });

        s.route("/app/m/updateShopNotice", r -> {
            String notice = r.need("shopNotice").trim();
            if (notice.isEmpty()) {
                throw new BackendServer.Fail(2, "请输入公告内容");
            }
            if (notice.length() > 140) {
                throw new BackendServer.Fail(2, "公告不能超过140字");
            }
            r.merchant().addProperty("shopNotice", notice);
            return null;
        });

        s.route("/app/m/updateBusTime", r -> {
            JsonObject m = r.merchant();
            boolean is24Hour = r.getBool("isBus24Hour");
            if (!is24Hour) {
                String time = r.need("businessTime");
                for (String range : time.split(",")) {
                    if (!range.matches("([01]\\d|2[0-3]):[0-5]\\d-([01]\\d|2[0-3]):[0-5]\\d")
                            || range.substring(0, 5).compareTo(range.substring(6)) >= 0) {
                        throw new BackendServer.Fail(2, "营业时间不正确: " + range);
                    }
                }
                m.addProperty("businessTime", time);
            }
            m.addProperty("isBus24Hour", is24Hour);
            return null;
        });

        s.route("/app/m/updatePredetermine", r -> {
            JsonObject m = r.merchant();
            m.addProperty("isPredetermine", r.getBool("isPredetermine"));
            m.addProperty("hour", r.getInt("hour"));
            m.addProperty("remindTime", r.getInt("remindTime"));
            return null;
        });

        // the phones as typed (the app leaves out empty rows and shows a refusal); empty ones dropped here too
        s.route("/app/m/updateOrderingPhone", r -> {
            List<String> phones = new ArrayList<>();
            for (String phone : r.need("orderingPhone").split(",")) {
                phone = phone.trim();
                if (phone.isEmpty()) {
                    continue;
                }
                phones.add(phone);
            }
            if (phones.size() > 3) {
                throw new BackendServer.Fail(2, "最多只能设置3个订餐电话");
            }
            r.merchant().addProperty("orderingPhone", String.join(",", phones));
            return null;
        });

        // ---- pictures: an uploaded resource id becomes the merchant's *ResId and *ResUrl ----
        s.route("/app/m/updateHeadImage", r -> {
            attach(s, r.merchant(), r.getLong("headImageResId"), "headImageResId", "headImageUrl");
            return null;
        });
        s.route("/app/m/updateBusinessLicense", r -> {
            attach(s, r.merchant(), r.getLong("businessLicenseResId"), "businessLicenseResId", "businessLicenseResUrl");
            return null;
        });
        s.route("/app/m/updateFoodResId", r -> {
            attach(s, r.merchant(), r.getLong("foodResId"), "foodResId", "foodResUrl");
            return null;
        });
        s.route("/app/m/updateIdcard", r -> {
            JsonObject m = r.merchant();
            long front = resource(s, m, r.getLong("idcardFrontResId"), "idcardFrontResId");
            long contrary = resource(s, m, r.getLong("idcardContraryResId"), "idcardContraryResId");
            long hand = resource(s, m, r.getLong("idcardHandResId"), "idcardHandResId");
            attach(s, m, front, "idcardFrontResId", "idcardFrontResUrl");
            attach(s, m, contrary, "idcardContraryResId", "idcardContraryResUrl");
            attach(s, m, hand, "idcardHandResId", "idcardHandResUrl");
            return null;
        });

        // ---- statistics, computed from the orders of the days asked ----
        s.route("/app/m/moneyStatList", r -> {
            long merchantId = r.merchantId();
            LocalDate[] w = window(r);
            JsonObject model = new JsonObject();
            model.add("current", money(s, merchantId, w[0], w[1]));
            model.add("pre", money(s, merchantId, w[2], w[3]));
            model.addProperty("diffDay", days(w));
            return model;
        });

        s.route("/app/m/userStatList", r -> {
            long merchantId = r.merchantId();
            LocalDate[] w = window(r);
            JsonObject model = new JsonObject();
            model.add("current", users(s, merchantId, w[0], w[1]));
            model.add("pre", users(s, merchantId, w[2], w[3]));
            model.addProperty("diffDay", days(w));
            return model;
        });

        s.route("/app/m/comStatList", r -> {
            long merchantId = r.merchantId();
            LocalDate[] w = window(r);
            int order = r.has("order") ? r.getInt("order") : 1;
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonObject o : orders(s, merchantId, w[0], w[1], VALID)) {
                if (!o.has("commodityList") || !o.get("commodityList").isJsonArray()) {
                    continue;
                }
                for (JsonElement e : o.getAsJsonArray("commodityList")) {
                    JsonObject c = e.getAsJsonObject();
                    String name = AccountRoutes.str(c, "commodityName");
                    int quantity = c.has("quantity") ? c.get("quantity").getAsInt() : 1;
                    JsonObject row = rows.get(name);
                    if (row == null) {
                        row = new JsonObject();
                        row.addProperty("commodityName", name);
                        row.addProperty("quantity", 0);
                        row.addProperty("price", 0.0);
                        rows.put(name, row);
                    }
                    row.addProperty("quantity", row.get("quantity").getAsInt() + quantity);
                    row.addProperty("price", round(row.get("price").getAsDouble() + num(c, "price") * quantity));
                }
            }
            // order 1 = by units sold, 2 = by sales amount; both highest first
            Comparator<JsonObject> byQuantity = Comparator.comparingInt(o -> o.get("quantity").getAsInt());
            Comparator<JsonObject> byAmount = Comparator.comparingDouble(o -> o.get("price").getAsDouble());
            List<JsonObject> list = new ArrayList<>(rows.values());
            list.sort(order == 2 ? byAmount.thenComparing(byQuantity).reversed() : byQuantity.thenComparing(byAmount).reversed());
            JsonArray data = new JsonArray();
            list.forEach(data::add);
            JsonObject model = new JsonObject();
            model.add("data", data);
            return model;
        });

        // ---- platform messages and customer reviews ----
        s.route("/app/m/msgList", r -> page(r, mine(s, "messages", r.merchantId(), "msgDate")));

        s.route("/app/m/commnetList", r -> page(r, mine(s, "comments", r.merchantId(), "appraiseDate")));

        s.route("/app/m/commentReply", r -> {
            long merchantId = r.merchantId();
            JsonObject comment = s.find("comments", "orderCommentId", r.getLong("orderCommentId"), "评价不存在");
            if (comment.get("merchantId").getAsLong() != merchantId) {
                throw new BackendServer.Fail(2, "评价不存在");
            }
            String reply = r.need("replyContent").trim();
            if (reply.isEmpty()) {
                throw new BackendServer.Fail(2, "请输入回复内容");
            }
            String old = AccountRoutes.str(comment, "replyContent");
            if (old != null && !old.isEmpty()) {
                throw new BackendServer.Fail(2, "该评价已回复");
            }
            comment.addProperty("replyContent", reply);
            comment.addProperty("replyDate", BackendServer.now());
            return null;
        });
    }

    /** Today's takings and order count of the merchant: the turnover and orderNumber of today (see money). */
    static void dayFigures(BackendServer s, JsonObject merchant) {
        LocalDate today = LocalDate.now();
        JsonObject figures = money(s, merchant.get("merchantId").getAsLong(), today, today);
        merchant.addProperty("dayOrderNumber", figures.get("orderNumber").getAsInt());
        merchant.addProperty("dayTurnover", figures.get("turnover").getAsDouble());
    }

    // ---- statistics helpers ----

    /**
     * The days asked and the same number of days just before them: {from, to, preFrom, preTo}.
     * recentDay N > 0: the N days ending today (1 = today); 0 with startDate/endDate ("yyyy-MM-dd"): those days;
     * 0 (or none) without dates: today.
     */
    static LocalDate[] window(BackendServer.Request r) {
        int recentDay = r.has("recentDay") ? r.getInt("recentDay") : 0;
        LocalDate to = LocalDate.now();
        LocalDate from = to;
        if (recentDay > 0) {
            from = to.minusDays(recentDay - 1);
        } else if (r.has("startDate") && r.has("endDate")) {
            try {
                from = LocalDate.parse(r.get("startDate").trim());
                to = LocalDate.parse(r.get("endDate").trim());
            } catch (DateTimeParseException e) {
                throw new BackendServer.Fail(2, "日期格式不正确");
            }
            if (from.isAfter(to)) {
                throw new BackendServer.Fail(2, "开始日期不能晚于结束日期");
            }
        }
        long days = ChronoUnit.DAYS.between(from, to) + 1;
        return new LocalDate[]{from, to, from.minusDays(days), from.minusDays(1)};
    }

    static int days(LocalDate[] w) {
        return (int) (ChronoUnit.DAYS.between(w[0], w[1]) + 1);
    }

    /** The merchant's orders with one of the statuses, ordered (orderDate) on a day from..to. */
    static List<JsonObject> orders(BackendServer s, long merchantId, LocalDate from, LocalDate to, Set<Integer> statuses) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("merchantId").getAsLong() != merchantId || !statuses.contains(o.get("status").getAsInt())) {
                continue;
            }
            LocalDate day = day(o);
            if (day != null && !day.isBefore(from) && !day.isAfter(to)) {
                list.add(o);
            }
        }
        return list;
    }

    static LocalDate day(JsonObject order) {
        String date = AccountRoutes.str(order, "orderDate");
        return date == null || date.length() < 10 ? null : LocalDate.parse(date.substring(0, 10));
    }

    /**
     * The money figures of the days, per order as the wallet's bill splits it (WalletRoutes.earnings):
     * orderNumber = the valid orders; turnover = their total price (goods + packing + delivery fee, before
     * discounts); income = what they bring the merchant (busEarnings); expend = turnover - income, what the merchant
     * bears (delivery fee, its own discounts, refunds, the platform's commission); unitOrderPrice = turnover /
     * orderNumber; invalidOrderNumber / invalidMoney = the cancelled, refunded and timed-out orders and their total price.
     */
    static JsonObject money(BackendServer s, long merchantId, LocalDate from, LocalDate to) {
        double turnover = 0, income = 0, invalidMoney = 0;
        List<JsonObject> valid = orders(s, merchantId, from, to, VALID);
        for (JsonObject o : valid) {
            JsonObject earnings = WalletRoutes.earnings(s, o);
            turnover += earnings.get("totalPrice").getAsDouble();
            income += earnings.get("busEarnings").getAsDouble();
        }
        List<JsonObject> invalid = orders(s, merchantId, from, to, INVALID);
        for (JsonObject o : invalid) {
            invalidMoney += WalletRoutes.earnings(s, o).get("totalPrice").getAsDouble();
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("turnover", round(turnover));
        bean.addProperty("expend", round(turnover - income));
        bean.addProperty("income", round(income));
        bean.addProperty("orderNumber", valid.size());
        bean.addProperty("unitOrderPrice", valid.isEmpty() ? 0.0 : round(turnover / valid.size()));
        bean.addProperty("invalidOrderNumber", invalid.size());
        bean.addProperty("invalidMoney", round(invalidMoney));
        return bean;
    }

    /**
     * Customers of the days: userNumber = distinct customers with a valid order on those days; newNumber = those
     * whose first valid order at this shop falls on those days; oldNumber = the others.
     */
    static JsonObject users(BackendServer s, long merchantId, LocalDate from, LocalDate to) {
        Map<Long, LocalDate> first = new HashMap<>();
        for (JsonObject o : orders(s, merchantId, LocalDate.MIN, LocalDate.MAX, VALID)) {
            long user = o.get("userId").getAsLong();
            LocalDate day = day(o);
            if (!first.containsKey(user) || day.isBefore(first.get(user))) {
                first.put(user, day);
            }
        }
        Set<Long> users = new HashSet<>();
        for (JsonObject o : orders(s, merchantId, from, to, VALID)) {
            users.add(o.get("userId").getAsLong());
        }
        int newNumber = 0;
        for (Long user : users) {
            if (!first.get(user).isBefore(from)) {
                newNumber++;
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("userNumber", users.size());
        bean.addProperty("newNumber", newNumber);
        bean.addProperty("oldNumber", users.size() - newNumber);
        return bean;
    }

    // ---- lists ----

    /** The elements of state array `key` that belong to the merchant, newest (dateField) first. */
    static List<JsonObject> mine(BackendServer s, String key, long merchantId, String dateField) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array(key)) {
            if (e.getAsJsonObject().get("merchantId").getAsLong() == merchantId) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> AccountRoutes.str(o, dateField)).reversed());
        return list;
    }

    /** {"data": [...]}: the rows offset..offset+pageSize of the list. */
    static JsonObject page(BackendServer.Request r, List<JsonObject> list) {
        int offset = r.has("offset") ? r.getInt("offset") : 0;
        int pageSize = r.has("pageSize") ? r.getInt("pageSize") : 20;
        JsonArray data = new JsonArray();
        for (int i = Math.max(offset, 0); i < list.size() && i < offset + pageSize; i++) {
            data.add(list.get(i));
        }
        JsonObject model = new JsonObject();
        model.add("data", data);
        return model;
    }

    // ---- resources ----

    /** The resource id, when the server holds that upload or the merchant already has it as `idField`; else a failure. */
    static long resource(BackendServer s, JsonObject merchant, long id, String idField) {
        if (s.files.containsKey(id) || (id != 0 && merchant.has(idField) && merchant.get(idField).getAsLong() == id)) {
            return id;
        }
        throw new BackendServer.Fail(2, "图片不存在，请重新上传");
    }

    /** Sets the merchant's `idField` and `urlField` to the uploaded resource (an id it already has stays as it is). */
    static void attach(BackendServer s, JsonObject merchant, long id, String idField, String urlField) {
        resource(s, merchant, id, idField);
        if (s.files.containsKey(id)) {
            merchant.addProperty(idField, id);
            merchant.addProperty(urlField, AccountRoutes.fileUrl(s, id));
        }
    }

    static double num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
