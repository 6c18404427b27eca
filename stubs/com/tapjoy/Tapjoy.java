// Stand-in for the Tapjoy SDK (not served by any registry here); it does no ad work.
// connect succeeds for a non-empty app key and fails for a null or empty one.
package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

public class Tapjoy {
    private static boolean connected;

    public static void setDebugEnabled(boolean enabled) {
    }

    public static void setUserID(String userId) {
    }

    /**
     * Decides from the key alone, unlike the real SDK, which connects asynchronously online.
     */
    public static void connect(Context context, String appKey, Hashtable<String, Object> flags,
                               TJConnectListener listener) {
        connected = appKey != null && !appKey.isEmpty();
        if (connected) {
            listener.onConnectSuccess();
        } else {
            listener.onConnectFailure();
        }
    }

    public static boolean isConnected() {
        return connected;
    }
}
