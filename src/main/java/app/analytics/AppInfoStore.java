/*
 * Holds one JSONObject of app information per process, which callers either merge new keys into or
 * reload wholesale from the sp_uapp preference. getInstance creates the singleton and borrows the
 * agent's context, so update(null) can reach the preferences only after AnalyticsAgent has been
 * bound. reset and update are synchronized on the instance, so replacing and merging never
 * interleave.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.core.AnalyticsAgent;
import app.core.AppHelper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App information that 8195 stores as sp_uapp. It takes the agent's context.
 */
public class AppInfoStore {
    private static AppInfoStore instance;
    public Context context;
    public JSONObject info = new JSONObject();

    public static synchronized AppInfoStore getInstance() {
        if (instance == null) {
            instance = new AppInfoStore();
        }
        // Re-checked on each call, so a store created before the agent had a context picks one up
        // later.
        if (instance.context == null) {
            instance.context = AnalyticsAgent.context;
        }
        return instance;
    }

    public synchronized void reset() {
        info = new JSONObject();
    }

    /** Merges a JSONObject's values into info; null reloads info from the stored sp_uapp. */
    public synchronized void update(Object values) {
        try {
            if (values == null) {
                SharedPreferences sp = AppHelper.instance.getPreferences(context);
                String stored = sp == null ? null : sp.getString("sp_uapp", null);
                // Replaces info rather than merging into it; with nothing stored the result is an
                // empty object.
                info = stored == null ? new JSONObject() : new JSONObject(stored);
                return;
            }
            JSONObject json = (JSONObject) values;
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // A key already in info is overwritten, so merging {"channel":"store"} twice
                // leaves one entry.
                info.put(key, json.get(key));
            }
        } catch (JSONException e) {
            // When the stored text is not valid JSON, info keeps its previous contents.
            e.printStackTrace();
        }
    }
}
