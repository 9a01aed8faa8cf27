// Stand-in for the app's backend (stubs/server): the in-memory state, loaded from the seed file
// stub-data.json, and the JSON helpers the handlers share.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Everything the server knows. Entities are Gson objects in the shape the app reads; keys that
 * start with "_" are server-only (owner, password hash, history) and are dropped by {@link #pub}.
 */
public class StubState {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject seed;
    final String host;
    final List<JsonObject> users = new ArrayList<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    /** "mobile/smsType" -> {code, at, verifiedAt}. */
    final Map<String, JsonObject> sms = new HashMap<>();
    /** "userId/shopCode" -> cart lines. */
    final Map<String, List<JsonObject>> carts = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    /** Card purchase, recharge and rights-card orders, by orderNo. */
    final Map<String, JsonObject> payOrders = new LinkedHashMap<>();
    final List<JsonObject> cards = new ArrayList<>();
    final List<JsonObject> txns = new ArrayList<>();
    final List<JsonObject> coupons = new ArrayList<>();
    final List<JsonObject> messages = new ArrayList<>();
    final Set<String> usedCodes = new HashSet<>();
    /** "userId/baristaId" -> {taste, service}. */
    final Map<String, double[]> ratings = new HashMap<>();
    String latestVersion;
    long seq = 1000;

    StubState(String host) throws Exception {
        this.host = host;
        try (InputStream in = StubState.class.getResourceAsStream("/stub-data.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            seed = JsonParser.parseString(text.replace("{host}", host)).getAsJsonObject();
        }
        latestVersion = s(seed.getAsJsonObject("version"), "appVersion");
        for (JsonElement e : seed.getAsJsonArray("poolCards")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("_cardPassword", s(c, "cardPassword"));
            c.remove("cardPassword");
            c.addProperty("isPrimary", "N");
            c.addProperty("status", "Y");
            cards.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject user = newUser(s(u, "mobile"), s(u, "password"));
            for (String k : u.keySet()) {
                if (!List.of("password", "cards", "coupons", "messages").contains(k)) {
                    user.add(k, u.get(k));
                }
            }
            for (JsonElement c : u.getAsJsonArray("cards")) {
                JsonObject card = c.getAsJsonObject().deepCopy();
                card.addProperty("status", "Y");
                card.addProperty("_owner", s(user, "id"));
                cards.add(card);
                user.addProperty("isNotCardMember", "Y");
            }
            for (JsonElement q : u.getAsJsonArray("coupons")) {
                issueCoupon(user, q.getAsString());
            }
            for (JsonElement m : u.getAsJsonArray("messages")) {
                JsonObject msg = m.getAsJsonObject();
                message(s(user, "id"), s(msg, "newsType"), s(msg, "title"), s(msg, "intro"), s(msg, "url"));
            }
        }
    }

    // ---- users ---------------------------------------------------------------------------

    JsonObject newUser(String mobile, String password) {
        long n = ++seq;
        JsonObject u = new JsonObject();
        u.addProperty("id", "U" + n);
        u.addProperty("memberId", "M" + n);
        u.addProperty("buUserNo", "100000" + n + "1");
        u.addProperty("mobile", mobile);
        u.addProperty("nickName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        for (String k : new String[]{"familyName", "givenName", "sex", "gender", "genderText",
                "birthday", "starsign", "city", "personalizedDrink", "personalizedDrinkText", "hobby",
                "hobbyText", "email", "avatar", "pointClearTime", "couponsType"}) {
            u.addProperty(k, "");
        }
        u.addProperty("isReadProtocol", "1");
        u.addProperty("isNotCardMember", "N");
        // Empty until the birthday is first changed: the app offers the change only then.
        u.addProperty("birthUpdateNumber", "");
        u.addProperty("nowPoints", 0);
        u.addProperty("registerTime", System.currentTimeMillis());
        setPassword(u, password);
        users.add(u);
        return u;
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : users) {
            if (s(u, "mobile").equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    JsonObject userById(String id) {
        for (JsonObject u : users) {
            if (s(u, "id").equals(id)) {
                return u;
            }
        }
        return null;
    }

    void setPassword(JsonObject u, String password) {
        String salt = Long.toHexString(RANDOM.nextLong());
        u.addProperty("_salt", salt);
        u.addProperty("_pw", sha256(salt + password));
    }

    boolean passwordOk(JsonObject u, String password) {
        return password != null && sha256(s(u, "_salt") + password).equals(s(u, "_pw"));
    }

    String newToken(JsonObject u) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        tokens.put(token, u);
        return token;
    }

    /** The user as getUser answers: points, level and card flags recomputed. */
    JsonObject profile(JsonObject u) {
        double now = d(u, "nowPoints");
        JsonArray levels = seed.getAsJsonArray("levels");
        JsonObject cur = levels.get(0).getAsJsonObject();
        JsonObject next = null;
        for (JsonElement e : levels) {
            if (now >= d(e.getAsJsonObject(), "points")) {
                cur = e.getAsJsonObject();
            } else if (next == null) {
                next = e.getAsJsonObject();
            }
        }
        double goal = next == null ? d(cur, "points") : d(next, "points");
        u.addProperty("levelId", i(cur, "levelId"));
        u.addProperty("memberLevelId", i(cur, "levelId"));
        u.addProperty("levelName", s(cur, "levelName"));
        u.addProperty("memberLevelName", s(cur, "levelName"));
        u.addProperty("nextLevelName", next == null ? s(cur, "levelName") : s(next, "levelName"));
        u.addProperty("levelPoints", d(cur, "points"));
        u.addProperty("goalPoints", goal);
        u.addProperty("diffLevelPoints", Math.max(0, goal - now));
        u.addProperty("nowPonits", now);
        u.addProperty("couponPoints", now);
        u.addProperty("nowCouponPoints", now % 100);
        u.addProperty("perCouponPoints", 100);
        u.addProperty("diffCouponPoints", 100 - now % 100);
        u.addProperty("couponLevel", (int) (now / 100));
        boolean master = primaryCard(u) != null;
        u.addProperty("isNotCardMember", master ? "Y" : "N");
        String birthday = s(u, "birthday");
        if (birthday.length() == 10) {
            u.addProperty("birthYear", Integer.parseInt(birthday.substring(0, 4)));
            u.addProperty("birthMonth", Integer.parseInt(birthday.substring(5, 7)));
            u.addProperty("birthDay", Integer.parseInt(birthday.substring(8)));
        }
        return (JsonObject) pub(u);
    }

    // ---- cards and coupons ---------------------------------------------------------------

    List<JsonObject> cardsOf(JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : cards) {
            if (s(c, "_owner").equals(s(u, "id"))) {
                list.add(c);
            }
        }
        return list;
    }

    JsonObject primaryCard(JsonObject u) {
        for (JsonObject c : cardsOf(u)) {
            if ("Y".equals(s(c, "isPrimary"))) {
                return c;
            }
        }
        return null;
    }

    JsonObject card(String cardNo) {
        for (JsonObject c : cards) {
            if (s(c, "cardNo").equals(cardNo)) {
                return c;
            }
        }
        return null;
    }

    JsonObject issueCoupon(JsonObject u, String quanid) {
        for (JsonElement e : seed.getAsJsonArray("couponTypes")) {
            JsonObject t = e.getAsJsonObject();
            if (s(t, "quanid").equals(quanid)) {
                long now = System.currentTimeMillis();
                JsonObject c = new JsonObject();
                c.addProperty("accountid", "A" + (++seq));
                for (String k : new String[]{"quanid", "quanname", "allowgift", "exptype",
                        "remark", "picUrl"}) {
                    c.addProperty(k, s(t, k));
                }
                c.addProperty("quanvalue", money(d(t, "quanvalue")));
                // The rules the coupon bag's clause dialog shows.
                c.addProperty("clausechinese", s(t, "remark"));
                c.addProperty("amount", "1");
                c.addProperty("format", "yyyy-MM-dd");
                c.addProperty("begindate", date("yyyy-MM-dd", now));
                c.addProperty("enddate", date("yyyy-MM-dd", now + i(t, "days") * 86400000L));
                c.addProperty("status", "0");
                c.addProperty("planID", 0);
                c.addProperty("_minSpend", d(t, "minSpend"));
                c.addProperty("_owner", s(u, "id"));
                coupons.add(c);
                return c;
            }
        }
        return null;
    }

    boolean couponExpired(JsonObject c) {
        return s(c, "enddate").compareTo(date("yyyy-MM-dd", System.currentTimeMillis())) < 0;
    }

    JsonObject coupon(JsonObject u, String accountid) {
        for (JsonObject c : coupons) {
            if (s(c, "accountid").equals(accountid) && s(c, "_owner").equals(s(u, "id"))) {
                return c;
            }
        }
        return null;
    }

    void message(String userId, String newsType, String title, String intro, String url) {
        JsonObject m = new JsonObject();
        long now = System.currentTimeMillis();
        m.addProperty("title", title);
        m.addProperty("intro", intro);
        m.addProperty("newsType", newsType);
        m.addProperty("url", url);
        m.addProperty("created_date", date("yyyy-MM-dd HH:mm:ss", now));
        m.addProperty("_time", now);
        m.addProperty("_owner", userId);
        messages.add(0, m);
    }

    // ---- catalogue -----------------------------------------------------------------------

    JsonObject store(String shopCode) {
        for (JsonElement e : seed.getAsJsonArray("stores")) {
            if (s(e.getAsJsonObject(), "shopCode").equals(shopCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject goodsBy(String key, long value) {
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.has(key) && g.get(key).getAsLong() == value) {
                return g;
            }
        }
        return null;
    }

    JsonObject unit(JsonObject goods, int unID) {
        for (JsonElement e : goods.getAsJsonArray("units")) {
            if (i(e.getAsJsonObject(), "unID") == unID) {
                return e.getAsJsonObject();
            }
        }
        return goods.getAsJsonArray("units").get(0).getAsJsonObject();
    }

    /** The option price of moID among the goods' option groups; 0 if it has none. */
    double moPrice(JsonObject goods, int moID) {
        for (JsonElement g : goods.getAsJsonArray("mo")) {
            for (JsonElement m : seed.getAsJsonObject("moGroups").getAsJsonObject(g.getAsString())
                    .getAsJsonArray("itemMoList")) {
                if (i(m.getAsJsonObject(), "moID") == moID) {
                    return d(m.getAsJsonObject(), "addPr");
                }
            }
        }
        return 0;
    }

    // ---- JSON helpers --------------------------------------------------------------------

    /** A deep copy without the server-only "_" keys. */
    static JsonElement pub(JsonElement e) {
        if (e != null && e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) {
                    out.add(en.getKey(), pub(en.getValue()));
                }
            }
            return out;
        }
        if (e != null && e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(pub(x));
            }
            return out;
        }
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    /** The first of the keys with a non-null value, as text; "" if none. */
    static String s(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o == null ? null : o.get(k);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return "";
    }

    static double d(JsonObject o, String... keys) {
        String v = s(o, keys).trim();
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String... keys) {
        return (int) d(o, keys);
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonPrimitive()) {
            try {
                e = JsonParser.parseString(e.getAsString());
            } catch (Exception ex) {
                e = null;
            }
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Builds an object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            o.add((String) kv[k], el(kv[k + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) {
                a.add(el(x));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String date(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(time));
    }

    static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A Spring-style page of a list: content, last, totalElements, totalPages (page 1-based). */
    static JsonObject page(List<? extends JsonElement> all, int page, int size) {
        page = Math.max(1, page);
        size = size <= 0 ? 10 : size;
        JsonArray content = new JsonArray();
        for (int k = (page - 1) * size; k < Math.min(all.size(), page * size); k++) {
            content.add(pub(all.get(k)));
        }
        int pages = (all.size() + size - 1) / size;
        // number echoes the 1-based page it was asked for, while Spring's Page reports a
        // zero-based number, so page 1 here is number 0 there; this object also carries none of
        // Spring's other page fields such as first, numberOfElements, empty, sort or pageable.
        return obj("content", content, "last", page >= pages, "totalElements", all.size(),
                "totalPages", pages, "number", page, "size", size);
    }
}
