package app.dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;

import app.util.NetworkUtil;

/**
 * Listens for connectivity changes on the work handler. On reconnection it queues 4354 ("send
 * now") for the callback registered for it.
 */
public class ChannelReceiver extends BroadcastReceiver {
    public final Handler handler;

    public ChannelReceiver(Context context, Handler handler) {
        this.handler = handler;
        context.getApplicationContext().registerReceiver(this,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), null, handler);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = NetworkUtil.isConnected(context.getApplicationContext());
        if (connected && !ReceiverSetup.connected) {
            handler.sendMessage(handler.obtainMessage(4354, 4354, 0));
        }
        ReceiverSetup.connected = connected;
    }
}
