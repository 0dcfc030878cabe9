package a.b.k;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * App-wide helpers: the app's preferences and small logging aids. The application sets i at
 * start, so X works on whichever screen opens first.
 */
public class j {
    public static j i;

    public final Context context;

    public j(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The app's preferences, or null for a null context. */
    public SharedPreferences V(Context context) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** A float setting from the app's preferences. */
    public float X(String key, float defaultValue) {
        return V(context).getFloat(key, defaultValue);
    }

    /** A debug log line. */
    public void o0(String tag, String message) {
        Log.d(tag, message);
    }

    /** The throwable's stack trace as text. */
    public String i0(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
