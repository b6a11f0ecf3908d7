/*
 * Receives the identifier, or "" when it cannot be obtained.
 */
package app.oaid;

public interface OaidCallback {
    void onOaidResult(String oaid);
}
