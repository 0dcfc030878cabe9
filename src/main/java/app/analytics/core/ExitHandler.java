package app.analytics.core;

import android.content.Context;

/**
 * On exit: flushes the events.
 */
public class ExitHandler {
    public static void handle(Context context) {
        AnalyticsAgent.getInstance(context).flush(true);
    }
}
