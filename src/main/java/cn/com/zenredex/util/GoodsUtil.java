/*
 * Price helpers: fixed two-decimal formatting of a double, a per-unit price whose rounding depends
 * on how many decimals the total has, and trimming of a trailing ".0" or ".00" from a price
 * string.
 */
package cn.com.zenredex.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class GoodsUtil {

    /**
     * @param price
     * @return 格式化价格
     */
    public static String formatPrice(double price) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(price);
    }


    /**
     * @param sumPrice
     * @param selectUnitNum
     * @return 返回单价
     */
    public static double getUnitPrice(double sumPrice, int selectUnitNum) {
        // Decimals are counted on Double.toString. For 12.5 there is one digit, so 12.5 / 5 goes
        // through saveOneBitOneRound; for 12.55 there are two, so saveOneBitTwo is used.
        String priceStr = String.valueOf(sumPrice);
        double price = 0.0;
        if (priceStr.contains(".")) {
            String[] prices = priceStr.split("\\.");
            if (prices[1].length() >= 2) {
                price = NumberUtil.saveOneBitTwo(sumPrice / selectUnitNum);
            } else {
                price = NumberUtil.saveOneBitOneRound(sumPrice / selectUnitNum);
            }
        } else {
            // A selectUnitNum of 0 does not throw here, because double division by zero yields
            // Infinity or NaN.
            price = sumPrice / selectUnitNum;
        }

        return price;
    }

    public static String formatPrice(String price) {
        String str = price;
        // Null or empty input becomes "0".
        if (TextUtils.isEmpty(price)) {
            str = "0";
        } else if (price.endsWith(".0")) {
            str = price.replace(".0", "");
        } else if (price.endsWith(".00")) {
            str = price.replace(".00", "");
        }
        return str;
    }

}
