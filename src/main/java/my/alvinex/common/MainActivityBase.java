/*
 * Game activity base: onCreate runs the platform's initOnCreate, and sendCallback hands each
 * platform result to the game side through the listener that the game sets.
 */
package my.alvinex.common;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public abstract class MainActivityBase extends Activity {

	public interface Listener {
		void onCallback(int code, String data);
	}

	private static Listener listener;

	public static void setListener(Listener l) {
		listener = l;
	}

	public abstract int getApkChannelID();

	public abstract int getApkPlatformID();

	public abstract void initOnCreate();

	public abstract void login(String ext);

	public abstract void login();

	public abstract void changeAccount();

	public abstract void logoutAccount();

	public abstract void logout();

	public abstract void pay(String param);

	public abstract void submitExtendData(String param);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("alvinex", "MainActivity created: platform " + getApkPlatformID() + ", channel " + getApkChannelID());
		initOnCreate();
	}

	public void sendCallback(int code, String data) {
		Log.i("alvinex", "callback " + code + ": " + data);
		if (listener != null) {
			listener.onCallback(code, data);
		}
	}
}
