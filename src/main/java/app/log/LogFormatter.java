/*
 * Takes one log line as priority, tag and message; DefaultLogFormatter implements it.
 */
package app.log;

public interface LogFormatter {
    void log(int priority, String tag, String message);
}
