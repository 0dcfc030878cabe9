package app.analytics.core;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppHelper;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts and ends sessions. A session keeps session_id, a_start_time and a_end_time in the
 * preferences.
 */
public class SessionManager {
    public static Context context;
    public static boolean sessionChanged;
    public static String sessionId;

    public static class Holder {
        public static final SessionManager INSTANCE = new SessionManager();
    }

    /** The given context, else the one this class or the agent holds. */
    private static Context contextOr(Context given) {
        return given != null ? given : context != null ? context : AnalyticsAgent.context;
    }

    private static SharedPreferences prefs(Context given) {
        return AppHelper.instance.getPreferences(contextOr(given));
    }

    public void saveEndTime(long time) {
        SharedPreferences sp = prefs(null);
        if (sp != null) {
            sp.edit().putLong("a_end_time", time).commit();
        }
    }

    /** Ends the current session at that time; false when there is none. */
    public boolean endSession(Context context, long time) {
        SharedPreferences sp = prefs(context);
        if (sp == null || sp.getString("session_id", null) == null) {
            return false;
        }
        sp.edit().putLong("a_end_time", time).commit();
        return true;
    }

    /**
     * Starts a session at that time: a new id when forced or when the old session has expired,
     * else the stored one goes on.
     */
    public void startSession(Context context, long time, boolean force) {
        SharedPreferences sp = prefs(context);
        if (sp == null) {
            return;
        }
        Context used = contextOr(context);
        if (force || SessionTracker.getInstance().isSessionExpired(used)) {
            sessionId = newSessionId(used);
            sp.edit().putString("session_id", sessionId).putLong("a_start_time", time).putLong("a_end_time", 0L).commit();
        } else {
            sessionId = sp.getString("session_id", null);
            sp.edit().putLong("a_end_time", 0L).commit();
        }
    }

    /** Sends what the ended session recorded. */
    public void afterSessionEnd(Context context) {
        AnalyticsAgent.getInstance(context).sendEvents(false);
    }

    public String newSessionId(Context context) {
        return UUID.randomUUID().toString();
    }

    /** Records the event under the current session. */
    public void processEvent(Context context, Object message) {
        JSONObject event = (JSONObject) message;
        try {
            event.put("__sid", SessionTracker.getInstance().getSessionId(contextOr(context)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsAgent.getInstance(context).recordEvent(event);
    }
}
