package app.analytics.core;

import android.content.Context;

/**
 * On quit: saves the session's end time and flushes the events.
 */
public class QuitHandler {
    public static void handle(Context context) {
        SessionManager.Holder.INSTANCE.saveEndTime(System.currentTimeMillis());
        AnalyticsAgent.getInstance(context).flush(true);
    }
}
