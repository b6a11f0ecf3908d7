/*
 * Turns JSON strings into model objects, decrypts the server's config response into ConfigCache,
 * and returns keys decrypted from hex constants. The parse methods return null for empty input or
 * malformed JSON and fill in defaults for missing keys. applyConfigResponse decrypts with AesUtil
 * under CryptoKeys.getKey(), writes a few values unconditionally, and writes the rest only when
 * the status is "2". getSecretKey and getAppKey pick a constant by type and decrypt it with that
 * same key.
 */
package cc.quicklogin.sdk.config;

import android.content.Context;
import android.text.TextUtils;

import app.util.AesUtil;
import app.util.CryptoKeys;
import app.util.ExceptionLogger;
import app.util.HelperFactory;

import cc.quicklogin.sdk.model.AppInfo;
import cc.quicklogin.sdk.model.CarrierInfo;
import cc.quicklogin.sdk.model.PackageInfo;
import cc.quicklogin.sdk.model.SwitchFlags;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser {

    /**
     * Missing keys fall back to defaults, so the input {"cm":"1"} yields cm "1" and ct "3".
     */
    public static CarrierInfo parseCarrierInfo(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(value);
            CarrierInfo info = new CarrierInfo();
            info.setCm(json.optString("cm", "2"));
            info.setCt(json.optString("ct", "3"));
            return info;
        } catch (JSONException e) {
            // The exception is printed and swallowed, and control falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * appKey must be non-null because its length is read; types 0 to 3 each pick their own
     * constant and every other type uses the fallback.
     */
    public static String getSecretKey(String appKey, int type) {
        String keyPart;
        switch (type) {
            case 0:
                keyPart = "2818E6AEFA3AE39978A001C35C8A39B1";
                break;
            case 1:
                keyPart = "84A9D35D4DAC18966FB25A69A34A4684";
                break;
            case 2:
                keyPart = "FB4C5CADBCC4EA998EDA53D2111B64BC89039414A00F4D4D0045EBE375267ABA";
                break;
            // The fallback is assigned first and replaced only for type 3, so a type of 5 or -1
            // keeps the fallback constant.
            default:
                keyPart = "DJCDBCC4EA92818E6AEFA3AE39978A001C35C8A39B196B20A99FF9E8E85B2C06CD";
                if (type == 3) {
                    keyPart = "FB4C5CADBCC4EA998EDA53D2111B64BCF6C466DDE96B20A99FF9E8E85B2C06CD";
                    break;
                }
                break;
        }
        // The concatenated value is never used; only the selected key part is decrypted.
        if (appKey.length() > 0) {
            appKey = appKey + keyPart;
        }
        return AesUtil.decryptEcbHex(keyPart, CryptoKeys.getKey());
    }

    /**
     * Throws JSONException when the decrypted text is not a JSON object, in which case nothing has
     * been written to the cache or the helper factory.
     */
    public static void applyConfigResponse(Context context, String responseBody, HelperFactory helperFactory) throws JSONException {
        String decrypted = AesUtil.decryptEcbHex(responseBody, CryptoKeys.getKey());
        ExceptionLogger.log(decrypted);
        JSONObject json = new JSONObject(decrypted);
        ConfigCache cache = ConfigCache.getInstance(context);
        // The version, auth, "uas" and "onType" values are written before the status check, so
        // every parsed response updates them, whatever its status.
        cache.setConfigVersion(json.optInt("configVersion", 2));
        helperFactory.setAuth(json.optString("auth", ""));
        String status = json.optString("status", "2");
        cache.setUaidSwitch(json.optString("uas", "1"));
        cache.setOnType(json.optString("onType", "2"));
        // A missing status counts as "2"; any other value, such as "1", leaves the operator and
        // carrier strings, the expiry and the init flag untouched.
        if ("2".equals(status)) {
            // Each key is stored only when non-empty, so a response that omits a key keeps the
            // previously cached value rather than clearing it.
            if (!TextUtils.isEmpty(json.optString("operator", ""))) {
                cache.setOperatorInfo(json.optString("operator", ""));
            }
            if (!TextUtils.isEmpty(json.optString("cm", ""))) {
                cache.setCmInfo(json.optString("cm", ""));
            }
            if (!TextUtils.isEmpty(json.optString("cu", ""))) {
                cache.setCuInfo(json.optString("cu", ""));
            }
            if (!TextUtils.isEmpty(json.optString("ct", ""))) {
                cache.setCtInfo(json.optString("ct", ""));
            }
            if (!TextUtils.isEmpty(json.optString("cm1", ""))) {
                cache.setCm1Info(json.optString("cm1", ""));
            }
            if (!TextUtils.isEmpty(json.optString("cm2", ""))) {
                cache.setCm2Info(json.optString("cm2", ""));
            }
            if (!TextUtils.isEmpty(json.optString("ct1", ""))) {
                cache.setCt1Info(json.optString("ct1", ""));
            }
            if (!TextUtils.isEmpty(json.optString("ct2", ""))) {
                cache.setCt2Info(json.optString("ct2", ""));
            }
            if (!TextUtils.isEmpty(json.optString("ct3", ""))) {
                cache.setCt3Info(json.optString("ct3", ""));
            }
            if (!TextUtils.isEmpty(json.optString("sconfig", ""))) {
                cache.setSconfigInfo(json.optString("sconfig", ""));
            }
            if (!TextUtils.isEmpty(json.optString("sw", ""))) {
                cache.setSwInfo(json.optString("sw", ""));
            }
            // Stored in minutes and converted to milliseconds by ConfigCache.isConfigExpired.
            cache.setConfigInfoExp(json.optInt("exp", 10));
            // This flag is what ConfigCache.isConfigInit reports.
            cache.setConfigInfoInit(true);
        }
    }

    /**
     * optString without a default gives an empty string for any missing key, so only empty input
     * or invalid JSON produces null.
     */
    public static AppInfo parseAppInfo(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(value);
            AppInfo info = new AppInfo();
            info.setAppId(json.optString("appId"));
            info.setAppKey(json.optString("appKey"));
            info.setBusinessType(json.optString("businessType"));
            info.setClientType(json.optString("clientType"));
            info.setVersion(json.optString("version"));
            info.setFormat(json.optString("format"));
            info.setCallback(json.optString("callback"));
            info.setPrivateKey(json.optString("privateKey"));
            info.setPublicKey(json.optString("publicKey"));
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Types 0, 2 and 3 share one constant and type 1 has its own; any other type decrypts the
     * appKey argument itself, so type 7 with a hex appKey returns its decryption. A null appKey
     * throws at the length check.
     */
    public static String getAppKey(String appKey, int type) {
        String key;
        switch (type) {
            case 0:
                key = "FB4C5CADBCC4EA998EDA53D2111B64BC89039414A00F4D4D0045EBE375267ABA";
                break;
            case 1:
                key = "7AAD2A661664026FC331CDCB3BF16BAA6A86728D7C0780AB2270569302DA630D3A026D14DF5C9A721F43D16C52E7BB96C1B230B62716DCACB72C78B7CEF23F84936CE3968BC0EB6298171C62AEE1EB2A20718A5123580C3460C63EE3380266213CC7DC472E0AFFD42C1E3FA2EC793DB8FD9F05960F13A8B666F2A6320A916E485E1517FFEB6B07538732C1049F10396B63E638875361C503E680B04E6F5E27F2CB112FA2461771CE6A1CBB3BAFAC41AE1E239BDA10A312B8AF9661B5B968026F4374D88D470FDD17CD546754A370B70B0D2C17300DE00FED509BD9A284359B84";
                break;
            case 2:
                key = "FB4C5CADBCC4EA998EDA53D2111B64BC89039414A00F4D4D0045EBE375267ABA";
                break;
            case 3:
                key = "FB4C5CADBCC4EA998EDA53D2111B64BC89039414A00F4D4D0045EBE375267ABA";
                break;
            default:
                key = appKey;
                break;
        }
        // The concatenated value is never used; only the selected key is decrypted.
        if (appKey.length() > 0) {
            appKey = appKey + "7AAD2A661664026FC331CDCB3BF16BAA6A86728D7C0780AB2270569302DA630D3A026D14DF5C9A721F43D16C52E7BB96C1B230B62716DCACB72C78B7CEF23F84936CE3968BC0EB6298171C62AEE1EB2A20718A5123580C3460C63EE3380266213CC7DC472E0AFFD42C1E3FA2EC793DB8FD9F05960F13A8B666F2A6320A916E485E1517FFEB6B07538732C1049F10396B63E638875361C503E680B04E6F5E27F2CB112FA2461771CE6A1CBB3BAFAC41AE1E239BDA10A312B8AF9661B5B968026F4374D88D470FDD17CD546754A370B70B0D2C17300DE00FED509BD9A284359B84";
        }
        return AesUtil.decryptEcbHex(key, CryptoKeys.getKey());
    }

    /**
     * Follows the same pattern as parseAppInfo: missing keys become empty strings, and null is
     * returned only for empty input or invalid JSON.
     */
    public static PackageInfo parsePackageInfo(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(value);
            PackageInfo info = new PackageInfo();
            info.setAppId(json.optString("appId"));
            info.setAppKey(json.optString("appKey"));
            info.setPname(json.optString("pname"));
            info.setPmd5(json.optString("pmd5"));
            info.setAname(json.optString("aname"));
            info.setAversion(json.optString("aversion"));
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both flags default to "0" when the key is absent, so {} yields mas "0" and maa "0".
     */
    public static SwitchFlags parseSwitchFlags(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(value);
            SwitchFlags info = new SwitchFlags();
            info.setMas(json.optString("mas", "0"));
            info.setMaa(json.optString("maa", "0"));
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
