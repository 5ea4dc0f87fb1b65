/*
 * Maps a month and day to a zodiac sign name.
 */
package com.norbevik.norbevik.utlis;

public class ConstellationUtils {
    // 每月中下一个星座开始的日子
    private static final int[] START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] NAMES = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    /**
     * Month and day as digits ("03", "7"); gives the sign's name, e.g. "白羊座".
     */
    public static String getConstellation(String month, String day) {
        int m = Integer.parseInt(month);
        int d = Integer.parseInt(day);
        // Example: 3/7 falls before the 21st, giving NAMES[2], 双鱼座. 12/25 gives NAMES[12], the
        // repeated 摩羯座 that closes December.
        return d < START_DAYS[m - 1] ? NAMES[m - 1] : NAMES[m];
    }
}
