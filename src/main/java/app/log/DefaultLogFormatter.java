package app.log;

/**
 * Hands each message to the builder's printer, with the default tag when the message has none.
 */
public class DefaultLogFormatter implements LogFormatter {
    public final Printer printer;
    public final String tag;

    public DefaultLogFormatter(Builder builder, String tag) {
        this.printer = builder.printer;
        this.tag = tag;
    }

    @Override
    public void log(int priority, String tag, String message) {
        printer.print(priority, tag != null ? tag : this.tag, message);
    }

    public static class Builder {
        public Printer printer;

        public Builder(Printer printer) {
            this.printer = printer;
        }
    }
}
