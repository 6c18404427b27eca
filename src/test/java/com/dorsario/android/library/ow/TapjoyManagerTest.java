/*
 * Drives the TapjoyManager singleton against the Tapjoy stubs, where connect succeeds only for a
 * non-empty key and requesting a placement makes its content ready at once. Showing uses the
 * content up, and showing when nothing is ready leads to a new request, so readiness alternates.
 * An empty key leaves the manager not inited.
 */
package com.dorsario.android.library.ow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TapjoyManagerTest {
    private final TapjoyManager manager = TapjoyManager.getInstance();

    @Test
    public void connectPreparesTheOfferwallAndShowingUsesItUp() {
        manager.connect(RuntimeEnvironment.getApplication(), "app-key", "user-1");
        assertTrue(manager.isOwInited());
        assertTrue(manager.isOfferallReady());

        manager.showOfferwall();
        assertFalse(manager.isOfferallReady());
        manager.showOfferwall();
        assertTrue(manager.isOfferallReady());

        // Show uses the content up, and the request readies it again.
        manager.showOfferwall();
        manager.requestOfferwall();
        assertTrue(manager.isOfferallReady());
    }

    @Test
    public void connectWithoutAnAppKeyFails() {
        manager.connect(RuntimeEnvironment.getApplication(), "", "user-1");
        assertFalse(manager.isOwInited());
    }
}
