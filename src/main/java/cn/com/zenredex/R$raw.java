/*
 * Holds the id 2131755008 of one raw resource as an inlined constant.
 */
package cn.com.zenredex;

public final class R$raw {
    private R$raw() {
    }

    public static final int keep = 2131755008;
}
