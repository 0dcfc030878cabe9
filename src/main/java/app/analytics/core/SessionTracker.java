package app.analytics.core;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppHelper;

/**
 * Reads the current session from the preferences: session_id, and a_end_time, which is 0 while
 * the session runs.
 */
public class SessionTracker {
    private static final SessionTracker INSTANCE = new SessionTracker();
    public SessionPolicy policy = new SessionPolicy();

    public static SessionTracker getInstance() {
        return INSTANCE;
    }

    public String getSessionId(Context context) {
        SharedPreferences sp = AppHelper.instance.getPreferences(context);
        return sp == null ? null : sp.getString("session_id", null);
    }

    /** True when there is no session, or it ended more than the policy's interval ago. */
    public boolean isSessionExpired(Context context) {
        SharedPreferences sp = AppHelper.instance.getPreferences(context);
        if (sp == null || sp.getString("session_id", null) == null) {
            return true;
        }
        long end = sp.getLong("a_end_time", 0L);
        return end != 0L && System.currentTimeMillis() - end > policy.interval;
    }
}
