/*
 * Config values parsed by ConfigParser.
 */
package cc.quicklogin.sdk.model;

/**
 * Fields stay null until set, but ConfigParser supplies maa as "0" when the JSON lacks it.
 */
public class SwitchFlags {
    private String mas;
    private String maa;

    public String getMas() {
        return mas;
    }

    public void setMas(String mas) {
        this.mas = mas;
    }

    public String getMaa() {
        return maa;
    }

    public void setMaa(String maa) {
        this.maa = maa;
    }
}
