/*
 * Keeps SDK configuration in one process-wide instance backed by a preferences store named
 * "quick_login_sdk", using the inherited put/get methods. Most string setters write both a field
 * and the store. Their getters read the store first and fall back to the field only when the
 * stored string is empty. An init counter is built up with increaseInitCount and drained with
 * takeInitCount. isConfigExpired and needsUpdate combine the last update time, the expiry in
 * minutes and a force flag, values that ConfigParser.applyConfigResponse and markConfigUpdated
 * fill in.
 */
package cc.quicklogin.sdk.config;

import android.content.Context;
import android.text.TextUtils;

import app.util.PrefsStore;

import java.util.concurrent.TimeUnit;

public class ConfigCache extends PrefsStore {

    /**
     * These fields mirror the stored strings and are only consulted when the store returns an
     * empty value for the matching key.
     */
    private String ctInfo;
    private String operatorInfo;
    private String cmInfo;
    private String cuInfo;
    private String cm1Info;
    private String ct1Info;
    private String cm2Info;
    private String ct2Info;
    private String ct3Info;
    private String sconfigInfo;
    private String uaidSwitch;
    private String swInfo;
    /**
     * Null until markConfigUpdated runs in this process, so until then getLastUpdateTime reads the
     * persisted value.
     */
    private Long lastUpdateTime;
    /**
     * Starts at 0 in each new process; only the persisted "init_count" carries across restarts.
     */
    private int initCount = 0;
    /**
     * A Boolean rather than a boolean so that null can mean "not set in this process", which sends
     * isForceUpdate to the store.
     */
    private Boolean forceUpdate;

    private static ConfigCache instance;

    private ConfigCache(Context context) {
        super(context, "quick_login_sdk");
    }

