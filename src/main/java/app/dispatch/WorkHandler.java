package app.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.common.message.MessageHandler;
import app.lib.sdk.core.log.ErrorLog;

/**
 * Runs on the work looper. Each message goes to the callback registered for the state in arg1.
 */
public class WorkHandler extends Handler {
    public WorkHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (RequestCache.callbacks == null) {
            return;
        }
        MessageHandler callback = RequestCache.callbacks.get(RequestCache.keyFor(msg.arg1));
        if (callback != null) {
            try {
                callback.handle(msg.obj, msg.arg1);
            } catch (Throwable t) {
                ErrorLog.log(RequestCache.context, t);
            }
        }
    }
}
