/*
 * Sends each log message to every registered Logger whose isLoggable accepts its level and tag, in
 * list order. logFormatted formats the text, takes a one-time tag set for the current thread, and
 * passes the result to log, which appends any throwable's stack trace. Both methods lock the
 * dispatcher, so messages are delivered one at a time.
 */
package app.log;

import app.core.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class LogDispatcher {

    public final ThreadLocal<String> threadTag = new ThreadLocal<>();
    public final List<Logger> loggers = new ArrayList<>();

    public synchronized void log(int level, String tag, String message, Throwable throwable) {
        if (throwable != null && message != null) {
            message += " : " + AppHelper.instance.getStackTrace(throwable);
        }

        if (throwable != null && message == null) {
            message = AppHelper.instance.getStackTrace(throwable);
        }

        // Loggers never receive a null or empty message, which LogcatPrinter would reject.
        if (message == null || message.length() == 0) {
            message = "Empty/NULL log message";
        }

        for (Logger logger : loggers) {
            if (logger.isLoggable(level, tag)) {
                logger.println(level, tag, message);
            }
        }
    }

    public final synchronized void logFormatted(final int level, final Throwable throwable, final String formattedMessage, final Object... args) {
        if (formattedMessage == null) {
            // A null format string throws a NullPointerException.
            throw null;
        }
        // The thread's tag applies to this single call and is then cleared, so a tag set once does
        // not carry over to later messages.
        final String tag = threadTag.get();
        if (tag != null) {
            threadTag.remove();
        }

        // With no arguments the text is passed as is, so "50%" stays literal; with arguments, "%d
        // items" and 3 give "3 items".
        final String message = (args == null || args.length == 0) ? formattedMessage : String.format(formattedMessage, args);
        log(level, tag, message, null);
    }
}
