/*
 * Logger that accepts every priority and tag and passes each message to a DefaultLogFormatter.
 * That formatter prints through a LogcatPrinter unless its builder already has a printer.
 */
package app.log;

public class DefaultLogger implements Logger {

    public final LogFormatter formatter;

    public DefaultLogger() {
        DefaultLogFormatter.Builder builder = new DefaultLogFormatter.Builder(null);
        if (builder.printer == null) {
            builder.printer = new LogcatPrinter();
        }

        formatter = new DefaultLogFormatter(builder, null);
    }

    @Override
    public void println(int priority, String tag, String message) {
        formatter.log(priority, tag, message);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }
}
