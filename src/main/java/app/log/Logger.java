/*
 * Log sink contract: LogDispatcher calls isLoggable before each println.
 */
package app.log;

public interface Logger {

    void println(int level, String tag, String message);
    boolean isLoggable(int priority, String tag);
}
