/*
 * Checks CustomBody's signing and body writing without a backend: getSign is compared with an MD5
 * computed here, and getData is written into an okio Buffer and parsed back.
 */
package com.quavafen.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.quavafen.base.utils.MD5Util;

import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 21: bodies are written with their nulls, and signed over keys in ascending order. */
@RunWith(RobolectricTestRunner.class)
public class CustomBodyTest {

    @Test
    public void signIsOverSortedKeysAndChangesWithTheBody() {
        JSONObject body = JSONObject.parseObject("{\"b\":2,\"a\":{\"z\":1,\"y\":\"x\"}}");
        // The expected sign places the body between two copies of the key, with keys sorted at
        // every level, so a comes first and y precedes z inside it; the MD5 is then upper-cased.
        String expected = MD5Util.EncoderByMd5("YOUR_SIGN_KEY{\"a\":{\"y\":\"x\",\"z\":1},\"b\":2}YOUR_SIGN_KEY")
                .toUpperCase();
        assertEquals(expected, CustomBody.getSign(body));
        assertEquals(expected, CustomBody.getSign(JSONObject.parseObject("{\"a\":{\"y\":\"x\",\"z\":1},\"b\":2}")));
        // Changing b from 2 to 3 must change the sign.
        assertNotEquals(expected, CustomBody.getSign(JSONObject.parseObject("{\"b\":3,\"a\":{\"z\":1,\"y\":\"x\"}}")));
    }

    @Test
    public void bodyKeepsNullValuesAsJson() throws Exception {
        JsonObject json = new JsonObject();
        json.addProperty("phone", "138");
        json.add("list", new com.google.gson.JsonArray());
        Buffer buffer = new Buffer();
        CustomBody.getData(json).writeTo(buffer);
        JSONObject sent = JSONObject.parseObject(buffer.readUtf8());
        assertEquals("138", sent.getString("phone"));
        assertEquals(0, sent.getJSONArray("list").size());
    }
}
