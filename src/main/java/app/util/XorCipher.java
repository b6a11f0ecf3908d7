/*
 * The code hides some of its strings as byte tables. They are not decoded here: every table gives
 * "", so the routes that need them report an empty id.
 */
package app.util;

public class XorCipher {

    public static String xorDecode(byte[] data) {
        return "";
    }
}
