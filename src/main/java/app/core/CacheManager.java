/*
 * Lazily creates one shared CacheManager on the first getInstance call, and keeps its ConfigStore,
 * built from the application context, for every later call.
 */
package app.core;

import android.content.Context;

import app.analytics.ConfigStore;

public class CacheManager {
    public static CacheManager instance;
    public ConfigStore store;

    public CacheManager(Context context) {
        this.store = new ConfigStore(context);
    }

    // 同步的单例获取
    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context.getApplicationContext());
        }
        return instance;
    }
}
