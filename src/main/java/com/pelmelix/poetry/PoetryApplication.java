package com.pelmelix.poetry;

import android.app.Application;

import app.core.AppHelper;
import app.log.AppLog;
import app.log.DefaultLogger;

/**
 * The app's start: sets the shared helper AppHelper.instance and sends AppLog's lines to Android's
 * log.
 */
public class PoetryApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppHelper.instance = new AppHelper(this);
        // Registered once per process, however often the application is created.
        synchronized (AppLog.instance) {
            if (AppLog.instance.loggers.isEmpty()) {
                AppLog.instance.loggers.add(new DefaultLogger());
            }
        }
    }
}
