/*
 * Turns menu, home, card, shop, order and user actions into category/action records with named
 * string values, keeps the latest of them in memory and logs each one. Every public method maps
 * its arguments to names and text and funnels into track. track builds an Event, appends it under
 * the class lock and then logs it. getRecordedEvents copies the list under the same lock. Numeric
 * codes become words where a mapping exists and stay as their digits otherwise.
 */
package cn.com.zenredex.tracker;

import com.britevel.cre.frame.log.AppLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's behaviour analytics. No collector is reachable from this build, so each event is
 * recorded in memory (the latest MAX_EVENTS) and logged. Recording never throws, so a tracking
 * call can never break the screen that makes it.
 */
public class SnowplowTrackerUtils {
    private static final String TAG = "Snowplow";
    private static final int MAX_EVENTS = 500;
    /**
     * Indexed by bottom menu position, so the order of this array must follow the order of the
     * tabs.
     */
    private static final String[] TABS = {"home", "card", "activity", "store", "mine"};

    /** One recorded event: a category, an action and its named values. */
    public static final class Event {
        public final String category;
        public final String action;
        public final Map<String, String> properties;
        /**
         * Wall-clock milliseconds taken when the event is built, just before it is stored.
         */
        public final long time;

        Event(String category, String action, Map<String, String> properties) {
            this.category = category;
            this.action = action;
            // The wrapped map is the one track has just built, and nothing else keeps a reference
            // to it, so this view never changes afterwards.
            this.properties = Collections.unmodifiableMap(properties);
            this.time = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return category + "/" + action + " " + properties;
        }
    }

    /**
     * Guarded by the SnowplowTrackerUtils.class monitor, which is shared by the synchronized
     * static method and by the block in track.
     */
    private static final List<Event> events = new ArrayList<>();

    /** The events recorded so far, oldest first. */
    public static synchronized List<Event> getRecordedEvents() {
        // Returns a copy, so a caller may iterate it while new events keep arriving.
        return new ArrayList<>(events);
    }

    /** Bottom menu tab: 0 home, 1 card, 2 activity, 3 store, 4 mine. */
    public static void snowClickBottomMenu(int tab) {
        // An index outside TABS is recorded as its digits: tab 7 gives "7" and tab -1 gives "-1".
        track("menu", "click_bottom_menu", "tab",
                tab >= 0 && tab < TABS.length ? TABS[tab] : String.valueOf(tab));
    }

    /** The "nearby stores" tile on home. */
    public static void snowClickStore() {
        // Shares its name with the two-argument form but records a different action,
        // click_nearby_store, so which overload is called changes what is recorded.
        track("home", "click_nearby_store");
    }

    /** The nearest store's title on home. */
    public static void snowClickStore(String shopName, String address) {
        track("home", "click_store", "shop_name", shopName, "address", address);
    }

    public static void snowClickTopNew() {
        track("home", "click_top_new");
    }

    /** A top banner on home. */
    public static void snowClickTopNew(String adTitle, int position) {
        track("home", "click_top_banner", "ad_title", adTitle, "position", String.valueOf(position));
    }

    /** The ordering tiles on home: 1 pickup, 2 delivery. */
    public static void snowClickCoffee(int type) {
        track("home", "click_coffee", "type", type == 1 ? "pickup" : type == 2 ? "delivery"
                : String.valueOf(type));
    }

    public static void snowClickHotActivity(int position, String acTitle) {
        track("home", "click_hot_activity", "position", String.valueOf(position), "title", acTitle);
    }

    public static void snowClickYouLike(int position, String customName) {
        track("home", "click_you_like", "position", String.valueOf(position), "goods", customName);
    }

    public static void snowClickCardItem(String cardName) {
        track("card", "click_card_item", "card_name", cardName);
    }

    public static void snowShareCoupon(String couponName) {
        track("card", "share_coupon", "coupon_name", couponName);
    }

    public static void snowClickShopMenu(String typeName) {
        track("shop", "click_shop_menu", "type_name", typeName);
    }

    /** Pay way chosen on the order screen: 0 member card, 2 WeChat. */
    public static void snowClickPayway(int way) {
        // 1 has no name here, so snowClickPayway(1) records way "1".
        track("order", "click_pay_way", "way", way == 0 ? "member_card" : way == 2 ? "wechat"
                : String.valueOf(way));
    }

    /** 1 dine in, 2 take out. */
    public static void snowClickTakeaway(int type) {
        track("order", "click_dine_type", "type", type == 1 ? "dine_in" : type == 2 ? "take_out"
                : String.valueOf(type));
    }

    public static void snowPlaceAnOrder(String goodsNames, String dineType, String totalPrice,
                                        String goodsNum, String discountText, String remark,
                                        String storeName) {
        trackOrder("place_order", goodsNames, dineType, totalPrice, goodsNum, discountText, remark,
                storeName);
    }

    public static void snowCancelOrder(String goodsNames, String dineType, String totalPrice,
                                       String goodsNum, String discountText, String remark,
                                       String storeName) {
        trackOrder("cancel_order", goodsNames, dineType, totalPrice, goodsNum, discountText, remark,
                storeName);
    }

    public static void snowSettlement(String goodsNames, String goodsNum, String totalPrice,
                                      String storeName) {
        // The argument order differs from snowPlaceAnOrder: goods number comes before total price
        // here, so swapped arguments are recorded under each other's names.
        track("order", "settlement", "goods", goodsNames, "goods_num", goodsNum, "total_price",
                totalPrice, "store", storeName);
    }

    public static void snowUserRegist() {
        track("user", "register");
    }

    private static void trackOrder(String action, String goodsNames, String dineType,
                                   String totalPrice, String goodsNum, String discountText,
                                   String remark, String storeName) {
        // place_order and cancel_order share these property names in this order, so the two events
        // read alike in the log.
        track("order", action, "goods", goodsNames, "dine_type", dineType, "total_price",
                totalPrice, "goods_num", goodsNum, "discount", discountText, "remark", remark,
                "store", storeName);
    }

    /**
     * keyValues holds name, value pairs.
     */
    private static void track(String category, String action, String... keyValues) {
        try {
            Map<String, String> props = new LinkedHashMap<>();
            // Takes the arguments two at a time; with an odd count, the last name has no value and
            // is dropped. A repeated name keeps its first position but takes the later value. A
            // null value is stored and prints as null.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                props.put(keyValues[i], keyValues[i + 1]);
            }
            Event event = new Event(category, action, props);
            synchronized (SnowplowTrackerUtils.class) {
                // Removes the oldest event before adding, so the list never exceeds MAX_EVENTS:
                // the 501st event pushes out the first.
                if (events.size() >= MAX_EVENTS) {
                    events.remove(0);
                }
                events.add(event);
            }
            // Logged outside the lock, so a slow log write does not hold up threads that are
            // recording or reading events.
            AppLog.debugTag(TAG, event.toString());
        } catch (Throwable t) {
            // Tracking must never disturb the caller.
        }
    }
}
