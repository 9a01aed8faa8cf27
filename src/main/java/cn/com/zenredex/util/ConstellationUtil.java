/*
 * Maps a timestamp to a Chinese zodiac sign name. It formats the month and day as one number and
 * finds the fixed range that number falls in.
 */
package cn.com.zenredex.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 根据日期查询星座
 */
public class ConstellationUtil {
    /**
     * 根据时间戳获取星座
     *
     * @param time 时间戳
     * @return 返回星座
     */
    public static String get(long time) {
        // Mdd packs month and day into one integer: 21 March becomes 321 and 5 December becomes
        // 1205. The device's default time zone decides which calendar day the timestamp falls on.
        int type = Integer.parseInt(new SimpleDateFormat("Mdd").format(new Date(time)));
        String name;
        // Each branch is an inclusive range of these numbers in calendar order. The numbers no
        // branch covers, 1222 to 1231 and 101 to 120, fall to the final else.
        if (type >= 121 && type <= 219) {
            name = "水瓶座";
        } else if (type >= 220 && type <= 320) {
            name = "双鱼座";
        } else if (type >= 321 && type <= 420) {
            name = "白羊座";
        } else if (type >= 421 && type <= 521) {
            name = "金牛座";
        } else if (type >= 522 && type <= 621) {
            name = "双子座";
        } else if (type >= 622 && type <= 722) {
            name = "巨蟹座";
        } else if (type >= 723 && type <= 823) {
            name = "狮子座";
        } else if (type >= 824 && type <= 923) {
            name = "处女座";
        } else if (type >= 924 && type <= 1023) {
            name = "天秤座";
        } else if (type >= 1024 && type <= 1122) {
            name = "天蝎座";
        } else if (type >= 1123 && type <= 1221) {
            name = "射手座";
        } else {
            name = "魔蝎座";
        }
        return name;
    }

}
