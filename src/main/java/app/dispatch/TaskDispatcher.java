package app.dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.common.message.MessageHandler;
import app.lib.sdk.core.log.ErrorLog;
import app.lib.sdk.settings.PushSettings;
import app.util.NetworkUtil;

import java.util.concurrent.ConcurrentHashMap;

public class TaskDispatcher {
    public static Object lock = new Object();
    public static HandlerThread workThread;
    public static Handler handler;
    public static ChannelReceiver receiver;

    /**
     * Returns without effect when context or callback is null. Otherwise it registers the callback,
     * starts the worker once, then queues the state.
     */
    public static synchronized void send(Context context, int state, MessageHandler callback, Object data) {
        if (context == null || callback == null) {
            return;
        }
        if (RequestCache.context == null) {
            RequestCache.context = context.getApplicationContext();
        }
        if (RequestCache.callbacks == null) {
            RequestCache.callbacks = new ConcurrentHashMap<>();
        }
        String key = RequestCache.keyFor(state);
        // Only the first callback for a state key is kept; later callbacks for the same state are
        // not stored.
        if (!RequestCache.callbacks.containsKey(key)) {
            RequestCache.callbacks.put(key, callback);
        }
        // 初始化工作线程和Handler（双重检查锁定）
        if (workThread == null || handler == null) {
            // The worker thread and its handler are created once under the class lock. If creation
            // fails, the error is logged and nothing is queued while handler stays null.
            synchronized (TaskDispatcher.class) {
                try {
                    if (workThread == null) {
                        workThread = new HandlerThread("work_thread");
                        workThread.start();
                        if (handler == null) {
                            handler = new WorkHandler(workThread.getLooper());
                        }
                    }
                } catch (Throwable t) {
                    ErrorLog.log(RequestCache.context, t);
                }
            }
        }
        try {
            if (handler != null) {
                PushSettings settings = PushSettings.Holder.settings;
                // When a config exists, the enabled flag decides; otherwise current connectivity
                // does.
                if (settings.config != null ? settings.enabled : NetworkUtil.isConnected(context.getApplicationContext())) {
                    initializeReceiver(context);
                }
                Message msg = handler.obtainMessage();
                msg.what = state;
                // The state also names the message, so hasPending finds it; it travels in arg1 too,
                // and the payload in obj.
                msg.arg1 = state;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        } catch (Throwable t) {
            ErrorLog.log(RequestCache.context, t);
        }
    }

    private static void initializeReceiver(Context context) {
        synchronized (lock) {
            // The receiver is built at most once and shares the work handler.
            if (receiver == null) {
                ReceiverSetup.prepare(context);
                receiver = new ChannelReceiver(context, handler);
            }
        }
    }

    public static synchronized boolean hasPending(int state) {
        if (handler == null) {
            return false;
        }
        return handler.hasMessages(state);
    }
}
