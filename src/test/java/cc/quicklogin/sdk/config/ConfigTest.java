/*
 * Robolectric tests of the config path. They cover ConfigCache keeping each kind of value,
 * ConfigParser turning JSON into the model classes with their defaults, and applyConfigResponse
 * decrypting a hex AES response with the project key and storing its fields. A reset before each
 * test clears the cache singleton, and rereading through freshCache shows that a value was stored
 * and not only held in the old object. encrypt produces what AesUtil.decryptEcbHex takes in:
 * AES/ECB/PKCS5 output as uppercase hex.
 */
package cc.quicklogin.sdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.util.CryptoKeys;
import app.util.HelperFactory;

import cc.quicklogin.sdk.model.AppInfo;
import cc.quicklogin.sdk.model.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** ConfigCache is a singleton; each test and each reread starts from the stored values. */
    private ConfigCache freshCache() {
        // Clearing the private static instance by reflection makes getInstance build a new object,
        // which then reads only what was stored.
        ReflectionHelpers.setStaticField(ConfigCache.class, "instance", null);
        return ConfigCache.getInstance(context);
    }

    @Before
    public void reset() {
        freshCache();
    }

    @Test
    public void cacheStoresEachKindOfValue() {
        ConfigCache cache = ConfigCache.getInstance(context);
        // With nothing stored, onType reads "2".
        assertEquals("2", cache.getOnType());
        cache.setConfigVersion(5);
        cache.setForceUpdate(true);
        cache.setCmPhoneId("138");
        cache.setOnType("1");
        cache.markConfigUpdated();
        cache.increaseInitCount();
        // Two increments, so the reread returns 2 and then 0: takeInitCount hands back the count
        // and resets it.
        cache.increaseInitCount();

        ConfigCache reread = freshCache();
        assertEquals(5, reread.getConfigVersion());
        assertTrue(reread.isForceUpdate());
        assertEquals("138", reread.getCmPhoneId());
        assertEquals("1", reread.getOnType());
        assertTrue(reread.getLastUpdateTime() > 0);
        // The config was just marked updated, so it is not yet expired.
        assertFalse(reread.isConfigExpired());
        assertEquals(2, reread.takeInitCount());
        assertEquals(0, reread.takeInitCount());
    }

    @Test
    public void parsersTurnJsonIntoModels() {
        assertEquals("5", ConfigParser.parseCarrierInfo("{\"cm\":\"5\"}").getCm());
        // ct is absent from the JSON yet reads "3", a default that the parser supplies.
        assertEquals("3", ConfigParser.parseCarrierInfo("{\"cm\":\"5\"}").getCt());
        AppInfo app = ConfigParser.parseAppInfo("{\"appId\":\"a1\",\"appKey\":\"k1\",\"publicKey\":\"pub\"}");
        assertEquals("a1", app.getAppId());
        assertEquals("pub", app.getPublicKey());
        PackageInfo pkg = ConfigParser.parsePackageInfo("{\"pname\":\"com.x\",\"aversion\":\"2.0\"}");
        assertEquals("com.x", pkg.getPname());
        assertEquals("2.0", pkg.getAversion());
        assertEquals("1", ConfigParser.parseSwitchFlags("{\"mas\":\"1\"}").getMas());
        assertEquals("0", ConfigParser.parseSwitchFlags("{\"mas\":\"1\"}").getMaa());
        // Malformed or empty JSON gives null rather than an empty model.
        assertNull(ConfigParser.parseAppInfo("{oops"));
        assertNull(ConfigParser.parsePackageInfo(""));
    }

    private static String encrypt(String json) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(CryptoKeys.getKey().getBytes(StandardCharsets.UTF_8), "AES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(json.getBytes(StandardCharsets.UTF_8))) {
            // %02X writes each byte as two uppercase hex digits, so byte -1 becomes "FF", which
            // Integer.parseInt with radix 16 reads back.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    @Test
    public void configResponseIsDecryptedAndStored() throws Exception {
        String[] auth = new String[1];
        // The overriding setter records the auth value through a one-element array, since the
        // anonymous class can only capture effectively final locals.
        HelperFactory helper = new HelperFactory() {
            @Override
            public void setAuth(String value) {
                auth[0] = value;
            }
        };
        // Status "2" is the case in which the response's fields get stored.
        ConfigParser.applyConfigResponse(context, encrypt("{\"auth\":\"tok-1\",\"status\":\"2\",\"cm\":\"cm-cfg\","
                + "\"sw\":\"sw-cfg\",\"exp\":30,\"uas\":\"0\",\"configVersion\":3}"), helper);
        assertEquals("tok-1", auth[0]);
        ConfigCache cache = freshCache();
        assertEquals("cm-cfg", cache.getCmInfo());
        assertEquals("sw-cfg", cache.getSwInfo());
        assertEquals(30, cache.getConfigInfoExp());
        assertEquals("0", cache.getUaidSwitch());
        assertEquals(3, cache.getConfigVersion());
        // Storing the response also marks the config as initialised.
        assertTrue(cache.isConfigInit());
    }

    @Test
    public void configResponseWithOtherStatusKeepsCarrierConfig() throws Exception {
        // With status "1", neither the carrier config nor the initialised mark is stored.
        ConfigParser.applyConfigResponse(context, encrypt("{\"auth\":\"tok-2\",\"status\":\"1\",\"cm\":\"cm-cfg\"}"),
                new HelperFactory());
        ConfigCache cache = freshCache();
        assertNull(cache.getCmInfo());
        assertFalse(cache.isConfigInit());
    }
}