    /**
     * The first caller's context builds the instance and later contexts are ignored; the second
     * null check inside the lock stops two threads that both passed the first check from each
     * creating one.
     */
    public static ConfigCache getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigCache.class) {
                if (instance == null) {
                    instance = new ConfigCache(context);
                }
            }
        }
        return instance;
    }

    /**
     * The count comes from the in-memory value, so in a fresh process the first call stores 1
     * whatever "init_count" held before.
     */
    public void increaseInitCount() {
        initCount++;
        putInt("init_count", initCount);
    }

    // Returns the pending init count and resets it to zero.
    public int takeInitCount() {
        // The field wins when positive: with an in-memory 3 it returns 3, and with an in-memory 0
        // and a stored 5 it returns 5.
        int current = initCount > 0 ? initCount : getInt("init_count", 0);
        initCount = 0;
        // Skips the write when there was nothing to reset.
        if (current != 0) {
            putInt("init_count", 0);
        }
        return current;
    }

    public void setConfigVersion(int version) {
        putInt("config_version", version);
    }

    public int getConfigVersion() {
        // Defaults to 2, the same default applyConfigResponse uses when "configVersion" is absent.
        return getInt("config_version", 2);
    }

    public void setForceUpdate(boolean force) {
        forceUpdate = force;
        putBoolean("force_update_config_info", force);
    }

    public boolean isForceUpdate() {
        // A value set in this process takes priority over the persisted flag, which defaults to
        // false.
        return forceUpdate != null ? forceUpdate : getBoolean("force_update_config_info", false);
    }

    public void setCmPhoneId(String value) {
        putString("cm_phone_id", value);
    }

    public String getCmPhoneId() {
        return getString("cm_phone_id");
    }

    public void setConfigInfoExp(int minutes) {
        putInt("config_info_exp", minutes);
    }

    public int getConfigInfoExp() {
        // Defaults to 10 minutes, matching the "exp" default in applyConfigResponse.
        return getInt("config_info_exp", 10);
    }

    public void setConfigInfoInit(boolean value) {
        putBoolean("config_info_init", value);
    }

    public void setUaidSwitch(String value) {
        uaidSwitch = value;
        putString("uaid_switch", value);
    }

    public String getUaidSwitch() {
        // Getters of this shape return the field when the store is empty, so the result may be
        // null if neither was ever set.
        String value = getString("uaid_switch");
        return TextUtils.isEmpty(value) ? uaidSwitch : value;
    }

    public void setOperatorInfo(String value) {
        operatorInfo = value;
        putString("operator_info", value);
    }

    public String getOperatorInfo() {
        String value = getString("operator_info");
        return TextUtils.isEmpty(value) ? operatorInfo : value;
    }

    public void setCmInfo(String value) {
        cmInfo = value;
        putString("cm_info", value);
    }

    public String getCmInfo() {
        String value = getString("cm_info");
        return TextUtils.isEmpty(value) ? cmInfo : value;
    }

    public void setCuInfo(String value) {
        cuInfo = value;
        putString("cu_info", value);
    }

    public String getCuInfo() {
        String value = getString("cu_info");
        return TextUtils.isEmpty(value) ? cuInfo : value;
    }

    public void setCtInfo(String value) {
        ctInfo = value;
        putString("ct_info", value);
    }

    public String getCtInfo() {
        String value = getString("ct_info");
        return TextUtils.isEmpty(value) ? ctInfo : value;
    }

    public void setCm1Info(String value) {
        cm1Info = value;
        putString("cm1_info", value);
    }

    public String getCm1Info() {
        String value = getString("cm1_info");
        return TextUtils.isEmpty(value) ? cm1Info : value;
    }

    public void setCm2Info(String value) {
        cm2Info = value;
        putString("cm2_info", value);
    }

    public String getCm2Info() {
        String value = getString("cm2_info");
        return TextUtils.isEmpty(value) ? cm2Info : value;
    }

    public void setCt1Info(String value) {
        ct1Info = value;
        putString("ct1_info", value);
    }

    public String getCt1Info() {
        String value = getString("ct1_info");
        return TextUtils.isEmpty(value) ? ct1Info : value;
    }

    public void setCt2Info(String value) {
        ct2Info = value;
        putString("ct2_info", value);
    }

    public String getCt2Info() {
        String value = getString("ct2_info");
        return TextUtils.isEmpty(value) ? ct2Info : value;
    }

    public void setCt3Info(String value) {
        ct3Info = value;
        putString("ct3_info", value);
    }

    public String getCt3Info() {
        String value = getString("ct3_info");
        return TextUtils.isEmpty(value) ? ct3Info : value;
    }

    public void setSconfigInfo(String value) {
        sconfigInfo = value;
        putString("sconfig_Info", value);
    }

    public String getSconfigInfo() {
        String value = getString("sconfig_Info");
        return TextUtils.isEmpty(value) ? sconfigInfo : value;
    }

    public void setSwInfo(String value) {
        swInfo = value;
        putString("sw_Info", value);
    }

    public String getSwInfo() {
        String value = getString("sw_Info");
        return TextUtils.isEmpty(value) ? swInfo : value;
    }

    public boolean isConfigInit() {
        return getBoolean("config_info_init", false);
    }

    public void setClientValid(String value) {
        putString("client_valid", value);
    }

    public String getClientValid() {
        return getString("client_valid");
    }

    public void setOnType(String value) {
        putString("on_type", value);
    }

    public String getOnType() {
        // Returns "2" when no on type has been stored, the same default the parser applies to
        // "onType".
        return getStringOrDefault("on_type", "2");
    }

    public void markConfigUpdated() {
        lastUpdateTime = System.currentTimeMillis();
        // The field and the store get the same timestamp, so later reads in this process skip the
        // store.
        putLong("config_info_last_update_time", lastUpdateTime);
    }

    public long getLastUpdateTime() {
        return lastUpdateTime != null ? lastUpdateTime : getLong("config_info_last_update_time");
    }

    // The expiry value is stored in minutes.
    public boolean isConfigExpired() {
        long lastUpdate = getLastUpdateTime();
        // With the default expiry of 10 minutes this is 600000 ms, so a config updated at time T
        // expires once the clock passes T + 600000.
        long timeoutMillis = TimeUnit.MINUTES.toMillis(getConfigInfoExp());
        return System.currentTimeMillis() > lastUpdate + timeoutMillis;
    }

    public boolean needsUpdate() {
        // Either an expired timestamp or a set force flag is enough to require a refresh.
        return isConfigExpired() || isForceUpdate();
    }
}
