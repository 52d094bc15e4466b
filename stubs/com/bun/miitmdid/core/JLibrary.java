// Stand-in for the MIIT device-id (OAID) library's loader; nothing to load here.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
