package app.settings;

/**
 * Sdk log level.
 */
public enum LogLevel {
    /**
     * print debug level log.
     */
    LevelDebug,
    /**
     * Declared in rising severity, with LevelDebug first and LevelNone last.
     */
    LevelInfo,
    LevelWarning,
    LevelError,
    /**
     * no log.
     */
    LevelNone;
}
