/* Backend stand-in (see BackendServer): the product area's endpoints: the shop's categories and products,
 * platform activities (join / cancel) and the shop's own activities (list / create / cancel). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*
 * Records in the state:
 *   categories:  {categoryId, merchantId, name, orderId}                       listed by orderId, then categoryId
 *   commodities: {commodityId, merchantId, categoryId, name, price, cutleryCost, minimumPayuantity,
 *                 timedSalesModel (1 any time, 2 timed: tsmStartDate/tsmEndDate "HH:mm"), specList [{specName, price,
 *                 cutleryCost}], menuList [{material, quantity}], step1..step7, coverResId, status (1 off shelf, 2 on sale)}
 *   activities:  {activityId, merchantId (0 = a platform activity), kind (1 满减 2 买赠 3 特价 4 首单 5 新客 6 折扣),
 *                 title, arg1..arg4, enableTimeout (false = no time limit), startDate, endDate,
 *                 joinedMerchants [merchantId] (platform activities only)}
 * A product's coverUrl is computed from coverResId (the uploaded file's address), never stored.
 */
class ProductRoutes {

    private static final String TIME = "([01]\\d|2[0-3]):[0-5]\\d";

    static void register(BackendServer s) {
        // ---- categories ----
        s.route("/app/m/categoryList", r -> {
            long mid = r.merchantId();
            JsonArray data = new JsonArray();
            for (JsonObject c : categories(s, mid)) {
                JsonObject o = new JsonObject();
                o.addProperty("categoryId", c.get("categoryId").getAsLong());
                o.addProperty("name", AccountRoutes.str(c, "name"));
                o.addProperty("orderId", c.get("orderId").getAsInt());
                data.add(o);
            }
            return wrap(data);
        });

        s.route("/app/m/shopCategoryAdd", r -> {
            long mid = r.merchantId();
            String name = categoryName(s, mid, r.need("name"), 0);
            int orderId = r.getInt("orderId");
            if (orderId <= 0) { // no place given: after the last one
                for (JsonObject c : categories(s, mid)) {
                    orderId = Math.max(orderId, c.get("orderId").getAsInt());
                }
                orderId++;
            }
            JsonObject c = new JsonObject();
            c.addProperty("categoryId", s.nextId());
            c.addProperty("merchantId", mid);
            c.addProperty("name", name);
            c.addProperty("orderId", orderId);
            s.array("categories").add(c);
            return null;
        });

        s.route("/app/m/shopCategoryUpdate", r -> {
            long mid = r.merchantId();
            JsonObject c = category(s, mid, r.getLong("categoryId"));
            String name = categoryName(s, mid, r.need("name"), c.get("categoryId").getAsLong());
            int orderId = r.getInt("orderId");
            c.addProperty("name", name);
            c.addProperty("orderId", orderId);
            return null;
        });

        s.route("/app/m/shopCategoryDelete", r -> {
            long mid = r.merchantId();
            JsonObject c = category(s, mid, r.getLong("categoryId"));
            for (JsonObject p : commodities(s, mid)) {
                if (p.get("categoryId").getAsLong() == c.get("categoryId").getAsLong()) {
                    throw new BackendServer.Fail(2, "该类别下还有商品，不能删除");
                }
            }
            s.array("categories").remove(c);
            return null;
        });

        // ---- products ----
        s.route("/app/m/commodityList", r -> {
            long mid = r.merchantId();
            Long categoryId = r.has("categoryId") ? r.getLong("categoryId") : null;
            JsonArray data = new JsonArray();
            for (JsonObject p : commodities(s, mid)) {
                if (categoryId == null || p.get("categoryId").getAsLong() == categoryId) {
                    data.add(listItem(s, p));
                }
            }
            return wrap(data);
        });

        s.route("/app/m/findCommodityById", r -> {
            JsonObject p = commodity(s, r.merchantId(), r.getLong("commodityId"));
            JsonObject o = p.deepCopy();
            o.remove("merchantId");
            o.addProperty("coverUrl", coverUrl(s, p));
            return o;
        });

        s.route("/app/m/commodityAdd", r -> {
            long mid = r.merchantId();
            JsonObject p = new JsonObject();
            p.addProperty("commodityId", s.nextId());
            p.addProperty("merchantId", mid);
            fill(s, r, p, mid);
            long coverResId = r.getLong("coverResId");
            if (!s.files.containsKey(coverResId)) {
                throw new BackendServer.Fail(2, "商品图片不存在，请重新上传");
            }
            p.addProperty("coverResId", coverResId);
            p.addProperty("status", 2);
            s.array("commodities").add(p);
            return null;
        });

        s.route("/app/m/commodityUpdate", r -> {
            long mid = r.merchantId();
            JsonObject p = commodity(s, mid, r.getLong("commodityId"));
            JsonObject changed = p.deepCopy();
            fill(s, r, changed, mid);
            if (r.has("coverResId")) {
                long coverResId = r.getLong("coverResId");
                if (coverResId != changed.get("coverResId").getAsLong() && !s.files.containsKey(coverResId)) {
                    throw new BackendServer.Fail(2, "商品图片不存在，请重新上传");
                }
                changed.addProperty("coverResId", coverResId);
            }
            JsonArray all = s.array("commodities");
            all.set(indexOf(all, p), changed);
            return null;
        });

        s.route("/app/m/putaway", r -> {
            JsonObject p = commodity(s, r.merchantId(), r.getLong("commodityId"));
            if (p.get("status").getAsInt() == 2) {
                throw new BackendServer.Fail(2, "该商品已上架");
            }
            p.addProperty("status", 2);
            return null;
        });

        s.route("/app/m/soldout", r -> {
            JsonObject p = commodity(s, r.merchantId(), r.getLong("commodityId"));
            if (p.get("status").getAsInt() == 1) {
                throw new BackendServer.Fail(2, "该商品已下架");
            }
            p.addProperty("status", 1);
            return null;
        });

        s.route("/app/m/commoditDelete", r -> {
            JsonObject p = commodity(s, r.merchantId(), r.getLong("commodityId"));
            if (p.get("status").getAsInt() != 1) {
                throw new BackendServer.Fail(2, "请先下架该商品");
            }
            s.array("commodities").remove(p);
            return null;
        });

        // ---- activities ----
        s.route("/app/m/unjoinActivityList", r -> {
            long mid = r.merchantId();
            JsonArray data = new JsonArray();
            for (JsonObject a : activities(s)) {
                if (isPlatform(a) && !joined(a, mid) && !ended(a)) {
                    data.add(view(a));
                }
            }
            return wrap(data);
        });

        // kind=1: the platform activities the shop joined; no kind: the shop's own activities. Newest first.
        s.route("/app/m/joinedActivityList", r -> {
            long mid = r.merchantId();
            int offset = r.getInt("offset");
            int pageSize = r.getInt("pageSize");
            boolean platform = r.has("kind") && r.getInt("kind") == 1;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : activities(s)) {
                if (platform ? isPlatform(a) && joined(a, mid) : a.get("merchantId").getAsLong() == mid) {
                    list.add(a);
                }
            }
            list.sort(Comparator.comparingLong((JsonObject a) -> a.get("activityId").getAsLong()).reversed());
            JsonArray data = new JsonArray();
            for (int i = Math.max(0, offset); i < list.size() && i < offset + pageSize; i++) {
                data.add(view(list.get(i)));
            }
            return wrap(data);
        });

