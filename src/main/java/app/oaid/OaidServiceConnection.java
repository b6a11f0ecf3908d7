/*
 * Hands the bound id service's binder to the waiting OaidHelper.
 */
package app.oaid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class OaidServiceConnection implements ServiceConnection {
    private final OaidHelper helper;

    OaidServiceConnection(OaidHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder reaches the waiting helper through its binderQueue, so a thread blocked on
        // that queue wakes with it; a disconnect puts nothing on the queue.
        helper.binderQueue.offer(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
