package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * App-wide helpers: the app's preferences and small logging aids. The application sets instance
 * at start, so getFloat works on whichever screen opens first.
 */
public class AppHelper {
    public static AppHelper instance;

    public final Context context;

    public AppHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The app's preferences, or null for a null context. */
    public SharedPreferences getPreferences(Context context) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** A float setting from the app's preferences. */
    public float getFloat(String key, float defaultValue) {
        return getPreferences(context).getFloat(key, defaultValue);
    }

    /** A debug log line. */
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    /** The throwable's stack trace as text. */
    public String getStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
