package app.common.message;

import android.content.Context;

/**
 * Started from the first non-null context it is given; later starts change nothing.
 */
public class MessageCenter {
    public static Context context;

    public static synchronized void start(Context context) {
        if (MessageCenter.context == null && context != null) {
            MessageCenter.context = context.getApplicationContext();
        }
    }
}
