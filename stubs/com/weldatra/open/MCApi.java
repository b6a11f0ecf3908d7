/*
 * Stand-in for the sign-in/billing SDK, which cannot be had here: only what the game shell calls.
 * Sign-in is a guest sign-in for the calling app, each call a new account; pay never charges, so
 * it always answers unpaid ("-1"); every call is logged under the tag "MCApi".
 */
package com.weldatra.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MCApi {
    private static final String TAG = "MCApi";
    private int logins;
    private String account;
    private LogoutCallback logoutCallback;

    public void init(Activity activity, boolean debug, IGPSDKInitObsv obsv) {
        Log.i(TAG, "init " + activity.getPackageName() + " debug=" + debug);
        obsv.onInitFinish(1);
    }

    public boolean isLogin() {
        return account != null;
    }

    public void startlogin(Activity activity, IGPUserObsv obsv) {
        account = activity.getPackageName() + "#" + (++logins);
        String token = sha256(account + "@" + System.currentTimeMillis());
        Log.i(TAG, "signed in " + account);
        obsv.onFinish(new GPUserResult(1, account, token, "login=" + logins));
    }

    public void RangersAppLog(Activity activity) {
        Log.i(TAG, "RangersAppLog " + activity.getLocalClassName());
    }

    public void initLogoutCallback(LogoutCallback callback) {
        logoutCallback = callback;
    }

    public void initRealNameAuthenticationCallback(RealNameAuthenticationCallback callback) {
        Log.i(TAG, "real-name callback set");
    }

    public void stopFloating(Activity activity) {
        Log.i(TAG, "stopFloating");
    }

    public void loginout(Activity activity) {
        Log.i(TAG, "signed out " + account);
        account = null;
        if (logoutCallback != null) {
            logoutCallback.logoutResult("1");
        }
    }

    public void exitDialog(Activity activity, IGPExitObsv obsv) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (d, w) -> obsv.onExitFinish(new GPExitResult(-2)))
                .setNegativeButton("Cancel", (d, w) -> obsv.onExitFinish(new GPExitResult(-1)))
                .show();
    }

    public void pay(Activity activity, OrderInfo order, PayCallback callback) {
        Log.i(TAG, "pay " + order + " -> unpaid");
        callback.callback("-1");
    }

    public void uploadRole(RoleInfo role, UploadRoleCallBack callback) {
        Log.i(TAG, "uploadRole " + role);
        callback.onUploadComplete("1");
    }

    public void onResume(Activity activity) { Log.i(TAG, "onResume"); }
    public void onPause(Activity activity) { Log.i(TAG, "onPause"); }
    public void onStop(Activity activity) { Log.i(TAG, "onStop"); }
    public void onDestroy() { Log.i(TAG, "onDestroy"); }

    private static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
