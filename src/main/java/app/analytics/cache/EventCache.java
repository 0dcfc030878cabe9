package app.analytics.cache;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The events flushed from the agent, waiting to be sent. One per process.
 */
public class EventCache {
    private static EventCache instance;
    public final List<JSONObject> events = new ArrayList<>();

    public static synchronized EventCache getInstance(Context context) {
        if (instance == null) {
            instance = new EventCache();
        }
        return instance;
    }
}
