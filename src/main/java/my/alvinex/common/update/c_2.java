/*
 * Starts the game's activity, with the caller's tag as the "tag" extra.
 */
package my.alvinex.common.update;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class c_2 {
	private static final c_2 instance = new c_2();

	public static c_2 c() {
		return instance;
	}

	public void a(Activity activity, Class<?> cls, String tag) {
		Intent intent = new Intent(activity, cls);
		intent.putExtra("tag", tag);
		Log.i("alvinex", "starting " + cls.getSimpleName() + " with tag " + tag);
		activity.startActivity(intent);
	}
}
