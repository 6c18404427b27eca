/*
 * Wraps the Tapjoy SDK for a single offerwall placement. connect registers the user and starts an
 * asynchronous connection, and only its success callback creates the placement and requests its
 * content. Until then placement is null, so showOfferwall and requestOfferwall do nothing and
 * isOfferallReady returns false. showOfferwall shows cached content or, if there is none yet, asks
 * for it so a later call can show it. The placement's listener callbacks only log.
 */
package com.dorsario.android.library.ow;

import android.content.Context;
import android.util.Log;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

public class TapjoyManager {
    private final static String LOG_TAG = "Tapjoy manager";
    private final static TapjoyManager instance = new TapjoyManager();
    /**
     * Written by the connect success callback and read by the public methods. Each successful
     * connect replaces it.
     */
    private TJPlacement placement;

    private TapjoyManager() {
    }

    public static TapjoyManager getInstance() {
        return instance;
    }

    /**
     * The user id is set before connecting and set again after success, so the SDK holds it in
     * both states.
     */
    public void connect(final Context context, final String appKey, final String userId) {
        // Disable Tapjoy debug logging.
        Tapjoy.setDebugEnabled(false);

        Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
        // Passed with the connect call alongside the debug switch above, keeping SDK logging off.
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "false");

        Tapjoy.setUserID(userId);
        Tapjoy.connect(context, appKey, connectFlags, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
                // Tapjoy has successfully connected
                Log.d(LOG_TAG, "Tapjoy connected");
                // set the user id again once connected
                Tapjoy.setUserID(userId);
                // The placement is only built here, after a successful connection. A failed
                // connection leaves it null.
                createPlacement(context);
            }

            @Override
            public void onConnectFailure() {
                // Tapjoy has failed to connect
                Log.d(LOG_TAG, "Tapjoy connection failed");
            }
        });
    }

    /**
     * Creating placement and requesting content
     */
    private void createPlacement(final Context context) {
        placement = new TJPlacement(context, "offerwall", new TJPlacementListener() {
            @Override
            public void onRequestSuccess(final TJPlacement tjPlacement) {
                Log.d(LOG_TAG, "TJ onRequestSuccess");
            }
            @Override
            public void onRequestFailure(final TJPlacement tjPlacement, final TJError tjError) {
                Log.d(LOG_TAG, "TJ onRequestFailure");
            }
            @Override
            public void onContentReady(final TJPlacement tjPlacement) {
                Log.d(LOG_TAG, "TJ onContentReady");
            }
            @Override
            public void onContentShow(final TJPlacement tjPlacement) {
                Log.d(LOG_TAG, "TJ onContentShow");
            }
            @Override
            public void onContentDismiss(final TJPlacement tjPlacement) {
                Log.d(LOG_TAG, "TJ onContentDismiss");
            }
            @Override
            public void onPurchaseRequest(final TJPlacement tjPlacement,
                                          final TJActionRequest tjActionRequest,
                                          final String productId) {
                Log.d(LOG_TAG, "TJ onPurchaseRequest");
            }
            @Override
            public void onRewardRequest(final TJPlacement tjPlacement,
                                        final TJActionRequest tjActionRequest,
                                        final String itemId,
                                        final int quantity) {
                Log.d(LOG_TAG, "TJ onRequestSuccess");
            }
        });

        // Requested right away so content may already be ready the first time showOfferwall is
        // called.
        placement.requestContent();
    }

    /**
     * Whether Tapjoy is connected
     */
    public boolean isOwInited() {
        // Reports the SDK's connection state only. Right after connecting, placement may not exist
        // yet, so this can be true while showOfferwall still does nothing.
        return Tapjoy.isConnected();
    }

    public void showOfferwall() {
        if (placement != null) {
            if (placement.isContentReady()) {
                placement.showContent();
            } else {
                // When content is not ready, the call only starts a request. The user sees nothing
                // until showOfferwall is called again after the content loads.
                placement.requestContent();
            }
        }
    }

    /**
     * This is false both before the placement exists and while its content is still loading.
     */
    public boolean isOfferallReady() {
        return placement != null && placement.isContentReady();
    }

    public void requestOfferwall() {
        if (placement != null) {
            placement.requestContent();
        }
    }
}
