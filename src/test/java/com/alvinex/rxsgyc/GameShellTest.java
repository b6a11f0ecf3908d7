/*
 * Robolectric tests that start the game as a launcher would. FirstActivity is created, the intent
 * it starts is handed to MainActivity, and every callback the shell sends is recorded through the
 * MainActivityBase listener. Each test then checks one shell action against those callbacks or
 * against the MCApi log lines that show what reached the SDK for pay, role uploads and lifecycle
 * events. startGame first logs out any session still signed in, so each run begins with exactly
 * one login callback.
 */
package com.alvinex.rxsgyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.weldatra.open.MCApiFactory;

import my.alvinex.common.MainActivityBase;
import my.alvinex.common.b.ApkInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The game shell as the launcher starts it, with the SDK stand-in from stubs/. */
@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
    private final List<String> callbacks = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private Intent startGame() {
        if (MCApiFactory.getMCApi().isLogin()) {
            MCApiFactory.getMCApi().loginout(null);
        }
        // Records each callback as "code data", so a logout with no data appears as "2 null".
        MainActivityBase.setListener((code, data) -> callbacks.add(code + " " + data));
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The intent that FirstActivity started is captured rather than run, and becomes
        // MainActivity's launch intent, so its tag extra arrives as in a real start.
        Intent next = shadowOf(first).getNextStartedActivity();
        // setup drives create, start and resume; by its end the login callback has been sent.
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = controller.get();
        return next;
    }

    private String sdkLog() {
        // Joins every MCApi log message with newlines, so a test can look for several lines in
        // order.
        return ShadowLog.getLogsForTag("MCApi").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    /** The README's start command runs this test, with each step's log on stdout. */
    @Test
    public void startsThroughLogin() throws Exception {
        Intent next = startGame();
        assertEquals(1, ApkInfo.platformId);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("medusaYace", next.getStringExtra("tag"));
        assertEquals(1, callbacks.size());
        // Code 1 is CallbackCode.LOGIN, and the text after "1 " is the login JSON.
        assertTrue(callbacks.get(0).startsWith("1 "));
        JSONObject login = new JSONObject(callbacks.get(0).substring(2));
        assertTrue(login.getString("userid").startsWith("com.alvinex.rxsgyc#"));
        assertEquals(64, login.getString("token").length());
    }

    @Test
    public void loginAfterLogoutAccountSignsInAgain() throws Exception {
        startGame();
        String first = new JSONObject(callbacks.get(0).substring(2)).getString("userid");
        // logoutAccount must send code 2, LOGOUT, with null data.
        main.logoutAccount();
        assertEquals("2 null", callbacks.get(1));
        main.login();
        assertTrue(callbacks.get(2).startsWith("1 "));
        // Signing in again must produce a different userid from the first login.
        assertFalse(first.equals(new JSONObject(callbacks.get(2).substring(2)).getString("userid")));
    }

    @Test
    public void changeAccountLogsOut() {
        startGame();
        main.changeAccount();
        assertEquals("2 null", callbacks.get(callbacks.size() - 1));
        assertFalse(MCApiFactory.getMCApi().isLogin());
    }

    @Test
    public void logoutShowsExitDialogAndCancelKeepsPlaying() {
        startGame();
        main.logout();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Pressing the negative button must leave the activity running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The click's effects run on the main looper, so the looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
    }

    @Test
    public void payBuildsOrderFromPayInfo() {
        startGame();
        main.pay("{\"c\":\"1001\",\"k\":\"7\",\"s\":\"3\",\"l\":\"12\",\"o\":\"\",\"n\":\"Gems\",\"f\":\"6\","
                + "\"m\":\"S1\",\"d\":\"Hero\",\"q\":\"30\"}");
        String log = sdkLog();
        // Traces the PayParams keys: c gives roleId 1001, n gives product Gems, f price "6" shows
        // as amount=600, m gives server S1, l gives serverId 12, d gives role Hero and q gives
        // level 30; the empty o shows as desc=0.
        assertTrue(log, log.contains("pay product=Gems desc=0 amount=600 server=S1 serverId=12 role=Hero roleId=1001"
                + " level=30 extra=login="));
        // extend joins roleId, k, s and serverId with colons: 1001:7:3:12.
        assertTrue(log, log.contains(" extend=1001:7:3:12 -> unpaid"));
    }

    @Test
    public void submitExtendDataUploadsOnlyTypes2And4() {
        startGame();
        // Sends dataType 1 to 5 with serverId equal to the type, so the log shows which types were
        // uploaded.
        for (int type = 1; type <= 5; type++) {
            main.submitExtendData("{\"a\":" + type + ",\"g\":" + type + ",\"v\":900,\"h\":\"S1\",\"e\":\"Hero\","
                    + "\"d\":\"r9\",\"f\":\"30\"}");
        }
        String log = sdkLog();
        assertTrue(log, log.contains("uploadRole serverId=2 server=S1 role=Hero roleId=r9 level=30 combat=900"));
        assertTrue(log, log.contains("uploadRole serverId=4 "));
        // Splitting on "uploadRole" gives one more piece than there are matches, so a result of 2
        // means only types 2 and 4 went through.
        assertEquals(2, log.split("uploadRole").length - 1);
    }

    @Test
    public void lifecycleAndActivityResultArePassedOn() {
        startGame();
        Intent request = new Intent("pick");
        main.startActivityForResult(request, 5);
        // The -1 expected in the log is the value of Activity.RESULT_OK.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        String log = sdkLog();
        // These lines must appear together in this order: resume from setup, the result for
        // request 5, then pause, stop and destroy.
        assertTrue(log, log.contains("onResume\nActivityResult 5 -1\nonPause\nonStop\nonDestroy"));
    }
}
