package com.pelrarex.permission.rom;

import android.os.Build;

public class RomUtils {
    /** MIUI is the system of Xiaomi's phones. */
    public static boolean checkIsMiuiRom() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
