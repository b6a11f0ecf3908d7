/*
 * Config values parsed by ConfigParser.
 */
package cc.quicklogin.sdk.model;

/**
 * A plain holder with no checks: every field starts as null and each setter accepts any value,
 * null included. ConfigParser fills it from JSON keys named like the fields, such as appId, appKey
 * and publicKey, and gives null rather than an AppInfo for malformed JSON.
 */
public class AppInfo {
    private String appId;
    private String appKey;
    private String businessType;
    private String clientType;
    private String version;
    private String format;
    private String callback;
    /**
     * Both keys are kept as the plain strings the config supplies; nothing here parses or checks
     * them.
     */
    private String privateKey;
    private String publicKey;

    /**
     * Each getter returns whatever was last set, or null if its setter was never called.
     */
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
