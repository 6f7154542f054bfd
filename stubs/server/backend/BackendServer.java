/*
 * Stand-in for the platform's backend server, which can't be had: an HTTP server on loopback that
 * answers the endpoints of network/api/API.java (and the registration, upload, agreement and update
 * addresses) from in-memory state seeded from seed.json beside it. Every answer is computed from that
 * state and the request. Envelope: {"status":1,"msg":"...","data":...}; 1 is success, 4 a timed-out
 * token, any other status a failure whose msg the app shows. The routes of each area are in *Routes.java.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    public static final String DATE = "yyyy-MM-dd HH:mm:ss";
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static BackendServer instance;

    /** The whole state: seed.json, relative dates resolved, then changed by the requests. */
    public JsonObject state;
    /** token -> merchantId */
    public final Map<String, Long> tokens = new HashMap<>();
    /** phone -> the last SMS code sent to it */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** uploaded files: resourceId -> bytes */
    public final Map<Long, byte[]> files = new HashMap<>();

    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private long nextId = 100000;

    public interface Route {
        /** Returns the answer's data (a JsonElement, or anything Gson serialises), or null for none. */
        Object handle(Request request) throws Exception;
    }

    /** A failure answer: its status and msg go into the envelope. */
    public static class Fail extends RuntimeException {
        public final int status;

        public Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** A raw answer (HTML page, file, version document): written as it is, outside the envelope. */
    public static class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** Starts the server once per class loader, on a free loopback port, and points server.url at it. */
    public static synchronized BackendServer get() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("server.url", instance.url());
            System.out.println("[backend] listening on " + instance.url());
        }
        return instance;
    }

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
        reset();
        AccountRoutes.register(this);
        OrderRoutes.register(this);
        ShopRoutes.register(this);
        ProductRoutes.register(this);
        WalletRoutes.register(this);
        RegisterRoutes.register(this);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Back to the seed: state reloaded, tokens, codes and files forgotten. */
    public synchronized void reset() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        resolveDates(state);
        tokens.clear();
        smsCodes.clear();
        files.clear();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    // ---- state helpers ----

    public JsonArray array(String key) {
        if (!state.has(key)) {
            state.add(key, new JsonArray());
        }
        return state.getAsJsonArray(key);
    }

    public JsonObject object(String key) {
        if (!state.has(key)) {
            state.add(key, new JsonObject());
        }
        return state.getAsJsonObject(key);
    }

    /** The element of array `key` whose field `idField` equals id, or a Fail(2, notFound). */
    public JsonObject find(String key, String idField, long id, String notFound) {
        for (JsonElement e : array(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(idField) && o.get(idField).getAsLong() == id) {
                return o;
            }
        }
        throw new Fail(2, notFound);
    }

    public synchronized long nextId() {
        return ++nextId;
    }

    public static String now() {
        return new SimpleDateFormat(DATE).format(new Date());
    }

    public static String format(Date date) {
        return new SimpleDateFormat(DATE).format(date);
    }

    public static Date parse(String date) {
        try {
            return new SimpleDateFormat(DATE).parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    /** A fresh random 6-digit code for the phone, printed on the console as the SMS it stands for. */
    public synchronized String sendCode(String phone) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    /** Checks and consumes the code last sent to the phone. */
    public synchronized void checkCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new Fail(2, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    public synchronized String login(JsonObject merchant) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, merchant.get("merchantId").getAsLong());
        return token;
    }

    public JsonObject merchantById(long id) {
        return find("merchants", "merchantId", id, "商户不存在");
    }

    /**
     * Seed dates may be relative: "-N HH:mm:ss" is N days before today at that time, "+N HH:mm:ss" N days
     * after, "now-M" and "now+M" are M minutes from now. They become "yyyy-MM-dd HH:mm:ss".
     */
    private static final Pattern DAYS = Pattern.compile("^([+-]\\d+) (\\d\\d:\\d\\d:\\d\\d)$");
    private static final Pattern MINUTES = Pattern.compile("^now([+-]\\d+)$");

    private static void resolveDates(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) {
                resolveDates(e);
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    String date = relativeDate(v.getAsString());
                    if (date != null) {
                        entry.setValue(new JsonPrimitive(date));
                    }
                } else {
                    resolveDates(v);
                }
            }
        }
    }

    static String relativeDate(String s) {
        Matcher m = DAYS.matcher(s);
        if (m.matches()) {
            long day = System.currentTimeMillis() + Long.parseLong(m.group(1).replace("+", "")) * 86400000L;
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date(day)) + " " + m.group(2);
        }
        m = MINUTES.matcher(s);
        if (m.matches()) {
            return format(new Date(System.currentTimeMillis() + Long.parseLong(m.group(1).replace("+", "")) * 60000L));
        }
        return null;
    }

    // ---- HTTP ----

    /** One request: its path, its form, query and multipart fields, and an uploaded file if any. */
    public class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public byte[] file;
        public String fileName;

        Request(String path) {
            this.path = path;
        }

        public boolean has(String name) {
            return params.get(name) != null;
        }

        public String get(String name) {
            return params.get(name);
        }

        /** The field, or Fail(2, "缺少参数 name") when the app did not send it. */
        public String need(String name) {
            String v = params.get(name);
            if (v == null) {
                throw new Fail(2, "缺少参数 " + name);
            }
            return v;
        }

        public long getLong(String name) {
            return Long.parseLong(need(name).trim());
        }

        public int getInt(String name) {
            return Integer.parseInt(need(name).trim());
        }

        public double getDouble(String name) {
            return Double.parseDouble(need(name).trim());
        }

        public boolean getBool(String name) {
            return Boolean.parseBoolean(need(name).trim());
        }

        /** The merchant whose token came with the request; status 4 when the token is unknown. */
        public JsonObject merchant() {
            Long id = tokens.get(params.get("token"));
            if (id == null) {
                throw new Fail(4, "登录超时，请重新登录");
            }
            return merchantById(id);
        }

        public long merchantId() {
            return merchant().get("merchantId").getAsLong();
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        Request request = new Request(path);
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        Route route = routes.get(path);
        String contentType = "application/json;charset=utf-8";
        byte[] out;
        int code = 200;
        if (route == null) {
            code = 404;
            out = ("no such address: " + path).getBytes(StandardCharsets.UTF_8);
            System.out.println("[backend] 404 " + path);
        } else {
            JsonObject envelope = new JsonObject();
            try {
                Object data;
                synchronized (this) {
                    data = route.handle(request);
                }
                if (data instanceof Raw) {
                    contentType = ((Raw) data).type;
                    out = ((Raw) data).body;
                    send(exchange, code, contentType, out);
                    return;
                }
                envelope.addProperty("status", 1);
                envelope.addProperty("msg", "操作成功");
                if (data != null) {
                    envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                }
            } catch (Fail f) {
                envelope.addProperty("status", f.status);
                envelope.addProperty("msg", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                envelope.addProperty("status", 2);
                envelope.addProperty("msg", "服务器错误: " + e);
            }
            out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        }
        send(exchange, code, contentType, out);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary.replace("\"", "")))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (fileName.find()) {
                into.file = value.getBytes(StandardCharsets.ISO_8859_1);
                into.fileName = new String(fileName.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            } else if (name.find()) {
                into.params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
