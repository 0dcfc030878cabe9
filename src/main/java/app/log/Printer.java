/*
 * Output sink for one message with its priority and tag, as implemented by LogcatPrinter.
 */
package app.log;

public interface Printer {
    void print(int priority, String tag, String message);
}
