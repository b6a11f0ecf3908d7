/*
 * Holds the auth value that the config response hands on.
 */
package app.util;

public class HelperFactory {
    private String auth;

    public void setAuth(String auth) {
        this.auth = auth;
    }
}
