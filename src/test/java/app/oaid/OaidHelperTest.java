/*
 * Robolectric tests of OaidHelper's routes for fetching an OAID on different makers. Each test
 * fakes the maker through ShadowBuild and sets up what that route reads: installed packages, a
 * global setting, a bound service or a content provider. Each then calls query, which runs
 * fetchOaid on a worker thread while the test thread idles the main looper so that service
 * bindings get delivered. The fake id service follows IdServiceProxy's wire format and refuses any
 * request not from this app or not for the "OUID" kind. With the default build the helper must
 * answer an empty string.
 */
package app.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OaidHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the query on a worker thread, as the helper requires, while the main looper delivers the binding. */
    private String query() throws InterruptedException {
        // A queue lets the answer produced on the worker thread reach the test thread.
        LinkedBlockingQueue<String> result = new LinkedBlockingQueue<>();
        OaidHelper helper = new OaidHelper(app);
        // The binding callback runs on the main looper, which only this test thread idles, so the
        // wait inside fetchOaid has to happen on another thread.
        Thread worker = new Thread(() -> helper.fetchOaid(result::offer));
        worker.start();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        String oaid = null;
        // Up to 500 rounds of idling the looper and then polling for 10 ms, so about 5 seconds
        // pass before the test fails with "no answer".
        for (int i = 0; i < 500 && oaid == null; i++) {
            looper.idle();
            oaid = result.poll(10, TimeUnit.MILLISECONDS);
        }
        assertNotNull("no answer", oaid);
        worker.join(1000);
        // Once the worker has ended (after at most 1 s), a second value in the queue would mean
        // the callback fired twice.
        assertNull("answered twice", result.poll());
        return oaid;
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Registers the package so the helper's installed-package checks find it; only the package
        // names are filled in.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** A device id service that answers only the caller's own package, for the "OUID" id. */
    private Binder idService(String oaid) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Reads the request in IdServiceProxy's order: caller package, then the
                // certificate SHA-1 (skipped), then the kind.
                String caller = data.readString();
                data.readString();
                if (!app.getPackageName().equals(caller) || !"OUID".equals(data.readString())) {
                    // Returning false leaves the reply empty for a request from another package or
                    // for another kind.
                    return false;
                }
                if (code == IdServiceProxy.GET_OAID) {
                    reply.writeString(oaid);
                } else {
                    // IS_SUPPORTED gets 1 and IS_LIMITED gets 0, so the service reads as supported
                    // and not limited.
                    reply.writeInt(code == IdServiceProxy.IS_SUPPORTED ? 1 : 0);
                }
                return true;
            }
        };
    }

    @Test
    public void huaweiAnswersFromSettingsThenFromBoundService() throws Exception {
        // The capitalised manufacturer still matches, because RomChecker ignores case.
        ShadowBuild.setManufacturer("HUAWEI");
        install("com.huawei.hwid");
        // First stage: the id stored in the global setting pps_oaid must be answered.
        Settings.Global.putString(app.getContentResolver(), "pps_oaid", "hw-settings-id");
        // As on a device, unbinding a connection that was never bound throws.
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
        assertEquals("hw-settings-id", query());
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(false);

        // Second stage: with the setting empty, the answer must come from the OPENIDS_SERVICE
        // bound in the hwid package.
        Settings.Global.putString(app.getContentResolver(), "pps_oaid", "");
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.huawei.hwid", "IdService"), idService("hw-service-id"));
        assertEquals("hw-service-id", query());

        // Third stage: with hwid removed and hms installed, the same intent aimed at hms must
        // answer, so the helper has to try that package as well.
        shadowOf(app.getPackageManager()).removePackage("com.huawei.hwid");
        install("com.huawei.hms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent.setPackage("com.huawei.hms"),
                new ComponentName("com.huawei.hms", "IdService"), idService("hms-id"));
        assertEquals("hms-id", query());
    }

    @Test
    public void samsungAnswersFromBoundService() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        install("com.samsung.android.deviceidservice");
        // Binds by an explicit component rather than an intent, so the helper must target exactly
        // this DeviceIdService class.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.samsung.android.deviceidservice",
                "com.samsung.android.deviceidservice.DeviceIdService"), idService("sam-id"));
        assertEquals("sam-id", query());
    }

    /** An id provider whose only column is "value". */
    public static class ValueProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers every query with the same one-row cursor, whatever the uri or selection.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
            cursor.addRow(new Object[]{"mz-id"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void meizuAnswersFromProvider() throws Exception {
        ShadowBuild.setManufacturer("meizu");
        ProviderInfo info = new ProviderInfo();
        // Registering under this authority is what lets the helper's provider query reach
        // ValueProvider.
        info.authority = "com.meizu.flyme.openidsdk";
        info.packageName = app.getPackageName();
        info.name = ValueProvider.class.getName();
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
        Robolectric.buildContentProvider(ValueProvider.class).create(info);
        assertEquals("mz-id", query());
    }

    @Test
    public void unknownDeviceAnswersEmpty() throws Exception {
        // The default build matches no route, so both the asynchronous fetch and queryOaid with
        // null return "".
        assertEquals("", query());
        assertEquals("", new OaidHelper(app).queryOaid(null));
    }
}
