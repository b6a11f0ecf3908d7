/*
 * Looks up a device advertising identifier by choosing one vendor-specific route from the
 * RomChecker tests and reporting the result through OaidCallback. fetchOaid first checks that the
 * chosen route is present, and reports an empty string when it is not. Routes that can be read
 * in-process (reflection, content providers, a KeyguardManager method) go to queryOaid; the others
 * bind to a vendor service. For bound routes the binder is expected on binderQueue and is wrapped
 * by IdServiceProxy with the caller's package name and signing-certificate hash; then the
 * identifier is read and the service is unbound.
 */
package app.oaid;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import app.util.ExceptionLogger;
import app.util.XorCipher;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The application context is used for package, settings, content-provider and service lookups.
 * Because binderQueue and connection are instance fields shared by every call, one helper should
 * run only one bound fetch at a time.
 */
class OaidHelper {
    private static final byte[] NUBIA_METHOD_NAME = {109, 111, 126, 69, 75, 67, 78};
    private static final byte[] MEIZU_QUERY_KEY = {101, 107, 99, 110};
    private static final byte[] VIVO_ID_PATH = {69, 75, 67, 78};
    private static final byte[] OBTAIN_METHOD_SUFFIX = {69, 107, 99, 110};
    private static final byte[] HEYTAP_SUFFIX = {101, 122, 111, 100, 99, 110};
    private static final byte[] PERSIST_PROP_PREFIX = {121, 127, 122, 122, 101, 120, 126, 111, 110};
    private final Context context;
    /**
     * fetchOaid blocks on this queue for up to three seconds after bindService. ServiceConnection
     * callbacks arrive on the main thread, so calling fetchOaid from the main thread would let the
     * wait expire before any binder can be offered.
     */
    final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1); //单一链接服务队列
    /**
     * The same connection instance is passed to bindService and, in the finally block, to
     * unbindService, so both calls refer to one binding.
     */
    private final ServiceConnection connection = new OaidServiceConnection(this);

    OaidHelper(Context context) {
        this.context = context;
    }

    /**
     * Produces the SHA-1 of the first signer's certificate as 40 lowercase hex characters, which
     * fetchOaid hands to IdServiceProxy. On API 28 and above the signers come from signingInfo,
     * and below that from the older signatures field. It returns null when there are no signers or
     * when either the lookup or the digest throws; both failures are only logged.
     */
    private String getSignatureHash() {
        try {
            Signature[] signatures;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
            } else {
                signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            }

            if (signatures != null && signatures.length > 0) {
                byte[] signature = signatures[0].toByteArray();

                try {
                    MessageDigest md = MessageDigest.getInstance("SHA1");
                    byte[] digestBytes = md.digest(signature);
                    StringBuilder sb = new StringBuilder();
                    for (byte b : digestBytes) {
                        // OR-ing with 256 yields a value from 0x100 to 0x1FF, so the hex string
                        // always has three digits, and substring(1, 3) keeps the low two with any
                        // leading zero. For example, 0x0A gives "10a" and then "0a", and -1 gives
                        // 0x1FF, "1ff" and then "ff".
                        sb.append(Integer.toHexString(b & 255 | 256).substring(1, 3));
                    }
                    return sb.toString();
                } catch (Throwable th) {
                    ExceptionLogger.log(th);
                }
            }
        } catch (Throwable th) {
            ExceptionLogger.log(th);
        }
        return null;
    }

    /**
     * Gives null for a package that is not installed, where PackageManager throws.
     */
    private static PackageInfo getPackageInfo(PackageManager pm, String packageName) {
        try {
            return pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * A null callback is allowed; the result is then simply dropped.
     */
    private void notifyCallback(OaidCallback callback, String oaid) {
        if (callback != null) {
            callback.onOaidResult(oaid);
        }
    }

    /**
     * Blocking call: the else-if chain runs only the first vendor test that matches, and the final
     * else is the generic service route used when none match. Each branch only sets isSupport and,
     * for bound routes, fills in intent.
     */
    @SuppressLint("PrivateApi")
    void fetchOaid(OaidCallback oaidCallback) {
        String packageName;
        try {
            Intent intent = new Intent();
            boolean isSupport = false;
            PackageManager pm = context.getPackageManager();
            if (RomChecker.isVivo()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // The property is read with a default of "0", so an absent property means
                    // unsupported; below API 28 this route is never supported.
                    isSupport = RomChecker.getSystemProperty("persist.sys.identifierid." + XorCipher.xorDecode(PERSIST_PROP_PREFIX), "0").equals("1");
                }
            } else if (RomChecker.isHeytap() || RomChecker.isHeytapSubBrand()) {
                packageName = "com.heytap." + XorCipher.xorDecode(HEYTAP_SUFFIX);

                if (getPackageInfo(pm, packageName) != null) {
                    isSupport = true;
                }

                if (isSupport) {
                    intent.setAction("action.com.heytap." + XorCipher.xorDecode(HEYTAP_SUFFIX) + ".OPEN_ID_SERVICE");
                    ComponentName componentName = new ComponentName(packageName, "com.heytap." + XorCipher.xorDecode(HEYTAP_SUFFIX) + ".IdentifyService");

                    intent.setComponent(componentName);
                }
            } else if (RomChecker.isIdProviderRom() || RomChecker.isIdProviderSubBrand() || RomChecker.isIdProviderOtherBrand()) {
                try {
                    // Only the presence of the class is tested here; the actual call on it happens
                    // later in queryOaid.
                    Class.forName("com.android.id.impl.IdProviderImpl");
                    isSupport = true;
                } catch (Exception ignored) {
                }
            } else if (RomChecker.isHuawei() || RomChecker.isHuaweiSubBrand()) {
                // packageName is updated to whichever of the three packages is found first, so the
                // intent's package targets the installed one.
                packageName = "com.huawei.hwid";
                if (getPackageInfo(pm, "com.huawei.hwid") != null) {
                    isSupport = true;
                } else if (getPackageInfo(pm, "com.huawei.hwid.tv") != null) {
                    packageName = "com.huawei.hwid.tv";
                    isSupport = true;
                } else if (getPackageInfo(pm, "com.huawei.hms") != null) {
                    packageName = "com.huawei.hms";
                    isSupport = true;
                }

                if (isSupport) {
                    intent.setAction("com.uodis.opendevice.OPENIDS_SERVICE");
                    intent.setPackage(packageName);
                }
            } else if (RomChecker.isSamsung()) {
                packageName = "com.samsung.android.deviceidservice";
                if (getPackageInfo(pm, packageName) != null) {
                    isSupport = true;
                }
                if (isSupport) {
                    intent.setClassName(packageName, "com.samsung.android.deviceidservice.DeviceIdService");
                }
            } else if (RomChecker.isAsus()) {
                packageName = "com.asus.msa.SupplementaryDID"; // 华硕
                if (getPackageInfo(pm, packageName) != null) {
                    isSupport = true;
                }
                if (isSupport) {
                    intent.setAction("com.asus.msa.action.ACCESS_DID");
                    ComponentName componentName = new ComponentName(packageName, "com.asus.msa.SupplementaryDID.SupplementaryDIDService");
                    intent.setComponent(componentName);
                }
            } else if (RomChecker.isCreatorRom()) {
                packageName = "com.android.creator";
                if (getPackageInfo(pm, packageName) != null) {
                    isSupport = true;
                }
            } else if (RomChecker.isZui() || RomChecker.isZuiSubBrand()) {
                packageName = "com.zui.deviceidservice";
                if (getPackageInfo(pm, packageName) != null) {
                    isSupport = true;
                }
                if (isSupport) {
                    intent.setClassName(packageName, "com.zui.deviceidservice.DeviceidService");
                }
            } else if (RomChecker.isMeizu()) {
                packageName = "com.meizu.flyme.openidsdk";
                // The name is checked as a content-provider authority, and resolveContentProvider
                // returns null when nothing matches.
                if (pm.resolveContentProvider(packageName, 0) != null) {
                    isSupport = true;
                }
            } else if (RomChecker.isNubia()) {
                // Support on this route depends only on the API level being 29 or higher.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    isSupport = true;
                }
            } else if (RomChecker.isCoolpad(context)) {
                packageName = "com.coolpad.deviceidsupport";
                if (getPackageInfo(pm, packageName) != null) {
                    isSupport = true;
                }
                if (isSupport) {
                    ComponentName componentName = new ComponentName(packageName, "com.coolpad.deviceidsupport.DeviceIdService");
                    intent.setComponent(componentName);
                }
            } else if (RomChecker.isKeyguardIdRom()) {
                KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                if (keyguardManager != null) {
                    try {
                        Method method = keyguardManager.getClass().getDeclaredMethod("isSupported");
                        if (Boolean.TRUE.equals(method.invoke(keyguardManager))) {
                            isSupport = true;
                        }
                    } catch (Exception ignored) {
                    }
                }
            } else {
                // Generic route: when the package exists, a helper service is first started with
                // the caller's package name as an extra. On API 26 and above it is started as a
                // foreground service because background starts are restricted there. The bind
                // intent then targets the id service with the same extra.
                if (getPackageInfo(pm, "com.mdid.msa") != null)
                    isSupport = true;
                if (isSupport) {
                    Intent startIntent = new Intent("com.bun.msa.action.start.service");
                    startIntent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaKlService");
                    startIntent.putExtra("com.bun.msa.param.pkgname", context.getPackageName());
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        context.startService(startIntent);
                    } else {
                        context.startForegroundService(startIntent);
                    }
                    intent.setAction("com.bun.msa.action.bindto.service");
                    intent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaIdService");
                    intent.putExtra("com.bun.msa.param.pkgname", context.getPackageName());
                }
            }
            // Callers receive "" rather than null when no route is available.
            if (!isSupport) {
                notifyCallback(oaidCallback, "");
                return;
            }

            // These routes need no binding; queryOaid reports through the callback itself, and its
            // return value is not used here.
            if (RomChecker.isIdProviderRom() || RomChecker.isIdProviderSubBrand() || RomChecker.isIdProviderOtherBrand() || RomChecker.isVivo() || RomChecker.isMeizu() || RomChecker.isNubia() || RomChecker.isKeyguardIdRom()) {
                queryOaid(oaidCallback);
            } else {
                String oaid = "";
                try {
                    // On API 24 and above, a non-empty value in Settings.Global is reported at
                    // once and binding is skipped.
                    if (RomChecker.isHuawei() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            String ppsOaid = Settings.Global.getString(context.getContentResolver(), "pps_oaid");
                            if (!TextUtils.isEmpty(ppsOaid)) {
                                notifyCallback(oaidCallback, ppsOaid);
                                return;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                        // Waits at most three seconds. On timeout the method returns without
                        // calling the callback, after the finally block has unbound.
                        IBinder binder = binderQueue.poll(3, TimeUnit.SECONDS);
                        if (binder == null) return;
                        String cert = getSignatureHash();
                        String pkgName = context.getPackageName();
                        OaidInterface oaidInterface = IdServiceProxy.create(this.context, binder, pkgName, cert, "OUID");
                        // The identifier is read only when the service reports that it is
                        // supported and not limited; otherwise oaid stays "".
                        if (oaidInterface != null && oaidInterface.isSupported() && !oaidInterface.isLimited()) {
                            oaid = oaidInterface.getOaid();
                        }
                    }
                } catch (Throwable th) {
                    ExceptionLogger.log(th);
                } finally {
                    // Unbinding in finally releases the connection whether the wait succeeded,
                    // timed out or threw.
                    context.unbindService(connection);
                }
                notifyCallback(oaidCallback, oaid);
            }
        } catch (Throwable th) {
            ExceptionLogger.log(th);
        }
    }

    // 根据具体的 rom 来获取 OAID
    public String queryOaid(OaidCallback oaidCallback) {
        String oaid = null;
        try {
            if (RomChecker.isIdProviderRom() || RomChecker.isIdProviderSubBrand() || RomChecker.isIdProviderOtherBrand()) {
                Class<?> cls = Class.forName("com.android.id.impl.IdProviderImpl");
                // The method name is decoded from a byte table; it is invoked on a fresh instance,
                // with the context as its only argument.
                Method method = cls.getMethod(XorCipher.xorDecode(NUBIA_METHOD_NAME), Context.class);
                Object obj = cls.newInstance();
                oaid = (String) method.invoke(obj, context);
            } else if (RomChecker.isVivo()) {
                String authority = "com.vivo.vms.IdProvider";
                // Only the first row's "value" column is read, and the cursor is closed
                // afterwards.
                Uri uri = Uri.parse("content://" + authority + "/IdentifierId/" + XorCipher.xorDecode(VIVO_ID_PATH));
                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    if (!cursor.isClosed()) {
                        if (cursor.moveToNext()) {
                            int columnIndex = cursor.getColumnIndex("value");
                            oaid = cursor.getString(columnIndex);
                        }
                        cursor.close();
                    }
                }
            } else if (RomChecker.isKeyguardIdRom()) {
                KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

                // The target method's name is "obtain" plus a decoded suffix; its result is
                // converted with toString.
                Method method = keyguardManager.getClass().getDeclaredMethod("obtain" + XorCipher.xorDecode(OBTAIN_METHOD_SUFFIX));
                Object result = method.invoke(keyguardManager);
                if (result != null) {
                    oaid = result.toString();
                }
            } else if (RomChecker.isMeizu()) {
                Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
                Cursor cursor = context.getContentResolver().query(uri, null, null, new String[]{XorCipher.xorDecode(MEIZU_QUERY_KEY)}, null);
                if (cursor != null && !cursor.isClosed()) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex("value");
                    // Only an existing column of an existing row is read, so a missing column
                    // (index -1) or an empty cursor leaves oaid null, which later becomes "".
                    if (columnIndex >= 0 && cursor.getCount() > 0) {
                        oaid = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }
            } else if (RomChecker.isNubia()) {
                Uri uri = Uri.parse("content://cn.nubia.identity/identity");
                Bundle bundle = null;
                // Above API 17 a ContentProviderClient is acquired and called. It is released with
                // close() on API 24 and above, where that method exists, and with release() before
                // that.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    ContentProviderClient contentProviderClient = context.getContentResolver().acquireContentProviderClient(uri);
                    if (contentProviderClient != null) {
                        try {
                            bundle = contentProviderClient.call(XorCipher.xorDecode(NUBIA_METHOD_NAME), null, null);
                        } finally {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                contentProviderClient.close();
                            } else {
                                contentProviderClient.release();
                            }
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    bundle = context.getContentResolver().call(uri, XorCipher.xorDecode(NUBIA_METHOD_NAME), null, null);
                }
                if (bundle != null) {
                    // The code defaults to -1 when it is absent, so only an explicit 0 lets the
                    // "id" string be taken.
                    int code = bundle.getInt("code", -1);
                    if (code == 0) {
                        oaid = bundle.getString("id");
                    }
                }
            }
        } catch (Throwable th) {
            ExceptionLogger.log(th);
        }
        // Null or empty results are normalised to "", so the callback never sees null from this
        // method.
        if (TextUtils.isEmpty(oaid)) {
            oaid = "";
        }
        notifyCallback(oaidCallback, oaid);
        return oaid;
    }
}
