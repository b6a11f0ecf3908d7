/*
 * Loads the real application by class name and attaches it to the shell's context; the shell
 * itself calls the real application's onCreate.
 */
package my.alvinex.common.update;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public class ApplicationLoader {
	private static Application application;

	public static void load(Context context, String className) {
		try {
			Application app = (Application) Class.forName(className).getDeclaredConstructor().newInstance();
			Method attach = Application.class.getDeclaredMethod("attach", Context.class);
			attach.setAccessible(true);
			attach.invoke(app, context);
			application = app;
			Log.i("alvinex", "real application " + className + " attached");
		} catch (Exception e) {
			Log.e("alvinex", "cannot load " + className, e);
		}
	}

	public static Application getApplication() {
		return application;
	}

	public static void onShellCreate() {
		if (application != null) {
			Log.i("alvinex", "real application " + application.getClass().getName() + " ready");
		}
	}
}
