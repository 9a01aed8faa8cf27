/*
 * Event naming a Tab to switch to and, optionally, a Section within it; the one-argument
 * constructor leaves section null, so receivers must handle a missing section.
 */
package cn.com.zenredex.event;

public class MainTabRoute {

    public enum Tab {
        HOME, CARD_COUPON_BAG, MSG, MINE, QR_CODE, CARDYES, CARDNO
    }

    public enum Section {
        BUY_CARD, CARD, COUPON, SHOPPING, DELIVERY, NEARBY_STORE, EVENT
    }

    Tab tab;
    Section section;

    public MainTabRoute(Tab tab) {
        this.tab = tab;
    }

    public Section getSection() {
        return section;
    }

    public Tab getTab() {
        return tab;
    }

    public MainTabRoute(Tab tab, Section section) {
        this.tab = tab;
        this.section = section;
    }
}
