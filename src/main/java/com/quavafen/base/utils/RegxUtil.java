package com.quavafen.base.utils;

/**
 * Text patterns.
 */
public class RegxUtil {

    /** Whether the text is only digits (such as a code, not a search). */
    public static boolean matchNumber(String text) {
        return text.trim().matches("\\d+");
    }
}
