// Stand-in for the app's backend (stubs/server): one handler per API id the app calls, each doing
// its work on the in-memory StubState. Routes are the API ids after "pcc.pccsys." with dots as
// slashes ("pccmbr/getUser", "pccord/cartList", "PCCAPP/homeListNew", "PCCAPP/evaluate/add").
package stubserver;

import static stubserver.StubState.arr;
import static stubserver.StubState.d;
import static stubserver.StubState.date;
import static stubserver.StubState.i;
import static stubserver.StubState.money;
import static stubserver.StubState.obj;
import static stubserver.StubState.page;
import static stubserver.StubState.pub;
import static stubserver.StubState.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubApis {
    /** After payment: store accepts (2 -> 3) and an immediate order is ready (3 -> 4). */
    static final long ACCEPT_MS = 3000, READY_MS = 6000, UNPAID_CANCEL_MS = 15 * 60000L;
    static final long SMS_TTL_MS = 5 * 60000L, VERIFIED_TTL_MS = 10 * 60000L;
    static final int CART_MAX_UNITS = 15;
    static final String[] STATUS_TEXT = {"已取消", "待付款", "已付款", "已接单", "待取餐", "已完成", "已退款"};

    /** A business failure: the app shows msg. */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** A missing or unknown access token on an API that needs a user. */
    static class AuthFail extends RuntimeException {
    }

    /** A result with its own success message. */
    static class Out {
        final Object obj;
        final String msg;

        Out(Object obj, String msg) {
            this.obj = obj;
            this.msg = msg;
        }
    }

    /** One decoded call: its route, REQUEST_DATA and the caller's token. */
    class Req {
        final String route;
        final JsonObject data;

        Req(String route, JsonObject data) {
            this.route = route;
            this.data = data;
        }

        JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) {
                throw new AuthFail();
            }
            return u;
        }

        JsonObject userOrNull() {
            return st.tokens.get(s("accessToken"));
        }

        String s(String... keys) {
            return StubState.s(data, keys);
        }
    }

    interface Api {
        Object call(Req r) throws Exception;
    }

    final StubState st;
    final Map<String, Api> apis = new HashMap<>();
    /** Routes read through PCCHttpUtilsNew: data is the payload itself, errors are outer codes. */
    final Set<String> raw = new HashSet<>();

    StubApis(StubState st) {
        this.st = st;
        users();
        content();
        stores();
        goodsAndCart();
        orders();
        cards();
        coupons();
    }

    void on(String route, Api api) {
        apis.put(route, api);
    }

    void onRaw(String route, Api api) {
        apis.put(route, api);
        raw.add(route);
    }

    // ---- users (pccmbr) ------------------------------------------------------------------

    void users() {
        on("pccmbr/checkUser", r -> st.userByMobile(r.s("mobile")) != null
                ? obj("code", "0", "message", "该手机号已注册")
                : obj("code", "20", "message", "该手机号未注册"));
        on("pccmbr/generatingVerificationCode", r -> {
            String mobile = r.s("mobile");
            if (!mobile.matches("\\d{11}")) {
                throw new Fail("手机号格式不正确");
            }
            String code = String.format("%06d", StubState.RANDOM.nextInt(1000000));
            st.sms.put(mobile + "/" + r.s("smsType"), obj("code", code, "at", System.currentTimeMillis()));
            StubServer.log("SMS to " + mobile + " (type " + r.s("smsType") + "): code " + code);
            return "ok";
        });
        on("pccmbr/checkCode", r -> {
            JsonObject c = smsEntry(r.s("mobile"), r.s("smsType"), r.s("smsCode"));
            c.addProperty("verifiedAt", System.currentTimeMillis());
            return "ok";
        });
        on("pccmbr/userLogin", r -> {
            JsonObject u = st.userByMobile(r.s("mobile"));
            if (!r.s("smsCode").isEmpty()) {
                if (u == null) {
                    throw new Fail("该手机号未注册");
                }
                smsEntry(r.s("mobile"), "3", r.s("smsCode"));
                st.sms.remove(r.s("mobile") + "/3");
            } else if (u == null || !st.passwordOk(u, password(r.s("password")))) {
                throw new Fail("手机号或密码错误");
            }
            u.addProperty("clientId", r.s("clientId"));
            JsonObject out = st.profile(u);
            out.addProperty("accessToken", st.newToken(u));
            return out;
        });
        on("pccmbr/addUser", r -> {
            String mobile = r.s("mobile");
            if (st.userByMobile(mobile) != null) {
                throw new Fail("该手机号已注册");
            }
            verified(mobile, "3");
            JsonObject u = st.newUser(mobile, password(r.s("password")));
            for (JsonElement q : st.seed.getAsJsonArray("welcomeCoupons")) {
                st.issueCoupon(u, q.getAsString());
            }
            st.message(s(u, "id"), "1", "欢迎加入", "新人优惠券已放入您的券包", "");
            return obj("id", s(u, "id"), "mobile", mobile, "buUserNo", s(u, "buUserNo"),
                    "channelId", "APP", "createdDate", System.currentTimeMillis(),
                    "updatedDate", System.currentTimeMillis(), "isReadProtocol", 1,
                    "optCounter", 0, "password", "", "appVersion", "", "new", true);
        });
        on("pccmbr/retrievePassword", r -> {
            JsonObject u = st.userByMobile(r.s("mobile"));
            if (u == null) {
                throw new Fail("该手机号未注册");
            }
            verified(r.s("mobile"), "4");
            st.setPassword(u, password(r.s("password")));
            return true;
        });
        on("pccmbr/getUser", r -> st.profile(r.user()));
        on("pccmbr/updateUser", r -> {
            JsonObject u = r.user();
            if (r.data.has("birthday") && !r.s("birthday").equals(s(u, "birthday"))) {
                u.addProperty("birthUpdateNumber", String.valueOf(i(u, "birthUpdateNumber") + 1));
            }
            for (String k : new String[]{"nickName", "gender", "sex", "birthday", "starsign", "city",
                    "personalizedDrink", "hobby", "email", "familyName", "givenName", "couponsType"}) {
                if (r.data.has(k) && !r.data.get(k).isJsonNull()) {
                    u.addProperty(k, r.s(k));
                }
            }
            u.addProperty("genderText", dictLabel("sys_data_mbr_gender_type", s(u, "gender")));
            u.addProperty("personalizedDrinkText", dictLabel("member_personalized_drink", s(u, "personalizedDrink")));
            u.addProperty("hobbyText", dictLabel("member_hobby", s(u, "hobby")));
            return true;
        });
        on("pccmbr/updateHeadPortrait", r -> {
            JsonObject u = r.user();
            u.addProperty("avatar", r.s("avatar"));
            return st.profile(u);
        });
        on("pccmbr/updatePassword", r -> {
            JsonObject u = r.user();
            if (!st.passwordOk(u, password(r.s("oldPassword")))) {
                throw new Fail("原密码错误");
            }
            st.setPassword(u, password(r.s("newPassword")));
            return true;
        });
        on("pccmbr/queryDicts", r -> dict(r.s("dictType")));
        on("pccmbr/exitLogin", r -> {
            st.tokens.remove(r.s("accessToken"));
            return true;
        });
        on("pccmbr/updateReadProtocol", r -> {
            r.user().addProperty("isReadProtocol", "1");
            return true;
        });
    }

    /** The stored SMS code entry, if code matches and is fresh; else a failure. */
    JsonObject smsEntry(String mobile, String type, String code) {
        JsonObject c = st.sms.get(mobile + "/" + type);
        if (c == null || !s(c, "code").equals(code)
                || System.currentTimeMillis() - (long) d(c, "at") > SMS_TTL_MS) {
            throw new Fail("验证码错误");
        }
        return c;
    }

    void verified(String mobile, String type) {
        JsonObject c = st.sms.get(mobile + "/" + type);
        if (c == null || !c.has("verifiedAt")
                || System.currentTimeMillis() - (long) d(c, "verifiedAt") > VERIFIED_TTL_MS) {
            throw new Fail("请先验证手机号");
        }
        st.sms.remove(mobile + "/" + type);
    }

    /** Passwords arrive 3DES/Base64 (Des3Util); text that is not one is taken as it is. */
    static String password(String text) {
        String p = StubCrypto.des3Decode(text);
        return p == null ? text : p;
    }

    JsonArray dict(String type) {
        JsonArray d = st.seed.getAsJsonObject("dicts").getAsJsonArray(type);
        return d == null ? new JsonArray() : d.deepCopy();
    }

    /** The label of a value; several values joined by commas give their labels joined so. */
    String dictLabel(String type, String value) {
        List<String> labels = new ArrayList<>();
        for (String v : value.split(",")) {
            for (JsonElement e : dict(type)) {
                if (s(e.getAsJsonObject(), "value").equals(v)) {
                    labels.add(s(e.getAsJsonObject(), "label"));
                }
            }
        }
        return String.join(",", labels);
    }

    // ---- home, content, misc (PCCAPP) ----------------------------------------------------

    void content() {
        on("PCCAPP/dailySentenceList", r -> {
            JsonArray list = st.seed.getAsJsonArray("sentences");
            return list.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % list.size());
        });
        on("PCCAPP/messageH5Link", r -> st.seed.get("h5"));
        on("PCCAPP/homeListNew", r -> {
            JsonObject home = st.seed.getAsJsonObject("home").deepCopy();
            JsonObject u = r.userOrNull();
            long newest = 0;
            for (JsonObject m : st.messages) {
                if (u != null && s(m, "_owner").equals(s(u, "id"))) {
                    newest = Math.max(newest, (long) d(m, "_time"));
                }
            }
            home.addProperty("msg", newest);
            return home;
        });
        on("PCCAPP/getIntegral", r -> obj("integral", String.valueOf(i(r.user(), "nowPoints"))));
        on("PCCAPP/adList", r -> st.seed.get("ads"));
        on("PCCAPP/versionCheck", r -> {
            JsonObject v = st.seed.getAsJsonObject("version").deepCopy();
            v.addProperty("appVersion", st.latestVersion);
            v.addProperty("status", compareVersions(r.s("appVersion"), st.latestVersion) < 0 ? "0" : "1");
            return v;
        });
        on("PCCAPP/api", r -> {
            String url = r.s("url");
            int page = i(r.data, "page"), size = i(r.data, "size");
            if (url.equals("user.userNewsList")) {
                String id = s(r.user(), "id");
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject m : st.messages) {
                    if (s(m, "_owner").equals(id)) {
                        mine.add(m);
                    }
                }
                return page(mine, page, size);
            } else if (url.equals("activity.list")) {
                return page(list(st.seed.getAsJsonArray("news")), page, size);
            } else if (url.equals("activity.editReadNum")) {
                for (JsonElement e : st.seed.getAsJsonArray("news")) {
                    JsonObject n = e.getAsJsonObject();
                    if (s(n, "id").equals(r.s("contentId", "id"))) {
                        // As text, as the app's bean holds it (its transport turns 13 into 13.0).
                        n.addProperty("readNum", String.valueOf(i(n, "readNum") + 1));
                        return obj("readNum", s(n, "readNum"));
                    }
                }
                throw new Fail("内容不存在");
            } else if (url.equals("commonProblem.commonProblemList")) {
                return page(list(st.seed.getAsJsonArray("faq")), page, size);
            }
            throw new Fail("未知接口 " + url);
        });
        on("PCCAPP/baristaList", r -> {
            storeOrFail(r.s("storeId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : list(st.seed.getAsJsonArray("baristas"))) {
                if (s(b, "storeId").equals(r.s("storeId"))) {
                    list.add(barista(b));
                }
            }
            return page(list, i(r.data, "page"), i(r.data, "size"));
        });
        on("PCCAPP/baristaDetail", r -> barista(baristaById(r.s("baristaId"))));
        on("PCCAPP/evaluate/add", r -> {
            JsonObject u = r.user();
            baristaById(r.s("baristaId"));
            st.ratings.put(s(u, "id") + "/" + r.s("baristaId"),
                    new double[]{d(r.data, "evaluateTaste"), d(r.data, "evaluateService")});
            return new Out(true, "评价成功");
        });
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? parseInt(x[k]) : 0, q = k < y.length ? parseInt(y[k]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    JsonObject baristaById(String id) {
        for (JsonObject b : list(st.seed.getAsJsonArray("baristas"))) {
            if (s(b, "id").equals(id)) {
                return b;
            }
        }
        throw new Fail("咖啡师不存在");
    }

    /** A barista with the rating averages over all users' ratings (5.0 with none). */
    JsonObject barista(JsonObject b) {
        double taste = 0, service = 0;
        int n = 0;
        for (Map.Entry<String, double[]> e : st.ratings.entrySet()) {
            if (e.getKey().endsWith("/" + s(b, "id"))) {
                taste += e.getValue()[0];
                service += e.getValue()[1];
                n++;
            }
        }
        taste = n == 0 ? 5 : taste / n;
        service = n == 0 ? 5 : service / n;
        JsonObject out = b.deepCopy();
        out.addProperty("evaluateTaste", String.format("%.1f", taste));
        out.addProperty("evaluateService", String.format("%.1f", service));
        out.addProperty("evaluateScore", String.format("%.1f", (taste + service) / 2));
        return out;
    }

    // ---- stores (pccord) -----------------------------------------------------------------

    void stores() {
        on("pccord/shopList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject shop : list(st.seed.getAsJsonArray("stores"))) {
                String tag = r.s("tagValue"), city = r.s("cityName");
                if ((tag.isEmpty() || Arrays.asList(s(shop, "tagValue").split(",")).contains(tag))
                        && (city.isEmpty() || city.equals(s(shop, "cityName")))) {
                    list.add(shop(shop, r));
                }
            }
            list.sort((a, b) -> Integer.compare(i(a, "distance"), i(b, "distance")));
            return list;
        });
        on("pccord/shopGet", r -> {
            JsonObject shop = shop(storeOrFail(r.s("shopCode")), r);
            JsonArray times = new JsonArray();
            for (int w = 1; w <= 7; w++) {
                boolean open = openOn(shop, w);
                times.add(obj("week", w, "startTime", s(shop.getAsJsonObject("_hours"), "startTime"),
                        "endTime", s(shop.getAsJsonObject("_hours"), "endTime"), "checked", open ? "1" : "0",
                        "storeCode", s(shop, "shopCode"), "storeName", s(shop, "shopName"), "id", s(shop, "id") + w));
            }
            shop.add("orderTimeList", times);
            return pub(shop);
        });
        on("pccord/dicFindChild", r -> {
            JsonArray out = new JsonArray();
            int id = 1;
            for (JsonElement e : dict(r.s("dictDataValue"))) {
                out.add(obj("id", id++, "dictDataName", s(e.getAsJsonObject(), "label"),
                        "dictDataValue", s(e.getAsJsonObject(), "value"),
                        "parentValue", r.s("dictDataValue"), "dataStatus", 0, "needChild", 0));
            }
            return out;
        });
        on("pccord/getBusinDay", r -> {
            JsonObject shop = storeOrFail(r.s("shopCode"));
            Calendar c = Calendar.getInstance();
            String now = dayJson(shop, c);
            c.add(Calendar.DAY_OF_MONTH, 1);
            String aft = dayJson(shop, c);
            JsonObject day = obj("now", now, "aft", aft);
            return List.of(day, day.deepCopy());
        });
        on("pccord/checkEmployeeStatus", r -> {
            JsonObject plan = st.seed.getAsJsonObject("staffPlan");
            boolean staff = false;
            for (JsonElement m : plan.getAsJsonArray("mobiles")) {
                staff |= m.getAsString().equals(r.s("mobile"));
            }
            return obj("crtPlan", staff, "mobile", r.s("mobile"), "planDes", staff ? s(plan, "planDes") : "",
                    "planProtocolTitle", s(plan, "planProtocolTitle"), "planProtocol", s(plan, "planProtocol"));
        });
    }

    JsonObject storeOrFail(String shopCode) {
        JsonObject shop = st.store(shopCode);
        if (shop == null) {
            throw new Fail("门店不存在");
        }
        return shop;
    }

    /** A store with its distance in metres from the caller's position (x = lng, y = lat). */
    JsonObject shop(JsonObject shop, Req r) {
        JsonObject out = shop.deepCopy();
        double lat = d(r.data, "yCoordinate"), lng = d(r.data, "xCoordinate");
        out.addProperty("distance", lat == 0 && lng == 0 ? 0
                : (int) distance(lat, lng, d(shop, "yCoordinate"), d(shop, "xCoordinate")));
        out.addProperty("createdDate", 1700000000000L);
        out.addProperty("updatedDate", 1700000000000L);
        return out;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p = Math.PI / 180, a = Math.sin((lat2 - lat1) * p / 2), b = Math.sin((lng2 - lng1) * p / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * p) * Math.cos(lat2 * p) * b * b));
    }

    /** Week day 1 (Monday) .. 7 (Sunday) is one of the store's open days. */
    static boolean openOn(JsonObject shop, int week) {
        for (JsonElement w : shop.getAsJsonObject("_hours").getAsJsonArray("weeks")) {
            if (w.getAsInt() == week) {
                return true;
            }
        }
        return false;
    }

    /** {week, startTime, endTime, msg} of one day as JSON text; week "" when closed that day. */
    static String dayJson(JsonObject shop, Calendar c) {
        int week = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        JsonObject h = shop.getAsJsonObject("_hours");
        boolean open = openOn(shop, week);
        return obj("week", open ? String.valueOf(week) : "", "startTime", s(h, "startTime"),
                "endTime", s(h, "endTime"), "msg", open ? "营业时间 " + s(h, "startTime") + "-" + s(h, "endTime")
                        : "休息").toString();
    }

    // ---- goods and cart (pccord) ---------------------------------------------------------

    void goodsAndCart() {
        on("pccord/commditiesList", r -> {
            JsonArray content = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("createdDate", 1700000000000L);
                c.addProperty("updatedDate", 1700000000000L);
                c.addProperty("optCounter", 0);
                content.add(c);
            }
            return obj("content", content);
        });
        on("pccord/goodsList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("goods")) {
                out.add(goodsList(e.getAsJsonObject(), r.s("shopCode")));
            }
            return out;
        });
        // goodsGet and goodsGetTc name the store only through the listed entry's id
        // ("shopCode/goods"), which goodsList hands out per store.
        on("pccord/goodsGet", r -> goodsDetail(goodsOrFail("itemID", i(r.data, "itemId", "itemID")), shopOfId(r)));
        on("pccord/goodsGetTc", r -> goodsDetail(goodsOrFail("tcID", i(r.data, "tcId", "tcID")), shopOfId(r)));
        on("pccord/getByGoodsId", r -> goodsDetail(goodsOrFail("goodsId", i(r.data, "goodsId")), r.s("shopCode")));
        on("pccord/cartList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject line : cart(r)) {
                JsonObject g = goodsOf(line);
                line.addProperty("isSale", g == null ? 1 : i(g, "isSale"));
                out.add(pub(line));
            }
            return out;
        });
        on("pccord/cartAdd", r -> {
            List<JsonObject> cart = cart(r);
            JsonObject line = r.data.deepCopy();
            for (String k : new String[]{"accessToken", "buUserNo", "channelId"}) {
                line.remove(k);
            }
            int num = Math.max(1, i(line, "num"));
            checkUnits(cart, null, num);
            JsonObject g = goodsOf(line);
            if (g == null || i(g, "isSale") != 0) {
                throw new Fail("商品已下架");
            }
            long now = System.currentTimeMillis();
            line.addProperty("id", "L" + (++st.seq));
            line.addProperty("userId", s(r.user(), "id"));
            line.addProperty("shopCode", r.s("shopCode"));
            line.addProperty("num", num);
            line.addProperty("goodsId", i(g, "goodsId"));
            if (s(line, "name").isEmpty()) {
                line.addProperty("name", s(g, "name"));
            }
            if (s(line, "picUrl").isEmpty()) {
                line.addProperty("picUrl", s(g.getAsJsonObject("picture"), "picUrl"));
            }
            line.add("cartMosList", arr(line, "cartMosList"));
            line.add("cartTcItemList", arr(line, "cartTcItemList"));
            line.addProperty("uncode", s(line, "uncode"));
            line.addProperty("isSale", 0);
            line.addProperty("createdDate", now);
            line.addProperty("updatedDate", now);
            price(line, g);
            cart.add(line);
            return s(line, "id");
        });
        on("pccord/cartEdit", r -> {
            List<JsonObject> cart = cart(r.user());
            JsonObject line = lineOrFail(cart, r.s("id", "Id"));
            int num = i(r.data, "num");
            if (num <= 0) {
                cartFor(line).remove(line);
                return "ok";
            }
            checkUnits(cartFor(line), line, num);
            line.addProperty("num", num);
            line.addProperty("updatedDate", System.currentTimeMillis());
            return "ok";
        });
        on("pccord/cartDel", r -> {
            List<JsonObject> cart = cart(r);
            cart.remove(lineOrFail(cart, r.s("Id", "id")));
            return "ok";
        });
        on("pccord/cartRemove", r -> {
            cart(r).clear();
            return "ok";
        });
        on("pccord/cartPastDel", r -> {
            Set<String> ids = new HashSet<>();
            for (JsonElement e : arr(r.data, "pastIds")) {
                ids.add(e.getAsString());
            }
            cart(r).removeIf(l -> ids.contains(s(l, "id")));
            return "ok";
        });
        on("pccord/fullReduce", r -> {
            JsonArray lines = new JsonArray();
            for (String k : r.data.keySet()) {
                if (arr(r.data, k).size() > 0) {
                    lines = arr(r.data, k);
                    break;
                }
            }
            double total = 0;
            for (JsonElement e : lines) {
                total += d(e.getAsJsonObject(), "num") * d(e.getAsJsonObject(), "price");
            }
            JsonObject rule = st.seed.getAsJsonObject("fullReduce");
            return obj("flagPlan", String.valueOf(total >= d(rule, "threshold")),
                    "fullDesc", s(rule, "fullDesc"), "ruleDesc", s(rule, "ruleDesc"));
        });
    }

    static String shopOfId(Req r) {
        String id = r.s("id");
        return id.contains("/") ? id.substring(0, id.indexOf('/')) : "";
    }

    JsonObject goodsOrFail(String key, long value) {
        JsonObject g = st.goodsBy(key, value);
        if (g == null) {
            throw new Fail("商品不存在");
        }
        return g;
    }

    JsonObject goodsOf(JsonObject line) {
        return i(line, "type") == 2 ? st.goodsBy("tcID", i(line, "tcID")) : st.goodsBy("itemID", i(line, "itemID"));
    }

    /** A goods item as goodsList answers it. */
    JsonObject goodsList(JsonObject g, String shopCode) {
        JsonObject o = g.deepCopy();
        for (String k : new String[]{"units", "mo", "groups"}) {
            o.remove(k);
        }
        boolean set = i(g, "type") == 2;
        double min = set ? d(g, "tcPr") : Double.MAX_VALUE;
        JsonArray prices = new JsonArray();
        if (!set) {
            for (JsonElement u : g.getAsJsonArray("units")) {
                min = Math.min(min, d(u.getAsJsonObject(), "unPr"));
                prices.add(obj("unId", i(u.getAsJsonObject(), "unID"), "price", d(u.getAsJsonObject(), "unPr"), "planId", 0));
            }
        }
        long real = set ? i(g, "tcID") : i(g, "itemID");
        o.addProperty("stdPr", min);
        o.addProperty("miniPrice", min);
        o.addProperty("tcPr", set ? d(g, "tcPr") : 0);
        o.addProperty("itemID", i(g, "itemID"));
        o.addProperty("tcID", i(g, "tcID"));
        o.addProperty(set ? "realTcID" : "realItemID", real);
        o.addProperty(set ? "realTcID_String" : "realItemID_String", String.valueOf(real));
        o.addProperty("isSale", i(g, "isSale"));
        o.addProperty("guqingFlg", 0);
        o.addProperty("shopCode", shopCode);
        o.addProperty("id", shopCode + "/" + s(g, "id"));
        o.addProperty("saleType", 1);
        o.addProperty("orderMode", 1);
        o.addProperty("maxordercount", CART_MAX_UNITS);
        o.addProperty("minordercount", 1);
        o.addProperty("createdDate", 1700000000000L);
        o.addProperty("updatedDate", 1700000000000L);
        o.addProperty("customName", s(g.getAsJsonArray("customNames").get(0).getAsJsonObject(), "customNames"));
        o.add("priceList", prices);
        o.add("planNames", new JsonArray());
        o.add("planIds", new JsonArray());
        o.add("gradeLst", new JsonArray());
        return o;
    }

    /** goodsGet / goodsGetTc / getByGoodsId: sizes with option groups, or the set's groups. */
    JsonObject goodsDetail(JsonObject g, String shopCode) {
        JsonObject o = goodsList(g, shopCode);
        if (i(g, "type") != 2) {
            o.add("unLst", units(g));
            return o;
        }
        JsonArray grps = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("groups")) {
            JsonObject grp = e.getAsJsonObject().deepCopy();
            JsonArray items = new JsonArray();
            for (JsonElement x : grp.getAsJsonArray("items")) {
                JsonObject it = x.getAsJsonObject();
                JsonObject item = st.goodsBy("itemID", i(it, "itemID"));
                JsonObject unit = st.unit(item, i(it, "unid"));
                JsonObject out = it.deepCopy();
                out.addProperty("name", s(item, "name"));
                out.add("picture", item.get("picture"));
                out.addProperty("unitName", s(item, "unitName"));
                out.addProperty("itemPr", d(unit, "unPr"));
                out.addProperty("grpID", i(grp, "grpID"));
                out.addProperty("tcID", i(g, "tcID"));
                out.addProperty("xdCount", 0);
                out.addProperty("code", s(item, "code"));
                out.addProperty("realItemID", i(item, "itemID"));
                out.addProperty("realItemID_String", s(item, "itemID"));
                out.addProperty("realUnID", i(unit, "unID"));
                out.addProperty("realUnID_String", s(unit, "unID"));
                out.add("unLst", units(item));
                items.add(out);
            }
            grp.remove("items");
            grp.add("tcGrpItem", items);
            grp.addProperty("tcID", i(g, "tcID"));
            grps.add(grp);
        }
        o.add("tcGrpList", grps);
        return o;
    }

    JsonArray units(JsonObject g) {
        JsonArray out = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("units")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("itemID", i(g, "itemID"));
            u.addProperty("realUnID", i(u, "unID"));
            u.addProperty("realUnID_String", s(u, "unID"));
            JsonArray groups = new JsonArray();
            for (JsonElement name : g.getAsJsonArray("mo")) {
                JsonObject grp = st.seed.getAsJsonObject("moGroups").getAsJsonObject(name.getAsString()).deepCopy();
                grp.addProperty("itemID", i(g, "itemID"));
                grp.addProperty("unID", i(u, "unID"));
                for (JsonElement m : grp.getAsJsonArray("itemMoList")) {
                    m.getAsJsonObject().addProperty("groupID", i(grp, "groupID"));
                }
                groups.add(grp);
            }
            u.add("itemMoGroupList", groups);
            out.add(u);
        }
        return out;
    }

    /** Sets the line's unit price from the catalogue: size price or set price plus options. */
    void price(JsonObject line, JsonObject g) {
        double price;
        if (i(g, "type") == 2) {
            price = d(g, "tcPr");
            for (JsonElement e : arr(line, "cartTcItemList")) {
                JsonObject ti = e.getAsJsonObject();
                for (JsonElement grp : g.getAsJsonArray("groups")) {
                    for (JsonElement it : grp.getAsJsonObject().getAsJsonArray("items")) {
                        if (i(it.getAsJsonObject(), "itemID") == i(ti, "itemID")
                                && i(grp.getAsJsonObject(), "grpID") == i(ti, "grpID")) {
                            price += d(it.getAsJsonObject(), "addPr");
                        }
                    }
                }
                JsonObject item = st.goodsBy("itemID", i(ti, "itemID"));
                for (JsonElement m : arr(ti, "cartMosList")) {
                    price += item == null ? 0 : st.moPrice(item, i(m.getAsJsonObject(), "moID"));
                }
            }
        } else {
            JsonObject unit = st.unit(g, i(line, "unID"));
            line.addProperty("unID", i(unit, "unID"));
            line.addProperty("unName", s(unit, "unName"));
            line.addProperty("uncode", s(unit, "uncode"));
            line.addProperty("unPr", d(unit, "unPr"));
            line.addProperty("stdPr", d(unit, "unPr"));
            price = d(unit, "unPr");
            for (JsonElement m : arr(line, "cartMosList")) {
                price += st.moPrice(g, i(m.getAsJsonObject(), "moID"));
            }
        }
        line.addProperty("price", price);
    }

    List<JsonObject> cart(Req r) {
        return st.carts.computeIfAbsent(s(r.user(), "id") + "/" + r.s("shopCode", "storeId"), k -> new ArrayList<>());
    }

    /** All lines of a user, over every store (cartEdit names only the line). */
    List<JsonObject> cart(JsonObject u) {
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : st.carts.entrySet()) {
            if (e.getKey().startsWith(s(u, "id") + "/")) {
                all.addAll(e.getValue());
            }
        }
        return all;
    }

    List<JsonObject> cartFor(JsonObject line) {
        return st.carts.get(s(line, "userId") + "/" + s(line, "shopCode"));
    }

    static JsonObject lineOrFail(List<JsonObject> cart, String id) {
        for (JsonObject l : cart) {
            if (s(l, "id").equals(id)) {
                return l;
            }
        }
        throw new Fail("购物车商品不存在");
    }

    static void checkUnits(List<JsonObject> cart, JsonObject except, int add) {
        int n = add;
        for (JsonObject l : cart) {
            n += l == except ? 0 : i(l, "num");
        }
        if (n > CART_MAX_UNITS) {
            throw new Fail("购物车最多" + CART_MAX_UNITS + "件商品");
        }
    }

    // ---- orders ---------------------------------------------------------------------------

    void orders() {
        on("pccord/getGoodsAvailableActivity", r -> couponChoice(r, null));
        on("pccord/selectCoupon", r -> {
            String chosen = "";
            for (JsonElement e : arr(r.data, "couponList")) {
                if (i(e.getAsJsonObject(), "selected") == 1) {
                    chosen = s(e.getAsJsonObject(), "accountid");
                }
            }
            return couponChoice(r, chosen);
        });
        onRaw("PCCAPP/orderConsumeBenefits", r -> String.valueOf(beans(d(r.data, "totalFee"))));
        on("pccord/orderAdd", r -> {
            JsonObject u = r.user();
            String shopCode = r.s("storeId", "shopCode");
            JsonObject shop = storeOrFail(shopCode);
            List<JsonObject> cart = cart(r);
            JsonArray mos = arr(r.data, "mosList");
            if (mos.size() == 0) {
                throw new Fail("请选择商品");
            }
            double total = 0;
            for (JsonElement e : mos) {
                JsonObject l = e.getAsJsonObject();
                JsonObject inCart = null;
                for (JsonObject c : cart) {
                    inCart = s(c, "id").equals(s(l, "id")) ? c : inCart;
                }
                total += d(l, "num") * (inCart != null ? d(inCart, "price") : d(l, "price"));
                l.addProperty("num", i(l, "num"));
            }
            JsonObject coupon = null;
            JsonArray wanted = arr(r.data, "couponList");
            if (wanted.size() == 0 && !r.s("accountid").isEmpty()) {
                wanted.add(obj("accountid", r.s("accountid")));
            }
            for (JsonElement e : wanted) {
                JsonObject c = st.coupon(u, s(e.getAsJsonObject(), "accountid"));
                if (coupon == null && c != null && usable(c, total)) {
                    coupon = c;
                }
            }
            double dis = coupon == null ? 0 : Math.min(total, d(coupon, "quanvalue"));
            String orderNo = "P" + date("yyyyMMddHHmmss", System.currentTimeMillis()) + (++st.seq);
            long now = System.currentTimeMillis();
            JsonObject o = obj("id", orderNo, "orderNo", orderNo, "userId", s(u, "id"), "buUserNo", s(u, "buUserNo"),
                    "storeId", shopCode, "shopCode", shopCode, "storeCname", s(shop, "shopName"),
                    "payType", r.s("payType"), "totalPrice", total, "disPrice", dis, "totalFee", total - dis,
                    "dineWayCode", r.s("dineWayCode"), "orderIsBook", r.s("orderIsBook").isEmpty() ? "0" : r.s("orderIsBook"),
                    "arriveTime", r.s("arriveTime"), "contactPerson", r.s("contactPerson"),
                    "contactPhone", r.s("contactPhone"), "remarks", r.s("remarks"), "isPackage", r.s("isPackage"),
                    "mcID", i(r.data, "mcID"), "coffeeBean", (double) beans(total - dis), "isPay", "0",
                    "isQuan", coupon == null ? 0 : 1, "quanNumber", coupon == null ? 0 : 1,
                    "ecouponName", coupon == null ? "[]" : List.of(pub(coupon)).toString(),
                    "fetchMealCode", "", "tablenumber", "", "deskNum", "", "cancelReason", "", "channelId", "APP",
                    "valid", "1", "createdDate", now, "updatedDate", now, "_mos", mos,
                    "_coupon", coupon == null ? "" : s(coupon, "accountid"), "_history", new JsonArray());
            if (coupon != null) {
                coupon.addProperty("status", "2");
            }
            Set<String> ordered = new HashSet<>();
            for (JsonElement e : mos) {
                ordered.add(s(e.getAsJsonObject(), "id"));
            }
            cart.removeIf(l -> ordered.contains(s(l, "id")));
            st.orders.add(0, o);
            status(o, "1");
            return obj("orderNo", orderNo);
        });
        onRaw("PCCAPP/orderCardPay", r -> {
            JsonObject u = r.user();
            JsonObject o = orderOrFail(u, r.s("orderNo"));
            if (!"1".equals(s(o, "orderStatus"))) {
                throw new Fail("订单状态不可支付");
            }
            JsonObject card = cardOrFail(u, r.s("payCardNum", "cardNo"));
            if (!"GL".equals(s(card, "cardType")) || !"Y".equals(s(card, "status"))) {
                throw new Fail("该卡不可用于支付");
            }
            double fee = d(o, "totalFee"), balance = d(card, "balanceAmount");
            if (balance + 1e-9 < fee) {
                throw new Fail("卡余额不足");
            }
            card.addProperty("balanceAmount", money(balance - fee));
            JsonObject txn = txn(card, s(o, "orderNo"), "00", "消费", fee, s(o, "storeId"), s(o, "storeCname"));
            for (JsonElement e : o.getAsJsonArray("_mos")) {
                JsonObject l = e.getAsJsonObject();
                txn.getAsJsonArray("_items").add(obj("name", s(l, "name"), "num", i(l, "num"), "price", d(l, "price")));
            }
            paid(o);
            return obj("orderNo", s(o, "orderNo"), "balanceAmount", s(card, "balanceAmount"));
        });
        onRaw("PCCAPP/wxPayNew", r -> {
            unpaidOrderOrFail(r);
            String nonce = Long.toHexString(StubState.RANDOM.nextLong());
            String prepay = "wx" + date("yyyyMMddHHmmss", System.currentTimeMillis()) + (++st.seq);
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            // The prepayid is made up here rather than obtained from WeChat. The sign is built
            // from prepayid, nonce and timestamp alone, whereas WeChat Pay signs the sorted
            // key=value fields with the merchant key appended.
            return obj("partnerid", "1900000000", "prepayid", prepay, "noncestr", nonce, "timestamp", ts,
                    "package", "Sign=WXPay", "packages", "Sign=WXPay", "sign", StubCrypto.md5(prepay + nonce + ts));
        });
        onRaw("PCCAPP/consume", r -> {
            unpaidOrderOrFail(r);
            // The tn is a random number made here; UnionPay issues each payment's tn from its own
            // gateway.
            return obj("tn", String.valueOf(100000000000L + (StubState.RANDOM.nextLong() & 0xffffffffL)));
        });
        on("PCCAPP/findOrderStatus", r -> {
            JsonObject u = r.user();
            JsonObject p = st.payOrders.get(r.s("orderNo"));
            boolean paid;
            if (p != null && s(p, "_owner").equals(s(u, "id"))) {
                paid = "1".equals(s(p, "payStatus"));
            } else {
                paid = "1".equals(s(orderOrFail(u, r.s("orderNo")), "isPay"));
            }
            String flag = paid ? "1" : "0";
            return new Out(obj("orderNo", r.s("orderNo"), "payStatus", flag, "cardSysStatus", flag),
                    paid ? "支付成功" : "订单未支付");
        });
        on("pccord/orderList", r -> {
            JsonObject u = r.user();
            List<String> wanted = r.s("orderStatus").isEmpty() ? null : Arrays.asList(r.s("orderStatus").split(","));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : st.orders) {
                if (s(o, "userId").equals(s(u, "id")) && (wanted == null || wanted.contains(s(o, "orderStatus")))) {
                    JsonObject out = o.deepCopy();
                    out.add("mosList", o.get("_mos"));
                    list.add(out);
                }
            }
            return page(list, i(r.data, "page"), i(r.data, "size"));
        });
        on("pccord/orderDetail", r -> orderDetail(orderOrFail(r.user(), r.s("orderNo"))));
        onRaw("PCCAPP/orderDetailNew", r -> {
            // The older detail lists the goods as orderDetailDoList rows; the app reads unitPrice
            // as the line's amount (it divides it by count for the price of one), goodsModelName
            // as the cup size ("无" for none) and specName as the options chosen, joined by ",".
            JsonObject o = orderOrFail(r.user(), r.s("orderNo"));
            JsonArray goods = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("_mos")) {
                JsonObject l = e.getAsJsonObject();
                List<String> options = new ArrayList<>();
                for (JsonElement m : arr(l, "cartMosList")) {
                    options.add(s(m.getAsJsonObject(), "name"));
                }
                String size = s(l, "unName");
                goods.add(obj("goodsCname", s(l, "customName", "name"), "goodsModelName", size.isEmpty() ? "无" : size,
                        "spec", size, "specName", String.join(",", options), "count", String.valueOf(i(l, "num")),
                        "unitPrice", i(l, "num") * d(l, "price"), "isPackage", s(o, "isPackage"), "picUrl", s(l, "picUrl")));
            }
            JsonObject out = orderDetail(o);
            out.add("orderDetailDoList", goods);
            return out;
        });
        on("pccord/orderDetailStatus", r -> orderOrFail(r.user(), r.s("orderNo")).get("_history"));
        on("PCCAPP/orderStatusList", r -> orderOrFail(r.user(), r.s("orderNo")).get("_history"));
        on("pccord/cancelOrder", r -> {
            cancel(orderOrFail(r.user(), r.s("orderNo")), r.s("cancelReason"));
            return "ok";
        });
        onRaw("PCCAPP/cancelOrder", r -> {
            JsonObject o = orderOrFail(r.user(), r.s("orderNo"));
            cancel(o, r.s("cancelReason"));
            return obj("orderNo", s(o, "orderNo"), "orderStatus", "0");
        });
        onRaw("PCCAPP/orderPrepareNew", r -> {
            JsonObject o = orderOrFail(r.user(), r.s("orderNo"));
            String now = s(o, "orderStatus");
            if (!now.equals("2") && !now.equals("3")) {
                throw new Fail("订单当前不可制作");
            }
            if (now.equals("2")) {
                status(o, "3");
            }
            status(o, "4");
            return obj("orderNo", s(o, "orderNo"), "orderStatus", "4");
        });
        onRaw("PCCAPP/changeOrderStateNew", r -> {
            JsonObject o = orderOrFail(r.user(), r.s("orderNo"));
            if (!"4".equals(s(o, "orderStatus")) || !"5".equals(r.s("orderStatus"))) {
                throw new Fail("订单当前不可取餐");
            }
            status(o, "5");
            return obj("orderNo", s(o, "orderNo"), "orderStatus", "5");
        });
        on("PCCAPP/saveInvoice", r -> {
            JsonObject o = orderOrFail(r.user(), r.s("orderno", "orderNo"));
            return obj("invoiceUrl", st.host + "/h5/invoice-" + s(o, "orderNo") + ".html");
        });
        onRaw("PCCAPP/orderListNew", r -> {
            JsonObject u = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : st.orders) {
                if (s(o, "userId").equals(s(u, "id")) && (r.s("orderStatus").isEmpty()
                        || Arrays.asList(r.s("orderStatus").split(",")).contains(s(o, "orderStatus")))) {
                    JsonObject out = o.deepCopy();
                    JsonArray items = new JsonArray();
                    for (JsonElement e : o.getAsJsonArray("_mos")) {
                        items.add(obj("goodsCname", s(e.getAsJsonObject(), "customName", "name"), "count", String.valueOf(i(e.getAsJsonObject(), "num"))));
                    }
                    out.add("orderDetailDoList", items);
                    list.add(out);
                }
            }
            return page(list, i(r.data, "page"), i(r.data, "size"));
        });
    }

    JsonObject orderDetail(JsonObject o) {
        JsonObject out = (JsonObject) pub(o);
        out.addProperty("mosList", o.get("_mos").toString());
        return out;
    }

    /** The order orderNo of user u; a failure if u has none such. */
    JsonObject orderOrFail(JsonObject u, String orderNo) {
        for (JsonObject o : st.orders) {
            if (s(o, "orderNo").equals(orderNo) && s(o, "userId").equals(s(u, "id"))) {
                return o;
            }
        }
        throw new Fail("订单不存在");
    }

    /** The unpaid goods or card order that a WeChat / UnionPay prepay names. */
    void unpaidOrderOrFail(Req r) {
        JsonObject u = r.user();
        JsonObject p = st.payOrders.get(r.s("orderNo"));
        if (p != null && s(p, "_owner").equals(s(u, "id"))) {
            if ("1".equals(s(p, "payStatus"))) {
                throw new Fail("订单已支付");
            }
            return;
        }
        if (!"1".equals(s(orderOrFail(u, r.s("orderNo")), "orderStatus"))) {
            throw new Fail("订单状态不可支付");
        }
    }

    /** The store side the app has none of: accept, prepare, and drop unpaid orders after 15 min. */
    void advanceOrders() {
        long now = System.currentTimeMillis();
        for (JsonObject o : st.orders) {
            String code = s(o, "orderStatus");
            long paidAt = (long) d(o, "_paidAt");
            if (code.equals("1") && now - (long) d(o, "createdDate") > UNPAID_CANCEL_MS) {
                cancel(o, "超时未支付，订单已自动取消");
            } else if (code.equals("2") && now - paidAt >= ACCEPT_MS) {
                status(o, "3");
            }
            if (s(o, "orderStatus").equals("3") && "0".equals(s(o, "orderIsBook")) && now - paidAt >= READY_MS) {
                status(o, "4");
            }
        }
    }

    void status(JsonObject o, String code) {
        long now = System.currentTimeMillis();
        String text = STATUS_TEXT[Integer.parseInt(code)];
        o.addProperty("orderStatus", code);
        o.addProperty("updatedDate", now);
        o.getAsJsonArray("_history").add(obj("orderNo", s(o, "orderNo"), "orderStatusCode", code,
                "orderStatus", text, "createdDate", date("yyyy-MM-dd HH:mm:ss", now)));
        st.message(s(o, "userId"), "3", "订单" + text, s(o, "storeCname") + " 订单 " + s(o, "orderNo") + " " + text,
                s(o, "orderNo"));
    }

    void cancel(JsonObject o, String reason) {
        if (!"1".equals(s(o, "orderStatus"))) {
            throw new Fail("订单当前不可取消");
        }
        o.addProperty("cancelReason", reason);
        JsonObject u = st.userById(s(o, "userId"));
        JsonObject c = st.coupon(u, s(o, "_coupon"));
        if (c != null) {
            c.addProperty("status", "0");
        }
        status(o, "0");
    }

    /** A goods order is paid: pickup code, coupon used, beans, monthly sales, status 2. */
    void paid(JsonObject o) {
        JsonObject u = st.userById(s(o, "userId"));
        o.addProperty("isPay", "1");
        o.addProperty("_paidAt", System.currentTimeMillis());
        o.addProperty("fetchMealCode", String.valueOf(100 + st.seq++ % 900));
        JsonObject c = st.coupon(u, s(o, "_coupon"));
        if (c != null) {
            c.addProperty("status", "1");
        }
        u.addProperty("nowPoints", i(u, "nowPoints") + beans(d(o, "totalFee")));
        for (JsonElement e : o.getAsJsonArray("_mos")) {
            JsonObject g = goodsOf(e.getAsJsonObject());
            if (g != null) {
                g.addProperty("monthlySales", i(g, "monthlySales") + i(e.getAsJsonObject(), "num"));
            }
        }
        status(o, "2");
    }

    int beans(double amount) {
        return (int) Math.floor(amount * d(st.seed, "beansPerYuan"));
    }

    boolean usable(JsonObject c, double total) {
        return "0".equals(s(c, "status")) && !st.couponExpired(c) && total + 1e-9 >= d(c, "_minSpend");
    }

    /**
     * The caller's coupons split into usable / unusable for the basket in goodsList. With chosen
     * null the best usable coupon is pre-selected; else only the chosen one ("" = none).
     */
    JsonObject couponChoice(Req r, String chosen) {
        JsonObject u = r.user();
        double total = 0;
        for (JsonElement e : arr(r.data, "goodsList")) {
            JsonObject gl = e.getAsJsonObject();
            JsonObject g = i(gl, "tcID") > 0 ? st.goodsBy("tcID", i(gl, "tcID")) : st.goodsBy("itemID", i(gl, "itemID"));
            if (g != null) {
                double unit = i(g, "type") == 2 ? d(g, "tcPr") : d(st.unit(g, i(gl, "unID")), "unPr");
                total += unit * Math.max(1, i(gl, "skuCount"));
            }
        }
        JsonObject best = null;
        List<JsonObject> ok = new ArrayList<>(), bad = new ArrayList<>();
        for (JsonObject c : st.coupons) {
            if (!s(c, "_owner").equals(s(u, "id")) || !"0".equals(s(c, "status")) || st.couponExpired(c)) {
                continue;
            }
            if (usable(c, total)) {
                ok.add(c);
                if (chosen == null ? best == null || d(c, "quanvalue") > d(best, "quanvalue")
                        : s(c, "accountid").equals(chosen)) {
                    best = c;
                }
            } else {
                bad.add(c);
            }
        }
        JsonArray okOut = new JsonArray(), badOut = new JsonArray();
        for (JsonObject c : ok) {
            okOut.add(couponInfo(c, c == best ? 1 : 0, 1));
        }
        for (JsonObject c : bad) {
            JsonObject info = couponInfo(c, 0, 0);
            info.remove("planID");
            badOut.add(info);
        }
        double dis = best == null ? 0 : Math.min(total, d(best, "quanvalue"));
        return obj("promotionCoupon", obj("useableCouponDTO", obj("useableCouponInfo", okOut, "useableCouponNum", ok.size()),
                "unuseableCouponDTO", obj("unusableCouponInfo", badOut, "unusableCouponNum", bad.size())),
                "totalDiscountPrice", dis, "useableCouponCount", ok.size());
    }

    static JsonObject couponInfo(JsonObject c, int selected, int useable) {
        return obj("accountid", s(c, "accountid"), "quanid", s(c, "quanid"), "quanname", s(c, "quanname"),
                "quanvalue", s(c, "quanvalue"), "couponPeriodValidity", s(c, "begindate") + "至" + s(c, "enddate"),
                "planID", i(c, "planID"), "selected", selected, "useable", useable, "num", 1);
    }

    // ---- cards ----------------------------------------------------------------------------

    void cards() {
        on("PCCAPP/cardAndGiftList", r -> {
            JsonObject u = r.user();
            String type = r.s("type");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : st.cardsOf(u)) {
                if (type.equals("1") ? "GL".equals(s(c, "cardType"))
                        : !type.equals("2") || "GO".equals(s(c, "cardType"))) {
                    list.add(c);
                }
            }
            list.sort((a, b) -> rank(a) - rank(b));
            return obj("cardlist", pub(StubState.el(list)), "couponTotal", usableCoupons(u));
        });
        on("PCCAPP/masterCardCoupon", r -> {
            JsonObject c = st.primaryCard(r.user());
            return c == null ? obj("cardNo", "", "balanceAmount", "0.00", "picUrl", "")
                    : obj("cardNo", s(c, "cardNo"), "balanceAmount", s(c, "balanceAmount"), "picUrl", s(c, "picUrl"));
        });
        onRaw("PCCAPP/findMyPropertyAll", r -> {
            JsonObject u = r.user();
            JsonObject c = st.primaryCard(u);
            return obj("cardBalance", c == null ? "0.00" : s(c, "balanceAmount"),
                    "cardPackageNum", st.cardsOf(u).size(), "couponNum", usableCoupons(u));
        });
        on("PCCAPP/checkCard", r -> {
            r.user();
            return obj("cardType", s(poolCard(r), "cardType"));
        });
        on("PCCAPP/bindCard", r -> {
            JsonObject u = r.user();
            JsonObject c = poolCard(r);
            c.addProperty("_owner", s(u, "id"));
            if ("GL".equals(s(c, "cardType")) && st.primaryCard(u) == null) {
                c.addProperty("isPrimary", "Y");
            }
            profileFields(u, r);
            return new Out(true, "绑定成功");
        });
        on("PCCAPP/cardCoverList", r -> st.seed.get("cardCovers"));
        on("PCCAPP/cardDiscount", r -> {
            JsonArray list = st.seed.getAsJsonObject("cardDiscounts").getAsJsonArray(r.s("type").equals("2") ? "2" : "1");
            return obj("content", list);
        });
        on("PCCAPP/createBuyCardOrder", r -> {
            JsonObject u = r.user();
            JsonObject den = denomination("1", r.s("denominationId"));
            profileFields(u, r);
            return payOrder(u, "buy", d(den, "denomination"), obj("cardType", "GL", "picId", r.s("picId"),
                    "denominationId", s(den, "id")));
        });
        on("PCCAPP/createRechargeOrder", r -> {
            JsonObject u = r.user();
            JsonObject card = cardOrFail(u, r.s("cardNo"));
            if (!"GL".equals(s(card, "cardType")) || s(card, "cardNo").length() == 16) {
                throw new Fail("该卡不支持充值");
            }
            JsonObject den = denomination("2", r.s("denominationId"));
            return payOrder(u, "recharge", d(den, "denomination"), obj("cardNo", s(card, "cardNo"),
                    "denominationId", s(den, "id")));
        });
        on("PCCAPP/setMaster", r -> {
            JsonObject u = r.user();
            JsonObject card = cardOrFail(u, r.s("cardNo"));
            if (!"GL".equals(s(card, "cardType"))) {
                throw new Fail("礼品卡不能设为主卡");
            }
            for (JsonObject c : st.cardsOf(u)) {
                c.addProperty("isPrimary", c == card ? "Y" : "N");
            }
            return new Out(true, "设置成功");
        });
        on("PCCAPP/cardSleepAndWakeUpSetting", r -> {
            JsonObject card = cardOrFail(r.user(), r.s("cardNo"));
            boolean sleep = "D".equals(r.s("setType"));
            card.addProperty("status", sleep ? "S" : "Y");
            return new Out(true, sleep ? "休眠成功" : "唤醒成功");
        });
        on("PCCAPP/unbindCard", r -> {
            JsonObject card = cardOrFail(r.user(), r.s("cardNo"));
            if ("Y".equals(s(card, "isPrimary"))) {
                throw new Fail("主卡不能解绑");
            }
            if (d(card, "balanceAmount") > 0) {
                throw new Fail("卡内余额不为0，不能解绑");
            }
            card.remove("_owner");
            return new Out(true, "解绑成功");
        });
        on("PCCAPP/untieCard", r -> {
            JsonObject card = cardOrFail(r.user(), r.s("cardNo"));
            if ("Y".equals(s(card, "isPrimary"))) {
                throw new Fail("主卡不能解绑");
            }
            card.remove("_owner");
            return new Out(true, "解绑成功");
        });
        on("PCCAPP/payQrcode", r -> {
            // A member with no card asks with the member number (buUserNo) in place of a card.
            JsonObject u = r.user();
            String cardNo = r.s("cardNo");
            if (!cardNo.equals(s(u, "buUserNo"))) {
                cardOrFail(u, cardNo);
            }
            String code = "28" + String.format("%016d", StubState.RANDOM.nextLong() & 0x7fffffffffffL);
            return obj("qrcodedata", code, "customid", s(u, "memberId"), "cardno", cardNo);
        });
        onRaw("PCCAPP/consumeRecordList", r -> {
            JsonObject u = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : st.txns) {
                JsonObject c = st.card(s(t, "_card"));
                if ((r.s("cardNo").isEmpty() || s(t, "_card").equals(r.s("cardNo")))
                        && c != null && s(c, "_owner").equals(s(u, "id"))) {
                    list.add(t);
                }
            }
            return page(list, i(r.data, "page"), i(r.data, "size"));
        });
        on("PCCAPP/consumeRecordView", r -> {
            r.user();
            for (JsonObject t : st.txns) {
                if (s(t, "tradeid").equals(r.s("txnSeqNo"))) {
                    return obj("tradeid", s(t, "tradeid"), "productlist", obj("detail", t.get("_items")));
                }
            }
            throw new Fail("交易记录不存在");
        });
        onRaw("PCCAPP/apiCardRightsList", r -> page(list(st.seed.getAsJsonArray("rightsCards")),
                i(r.data, "page"), i(r.data, "size")));
        onRaw("PCCAPP/createCardrightsOrder", r -> {
            JsonObject u = r.user();
            for (JsonObject rc : list(st.seed.getAsJsonArray("rightsCards"))) {
                if (s(rc, "cardNo").equals(r.s("cardNo"))) {
                    int num = Math.max(1, i(r.data, "num"));
                    return payOrder(u, "rights", d(rc, "price") * num, obj("rightsCard", s(rc, "cardNo"), "num", num));
                }
            }
            throw new Fail("权益卡不存在");
        });
    }

    /** Active primary first, then active, then sleeping. */
    static int rank(JsonObject c) {
        return ("Y".equals(s(c, "isPrimary")) ? 0 : 2) + ("Y".equals(s(c, "status")) ? 0 : 1);
    }

    int usableCoupons(JsonObject u) {
        int n = 0;
        for (JsonObject c : st.coupons) {
            n += s(c, "_owner").equals(s(u, "id")) && "0".equals(s(c, "status")) && !st.couponExpired(c) ? 1 : 0;
        }
        return n;
    }

    JsonObject cardOrFail(JsonObject u, String cardNo) {
        JsonObject c = st.card(cardNo);
        if (c == null || !s(c, "_owner").equals(s(u, "id"))) {
            throw new Fail("卡不存在");
        }
        return c;
    }

    /** An unbound card whose number and password match the request. */
    JsonObject poolCard(Req r) {
        JsonObject c = st.card(r.s("cardNo"));
        if (c == null || c.has("_owner") || !c.has("_cardPassword")
                || !s(c, "_cardPassword").equals(r.s("cardPassword"))) {
            throw new Fail("卡号或密码错误");
        }
        return c;
    }

    /** Profile fields that bindCard / createBuyCardOrder carry along (card member sign-up). */
    static void profileFields(JsonObject u, Req r) {
        for (String[] k : new String[][]{{"nickName", "nickName"}, {"email", "email"}, {"sex", "sex"},
                {"gender", "gender"}, {"givenName", "givenName"}, {"familyName", "familyName"}}) {
            if (!r.s(k[0]).isEmpty()) {
                u.addProperty(k[1], r.s(k[0]));
            }
        }
        if (!r.s("year").isEmpty() && !r.s("month").isEmpty() && !r.s("day").isEmpty()) {
            u.addProperty("birthday", String.format("%04d-%02d-%02d", i(r.data, "year"), i(r.data, "month"), i(r.data, "day")));
        }
    }

    JsonObject denomination(String type, String id) {
        for (JsonElement e : st.seed.getAsJsonObject("cardDiscounts").getAsJsonArray(type)) {
            if (s(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail("面额不存在");
    }

    JsonObject payOrder(JsonObject u, String kind, double amount, JsonObject extra) {
        String orderNo = "C" + date("yyyyMMddHHmmss", System.currentTimeMillis()) + (++st.seq);
        JsonObject p = extra.deepCopy();
        p.addProperty("orderNo", orderNo);
        p.addProperty("kind", kind);
        p.addProperty("amount", money(amount));
        p.addProperty("payStatus", "0");
        p.addProperty("cardSysStatus", "0");
        p.addProperty("_owner", s(u, "id"));
        st.payOrders.put(orderNo, p);
        JsonObject none = obj("unionpay_discounts", "0", "android_pay_discounts", "0", "apple_pay_discounts", "0");
        return obj("orderNo", orderNo, "amount", money(amount), "payDiscounts", none);
    }

    /** A paid card order takes effect: a new card, a top-up, or rights coupons. */
    void completePayOrder(JsonObject p) {
        JsonObject u = st.userById(s(p, "_owner"));
        double amount = d(p, "amount");
        p.addProperty("payStatus", "1");
        p.addProperty("cardSysStatus", "1");
        if (s(p, "kind").equals("buy")) {
            String pic = "";
            for (JsonElement e : st.seed.getAsJsonArray("cardCovers")) {
                pic = s(e.getAsJsonObject(), "id").equals(s(p, "picId")) || pic.isEmpty() ? s(e.getAsJsonObject(), "picUrl") : pic;
            }
            JsonObject card = obj("cardNo", "86" + String.format("%010d", ++st.seq), "cardType", "GL",
                    "balanceAmount", money(amount), "isPrimary", st.primaryCard(u) == null ? "Y" : "N",
                    "status", "Y", "picUrl", pic, "_owner", s(u, "id"));
            st.cards.add(card);
            txn(card, s(p, "orderNo"), "06", "购卡", amount, "", "");
            p.addProperty("cardNo", s(card, "cardNo"));
        } else if (s(p, "kind").equals("recharge")) {
            JsonObject card = st.card(s(p, "cardNo"));
            card.addProperty("balanceAmount", money(d(card, "balanceAmount") + amount));
            txn(card, s(p, "orderNo"), "05", "充值", amount, "", "");
        } else {
            for (JsonObject rc : list(st.seed.getAsJsonArray("rightsCards"))) {
                if (s(rc, "cardNo").equals(s(p, "rightsCard"))) {
                    for (int k = 0; k < i(rc, "count") * i(p, "num"); k++) {
                        st.issueCoupon(u, s(rc, "quanid"));
                    }
                }
            }
        }
        st.message(s(u, "id"), "1", "支付成功", "订单 " + s(p, "orderNo") + " 已支付 " + money(amount) + " 元", "");
    }

    JsonObject txn(JsonObject card, String orderNo, String type, String typeName, double amount, String storeId,
                   String storeName) {
        JsonObject t = obj("tradeid", "T" + (++st.seq), "traceno", orderNo, "tradetype", type, "typename", typeName,
                "tradeamount", money(amount), "realamount", money(amount), "shouldamount", money(amount),
                "placedtime", date("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()), "storeid", storeId,
                "storename", storeName, "state", "Y", "channelid", "APP", "cardNo", s(card, "cardNo"),
                "_card", s(card, "cardNo"), "_items", new JsonArray());
        st.txns.add(0, t);
        return t;
    }

    // ---- coupons --------------------------------------------------------------------------

    void coupons() {
        on("PCCAPP/couponList", r -> {
            JsonObject u = r.user();
            String type = r.s("searchType");
            JsonArray out = new JsonArray();
            for (JsonObject c : st.coupons) {
                if (!s(c, "_owner").equals(s(u, "id"))) {
                    continue;
                }
                boolean expired = st.couponExpired(c) && !"1".equals(s(c, "status"));
                if (type.equals("USED") ? "1".equals(s(c, "status"))
                        : type.equals("EXPIRED") ? expired : !expired && !"1".equals(s(c, "status"))) {
                    out.add(pub(c));
                }
            }
            return obj("couponlist", out);
        });
        on("PCCAPP/doUseExchangeCode", r -> {
            JsonObject u = r.user();
            String code = r.s("exchangeCode").trim().toUpperCase();
            JsonArray types = st.seed.getAsJsonObject("exchangeCodes").getAsJsonArray(code);
            if (types == null || !st.usedCodes.add(code)) {
                throw new Fail("兑换码无效或已使用");
            }
            for (JsonElement q : types) {
                st.issueCoupon(u, q.getAsString());
            }
            st.message(s(u, "id"), "1", "兑换成功", "优惠券已放入您的券包", "");
            return new Out(true, "兑换成功");
        });
        on("PCCAPP/moveCoupon", r -> {
            JsonObject u = r.user();
            JsonObject c = st.coupon(u, r.s("accountid"));
            if (c == null || !"Y".equals(s(c, "allowgift")) || !"0".equals(s(c, "status")) || st.couponExpired(c)) {
                throw new Fail("该券不可转赠");
            }
            c.addProperty("status", "2");
            return obj("orderid", "MV" + (++st.seq), "customid", s(u, "buUserNo"));
        });
    }

    /** Marks a goods order or card order paid as its WeChat / UnionPay payment would. */
    boolean markPaid(String orderNo) {
        JsonObject p = st.payOrders.get(orderNo);
        if (p != null && !"1".equals(s(p, "payStatus"))) {
            completePayOrder(p);
            return true;
        }
        for (JsonObject o : st.orders) {
            if (s(o, "orderNo").equals(orderNo) && "1".equals(s(o, "orderStatus"))) {
                // A goods order is paid online only through WeChat (payType "1").
                o.addProperty("payType", "1");
                paid(o);
                return true;
            }
        }
        return false;
    }
}
