/*
 * Client side of a bound id service. Each call is one binder transaction whose request carries
 * the caller's package name, its certificate SHA-1 and the id kind, in that order:
 * IS_SUPPORTED and IS_LIMITED answer an int (non-zero is true), GET_OAID answers a string.
 */
package app.oaid;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IdServiceProxy implements OaidInterface {
    /**
     * The three codes are consecutive from FIRST_CALL_TRANSACTION, and the service must number its
     * calls the same way; the fake service in OaidHelperTest compares against these same
     * constants.
     */
    static final int IS_SUPPORTED = IBinder.FIRST_CALL_TRANSACTION;
    static final int IS_LIMITED = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int GET_OAID = IBinder.FIRST_CALL_TRANSACTION + 2;

    private final IBinder binder;
    private final String packageName;
    private final String certSha1;
    private final String kind;

    private IdServiceProxy(IBinder binder, String packageName, String certSha1, String kind) {
        this.binder = binder;
        this.packageName = packageName;
        this.certSha1 = certSha1;
        this.kind = kind;
    }

    /**
     * Gives null instead of a proxy when no binder arrived, so callers must check the result
     * before use.
     */
    static OaidInterface create(Context context, IBinder binder, String packageName, String certSha1, String kind) {
        return binder == null ? null : new IdServiceProxy(binder, packageName, certSha1, kind);
    }

    /**
     * Writes the three request strings in the order the service reads them, then rewinds the reply
     * so the caller reads from its first value. The returned reply belongs to the caller, who must
     * recycle it. On RemoteException the reply is recycled here and the failure is rethrown
     * unchecked as IllegalStateException. The request parcel is recycled in every case by the
     * finally block.
     */
    private Parcel call(int code) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(packageName);
            data.writeString(certSha1);
            data.writeString(kind);
            binder.transact(code, data, reply, 0);
            reply.setDataPosition(0);
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }

    /**
     * An int of 0 reads as false and any other value as true, so a reply of 1 gives true.
     */
    private boolean readFlag(int code) {
        Parcel reply = call(code);
        boolean value = reply.readInt() != 0;
        reply.recycle();
        return value;
    }

    @Override
    public boolean isSupported() {
        return readFlag(IS_SUPPORTED);
    }

    @Override
    public boolean isLimited() {
        return readFlag(IS_LIMITED);
    }

    @Override
    public String getOaid() {
        // The string is passed on exactly as read, null included if the service wrote null.
        Parcel reply = call(GET_OAID);
        String value = reply.readString();
        reply.recycle();
        return value;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
