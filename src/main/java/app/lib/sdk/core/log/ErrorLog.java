/*
 * Writes a throwable and its stack trace to Android's error log under the tag ErrorLog.
 */
package app.lib.sdk.core.log;

import android.content.Context;
import android.util.Log;

public class ErrorLog {
    public static void log(Context context, Throwable throwable) {
        Log.e("ErrorLog", String.valueOf(throwable), throwable);
    }
}
