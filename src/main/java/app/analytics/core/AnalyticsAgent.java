package app.analytics.core;

import android.content.Context;

import app.analytics.cache.EventCache;
import app.storage.FileWriter;
import app.util.FileLocker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recorded events wait here until they are flushed to the EventCache or sent. There is no
 * analytics server: sending appends the collect report to the envelope file in the app's files
 * folder, then drops the events that the report held.
 */
public class AnalyticsAgent {
    public static final String ENVELOPE = "analytics_envelope.json";
    /** The FileWriter action that appends a report line. */
    public static final int APPEND = 1;

    public static Context context;
    private static final AnalyticsAgent INSTANCE = new AnalyticsAgent();

    public final Object lock = new Object();
    public boolean sessionStarted;
    public boolean instantSessionStarted;
    public final List<JSONObject> events = new ArrayList<>();
    public final FileLocker locker = new FileLocker();

    public static AnalyticsAgent getInstance(Context context) {
        INSTANCE.init(context);
        return INSTANCE;
    }

    /** Binds the agent to the first non-null context. */
    public void init(Context context) {
        synchronized (AnalyticsAgent.class) {
            if (AnalyticsAgent.context == null && context != null) {
                AnalyticsAgent.context = context.getApplicationContext();
            }
        }
    }

    /** Makes sure there is a session to record under. */
    public void prepare() {
        if (context != null && SessionTracker.getInstance().getSessionId(context) == null) {
            SessionManager.Holder.INSTANCE.startSession(context, System.currentTimeMillis(), false);
        }
    }

    public void recordEvent(Object message) {
        synchronized (lock) {
            events.add((JSONObject) message);
        }
    }

    /** Moves the waiting events into the cache. */
    public void flush(boolean all) {
        synchronized (lock) {
            EventCache.getInstance(context).events.addAll(events);
            events.clear();
        }
    }

    /** The report of every cached and waiting event, or null when there is none. */
    public JSONObject collect(long time) {
        JSONArray all = new JSONArray();
        synchronized (lock) {
            for (JSONObject event : EventCache.getInstance(context).events) {
                all.put(event);
            }
            for (JSONObject event : events) {
                all.put(event);
            }
        }
        if (all.length() == 0) {
            return null;
        }
        try {
            return new JSONObject().put("ts", time)
                    .put("session_id", SessionTracker.getInstance().getSessionId(context)).put("events", all);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Writes the report to the envelope file, then drops what it held. */
    public void sendEvents(boolean now) {
        if (context == null) {
            return;
        }
        JSONObject report = collect(System.currentTimeMillis());
        if (report == null) {
            return;
        }
        File file = new File(context.getFilesDir(), ENVELOPE);
        final String line = report.toString();
        final boolean[] written = {false};
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        locker.runLocked(file, (FileWriter) (target, action) -> {
            try (Writer out = new OutputStreamWriter(new FileOutputStream(target, action == APPEND), StandardCharsets.UTF_8)) {
                out.write(line);
                out.write('\n');
            }
            written[0] = true;
        }, APPEND);
        if (written[0]) {
            accept(report);
        }
    }

    /** Drops the events that a sent report held. */
    public void accept(Object message) {
        JSONArray sent = ((JSONObject) message).optJSONArray("events");
        if (sent == null) {
            return;
        }
        synchronized (lock) {
            for (int n = 0; n < sent.length(); n++) {
                Object event = sent.opt(n);
                EventCache.getInstance(context).events.remove(event);
                events.remove(event);
            }
        }
    }
}
