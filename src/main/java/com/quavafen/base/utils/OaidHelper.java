package com.quavafen.base.utils;

/**
 * Holds the device OAID once the device-identifier SDK reports one; empty until then.
 */
public class OaidHelper {

    private static String sOaid = "";

    public static String getOAID() {
        return sOaid;
    }
}
