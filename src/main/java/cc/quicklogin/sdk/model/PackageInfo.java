/*
 * Config values parsed by ConfigParser.
 */
package cc.quicklogin.sdk.model;

/**
 * Shares its simple name with android.content.pm.PackageInfo, so a file that needs both must name
 * one in full. Fields start as null; ConfigParser maps JSON keys such as pname and aversion onto
 * them, and gives null instead of an object for empty input.
 */
public class PackageInfo {
    private String appId;
    private String appKey;
    private String pname;
    private String pmd5;
    private String aname;
    private String aversion;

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

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPmd5() {
        return pmd5;
    }

    public void setPmd5(String pmd5) {
        this.pmd5 = pmd5;
    }

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public String getAversion() {
        return aversion;
    }

    public void setAversion(String aversion) {
        this.aversion = aversion;
    }
}
