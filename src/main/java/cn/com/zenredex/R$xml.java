/*
 * Holds the ids of eight XML resources as inlined int constants, in name order and climbing by one
 * from 2132017152 to 2132017159, for callers to pass to Android resource lookups.
 */
package cn.com.zenredex;

public final class R$xml {
    private R$xml() {
    }

    public static final int file_paths_public = 2132017152;
    public static final int file_provider = 2132017153;
    public static final int standalone_badge = 2132017154;
    public static final int standalone_badge_gravity_bottom_end = 2132017155;
    public static final int standalone_badge_gravity_bottom_start = 2132017156;
    public static final int standalone_badge_gravity_top_start = 2132017157;
    public static final int standalone_badge_offset = 2132017158;
    public static final int util_code_provider_paths = 2132017159;
}
