package app.dispatch;

import android.content.Context;

import app.util.NetworkUtil;

public class ReceiverSetup {
    /** The last connection state seen, which ChannelReceiver compares against. */
    public static boolean connected;

    public static void prepare(Context context) {
        connected = NetworkUtil.isConnected(context.getApplicationContext());
    }
}
