/*
 * Caches a stored token and version number in static fields, loading each from the app's
 * preferences under the keys "st" and "vt" the first time it is needed. The constructor only
 * primes both caches, and every later lookup reads the shared static values. The mode field starts
 * as LEGACY_AUTO.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.analytics.core.SharedPrefsHelper;
import app.core.AppHelper;

public class ConfigStore {

    public static int cachedVersion = 0;
    public static String cachedToken = null;

    public static SessionConfig.Mode mode = SessionConfig.Mode.LEGACY_AUTO;

    /**
     * Loads the stored token and version for that context.
     */
    public ConfigStore(Context context) {
        getStoredToken(context);
        getStoredVersion(context);
    }

    public static String getStoredToken(Context context) {
        // A missing or empty token leaves the cache empty, so every call reads preferences again
        // until a non-empty value has been stored.
        if (TextUtils.isEmpty(cachedToken)) {
            SharedPrefsHelper.getInstance(context);
            SharedPreferences sp = AppHelper.instance.getPreferences(SharedPrefsHelper.appContext);
            cachedToken = sp != null ? sp.getString("st", null) : null;
        }

        return cachedToken;
    }

    public static int getStoredVersion(Context context) {
        // Zero means not loaded, so a stored version of 0 is read again on every call.
        if (cachedVersion == 0) {
            SharedPrefsHelper.getInstance(context);
            SharedPreferences sp = AppHelper.instance.getPreferences(SharedPrefsHelper.appContext);
            cachedVersion = sp != null ? sp.getInt("vt", 0) : 0;
        }

        return cachedVersion;
    }
}
