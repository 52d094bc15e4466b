package com.quavafen.base.utils;

/**
 * Test-address and debug switches, read from the system properties "whale.test_address" and
 * "whale.debug" (both off unless set).
 */
public class TestUtil {

    public static boolean isTestAddress() {
        return Boolean.getBoolean("whale.test_address");
    }

    public static boolean isDebugMode() {
        return Boolean.getBoolean("whale.debug");
    }
}
