/*
 * Stand-in for the sign-in/billing SDK, which cannot be had here: only what the game shell calls.
 * mResultCode is -2 when the player chose to exit and -1 when the dialog was cancelled.
 */
package com.weldatra.open;

public class GPExitResult {
    public int mResultCode;

    public GPExitResult(int resultCode) {
        mResultCode = resultCode;
    }
}
