package app.analytics.core;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppHelper;

/**
 * The analytics code's way to the app's preferences, bound to the first non-null context.
 */
public class SharedPrefsHelper {
    public static Context appContext;
    private static final SharedPrefsHelper INSTANCE = new SharedPrefsHelper();

    public static synchronized SharedPrefsHelper getInstance(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
        return INSTANCE;
    }

    public SharedPreferences getPreferences() {
        return AppHelper.instance.getPreferences(appContext);
    }
}
