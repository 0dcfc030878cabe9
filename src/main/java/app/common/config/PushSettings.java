package app.common.config;

import android.content.Context;

/**
 * Whether sending is enabled. While context is null, callers ask NetworkUtil.isAllowed instead.
 */
public class PushSettings {
    public Context context;
    public boolean enabled;

    public static Context getAppContext(Context context) {
        return context == null ? null : context.getApplicationContext();
    }

    public static class Holder {
        public static final PushSettings INSTANCE = new PushSettings();
    }
}
