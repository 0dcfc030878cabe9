package app.lib.sdk.settings;

/**
 * The work thread's settings. While config is null, connectivity decides instead of enabled.
 */
public class PushSettings {
    public Object config;
    public boolean enabled;

    public static class Holder {
        public static final PushSettings settings = new PushSettings();
    }
}
