/*
 * Config values parsed by ConfigParser.
 */
package cc.quicklogin.sdk.model;

/**
 * Both values stay null until set, though ConfigParser supplies ct as "3" when the JSON lacks it.
 */
public class CarrierInfo {
    private String cm;
    private String ct;

    public String getCm() {
        return cm;
    }

    public void setCm(String cm) {
        this.cm = cm;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }
}
