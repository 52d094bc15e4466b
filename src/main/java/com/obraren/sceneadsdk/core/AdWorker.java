/*
 * Resolves a position id to a running ad loader. load posts the position id, device id and
 * optional app header to the SDK server, and keeps the response's config items as an ordered
 * fallback list. loadNext starts a YiXuan loader for the next item of ad type 1, 5 or 6, and a
 * loader calls loadNext again to move on. Each loader reports through its own Relay, which passes
 * events to adListener only while that loader is current, and show goes to the current loader.
 */
package com.obraren.sceneadsdk.core;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.ad.loader.yixuan.BaseYiXuanLoader;
import com.obraren.sceneadsdk.ad.loader.yixuan.YiXuanLoader1;
import com.obraren.sceneadsdk.ad.loader.yixuan.YiXuanLoader5;
import com.obraren.sceneadsdk.ad.loader.yixuan.YiXuanLoader6;
import com.obraren.sceneadsdk.ad.source.AdSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Loads and shows the ad of one position: load asks the SDK server for the position's config and
 * tries its items in order, each with the loader of its ad type, until one loads.
 */
public class AdWorker {

    private final Activity activity;
    private final String positionId;
    private final AdWorkerParams params;
    /**
     * setAdListener may swap it at any time; Relay reads it on each event, so a running loader's
     * later events reach the new listener.
     */
    private IAdListener adListener;
    private List<PositionConfigBean.PositionConfigItem> items;
    /**
     * Index of the item loadNext tries next; every config response resets it to 0.
     */
    private int nextItem;
    private BaseYiXuanLoader loader;

    public AdWorker(Activity activity, String positionId, AdWorkerParams params) {
        this(activity, positionId, params, null);
    }

    public AdWorker(Activity activity, String positionId, AdWorkerParams params, IAdListener listener) {
        this.activity = activity;
        this.positionId = positionId;
        this.params = params;
        this.adListener = listener;
    }

    public void setAdListener(IAdListener listener) {
        this.adListener = listener;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public void load() {
        JSONObject body = new JSONObject();
        try {
            body.put("positionId", positionId);
            body.put("deviceId", SceneAdSdk.getDeviceId());
            SceneAdParams sdkParams = SceneAdSdk.getParams();
            // With no init or no handler, the body has only positionId and deviceId.
            if (sdkParams != null && sdkParams.getRequestHeaderHandler() != null) {
                body.put("phead", sdkParams.getRequestHeaderHandler().getRequestHeader());
            }
        } catch (JSONException e) {
            fail(e.getMessage());
            return;
        }
        SceneAdSdk.getRequestQueue(activity).add(new JsonObjectRequest(Request.Method.POST,
                SceneAdSdk.getHost() + "sdk/ad/position", body, response -> {
            JSONObject data = response.optJSONObject("data");
            PositionConfigBean config = data == null ? null
                    : new Gson().fromJson(data.toString(), PositionConfigBean.class);
            // A response with no data object or no adConfig list fails here; an empty list gets
            // past this check and fails in loadNext instead.
            if (config == null || config.getAdConfig() == null) {
                fail("no config for position " + positionId);
                return;
            }
            items = config.getAdConfig();
            nextItem = 0;
            loadNext();
        }, error -> fail("position config failed: " + error)));
    }

    /**
     * With no current loader, either before a load or after all items failed, the listener hears
     * onAdShowFailed.
     */
    public void show() {
        if (loader != null) {
            loader.show();
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    /**
     * Starts the loader of the next config item of a known ad type; with none left, the ad failed.
     */
    private void loadNext() {
        // Cleared first so the previous loader's Relay no longer matches and its late events are
        // dropped; if no item qualifies, loader stays null and show reports onAdShowFailed.
        loader = null;
        while (items != null && nextItem < items.size()) {
            // The index passes the item before it is tried, so a later loadNext resumes after it.
            // For items of types 3 and 1, type 3 is skipped, type 1 starts, and nextItem is 2.
            PositionConfigBean.PositionConfigItem item = items.get(nextItem++);
            Relay relay = new Relay();
            AdSource source = new AdSource(item.getSourceType());
            switch (item.getAdType()) {
                case 1:
                    loader = new YiXuanLoader1(activity, source, item, relay, params, positionId);
                    break;
                case 5:
                    loader = new YiXuanLoader5(activity, source, item, relay, params, positionId);
                    break;
                case 6:
                    loader = new YiXuanLoader6(activity, source, item, relay, params, positionId);
                    break;
                default:
                    continue;
            }
            // Set before load because a non-video loader reports onAdLoaded from inside
            // BaseYiXuanLoader.load, and a Relay with no owner would drop that event.
            relay.owner = loader;
            loader.setLoadNextCallback(this::loadNext);
            loader.load();
            return;
        }
        fail("no ad left for position " + positionId);
    }

    private void fail(String msg) {
        if (adListener != null) {
            adListener.onAdFailed(msg);
        }
    }

    /**
     * Passes a loader's callbacks on while it is the current loader; a reward is also the
     * stimulate success.
     */
    private class Relay implements IAdListener {
        BaseYiXuanLoader owner;

        /**
         * A loader that loadNext has replaced gets null here, so its events go nowhere.
         */
        private IAdListener target() {
            return owner == loader ? adListener : null;
        }

        @Override
        public void onAdLoaded() {
            if (target() != null) target().onAdLoaded();
        }

        @Override
        public void onAdFailed(String msg) {
            if (target() != null) target().onAdFailed(msg);
        }

        @Override
        public void onAdClicked() {
            if (target() != null) target().onAdClicked();
        }

        @Override
        public void onAdShowed() {
            if (target() != null) target().onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            if (target() != null) target().onAdShowFailed();
        }

        @Override
        public void onAdClosed() {
            if (target() != null) target().onAdClosed();
        }

        @Override
        public void onVideoFinish() {
            if (target() != null) target().onVideoFinish();
        }

        @Override
        public void onStimulateSuccess() {
            if (target() != null) target().onStimulateSuccess();
        }

        @Override
        public void onRewardFinish() {
            // One finished reward reaches the listener as onRewardFinish followed by
            // onStimulateSuccess.
            if (target() != null) {
                target().onRewardFinish();
                target().onStimulateSuccess();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (target() != null) target().onSkippedVideo();
        }
    }
}
