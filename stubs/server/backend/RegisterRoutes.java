/* Backend stand-in (see BackendServer): the register area's endpoints: top categories and merchant registration. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class RegisterRoutes {

    static void register(BackendServer s) {
        // 行业一级类目: {"data":[{"categoryCode","name"}]} from registration.topTypes
        s.route("/app/m/topTypeList", r -> {
            JsonObject group = new JsonObject();
            group.add("data", s.object("registration").getAsJsonArray("topTypes").deepCopy());
            return group;
        });

        // 商户入驻 (xUtils form post from Regist3Fragment): a new merchant in state "merchants"
        s.route("/app/m/regist.json", r -> {
            String userName = r.need("userName");
            String mobilePhone = r.need("mobilePhone");
            for (JsonElement e : s.array("merchants")) {
                JsonObject m = e.getAsJsonObject();
                if (userName.equals(AccountRoutes.str(m, "userName"))) {
                    throw new BackendServer.Fail(2, "该账户名已被注册");
                }
                if (mobilePhone.equals(AccountRoutes.str(m, "mobilePhone"))) {
                    throw new BackendServer.Fail(2, "该手机号已被注册");
                }
            }
            if (r.has("msgCode")) { // the app does not send it today (register.md M14)
                s.checkCode(mobilePhone, r.get("msgCode"));
            }
            String topCategoryName = null;
            for (JsonElement e : s.object("registration").getAsJsonArray("topTypes")) {
                if (r.need("topCategroyCode").equals(AccountRoutes.str(e.getAsJsonObject(), "categoryCode"))) {
                    topCategoryName = AccountRoutes.str(e.getAsJsonObject(), "name");
                }
            }
            if (topCategoryName == null) {
                throw new BackendServer.Fail(2, "店铺分类不存在");
            }

            JsonObject m = new JsonObject();
            m.addProperty("merchantId", s.nextId());
            m.addProperty("userName", userName);
            m.addProperty("passWord", r.need("passWord"));
            m.addProperty("mobilePhone", mobilePhone);
            m.addProperty("realName", r.need("realName"));
            m.addProperty("idCard", r.need("idCard"));
            resource(s, r, m, "idcardFrontResId", "idcardFrontResUrl");
            resource(s, r, m, "idcardContraryResId", "idcardContraryResUrl");
            resource(s, r, m, "businessLicenseResId", "businessLicenseResUrl");
            resource(s, r, m, "foodResId", "foodResUrl");
            resource(s, r, m, "headImageResId", "headImageUrl");
            m.addProperty("shopName", r.need("name"));
            m.addProperty("topCategroyCode", r.need("topCategroyCode"));
            m.addProperty("topCategoryName", topCategoryName);
            for (String key : new String[]{"province", "city", "area", "town", "address", "longitude", "latitude"}) {
                m.addProperty(key, r.need(key));
            }
            m.addProperty("startPrice", r.getDouble("startPrice"));
            // a new shop: waiting for review, closed, nothing set up yet
            m.addProperty("verifyStatus", 0);
            m.addProperty("busStatus", 2);
            m.addProperty("isBus24Hour", false);
            m.addProperty("isPredetermine", false);
            m.addProperty("deliveryCost", 0.0);
            m.addProperty("cutleryCost", 0.0);
            m.addProperty("orderingPhone", mobilePhone);
            for (String key : new String[]{"shopNotice", "businessTime", "businessStartTime", "businessEndTime", "categroyCode",
                    "developerName", "developerPhone", "deliveryGroupName", "idcardHandResUrl", "healthResUrl"}) {
                m.addProperty(key, "");
            }
            s.array("merchants").add(m);
            System.out.println("[backend] registered merchant " + m.get("merchantId") + " " + userName);
            return null;
        });
    }

    /** The uploaded file's id the app sent under idField, and the address it is served at under urlField. */
    private static void resource(BackendServer s, BackendServer.Request r, JsonObject merchant, String idField, String urlField) {
        long id = r.getLong(idField);
        if (!s.files.containsKey(id)) {
            throw new BackendServer.Fail(2, "图片未上传");
        }
        merchant.addProperty(idField, id);
        merchant.addProperty(urlField, AccountRoutes.fileUrl(s, id));
    }
}
