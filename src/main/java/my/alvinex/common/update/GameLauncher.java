/*
 * Starts the game's activity, with the caller's tag as the "tag" extra.
 */
package my.alvinex.common.update;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class GameLauncher {
	private static final GameLauncher instance = new GameLauncher();

	public static GameLauncher getInstance() {
		return instance;
	}

	public void start(Activity activity, Class<?> cls, String tag) {
		Intent intent = new Intent(activity, cls);
		intent.putExtra("tag", tag);
		Log.i("alvinex", "starting " + cls.getSimpleName() + " with tag " + tag);
		activity.startActivity(intent);
	}
}
