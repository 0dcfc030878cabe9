package app.common.net;

public class NetConfig {
    /** Whether sending waits for Wi-Fi. */
    public static boolean wifiOnly = false;
}