        s.route("/app/m/joinActivity", r -> {
            long mid = r.merchantId();
            JsonObject a = s.find("activities", "activityId", r.getLong("activityId"), "活动不存在");
            if (!isPlatform(a)) {
                throw new BackendServer.Fail(2, "活动不存在");
            }
            if (joined(a, mid)) {
                throw new BackendServer.Fail(2, "已参加该活动");
            }
            if (ended(a)) {
                throw new BackendServer.Fail(2, "活动已结束");
            }
            a.getAsJsonArray("joinedMerchants").add(mid);
            return null;
        });

        s.route("/app/m/deleteActivity", r -> {
            long mid = r.merchantId();
            JsonObject a = s.find("activities", "activityId", r.getLong("activityId"), "活动不存在");
            if (isPlatform(a)) {
                if (!joined(a, mid)) {
                    throw new BackendServer.Fail(2, "未参加该活动");
                }
                JsonArray joined = a.getAsJsonArray("joinedMerchants");
                joined.remove(indexOf(joined, mid));
            } else if (a.get("merchantId").getAsLong() == mid) {
                s.array("activities").remove(a);
            } else {
                throw new BackendServer.Fail(2, "活动不存在");
            }
            return null;
        });

        // the shop's products that are (true) or are not (false) in one of its running activities
        s.route("/app/m/activityComList", r -> {
            long mid = r.merchantId();
            boolean inActivity = r.getBool("isMerchantJoined");
            Set<Long> used = new HashSet<>();
            for (JsonObject a : activities(s)) {
                if (a.get("merchantId").getAsLong() != mid || ended(a)) {
                    continue;
                }
                int kind = a.get("kind").getAsInt();
                if (kind == 2 || kind == 3 || kind == 6) {
                    used.add(Long.parseLong(AccountRoutes.str(a, "arg1")));
                }
                if (kind == 2) {
                    used.add(Long.parseLong(AccountRoutes.str(a, "arg2")));
                }
            }
            JsonArray data = new JsonArray();
            for (JsonObject p : commodities(s, mid)) {
                if (used.contains(p.get("commodityId").getAsLong()) == inActivity) {
                    data.add(listItem(s, p));
                }
            }
            return wrap(data);
        });

