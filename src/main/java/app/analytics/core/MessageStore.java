/*
 * Saves message text and a numeric type per id in a private preferences file named
 * analytics_messages, through one process-wide instance.
 */
package app.analytics.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps messages by id, with their type, in preferences of their own.
 */
public class MessageStore {
    private static MessageStore instance;
    public final SharedPreferences messages;

    private MessageStore(Context context) {
        // Uses the application context, so the singleton holds no activity.
        messages = context.getApplicationContext().getSharedPreferences("analytics_messages", Context.MODE_PRIVATE);
    }

    public static synchronized MessageStore getInstance(Context context) {
        if (instance == null) {
            instance = new MessageStore(context);
        }
        return instance;
    }

    public void save(String id, String text, int type) {
        // The type goes under the id plus ".type", e.g. "m1" and "m1.type". commit writes
        // synchronously.
        messages.edit().putString(id, text).putInt(id + ".type", type).commit();
    }
}
