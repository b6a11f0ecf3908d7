/*
 * The project's own AES key for the config response: a plain constant, 16 bytes.
 */
package app.util;

public class CryptoKeys {

    public static String getKey() {
        return "rxsgyc-config-01";
    }
}
