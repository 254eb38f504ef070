/*
 * Number helpers: a bounded random integer, and a digit-by-digit conversion of a numeral string
 * into Chinese numerals.
 */
package com.exam.self.xfive.db;

import java.util.Random;

public final class NumberUtil {

    /**
     * 随机生成 small~big 之间的整数（不含 big）
     */
    public static int randomInt(int small, int big) {
        // randomInt(3, 7) gives nextInt(4) + 3, one of 3 to 6; when big is not above small it
        // returns 0.
        if (big > small) {
            return new Random().nextInt(big - small) + small;
        } else {
            return 0;
        }
    }

    /**
     * Each non-zero digit except the last gets a unit chosen by its distance from the end. For
     * "205", 2 takes unit[1] 百, 0 stays 零 and the final 5 has no unit, giving 二百零五. More than 12
     * characters, or a non-digit character, indexes outside the arrays.
     */
    public static String toChineseNumber(String number) {
        String chineseNumber = "";
        String[] chineseNumerals = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String[] unit = {"十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
        int length = number.length();
        for (int i = 0; i < length; i++) {
            int num = number.charAt(i) - '0';
            if (i != length - 1 && num != 0) {
                chineseNumber = chineseNumber + chineseNumerals[num] + unit[length - 2 - i];
            } else {
                chineseNumber = chineseNumber + chineseNumerals[num];
            }
            System.out.println("  " + chineseNumber);
        }
        System.out.println(chineseNumber);
        return chineseNumber;
    }
}
