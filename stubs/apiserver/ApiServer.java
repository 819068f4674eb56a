// Stand-in for the app's API server (HttpUtils.BASE_URL, which can't be reached here): a small
// working replacement on the JDK's HTTP server, on 127.0.0.1 and a free port. It answers from
// data.json beside it (versions, options, apps, products and the files it serves) and from what it
// is sent, in the JSON that HttpUtils reads. Payment is a billing service: an order stays unpaid
// unless a test has called payNextOrder().
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorritia.liedetector.application.MyApplication;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ApiServer {
    private static final Pattern FORM_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern OPTION_KEY = Pattern.compile("(?:^|&)optionKey=([^&]*)");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    public final String url;
    /** The data file's content; a test may change it. */
    public final JsonObject data;
    public final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    public final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    public final List<JsonObject> uploads = new CopyOnWriteArrayList<>();
    public final List<JsonObject> orders = new CopyOnWriteArrayList<>();
    /** MyApplication's secret as the server was started with it. */
    private final String appSecretKey = MyApplication.appSecretKey;
    private final Map<String, String> phoneByToken = new ConcurrentHashMap<>();
    private volatile boolean nextOrderPaid;

    private ApiServer(HttpServer server, JsonObject data) {
        this.url = "http://127.0.0.1:" + server.getAddress().getPort();
        this.data = data;
        server.createContext("/", this::handle);
        server.start();
    }

    public static ApiServer start() throws IOException {
        try (Reader reader = new FileReader("stubs/apiserver/data.json", StandardCharsets.UTF_8)) {
            return new ApiServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0),
                    JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** The billing side: only a test's own call makes the next order paid. */
    public void payNextOrder() {
        nextOrderPaid = true;
    }

    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }
            Object answer;
            if (path.equals("/api/app/upload")) {
                answer = upload(exchange);
            } else if (exchange.getRequestMethod().equals("GET") && path.equals("/api/app/options/list")) {
                Matcher key = OPTION_KEY.matcher(String.valueOf(exchange.getRequestURI().getQuery()));
                answer = options(key.find() ? key.group(1) : null);
            } else {
                JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                checkSign(body);
                answer = post(path, body, exchange.getRequestHeaders().getFirst("AuthorizeCode"));
                if (answer == null) {
                    send(exchange, 404, "");
                    return;
                }
            }
            JsonObject ok = new JsonObject();
            ok.addProperty("resCode", 200);
            ok.addProperty("resStatus", "成功");
            ok.add("data", new Gson().toJsonTree(answer));
            send(exchange, 200, ok.toString());
        } catch (Refusal refusal) {
            JsonObject no = new JsonObject();
            no.addProperty("resCode", refusal.code);
            if (refusal.getMessage() != null) {
                no.addProperty("errorMsg", refusal.getMessage());
            }
            send(exchange, 200, no.toString());
        }
    }

    private Object post(String path, JsonObject body, String token) {
        switch (path) {
            case "/api/app/regist/registDevice": {
                JsonObject device = new JsonObject();
                device.addProperty("uuid", text(body, "uuid"));
                device.addProperty("appVersionCode", text(body, "appVersionCode"));
                device.addProperty("channelCode", text(body, "channelCode"));
                devices.put(text(body, "uuid"), device);
                return device;
            }
            case "/api/app/version/update": {
                JsonObject newest = null;
                for (JsonElement e : data.getAsJsonArray("versions")) {
                    JsonObject v = e.getAsJsonObject();
                    if (newest == null || v.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                        newest = v;
                    }
                }
                JsonObject answer = new JsonObject();
                answer.add("versionCode", newest.get("versionCode"));
                answer.addProperty("apkUrl", url + "/files/" + newest.get("apk").getAsString());
                return answer;
            }
            case "/api/app/options/list":
                return options(null);
            case "/api/adM/appAd/appAdList": {
                JsonArray apps = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("apps")) {
                    JsonObject app = new JsonObject();
                    app.add("appName", e.getAsJsonObject().get("appName"));
                    app.addProperty("apkUrl", url + "/files/" + e.getAsJsonObject().get("apk").getAsString());
                    apps.add(app);
                }
                return apps;
            }
            case "/api/app/user/login": {
                String phone = text(body, "phone");
                if (!phone.matches("1[3-9]\\d{9}")) {
                    throw new Refusal(400, "手机号格式错误");
                }
                JsonObject user = users.computeIfAbsent(phone, p -> {
                    JsonObject u = new JsonObject();
                    u.addProperty("phone", p);
                    u.addProperty("nickName", "用户" + p.substring(7));
                    u.addProperty("headImgUrl", url + "/files/head.png");
                    u.addProperty("vip", false);
                    u.addProperty("vipExpireTime", 0L);
                    return u;
                });
                String newToken = UUID.randomUUID().toString();
                phoneByToken.put(newToken, phone);
                JsonObject answer = new JsonObject();
                answer.addProperty("token", newToken);
                answer.add("vip", user.get("vip"));
                return answer;
            }
            case "/api/app/user/account/info":
                return user(token);
            case "/api/app/feedback/submit": {
                if (text(body, "content").trim().isEmpty()) {
                    throw new Refusal(400, "反馈内容不能为空");
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("content", text(body, "content"));
                entry.addProperty("contactPhone", text(body, "contactPhone"));
                feedback.add(entry);
                return Collections.singletonMap("id", feedback.size());
            }
            case "/api/app/product/list":
                return data.getAsJsonArray("products");
            case "/api/app/order/pay": {
                JsonObject user = user(token);
                int productId = body.get("productId").getAsInt();
                boolean known = false;
                for (JsonElement e : data.getAsJsonArray("products")) {
                    known |= e.getAsJsonObject().get("productId").getAsInt() == productId;
                }
                if (!known) {
                    throw new Refusal(400, "商品不存在");
                }
                JsonObject order = new JsonObject();
                order.add("phone", user.get("phone"));
                order.addProperty("productId", productId);
                order.add("payType", body.get("payType"));
                order.addProperty("paid", nextOrderPaid);
                orders.add(order);
                if (!nextOrderPaid) {
                    throw new Refusal(402, "未支付");
                }
                nextOrderPaid = false;
                long expire = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30);
                user.addProperty("vip", true);
                user.addProperty("vipExpireTime", expire);
                order.addProperty("vipExpireTime", expire);
                return order;
            }
            default:
                return null;
        }
    }

    private JsonArray options(String key) {
        JsonArray options = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("options")) {
            if (key == null || key.equals(e.getAsJsonObject().get("optionKey").getAsString())) {
                options.add(e);
            }
        }
        return options;
    }

    private JsonObject user(String token) {
        String phone = token == null ? null : phoneByToken.get(token);
        if (phone == null) {
            throw new Refusal(401, null);
        }
        return users.get(phone);
    }

    /** The sign as HttpUtils makes it: MD5 of appKey, timestamp, the secret, str and uuid. */
    private void checkSign(JsonObject body) {
        String plain = text(body, "appKey") + text(body, "timestamp") + appSecretKey
                + text(body, "str") + text(body, "uuid");
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
            if (!String.format("%032x", new BigInteger(1, md5)).equals(text(body, "sign"))) {
                throw new Refusal(403, "签名错误");
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field as HttpUtils concatenates it: a null value reads "null". */
    private static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "null" : e.getAsString();
    }

    private JsonArray upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length());
        // ISO-8859-1 keeps one char per byte, so lengths are the parts' sizes in bytes.
        String all = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        JsonArray parts = new JsonArray();
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = FORM_NAME.matcher(part);
            if (head < 0 || !name.find()) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("name", name.group(1));
            Matcher fileName = FILE_NAME.matcher(part.substring(0, head));
            if (fileName.find()) {
                entry.addProperty("fileName", fileName.group(1));
            }
            entry.addProperty("size", part.length() - head - 4 - 2);
            parts.add(entry);
            uploads.add(entry);
        }
        return parts;
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        JsonObject files = data.getAsJsonObject("files");
        if (name.equals("head.png")) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", png);
            send(exchange, 200, png.toByteArray(), "image/png");
        } else if (files.has(name)) {
            byte[] bytes = new byte[files.get(name).getAsInt()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (name.hashCode() + i);
            }
            send(exchange, 200, bytes, "application/vnd.android.package-archive");
        } else {
            send(exchange, 404, "");
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
