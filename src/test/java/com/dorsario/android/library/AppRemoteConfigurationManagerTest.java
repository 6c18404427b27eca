/*
 * Runs the shared AppRemoteConfigurationManager singleton under Robolectric against a local HTTP
 * server whose status and body each test sets just before downloading. Each download runs as an
 * AsyncTask, and download() waits for it by queueing a latch behind it on the serial executor, so
 * the assertions see the finished result. A Recorder listener counts the callbacks and keeps the
 * last configuration. Because the manager is a singleton, setUp re-inits it with the fresh link
 * and tearDown detaches the recorder.
 */
package com.dorsario.android.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.AsyncTask;

import com.dorsario.android.library.AppRemoteConfigurationManager.CrossPromotion;
import com.dorsario.android.library.AppRemoteConfigurationManager.IRemoteConfigurationListener;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppRemoteConfigurationManagerTest {
    /**
     * One instance is shared by every test, so setUp must re-init it and any listener added must
     * be removed again.
     */
    private final AppRemoteConfigurationManager manager = AppRemoteConfigurationManager.getInstance();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Counts requests that reach the server, which shows whether a download was tried at all; the
     * empty-link case leaves it at 4.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private final Recorder recorder = new Recorder();
    private HttpServer server;
    private String link;
    /**
     * Written by the test thread and read by the server's handler thread, hence volatile, like
     * body.
     */
    private volatile int status;
    private volatile String body;

    /** Counts the configurations it hears. */
    private static class Recorder implements IRemoteConfigurationListener {
        /**
         * Atomic and volatile so the test thread sees what the callback wrote, whatever thread it
         * ran on.
         */
        final AtomicInteger calls = new AtomicInteger();
        volatile JSONObject last;

        @Override
        public void onRemoteConfigurationDownloaded(JSONObject config) {
            last = config;
            calls.incrementAndGet();
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body; 0 would mean a chunked response,
            // so the empty-body case needs -1.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Built after start, because only then is the chosen port known.
        link = "http://127.0.0.1:" + server.getAddress().getPort() + "/cfg.json";
        manager.init(context, link);
        manager.addListener(recorder);
    }

    @After
    public void tearDown() {
        manager.removeListener(recorder);
        server.stop(0);
    }

    /** Serves one answer, downloads it and waits until the download's background task is done. */
    private void download(int status, String body) throws InterruptedException {
        this.status = status;
        this.body = body;
        manager.downloadRemoteConfigurations();
        CountDownLatch done = new CountDownLatch(1);
        // Downloads run one after another on AsyncTask's serial executor, so this runs after it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // The latch opens even when the download fails, since the queued task runs after it either
        // way; a hung request fails the test after 20 seconds.
        assertTrue("download timed out", done.await(20, TimeUnit.SECONDS));
    }

    private static String promotion(String pkg, boolean enabled, boolean replacement) {
        return "{\"title\":\"T " + pkg + "\",\"app_package\":\"" + pkg + "\",\"app_version\":\"1.0\","
                + "\"app_link\":\"market://" + pkg + "\",\"apk_link\":\"http://x/" + pkg + ".apk\","
                + "\"description\":\"D\",\"enabled\":" + enabled + ",\"replacement\":" + replacement + "}";
    }

    @Test
    public void downloadKeepsCachesAndNotifiesTheConfiguration() throws Exception {
        // No cache exists before the first download.
        assertNull(manager.getLocalCfgCache());
        download(200, "{\"download_link\":\"http://example.test/app.apk\"}");

        assertEquals(1, requests.get());
        assertEquals(1, recorder.calls.get());
        assertEquals("http://example.test/app.apk", recorder.last.getString("download_link"));
        assertEquals("http://example.test/app.apk", manager.getApkDownloadLink());
        assertEquals("http://example.test/app.apk", manager.getLocalCfgCache().getString("download_link"));
    }

    @Test
    public void failedOrUnreadableDownloadsKeepTheEarlierConfigurationAndCache() throws Exception {
        // A 500 status, a body that is not JSON and an empty body all reach the server, yet none
        // replaces the configuration: 4 requests, 1 callback, link still "good".
        download(200, "{\"download_link\":\"good\"}");
        download(500, "{\"download_link\":\"server error\"}");
        download(200, "not json");
        download(200, "");
        assertEquals(4, requests.get());
        assertEquals(1, recorder.calls.get());
        assertEquals("good", manager.getApkDownloadLink());
        assertEquals("good", manager.getLocalCfgCache().optString("download_link"));

        // With an empty link nothing is fetched (requests stay at 4), and the link then reads ""
        // instead of "good".
        manager.init(context, "");
        download(200, "{}");
        assertEquals(4, requests.get());
        assertEquals("", manager.getApkDownloadLink());
    }

    @Test
    public void listenersHearDownloadsUntilRemovedAndLateOnesAreCalledOnce() throws Exception {
        // The recorder is already added in setUp and null is passed too; one call after one
        // download shows the duplicate is ignored and null is tolerated.
        manager.addListener(recorder);
        manager.addListener(null);
        download(200, "{\"n\":1}");
        assertEquals(1, recorder.calls.get());

        Recorder late = new Recorder();
        // Added after a download, it is called at once with the current configuration ("n" is 1).
        manager.addListener(late);
        assertEquals(1, late.calls.get());
        assertEquals(1, late.last.getInt("n"));

        manager.removeListener(recorder);
        manager.init(context, link);
        download(200, "{\"n\":2}");
        // After re-init, the removed recorder hears nothing and late gets no second call.
        assertEquals(1, recorder.calls.get());
        assertEquals(1, late.calls.get());

        // A one-shot listener that removes itself must not stop the ones after it.
        Recorder after = new Recorder();
        manager.init(context, link);
        // Removing itself while being notified must not make the loop skip after, which must still
        // hear exactly one call.
        manager.addListener(new IRemoteConfigurationListener() {
            @Override
            public void onRemoteConfigurationDownloaded(JSONObject config) {
                manager.removeListener(this);
            }
        });
        manager.addListener(after);
        download(200, "{\"n\":3}");
        // Removed so the singleton does not call it in later tests.
        manager.removeListener(after);
        assertEquals(1, after.calls.get());
    }

    @Test
    public void crossPromotionsSkipIncompleteEntries() throws Exception {
        assertTrue(manager.getCrossPromotions().isEmpty());
        // The second entry has no app_package, so it is dropped and one promotion remains.
        download(200, "{\"promotions\":[" + promotion("a.b", true, false)
                + ",{\"title\":\"no package\",\"enabled\":true}]}");

        List<CrossPromotion> promotions = manager.getCrossPromotions();
        assertEquals(1, promotions.size());
        CrossPromotion cp = promotions.get(0);
        assertEquals("T a.b", cp.title);
        assertEquals("a.b", cp.app_package);
        assertEquals("1.0", cp.app_version);
        assertEquals("market://a.b", cp.app_link);
        assertEquals("http://x/a.b.apk", cp.apk_link);
        assertEquals("D", cp.description);
        assertTrue(cp.isEnabled);
        assertFalse(cp.isReplacement);

        // A configuration with no promotions empties the list instead of keeping the earlier ones.
        download(200, "{\"other\":1}");
        assertTrue(manager.getCrossPromotions().isEmpty());
    }

    @Test
    public void replacementIsTheFirstEnabledOneForAnotherApp() throws Exception {
        // This app's own package is skipped, off.app is disabled and plain.app is no replacement,
        // so new.app wins; later.app also fits but comes after it.
        download(200, "{\"promotions\":[" + promotion(context.getPackageName(), true, true) + ","
                + promotion("off.app", false, true) + "," + promotion("plain.app", true, false) + ","
                + promotion("new.app", true, true) + "," + promotion("later.app", true, true) + "]}");
        assertEquals("new.app", manager.getReplacement().app_package);

        // Only this app's own entry fits, so there is no replacement.
        download(200, "{\"promotions\":[" + promotion(context.getPackageName(), true, true) + "]}");
        assertNull(manager.getReplacement());
    }

    @Test
    public void admobIdsAreSavedAndServedLater() throws Exception {
        assertEquals("default-banner", manager.getAdmobBannerId("default-banner"));
        download(200, "{\"admob_banner_id\":\"B1\",\"admob_interstial_id\":\"I1\"}");
        assertEquals("B1", manager.getAdmobBannerId("default-banner"));
        assertEquals("I1", manager.getAdmobInterstialId("default-inter"));

        // This banner id equals the default and the interstitial id is absent; the saved B1 and I1
        // still come back.
        download(200, "{\"admob_banner_id\":\"default-banner\"}");
        assertEquals("B1", manager.getAdmobBannerId("default-banner"));
        assertEquals("I1", manager.getAdmobInterstialId("default-inter"));
    }

    @Test
    public void typedValuesFallBackToTheDefault() throws Exception {
        assertEquals(7, manager.getInt("count", 7));
        download(200, "{\"count\":3,\"flag\":true,\"word\":\"abc\"}");
        assertEquals(3, manager.getInt("count", 7));
        assertTrue(manager.getBoolean("flag", false));
        // "word" holds a string, so getInt gives the default 7, and getBoolean gives its default
        // true.
        assertEquals(7, manager.getInt("word", 7));
        assertTrue(manager.getBoolean("word", true));
        assertFalse(manager.getBoolean("missing", false));
        // There is no download_link here, so the link reads "".
        assertEquals("", manager.getApkDownloadLink());
    }
}
