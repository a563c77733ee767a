package com.pellavia.mfexam.utils;

/**
 * Number helpers for the text the backend sends.
 */
public class StringUtils {
    /**
     * The number in the text, or 0 when it holds none.
     */
    public static int to(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * part of total as a whole percent, 0 when total is 0.
     */
    public static int getBaiFenBi(int part, int total) {
        return total == 0 ? 0 : part * 100 / total;
    }
}
