/*
 * Sends statistics events to the bear backend in one body format: a phead block plus an events
 * array of name, parameters text and time. submit stores an event through STAInfoManager for a
 * later batch, while submitQuick and submit4Caesar post a single event at once. upload posts a
 * queued batch and clears exactly those events, but only when the request succeeds.
 */
package com.quavafen.base.net.bearhttp;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavafen.base.database.STAInfo;
import com.quavafen.base.database.STAInfoManager;
import com.quavafen.base.net.CustomBody;
import com.quavafen.base.net.NetDataUtil;
import com.quavafen.base.utils.ContextUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Statistics events: submit queues an event in the local table (GeneralReceiver uploads the queue),
 * submitQuick posts it at once.
 */
public class Statistics {

    private static final Statistics sInstance = new Statistics();

    public static Statistics getInstance() {
        return sInstance;
    }

    public void submit(String eventName, JSONObject properties) {
        // Properties travel as JSON text; null properties stay null.
        submit(eventName, properties == null ? null : properties.toString());
    }

    public void submit(String eventName, String properties) {
        STAInfoManager.getInstance(ContextUtil.get().getContext()).createOrUpdateSTAInfo(eventName, properties);
    }

    public void submitQuick(String eventName, JSONObject properties) {
        postNow(eventName, properties == null ? null : properties.toString());
    }

    /**
     * Posts a Caesar event at once: the page name is the event name, the rest its parameters.
     */
    public void submit4Caesar(String eventType, String ckModule, String pageName, Integer position,
                              String title, String extra) {
        // The five values are packed into one JSON object whose text becomes the event's
        // parameters.
        JsonObject parameters = new JsonObject();
        parameters.addProperty("event_type", eventType);
        parameters.addProperty("ck_module", ckModule);
        parameters.addProperty("position", position);
        parameters.addProperty("title", title);
        parameters.addProperty("extra", extra);
        postNow(pageName, parameters.toString());
    }

    private void postNow(String eventName, String parameters) {
        STAInfo info = new STAInfo();
        info.setEventName(eventName);
        info.setParameters(parameters);
        // Quick events are stamped with the send time and are never stored, so a failed post loses
        // them.
        info.setTime(System.currentTimeMillis());
        post(Collections.singletonList(info), false);
    }

    /**
     * Posts the queued events and deletes them from the table once the backend took them.
     */
    public void upload(List<STAInfo> list) {
        post(list, true);
    }

    private void post(final List<STAInfo> list, final boolean clearAfter) {
        JsonArray events = new JsonArray();
        for (STAInfo info : list) {
            JsonObject event = new JsonObject();
            event.addProperty("eventName", info.getEventName());
            event.addProperty("parameters", info.getParameters());
            event.addProperty("time", info.getTime());
            events.add(event);
        }
        JsonObject body = new JsonObject();
        body.add("phead", NetDataUtil.getPheadGson(ContextUtil.get().getContext()));
        body.add("events", events);
        // The request runs on the io scheduler. The response content is not checked: reaching the
        // success consumer is enough to clear the batch.
        NetWorkManagerBear.getInstance().getRetrofit().create(ApiService4Bear.class)
                .submit(CustomBody.getData(body))
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // Only batches from upload are cleared. On error the stack trace is printed
                    // and the rows stay in the table for the next upload.
                    if (clearAfter) {
                        STAInfoManager.getInstance(ContextUtil.get().getContext()).clearAllSTAInfo(list);
                    }
                }, Throwable::printStackTrace);
    }
}
