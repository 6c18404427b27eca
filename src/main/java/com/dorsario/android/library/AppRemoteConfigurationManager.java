/*
 * Keeps one shared copy of a JSON configuration fetched over HTTP and answers typed questions from
 * it. The caller must call init before downloadRemoteConfigurations. The download runs on a
 * background task, and on a good response the handler replaces the configuration, caches the raw
 * text in preferences and notifies the listeners registered so far. Each getter reads the current
 * configuration and falls back to a default when it or the key is missing. The two ad-id getters
 * also persist what they find and reuse it later.
 */
package com.dorsario.android.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;

import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppRemoteConfigurationManager {
    private static final String LOG_TAG = "Remote Configuration";
    /**
     * Set by init and used by the handler and several getters, so they fail if init has not run.
     */
    private Context context;
    private String downloadLink;
    /**
     * Null until a download succeeds and reset to null by init, so every getter must handle the
     * null case.
     */
    private JSONObject configuration = null;
    private static final AppRemoteConfigurationManager instance = new AppRemoteConfigurationManager();

    private List<IRemoteConfigurationListener> listeners = new ArrayList<IRemoteConfigurationListener>();

    private AppRemoteConfigurationManager() {
    }

    public static AppRemoteConfigurationManager getInstance() {
        return instance;
    }

    /**
     * A listener registered after a configuration exists is called at once, on the caller's
     * thread, and is never stored. One registered before that is kept and notified on every later
     * successful download until it is removed.
     */
    public void addListener(IRemoteConfigurationListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                if (configuration != null) {
                    listener.onRemoteConfigurationDownloaded(configuration);
                } else {
                    listeners.add(listener);
                }
            }
        }
    }

    public void removeListener(IRemoteConfigurationListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Clearing configuration means getters return their defaults until the next successful
     * download.
     */
    public void init(Context context, String downloadLink) {
        this.context = context;
        this.downloadLink = downloadLink;
        this.configuration = null;
    }

    private static final String PREF_NAME = "app.remote.cfg";
    private static final String PREF_CFG_LOCAL_JSON_STRING = "cfg.local.json.string";

    /**
     * Nothing happens when init has not set a link or the link is empty. The request never runs on
     * the calling thread.
     */
    public void downloadRemoteConfigurations() {
        if (downloadLink != null && !downloadLink.isEmpty()) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // The worker thread needs a Looper before the response handler is built on it.
                    // Looper.prepare is skipped when one already exists, because calling it twice
                    // on a thread throws.
                    if (Looper.myLooper() == null)
                        Looper.prepare();

                    // The synchronous client blocks this worker thread and delivers the handler's
                    // callbacks on it, so listeners are notified off the main thread.
                    SyncHttpClient client = new SyncHttpClient();
                    client.get(downloadLink, new RemoteConfigurationHandler());
                    return null;
                }
            }.execute();
        }
    }

    /**
     * A failure only logs and leaves the previous configuration in place.
     */
    private class RemoteConfigurationHandler extends TextHttpResponseHandler {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            if (throwable != null && throwable.getMessage() != null) {
                Log.e(LOG_TAG, throwable.getMessage());
            } else if (responseString != null) {
                Log.e(LOG_TAG, responseString);
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // An empty or null body is ignored. Unparseable JSON throws before configuration is
            // assigned, so the previous configuration, the cache and the listeners stay as they
            // were.
            if (responseString != null && responseString.length() > 0) {
                try {
                    // Assigned before the cache write and the notifications, so listeners reading
                    // the getters see the new values.
                    configuration = new JSONObject(responseString);
                    SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                    sp.edit().putString(PREF_CFG_LOCAL_JSON_STRING, responseString).apply();
                    // Listeners are called while holding the lock, so one that calls addListener
                    // or removeListener from another thread would wait. A copy is walked, so a
                    // listener may remove itself.
                    synchronized (listeners) {
                        for (IRemoteConfigurationListener listener : new ArrayList<IRemoteConfigurationListener>(listeners)) {
                            listener.onRemoteConfigurationDownloaded(configuration);
                        }
                    }
                } catch (JSONException e) {
                    Log.e(LOG_TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Holds one entry of the "promotions" array. originalString keeps the source object's
     * serialized text.
     */
    public static class CrossPromotion {
        public String title;
        public String app_package;
        public String app_version;
        public String app_link;
        public String apk_link;
        public String description;
        public boolean isEnabled;
        public boolean isReplacement;
        private String originalString;

        /**
         * All eight keys are required. If any is missing or has the wrong type, the exception is
         * logged and null is returned instead of a partly filled object.
         */
        public static CrossPromotion parse(JSONObject jsonObject) {
            if (jsonObject != null) {
                try {
                    CrossPromotion result = new CrossPromotion();
                    result.originalString = jsonObject.toString();
                    result.title = jsonObject.getString("title");
                    result.app_version = jsonObject.getString("app_version");
                    result.app_package = jsonObject.getString("app_package");
                    result.app_link = jsonObject.getString("app_link");
                    result.apk_link = jsonObject.getString("apk_link");
                    result.description = jsonObject.getString("description");
                    result.isEnabled = jsonObject.getBoolean("enabled");
                    result.isReplacement = jsonObject.getBoolean("replacement");
                    return result;
                } catch (JSONException e) {
                    Log.e(LOG_TAG, e.getMessage());
                }
            }
            return null;
        }
    }

    public List<CrossPromotion> getCrossPromotions() {
        // Without a configuration the shared immutable empty list is returned, so callers must not
        // add to the result.
        List<CrossPromotion> result = Collections.emptyList();
        if (configuration != null) {
            try {
                // A missing "promotions" key or an element that is not an object throws here. The
                // catch then discards any entries already parsed, so the result is all or nothing.
                JSONArray promotions = configuration.getJSONArray("promotions");
                result = new ArrayList<CrossPromotion>();
                for (int i = 0; i < promotions.length(); i++) {
                    CrossPromotion cp = CrossPromotion.parse(promotions.getJSONObject(i));
                    if (cp != null) {
                        result.add(cp);
                    }
                }
            } catch (JSONException e) {
                Log.e(LOG_TAG, e.getMessage(), e);
                result = Collections.emptyList();
            }
        }
        return result;
    }

    /**
     * Picks the first entry, in array order, that is enabled, marked as a replacement and names a
     * package other than this app's. With entries [A: replacement, disabled], [B: replacement,
     * enabled, own package] and [C: replacement, enabled, other package], C is returned. Context
     * is only touched when the list is non-empty.
     */
    public CrossPromotion getReplacement() {
        CrossPromotion result = null;
        List<CrossPromotion> crossPromotionList = getCrossPromotions();
        for (CrossPromotion cp : crossPromotionList) {
            String packagename = context.getApplicationContext().getPackageName();
            if (cp != null && cp.isReplacement && cp.isEnabled
                    && !packagename.equals(cp.app_package)) {
                result = cp;
                break;
            }
        }
        return result;
    }

    private static final String ADMOB_PREF_NAME = "remote_configuration_preference";
    private static final String PREF_ADMOB_BANNER_ID = "PREF_ADMOB_BANNER_ID";
    private static final String PREF_ADMOB_INTERSTIAL_ID = "PREF_ADMOB_INTERSTIAL_ID";

    /**
     * A fresh value that differs from defaultValue is stored and returned. Otherwise the stored
     * value is returned, or defaultValue if none was stored. With no configuration, or no
     * "admob_banner_id" key, res stays "" and the last stored id wins.
     */
    public String getAdmobBannerId(String defaultValue) {
        String res = "";
        if (configuration != null) {
            try {
                res = configuration.getString("admob_banner_id");
            } catch (JSONException e) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }
        if (res.length() > 0 && !res.equals(defaultValue)) {
            SharedPreferences sp = context.getSharedPreferences(ADMOB_PREF_NAME, Context.MODE_PRIVATE);
            sp.edit().putString(PREF_ADMOB_BANNER_ID, res).apply();
        } else {
            SharedPreferences sp = context.getSharedPreferences(ADMOB_PREF_NAME, Context.MODE_PRIVATE);
            res = sp.getString(PREF_ADMOB_BANNER_ID, defaultValue);
        }

        return res;
    }

    /**
     * Works the same way as getAdmobBannerId, for the "admob_interstial_id" key and its own
     * preference entry.
     */
    public String getAdmobInterstialId(String defaultValue) {
        String res = "";
        if (configuration != null) {
            try {
                res = configuration.getString("admob_interstial_id");
            } catch (JSONException e) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }
        if (res.length() > 0 && !res.equals(defaultValue)) {
            SharedPreferences sp = context.getSharedPreferences(ADMOB_PREF_NAME, Context.MODE_PRIVATE);
            sp.edit().putString(PREF_ADMOB_INTERSTIAL_ID, res).apply();
        } else {
            SharedPreferences sp = context.getSharedPreferences(ADMOB_PREF_NAME, Context.MODE_PRIVATE);
            res = sp.getString(PREF_ADMOB_INTERSTIAL_ID, defaultValue);
        }

        return res;
    }

    /**
     * Returns "" when there is no configuration. A missing "download_link" key throws inside
     * getString, is logged, and also yields "".
     */
    public String getApkDownloadLink() {
        try {
            if (configuration != null && configuration.getString("download_link") != null) {
                return configuration.getString("download_link");
            }
        } catch (JSONException e) {
            Log.e(LOG_TAG, e.getMessage(), e);
        }
        return "";
    }

    /**
     * The has check keeps an absent key silent. A present value that cannot be read as a boolean
     * is logged and replaced by defaultValue.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        boolean res;
        try {
            if (configuration != null && configuration.has(key)) {
                res = configuration.getBoolean(key);
            } else {
                res = defaultValue;
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
            res = defaultValue;
        }

        return res;
    }

    /**
     * Same rules as getBoolean: an absent key returns the default quietly, and an unreadable value
     * is logged before the default is returned.
     */
    public int getInt(String key, int defaultValue) {
        int res;
        try {
            if (configuration != null && configuration.has(key)) {
                res = configuration.getInt(key);
            } else {
                res = defaultValue;
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
            res = defaultValue;
        }

        return res;
    }

    /**
     * Returns the last successfully parsed response that was written to preferences. When nothing
     * has been stored, parsing the empty fallback fails, the failure is logged at info level, and
     * null is returned.
     */
    public JSONObject getLocalCfgCache() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String jsonCfg = sp.getString(PREF_CFG_LOCAL_JSON_STRING, "");
        JSONObject json = null;
        try {
            json = new JSONObject(jsonCfg);
        } catch (JSONException exc) {
            Log.i(LOG_TAG, exc.getMessage());
        }
        return json;
    }

    public interface IRemoteConfigurationListener {
        public void onRemoteConfigurationDownloaded(JSONObject config);
    }
}
