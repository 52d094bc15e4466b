/*
 * Checks the phead and the signature check on the activation call. One test builds the phead
 * directly and then sends an activation through LaunchraChuanShanJiaController. The other posts a
 * hand-made request whose sign does not match its body. Each test runs against its own backend,
 * started before it and stopped after it.
 */
package com.quavafen.base.net.bearhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.quavafen.TestBackend;
import com.quavafen.base.net.CustomBody;
import com.quavafen.base.net.NetDataUtil;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** Job 21: the phead carries device, channel and token; signed bodies pass the backend's check. */
@RunWith(RobolectricTestRunner.class)
public class SigningTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void pheadAndSignedActivationReachTheBackend() throws Exception {
        // The stored original channel is what the phead reports as activityChannel, and it is
        // checked again on the backend side below.
        PreferenceUtils.putOriginalChannel(7);
        JsonObject phead = NetDataUtil.getPheadGson(RuntimeEnvironment.getApplication());
        assertEquals(7, phead.get("activityChannel").getAsInt());
        // No user has logged in, so the token is the empty string.
        assertEquals("", phead.get("accessToken").getAsString());
        assertEquals(phead.get("phoneId"), phead.get("androidId"));
        assertEquals(-1, phead.get("payChannnel").getAsInt());

        // Holds the listener's answer so the polling lambda can read it once the call completes.
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        LaunchraChuanShanJiaController.getInstance().requestAccessInfo("12", null,
                new LaunchraChuanShanJiaController.LaunchraChuanShanJiaListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        answer.set(jsonObject);
                    }

                    @Override
                    public void onFailed(String msg) {
                    }
                });
        assertTrue(TestBackend.waitFor(() -> answer.get() != null));
        assertEquals("12", answer.get().getString("channel"));
        // The backend keeps each accepted activation, so its first entry shows the phead travelled
        // with the signed body.
        assertEquals(7, backend.activations.get(0).getAsJsonObject("phead").get("activityChannel").getAsInt());
    }

    @Test
    public void changedBodyFailsTheSignatureCheck() throws Exception {
        // The sign covers channel 13 while the body sends 12, so the backend answers 403 and
        // records no activation.
        String sign = CustomBody.getSign(com.alibaba.fastjson.JSONObject.parseObject("{\"channel\":\"13\"}"));
        Request request = new Request.Builder()
                .url(System.getProperty("whale.backend") + "whale-user/activation/activate")
                .header("sign", sign)
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"channel\":\"12\"}"))
                .build();
        // Try-with-resources closes the response and its body after the status check.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(403, response.code());
        }
        assertTrue(backend.activations.isEmpty());
    }
}
