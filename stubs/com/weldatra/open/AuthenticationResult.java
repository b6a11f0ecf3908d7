/*
 * Stand-in for the sign-in/billing SDK, which cannot be had here: only what the game shell calls.
 */
package com.weldatra.open;

public class AuthenticationResult {
    public static int AgeStatus;
    public static String UserBirthday;
}
