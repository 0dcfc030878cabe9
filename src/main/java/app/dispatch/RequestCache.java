package app.dispatch;

import android.content.Context;

import app.common.message.MessageHandler;

import java.util.HashMap;

/**
 * The callbacks that TaskDispatcher registered, one per command state.
 */
public class RequestCache {
    public static Context context;
    public static HashMap<String, MessageHandler> callbacks;

    public static String keyFor(int state) {
        return "state_" + state;
    }
}