        // 买赠: arg1/arg2 the bought and the given product, arg3/arg4 their names
        s.route("/app/m/activityAdd", r -> {
            long mid = r.merchantId();
            JsonObject a = newActivity(s, r, mid, 2);
            commodity(s, mid, Long.parseLong(r.need("arg1").trim()));
            commodity(s, mid, Long.parseLong(r.need("arg2").trim()));
            a.addProperty("arg1", r.need("arg1"));
            a.addProperty("arg2", r.need("arg2"));
            a.addProperty("arg3", r.need("arg3"));
            a.addProperty("arg4", r.need("arg4"));
            s.array("activities").add(a);
            return null;
        });

        // 首单立减: arg2 the amount
        s.route("/app/m/AddShouDan", r -> {
            long mid = r.merchantId();
            JsonObject a = newActivity(s, r, mid, 4);
            double amount = r.getDouble("arg2");
            if (amount <= 0) {
                throw new BackendServer.Fail(2, "请输入正确的立减金额");
            }
            a.addProperty("arg1", r.need("arg1"));
            a.addProperty("arg2", r.need("arg2"));
            s.array("activities").add(a);
            return null;
        });

        // 折扣 (kind 6, 5 <= arg2 < 10) and 特价 (kind 3, 0 < arg2 < 5): arg1 the product, arg3 its name, arg4 the stock
        s.route("/app/m/addCommodityActivity", r -> {
            long mid = r.merchantId();
            int kind = r.getInt("kind");
            if (kind != 3 && kind != 6) {
                throw new BackendServer.Fail(2, "活动类型不正确");
            }
            JsonObject a = newActivity(s, r, mid, kind);
            commodity(s, mid, Long.parseLong(r.need("arg1").trim()));
            double discount = r.getDouble("arg2");
            if (kind == 6 ? discount < 5 || discount >= 10 : discount <= 0 || discount >= 5) {
                throw new BackendServer.Fail(2, "折扣超出范围");
            }
            if (r.getInt("arg4") <= 0) {
                throw new BackendServer.Fail(2, "库存必须大于0");
            }
            a.addProperty("arg1", r.need("arg1"));
            a.addProperty("arg2", r.need("arg2"));
            a.addProperty("arg3", r.need("arg3"));
            a.addProperty("arg4", r.need("arg4"));
            s.array("activities").add(a);
            return null;
        });
    }

    // ---- categories and products ----

    private static List<JsonObject> categories(BackendServer s, long mid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array("categories")) {
            if (e.getAsJsonObject().get("merchantId").getAsLong() == mid) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparingInt((JsonObject c) -> c.get("orderId").getAsInt())
                .thenComparingLong(c -> c.get("categoryId").getAsLong()));
        return list;
    }

    private static JsonObject category(BackendServer s, long mid, long categoryId) {
        for (JsonObject c : categories(s, mid)) {
            if (c.get("categoryId").getAsLong() == categoryId) {
                return c;
            }
        }
        throw new BackendServer.Fail(2, "类别不存在");
    }

    /** A category name: not empty, not the name of another category of the shop. */
    private static String categoryName(BackendServer s, long mid, String name, long categoryId) {
        name = name.trim();
        if (name.isEmpty()) {
            throw new BackendServer.Fail(2, "请输入类别名称");
        }
        for (JsonObject c : categories(s, mid)) {
            if (name.equals(AccountRoutes.str(c, "name")) && c.get("categoryId").getAsLong() != categoryId) {
                throw new BackendServer.Fail(2, "类别名称已存在");
            }
        }
        return name;
    }

    private static List<JsonObject> commodities(BackendServer s, long mid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array("commodities")) {
            if (e.getAsJsonObject().get("merchantId").getAsLong() == mid) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject commodity(BackendServer s, long mid, long commodityId) {
        for (JsonObject p : commodities(s, mid)) {
            if (p.get("commodityId").getAsLong() == commodityId) {
                return p;
            }
        }
        throw new BackendServer.Fail(2, "商品不存在");
    }

    private static String coverUrl(BackendServer s, JsonObject p) {
        long id = p.has("coverResId") ? p.get("coverResId").getAsLong() : 0;
        return id != 0 && s.files.containsKey(id) ? AccountRoutes.fileUrl(s, id) : "";
    }

    private static JsonObject listItem(BackendServer s, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("commodityId", p.get("commodityId").getAsLong());
        o.addProperty("categoryId", p.get("categoryId").getAsLong());
        o.addProperty("name", AccountRoutes.str(p, "name"));
        o.addProperty("coverUrl", coverUrl(s, p));
        o.addProperty("price", p.get("price").getAsDouble());
        o.addProperty("status", p.get("status").getAsInt());
        return o;
    }

    /** The fields commodityAdd and commodityUpdate share; specs, recipe and timed sale become what is sent. */
    private static void fill(BackendServer s, BackendServer.Request r, JsonObject p, long mid) {
        String name = r.need("name").trim();
        if (name.isEmpty()) {
            throw new BackendServer.Fail(2, "请输入商品名称");
        }
        long categoryId = category(s, mid, r.getLong("categoryId")).get("categoryId").getAsLong();
        double price = r.getDouble("price");
        if (price <= 0) {
            throw new BackendServer.Fail(2, "价格必须大于0");
        }
        double cutleryCost = r.getDouble("cutleryCost");
        if (cutleryCost < 0) {
            throw new BackendServer.Fail(2, "餐盒费不能小于0");
        }
        int minimum = r.getInt("minimumPayuantity");
        if (minimum < 1) {
            throw new BackendServer.Fail(2, "最小购买量不能小于1");
        }
        int timedSalesModel = r.getInt("timedSalesModel");
        if (timedSalesModel != 1 && timedSalesModel != 2) {
            throw new BackendServer.Fail(2, "限时销售参数不正确");
        }
        p.addProperty("name", name);
        p.addProperty("categoryId", categoryId);
        p.addProperty("price", price);
        p.addProperty("cutleryCost", cutleryCost);
        p.addProperty("minimumPayuantity", minimum);
        p.addProperty("timedSalesModel", timedSalesModel);
        p.remove("tsmStartDate");
        p.remove("tsmEndDate");
        if (timedSalesModel == 2) {
            String start = r.need("tsmStartDate");
            String end = r.need("tsmEndDate");
            if (!start.matches(TIME) || !end.matches(TIME) || start.compareTo(end) > 0) {
                throw new BackendServer.Fail(2, "限时销售时间不正确");
            }
            p.addProperty("tsmStartDate", start);
            p.addProperty("tsmEndDate", end);
        }

        JsonArray specList = new JsonArray();
        if (r.has("specListJson")) {
            for (JsonElement e : JsonParser.parseString(r.get("specListJson")).getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                String specName = AccountRoutes.str(in, "specName");
                double specPrice = in.has("price") ? in.get("price").getAsDouble() : 0;
                double specCutleryCost = in.has("cutleryCost") ? in.get("cutleryCost").getAsDouble() : 0;
                if (specName == null || specName.trim().isEmpty() || specPrice <= 0 || specCutleryCost < 0) {
                    throw new BackendServer.Fail(2, "规格不正确");
                }
                JsonObject spec = new JsonObject();
                spec.addProperty("specName", specName);
                spec.addProperty("price", specPrice);
                spec.addProperty("cutleryCost", specCutleryCost);
                specList.add(spec);
            }
        }
        p.add("specList", specList);

        JsonArray menuList = new JsonArray();
        if (r.has("menuListJson")) {
            for (JsonElement e : JsonParser.parseString(r.get("menuListJson")).getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                String material = AccountRoutes.str(in, "material");
                String quantity = AccountRoutes.str(in, "quantity");
                if (material == null || material.isEmpty() || quantity == null || quantity.isEmpty()) {
                    throw new BackendServer.Fail(2, "食材用量不完整");
                }
                JsonObject item = new JsonObject();
                item.addProperty("material", material);
                item.addProperty("quantity", quantity);
                menuList.add(item);
            }
        }
        p.add("menuList", menuList);

        for (int i = 1; i <= 7; i++) {
            p.remove("step" + i);
            String step = r.get("step" + i);
            if (step != null && !step.isEmpty()) {
                p.addProperty("step" + i, step);
            }
        }
    }

    // ---- activities ----

    private static List<JsonObject> activities(BackendServer s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array("activities")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static boolean isPlatform(JsonObject a) {
        return a.get("merchantId").getAsLong() == 0;
    }

    private static boolean joined(JsonObject a, long mid) {
        if (a.has("joinedMerchants")) {
            for (JsonElement e : a.getAsJsonArray("joinedMerchants")) {
                if (e.getAsLong() == mid) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean ended(JsonObject a) {
        if (!a.get("enableTimeout").getAsBoolean()) {
            return false;
        }
        Date end = BackendServer.parse(AccountRoutes.str(a, "endDate"));
        return end != null && end.before(new Date());
    }

    private static JsonObject view(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"activityId", "kind", "title", "arg1", "arg2", "arg3", "arg4", "enableTimeout", "startDate", "endDate"}) {
            if (a.has(key)) {
                o.add(key, a.get(key));
            }
        }
        return o;
    }

    /** A shop activity of the kind the endpoint makes, with the fields all of them send: kind, title, startDate, endDate. */
    private static JsonObject newActivity(BackendServer s, BackendServer.Request r, long mid, int kind) {
        if (r.getInt("kind") != kind) {
            throw new BackendServer.Fail(2, "活动类型不正确");
        }
        String title = r.need("title").trim();
        if (title.isEmpty()) {
            throw new BackendServer.Fail(2, "请输入活动名称");
        }
        String startDate = r.need("startDate");
        String endDate = r.need("endDate");
        Date start = BackendServer.parse(startDate);
        Date end = BackendServer.parse(endDate);
        if (start == null || end == null) {
            throw new BackendServer.Fail(2, "请选择活动时间");
        }
        if (end.before(start)) {
            throw new BackendServer.Fail(2, "结束时间不能早于开始时间");
        }
        if (end.before(new Date())) {
            throw new BackendServer.Fail(2, "活动结束时间已过");
        }
        JsonObject a = new JsonObject();
        a.addProperty("activityId", s.nextId());
        a.addProperty("merchantId", mid);
        a.addProperty("kind", kind);
        a.addProperty("title", title);
        a.addProperty("enableTimeout", true);
        a.addProperty("startDate", BackendServer.format(start));
        a.addProperty("endDate", BackendServer.format(end));
        return a;
    }

    // ---- helpers ----

    private static JsonObject wrap(JsonArray data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private static int indexOf(JsonArray array, Object element) {
        for (int i = 0; i < array.size(); i++) {
            JsonElement e = array.get(i);
            if (element instanceof Long ? e.getAsLong() == (Long) element : e == element) {
                return i;
            }
        }
        return -1;
    }
}
