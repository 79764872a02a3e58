package com.valvoza.shop.webcore.core.util;

import com.valvoza.shop.webcore.core.ValvoZaWeb;

/**
 * The kit's debug switch for its logs and stack traces: ValvoZaWeb.DEBUG.
 */
public class LogUtils {

    public static boolean isDebug() {
        return ValvoZaWeb.DEBUG;
    }
}
