// Stand-in for the app's backend (stubs/server): a small working replacement of the gateway and
// its services on loopback, with in-memory state. Tests start it in-process; the README start
// command runs main.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The server. Every API call is a POST to BASE + api id with dots as slashes (BASE = /api/; the
 * bare /pcc/... path is accepted too) with the body {"key","data"} (see {@link StubCrypto}).
 * Answers are plain JSON, always HTTP 200:
 * <ul>
 * <li>success: {"code":"S0A00000","msg":"成功","data":{"resCode":"0","msg":..,"obj":..}}, or for
 * the PCCHttpUtilsNew routes {"code":"S0A00000","msg":"成功","data":<payload>};</li>
 * <li>business error: data.resCode "1" with data.msg, or an outer code "E00001" with msg for the
 * PCCHttpUtilsNew routes;</li>
 * <li>missing or unknown access token where a user is needed: outer "B00003" "accessToken
 * invalid"; bad signature: outer "E0MI0001"; undecodable body: "E0MI0004"; unknown API id:
 * "E0MI0404".</li>
 * </ul>
 * Also served by GET: /img/NAME.png (a generated placeholder picture), /h5/NAME.html (a plain
 * page) and /download/NAME (the update file that versionCheck's appUpdateUrl names).
 */
public class StubServer {
    public static final int DEFAULT_PORT = 8090;
    private static final List<String> LOG = Collections.synchronizedList(new ArrayList<>());
    private static final Pattern SMS = Pattern.compile("SMS to (\\d+) \\(type (\\w*)\\): code (\\d{6})");

    private final HttpServer http;
    private final StubState state;
    private final StubApis apis;
    private final StubCrypto crypto;
    /** Answers by nonce, so a retried request is not done twice. */
    private final Map<String, String> answered = new LinkedHashMap<String, String>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> e) {
            return size() > 500;
        }
    };

    private StubServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String key;
        try (InputStream in = StubServer.class.getResourceAsStream("/dev-private-key.txt")) {
            key = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
        }
        crypto = new StubCrypto(key);
        state = new StubState("http://127.0.0.1:" + http.getAddress().getPort());
        apis = new StubApis(state);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts a server on 127.0.0.1 at port (0 = any free port). */
    public static StubServer start(int port) throws Exception {
        StubServer s = new StubServer(port);
        s.http.start();
        log("stub server listening on " + s.getBaseUrl());
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The value for the app's base_url setting (system property zenredex.base_url). */
    public String getBaseUrl() {
        return state.host + "/api/";
    }

    /** Marks a WeChat / UnionPay paid goods order or card order paid; false if none is unpaid. */
    public boolean markPaid(String orderNo) {
        synchronized (state) {
            return apis.markPaid(orderNo);
        }
    }

    /** Sets the version versionCheck reports as the latest ("1.0.0" in the seed). */
    public void setLatestVersion(String version) {
        synchronized (state) {
            state.latestVersion = version;
        }
    }

    /** Sets whether versionCheck marks the latest version a forced update ("0" in the seed). */
    public void setForcedUpdate(boolean forced) {
        synchronized (state) {
            state.seed.getAsJsonObject("version").addProperty("isForcedUpdating", forced ? "1" : "0");
        }
    }

    /**
     * Takes the goods with itemID off sale, or puts it back: cart lines of goods off sale come
     * back from cartList as invalid (isSale 1), and the menu no longer offers it.
     */
    public void setOnSale(int itemID, boolean onSale) {
        synchronized (state) {
            state.goodsBy("itemID", itemID).addProperty("isSale", onSale ? 0 : 1);
        }
    }

    /**
     * Gives the user with this mobile a new primary member card (GL) holding balance, as a card
     * bought at a counter would be; returns its number.
     */
    public String giveCard(String mobile, double balance) {
        synchronized (state) {
            JsonObject user = state.userByMobile(mobile);
            for (JsonObject c : state.cardsOf(user)) {
                c.addProperty("isPrimary", "N");
            }
            String cardNo = "88" + (10000000000L + ++state.seq);
            state.cards.add(StubState.obj("cardNo", cardNo, "cardType", "GL", "balanceAmount",
                    StubState.money(balance), "isPrimary", "Y", "status", "Y", "_owner", StubState.s(user, "id"),
                    "picUrl", state.host + "/img/card-black.png"));
            return cardNo;
        }
    }

    /**
     * Records a trade on a card as a store's till would (type "00" consume, "04" refund, "05"
     * top-up ...), one line of goods named as the trade; returns the trade id.
     */
    public String recordTrade(String cardNo, String type, String typeName, double amount,
                              String storeName) {
        synchronized (state) {
            JsonObject t = apis.txn(state.card(cardNo), "P" + ++state.seq, type, typeName, amount,
                    "S001", storeName);
            t.getAsJsonArray("_items").add(StubState.obj("name", typeName, "num", "1", "amount",
                    StubState.money(amount)));
            return StubState.s(t, "tradeid");
        }
    }

    /**
     * Sends the user with this mobile a message (newsType "1" coupon, "2" web page at url, "3"
     * order, "4" beans), as the backend's staff would.
     */
    public void sendMessage(String mobile, String newsType, String title, String url) {
        synchronized (state) {
            state.message(StubState.s(state.userByMobile(mobile), "id"), newsType, title, title, url);
        }
    }

    /** Sets the beans (points) of the user with this mobile, as orders elsewhere would earn them. */
    public void setPoints(String mobile, int points) {
        synchronized (state) {
            state.userByMobile(mobile).addProperty("nowPoints", points);
        }
    }

    /** The store accepts a paid order ("2" -> "3"), as its counter would; false if not paid. */
    public boolean acceptOrder(String orderNo) {
        synchronized (state) {
            for (JsonObject o : state.orders) {
                if (StubState.s(o, "orderNo").equals(orderNo) && "2".equals(StubState.s(o, "orderStatus"))) {
                    apis.status(o, "3");
                    return true;
                }
            }
            return false;
        }
    }

    /** Sets a store's opening hours ("HH:mm") and open week days (1 Monday .. 7 Sunday). */
    public void setHours(String shopCode, String start, String end, int... weeks) {
        synchronized (state) {
            state.store(shopCode).add("_hours", StubState.obj("startTime", start, "endTime", end,
                    "weeks", StubState.el(java.util.Arrays.stream(weeks).boxed().collect(java.util.stream.Collectors.toList()))));
        }
    }

    /** Sets a card's balance, as a payment made elsewhere would change it. */
    public void setBalance(String cardNo, double balance) {
        synchronized (state) {
            state.card(cardNo).addProperty("balanceAmount", StubState.money(balance));
        }
    }

    /** A card's balance as the server holds it. */
    public double getBalance(String cardNo) {
        synchronized (state) {
            return StubState.d(state.card(cardNo), "balanceAmount");
        }
    }

    /** Forgets an access token, as when the user's session ends on the server side. */
    public void forgetToken(String token) {
        synchronized (state) {
            state.tokens.remove(token);
        }
    }

    /**
     * Registers mobile as a new user, as the app's register screens end once its SMS code is
     * checked: the same addUser the app calls (welcome coupons and message).
     */
    public void register(String mobile, String password) {
        synchronized (state) {
            state.sms.put(mobile + "/3", StubState.obj("verifiedAt", System.currentTimeMillis()));
            try {
                apis.apis.get("pccmbr/addUser").call(apis.new Req("pccmbr/addUser",
                        StubState.obj("mobile", mobile, "password", password)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The server's log lines so far (requests, SMS codes). */
    public static List<String> getLog() {
        synchronized (LOG) {
            return new ArrayList<>(LOG);
        }
    }

    /** The last SMS code sent to mobile, as written to the log; null if none. */
    public static String getSmsCode(String mobile) {
        String code = null;
        for (String line : getLog()) {
            Matcher m = SMS.matcher(line);
            if (m.find() && m.group(1).equals(mobile)) {
                code = m.group(3);
            }
        }
        return code;
    }

    static void log(String line) {
        LOG.add(line);
        System.out.println("[stub-server] " + line);
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String answer = call(path, body);
            send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log("error: " + e);
            try {
                send(ex, 200, "application/json; charset=utf-8",
                        fail("E0MI0500", String.valueOf(e.getMessage())).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                ex.close();
            }
        }
    }

    /** Decodes, checks and runs one API call; returns the answer text. */
    String call(String path, String body) {
        String route = path.replaceFirst("^/(api/)?(pcc/pccsys/)?", "").replaceAll("/+$", "");
        JSONObject fields;
        try {
            fields = crypto.open(body);
        } catch (Exception e) {
            log("POST " + route + " -> undecodable body");
            return fail("E0MI0004", "request cannot be decrypted");
        }
        if (!StubCrypto.signatureOk(fields)) {
            log("POST " + route + " -> bad signature");
            return fail("E0MI0001", "signature invalid");
        }
        synchronized (state) {
            String nonce = fields.getString("nonce");
            if (nonce != null && answered.containsKey(nonce)) {
                return answered.get(nonce);
            }
            Object req = fields.get("REQUEST");
            JSONObject request = req instanceof String ? JSON.parseObject((String) req)
                    : req instanceof JSONObject ? (JSONObject) req : null;
            Object rd = request == null ? null : request.get("REQUEST_DATA");
            JsonElement data = rd == null ? JsonNull.INSTANCE : JsonParser.parseString(
                    rd instanceof String ? (String) rd : JSON.toJSONString(rd));
            StubApis.Api api = apis.apis.get(route);
            boolean raw = apis.raw.contains(route);
            if (api == null && route.startsWith("PCCAPP/")) {
                // Older screens post the member APIs under PCCAPP, read through PCCHttpUtilsNew.
                api = apis.apis.get(route.replace("PCCAPP/", "pccmbr/"));
                raw = true;
            }
            String answer;
            if (api == null) {
                answer = fail("E0MI0404", "unknown api " + route);
            } else {
                answer = run(api, apis.new Req(route, data.isJsonObject() ? data.getAsJsonObject()
                        : new JsonObject()), raw);
            }
            log("POST " + route + " -> " + answer.substring(0, Math.min(160, answer.length())));
            if (nonce != null) {
                answered.put(nonce, answer);
            }
            return answer;
        }
    }

    private String run(StubApis.Api api, StubApis.Req req, boolean raw) {
        try {
            apis.advanceOrders();
            Object out = api.call(req);
            String msg = "成功";
            if (out instanceof StubApis.Out) {
                msg = ((StubApis.Out) out).msg;
                out = ((StubApis.Out) out).obj;
            }
            JsonElement payload = StubState.pub(StubState.el(out));
            JsonElement data = raw ? payload : StubState.obj("resCode", "0", "msg", msg, "obj", payload);
            return StubState.GSON.toJson(StubState.obj("code", "S0A00000", "msg", "成功", "data", data));
        } catch (StubApis.AuthFail e) {
            return fail("B00003", "accessToken invalid");
        } catch (StubApis.Fail e) {
            if (raw) {
                return fail("E00001", e.getMessage());
            }
            JsonObject data = StubState.obj("resCode", "1", "msg", e.getMessage(), "obj", null);
            return StubState.GSON.toJson(StubState.obj("code", "S0A00000", "msg", "成功", "data", data));
        } catch (Exception e) {
            log("handler error: " + e);
            return fail("E00001", "服务器出错");
        }
    }

    /** An outer error; RETURN_CODE / RETURN_DESC mirror code / msg for the older accessors. */
    static String fail(String code, String msg) {
        return StubState.GSON.toJson(StubState.obj("code", code, "msg", msg, "data", null,
                "RETURN_CODE", code, "RETURN_DESC", msg));
    }

    private void serveFile(HttpExchange ex, String path) throws Exception {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/img/")) {
            // A plain placeholder picture whose colour comes from its name.
            BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.75f)));
            g.fillRect(0, 0, 240, 240);
            try {
                g.setColor(Color.WHITE);
                g.drawString(name.replace(".png", ""), 12, 124);
            } catch (Throwable noFonts) {
                // A machine without fonts gets the plain colour only.
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
        } else if (path.startsWith("/h5/")) {
            String title = name.replace(".html", "");
            send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<title>" + title + "</title></head><body><h1>" + title + "</h1>"
                    + "<p>Page served by the stub server.</p></body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/download/")) {
            send(ex, 200, "application/vnd.android.package-archive",
                    ("stub update package " + state.latestVersion + "\n").getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Runs the server until the process ends: java stubserver.StubServer [port]. */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }
}
