/*
 * Static info logging through one shared LogDispatcher, at Log.INFO priority with no throwable.
 */
package app.log;

import android.util.Log;

/**
 * Static logging facade.
 */
public final class AppLog {

    public static LogDispatcher instance = new LogDispatcher();

    /* Info */
    public static void info(String message, Object... args) {
        instance.logFormatted(Log.INFO, null, message, args);
    }
}
