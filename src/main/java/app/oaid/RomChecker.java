/*
 * Tells the device's maker from Build.MANUFACTURER and Build.BRAND (case ignored), and some ROMs
 * from their system properties, so OaidHelper can pick its route.
 */
package app.oaid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.util.ExceptionLogger;

class RomChecker {

    /**
     * Matches when any given name equals Build.MANUFACTURER or Build.BRAND, ignoring case, so a
     * manufacturer of "HUAWEI" satisfies is("huawei"). With no names it gives false.
     */
    private static boolean is(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    static boolean isVivo() { return is("vivo"); }
    static boolean isHeytap() { return is("oppo"); }
    static boolean isHeytapSubBrand() { return is("realme", "oneplus"); }
    static boolean isIdProviderRom() { return is("xiaomi"); }
    static boolean isIdProviderSubBrand() { return is("redmi"); }
    static boolean isIdProviderOtherBrand() { return is("blackshark"); }
    static boolean isHuawei() { return is("huawei"); }
    static boolean isHuaweiSubBrand() { return is("honor"); }
    static boolean isSamsung() { return is("samsung"); }
    static boolean isAsus() { return is("asus"); }
    /**
     * These checks go by a system property rather than the build fields. A non-empty value means
     * the ROM is present, while an unset or unreadable property falls back to "" and gives false.
     */
    static boolean isCreatorRom() { return !TextUtils.isEmpty(getSystemProperty("ro.build.freeme.label", "")); }
    /**
     * Matches either by the brand name or, failing that, by a non-empty ZUI version property.
     */
    static boolean isZui() { return is("zuk") || !TextUtils.isEmpty(getSystemProperty("ro.com.zui.version", "")); }
    static boolean isZuiSubBrand() { return is("lenovo", "motorola"); }
    static boolean isMeizu() { return is("meizu"); }
    static boolean isNubia() { return is("nubia"); }
    static boolean isCoolpad(Context context) { return is("coolpad"); }
    static boolean isKeyguardIdRom() { return is("coosea"); }

    /**
     * Reads an Android system property, giving def when it is unset or cannot be read.
     */
    static String getSystemProperty(String key, String def) {
        try {
            // SystemProperties is not public API, so it is reached by reflection. Any failure in
            // the class lookup, method lookup or call is logged and yields def.
            Class<?> cls = Class.forName("android.os.SystemProperties");
            return (String) cls.getMethod("get", String.class, String.class).invoke(null, key, def);
        } catch (Exception e) {
            ExceptionLogger.log(e);
            return def;
        }
    }
}
