/*
 * Launcher base: when the activity is created it hands over to the game's EnterGame.
 */
package my.alvinex.common;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public abstract class FirstActivityBase extends Activity {

	public abstract void EnterGame();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("alvinex", "FirstActivity created, entering game");
		EnterGame();
	}
}
