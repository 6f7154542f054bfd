/* Backend stand-in (see BackendServer): the merchant's account: SMS codes, login, member detail, push binding, logout, uploads,
 * passwords and bound phone, notice settings, the agreement page and the app's version document with its APK. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Each account address is bound on the shared BackendServer to a lambda that reads fields through
 * Request.need/get. It answers with data for the envelope, null for bare success, a Raw for the
 * page, version document or file, or a thrown Fail(2, msg). Handlers that call r.merchant()
 * resolve the token before changing anything, so an unknown token ends with status 4. A successful
 * checkCode removes the SMS code, so each code passes once. Login-password and phone changes call
 * logoutAll, dropping every token of that merchant, the caller's too. A notice write copies the
 * current entry or the defaults before setting one key, so the defaults stay unchanged.
 */
class AccountRoutes {

    static void register(BackendServer s) {
        BackendServer.Route sendCode = r -> {
            String phone = r.need("mobilePhone");
            if (!phone.matches("1\\d{10}")) {
                throw new BackendServer.Fail(2, "手机号码格式不正确");
            }
            s.sendCode(phone);
            return null;
        };
        s.route("/app/m/sendMsgCode", sendCode);
        s.route("/app/m/sendMsgCode.json", sendCode);

        s.route("/app/m/accountLogin", r -> {
            String userName = r.need("userName");
            for (JsonElement e : s.array("merchants")) {
                JsonObject m = e.getAsJsonObject();
                if (userName.equals(str(m, "userName"))) {
                    if (!r.need("passWord").equals(str(m, "passWord"))) {
                        throw new BackendServer.Fail(2, "账号或密码错误");
                    }
                    return token(s, m);
                }
            }
            throw new BackendServer.Fail(2, "账号或密码错误");
        });

        s.route("/app/m/mobileLogin", r -> {
            String phone = r.need("mobilePhone");
            s.checkCode(phone, r.get("msgCode"));
            for (JsonElement e : s.array("merchants")) {
                if (phone.equals(str(e.getAsJsonObject(), "mobilePhone"))) {
                    return token(s, e.getAsJsonObject());
                }
            }
            throw new BackendServer.Fail(2, "该手机号未注册商户");
        });

        s.route("/app/m/detail", r -> {
            JsonObject m = r.merchant().deepCopy();
            m.remove("passWord");
            m.remove("payPassWord");
            WalletRoutes.balances(s, m);
            if (r.has("isNowDayStat") && r.getBool("isNowDayStat")) {
                ShopRoutes.dayFigures(s, m);
            }
            return m;
        });

        s.route("/app/m/jpushBind", r -> {
            r.merchant().addProperty("registrationId", r.need("registrationId"));
            return null;
        });

        s.route("/app/m/logout", r -> {
            r.merchant();
            s.tokens.remove(r.get("token"));
            return null;
        });

        BackendServer.Route upload = r -> {
            if (r.file == null) {
                throw new BackendServer.Fail(2, "没有收到文件");
            }
            long id = s.nextId();
            s.files.put(id, r.file);
            JsonObject model = new JsonObject();
            model.addProperty("resourceId", id);
            model.addProperty("srcFileName", r.fileName);
            model.addProperty("fileSize", r.file.length);
            model.addProperty("uploadDate", BackendServer.now());
            model.addProperty("savePath", fileUrl(s, id));
            return model;
        };
        s.route("/res/m/upload", upload);
        s.route("/res/m/upload.json", upload);
        s.route("/res/file", r -> {
            byte[] file = s.files.get(r.getLong("id"));
            if (file == null) {
                throw new BackendServer.Fail(2, "文件不存在");
            }
            return new BackendServer.Raw("image/jpeg", file);
        });

        // ---- passwords and the bound phone ----
        s.route("/app/m/updatePassWord", r -> {
            JsonObject m = r.merchant();
            if (!r.need("oldPwd").equals(str(m, "passWord"))) {
                throw new BackendServer.Fail(2, "原密码错误");
            }
            String newPwd = r.need("newPwd");
            if (newPwd.isEmpty()) {
                throw new BackendServer.Fail(2, "请输入新密码");
            }
            if (!newPwd.equals(r.need("reNewPwd"))) {
                throw new BackendServer.Fail(2, "两次输入的新密码不一致");
            }
            m.addProperty("passWord", newPwd);
            logoutAll(s, m);
            return null;
        });

        // payMobilePhone carries the pay password (API.updateMobilePhone's 4th field); msgCode was sent to the new phone
        s.route("/app/m/updateMobilePhone", r -> {
            JsonObject m = r.merchant();
            String phone = r.need("mobilePhone");
            if (!phone.matches("1\\d{10}")) {
                throw new BackendServer.Fail(2, "手机号码格式不正确");
            }
            if (str(m, "payPassWord") == null) {
                throw new BackendServer.Fail(2, "请先设置支付密码");
            }
            if (!r.need("payMobilePhone").equals(str(m, "payPassWord"))) {
                throw new BackendServer.Fail(2, "支付密码错误");
            }
            JsonObject owner = byPhone(s, phone);
            if (owner != null && owner != m) {
                throw new BackendServer.Fail(2, "该手机号已绑定其他商户");
            }
            s.checkCode(phone, r.get("msgCode"));
            m.addProperty("mobilePhone", phone);
            logoutAll(s, m);
            return null;
        });

        // msgCode was sent to the merchant's current phone; the wallet's keypad takes 6 digits
        s.route("/app/m/updatePayPassWord", r -> {
            JsonObject m = r.merchant();
            String payPassWord = r.need("payPassWord");
            if (!payPassWord.matches("\\d{6}")) {
                throw new BackendServer.Fail(2, "支付密码须为6位数字");
            }
            s.checkCode(str(m, "mobilePhone"), r.get("msgCode"));
            m.addProperty("payPassWord", payPassWord);
            return null;
        });

        // forgotten password: no token, the code sent to the merchant's phone
        s.route("/app/m/resetPwd", r -> {
            String phone = r.need("mobilePhone");
            JsonObject m = byPhone(s, phone);
            if (m == null) {
                throw new BackendServer.Fail(2, "该手机号未注册商户");
            }
            String passWord = r.need("passWord");
            if (passWord.isEmpty()) {
                throw new BackendServer.Fail(2, "请输入新密码");
            }
            s.checkCode(phone, r.get("msgCode"));
            m.addProperty("passWord", passWord);
            logoutAll(s, m);
            return null;
        });

        // ---- notice settings: settings.notices[merchantId], else settings.noticeDefaults ----
        s.route("/app/m/getNoticeSetting", r -> {
            JsonObject notice = notice(s, r.merchantId());
            JsonObject model = new JsonObject();
            for (String key : NOTICE_KEYS) {
                model.addProperty("enable" + key, notice.get(key).getAsBoolean());
            }
            return model;
        });

        s.route("/app/m/setNoticeSetting", r -> {
            long merchantId = r.merchantId();
            String key = r.need("noticeKey");
            if (!java.util.Arrays.asList(NOTICE_KEYS).contains(key)) {
                throw new BackendServer.Fail(2, "未知的通知类型");
            }
            JsonObject notice = notice(s, merchantId).deepCopy();
            notice.addProperty(key, r.getBool("enable"));
            s.object("settings").getAsJsonObject("notices").add(String.valueOf(merchantId), notice);
            return null;
        });

        // ---- the agreement page (API.getUserAgreement; the path arrives URL-decoded) ----
        s.route("/protocol/下一单平台商户入驻协议.htm", r -> {
            JsonObject agreement = s.object("settings").getAsJsonObject("agreement");
            String title = str(agreement, "title");
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                    .append(title).append("</title></head><body><h3>").append(title).append("</h3>");
            for (JsonElement p : agreement.getAsJsonArray("body")) {
                html.append("<p>").append(p.getAsString()).append("</p>");
            }
            html.append("</body></html>");
            return new BackendServer.Raw("text/html;charset=utf-8", utf8(html.toString()));
        });

        // ---- the update check: the version document (outside the envelope) and the APK it names ----
        s.route("/version/merchint", r -> {
            JsonObject version = s.object("settings").getAsJsonObject("version");
            JsonObject doc = new JsonObject();
            doc.addProperty("url", s.url() + APK_PATH);
            doc.addProperty("updateMessage", str(version, "updateMessage"));
            doc.addProperty("versionCode", version.get("versionCode").getAsInt());
            doc.addProperty("isForce", version.get("isForce").getAsBoolean());
            return new BackendServer.Raw("application/json;charset=utf-8", utf8(doc.toString()));
        });

        s.route(APK_PATH, r -> {
            JsonObject version = s.object("settings").getAsJsonObject("version");
            return new BackendServer.Raw("application/vnd.android.package-archive",
                    utf8("APK stand-in of " + str(version, "versionName") + " (versionCode " + version.get("versionCode").getAsInt() + ")"));
        });
    }

