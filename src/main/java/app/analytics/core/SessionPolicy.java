package app.analytics.core;

public class SessionPolicy {
    /** A session that ended longer ago than this, in milliseconds, has expired. */
    public long interval = 30000L;
}
