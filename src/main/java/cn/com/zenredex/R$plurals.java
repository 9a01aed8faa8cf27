/*
 * Holds one Android plurals resource id, 2131689472, as an inlined constant.
 */
package cn.com.zenredex;

public final class R$plurals {
    private R$plurals() {
    }

    public static final int mtrl_badge_content_description = 2131689472;
}
