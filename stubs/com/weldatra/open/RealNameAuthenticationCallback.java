/*
 * Stand-in for the sign-in/billing SDK, which cannot be had here: only what the game shell calls.
 */
package com.weldatra.open;

public interface RealNameAuthenticationCallback {
    void authenticationResult(AuthenticationResult result);
}
