package app.common.message;

import org.json.JSONObject;

/**
 * Acts on numbered commands that TaskDispatcher hands it on the work thread.
 */
public interface MessageHandler {
    void handle(Object message, int cmd);

    /** Drops what a sent report held. */
    void accept(Object message);

    /** The report of what waits to be sent, as of that time. */
    JSONObject collect(long time);
}
