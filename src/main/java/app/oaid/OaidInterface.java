/*
 * Service-side view of the identifier, checked for support and limits before reading.
 */
package app.oaid;

import android.os.IInterface;

public interface OaidInterface extends IInterface {

    boolean isLimited();

    String getOaid();

    boolean isSupported();
}
