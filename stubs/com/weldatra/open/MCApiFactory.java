/*
 * Stand-in for the sign-in/billing SDK, which cannot be had here: only what the game shell calls.
 */
package com.weldatra.open;

public class MCApiFactory {
    private static final MCApi api = new MCApi();

    public static MCApi getMCApi() {
        return api;
    }
}
