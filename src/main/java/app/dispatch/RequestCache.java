package app.dispatch;

import android.content.Context;

import app.common.message.MessageHandler;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The callbacks that TaskDispatcher registered, one per command state. The work thread reads them
 * while other threads may add more.
 */
public class RequestCache {
    public static Context context;
    public static ConcurrentHashMap<String, MessageHandler> callbacks;

    public static String keyFor(int state) {
        return "state_" + state;
    }
}