    static final String[] NOTICE_KEYS = {"NewOrder", "AutomaticOrder", "Appointment", "CancleOrder", "Reminder", "Refund"};
    static final String APK_PATH = "/version/merchint.apk";

    /** The merchant's notice settings (key -> enabled), the defaults when it has none of its own. */
    static JsonObject notice(BackendServer s, long merchantId) {
        JsonObject settings = s.object("settings");
        JsonObject own = settings.getAsJsonObject("notices").getAsJsonObject(String.valueOf(merchantId));
        return own != null ? own : settings.getAsJsonObject("noticeDefaults");
    }

    /** The merchant whose bound phone this is, or null. */
    static JsonObject byPhone(BackendServer s, String phone) {
        for (JsonElement e : s.array("merchants")) {
            if (phone.equals(str(e.getAsJsonObject(), "mobilePhone"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Every session of the merchant ends (its tokens become unknown: status 4). */
    static void logoutAll(BackendServer s, JsonObject merchant) {
        long id = merchant.get("merchantId").getAsLong();
        s.tokens.values().removeIf(v -> v == id);
    }

    /** The address the server serves an uploaded file at. */
    static String fileUrl(BackendServer s, long resourceId) {
        return s.url() + "/res/file?id=" + resourceId;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonObject token(BackendServer s, JsonObject merchant) {
        JsonObject login = new JsonObject();
        login.addProperty("token", s.login(merchant));
        return login;
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
