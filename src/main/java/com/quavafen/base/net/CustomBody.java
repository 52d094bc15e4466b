/*
 * Builds JSON request bodies for OkHttp and computes MD5 signatures over request data framed by
 * the KEY constant. getData moves a Gson JsonObject into fastjson's model before it serializes it.
 * getSign and getSignature join KEY with the request content and hash the result through MD5Util.
 */
package com.quavafen.base.net;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.socks.library.KLog;
import com.quavafen.base.consts.IConst;
import com.quavafen.base.utils.AscSortJsonUtils;
import com.quavafen.base.utils.MD5Util;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CustomBody {
    public static RequestBody getData(JsonObject jsonObject) {
        // Goes through a Gson JSON string into fastjson so that fastjson's serializer features can
        // be applied to the output.
        JSONObject json = JSONObject.parseObject(new Gson().toJson(jsonObject));
        // WriteMapNullValue keeps keys whose value is null, while the other two features write
        // null strings as "" and null lists as [].
        String s = JSONObject.toJSONString(json, SerializerFeature.WriteMapNullValue,
                SerializerFeature.WriteNullStringAsEmpty, SerializerFeature.WriteNullListAsEmpty);
        // Logs the Gson input, not the reserialized string s that becomes the body.
        KLog.i(jsonObject.toString());
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
    }

    private static final String KEY = "YOUR_SIGN_KEY";
    private static final String PRODUCTID = String.valueOf(IConst.PRODUCT_ID);

    /**
     * Joins the fields with "|" in a fixed order: key, phead, product id, params, time, key.
     * Changing the order or the separator changes the resulting hash.
     */
    private static String getSignature(String phead, String postParams, long currentTimeMillis) {
        StringBuilder sb = new StringBuilder();
        sb.append(KEY).append("|").append(phead).append("|").append(PRODUCTID).append("|").append(postParams).append("|").append(currentTimeMillis).append("|").append(KEY);
        return MD5Util.EncoderByMd5(sb.toString());
    }

    public static String getSign(JSONObject postParams) {
        // The sorted string, not the raw object, is what gets wrapped in KEY on both sides and
        // hashed.
        String sortedParams = AscSortJsonUtils.sortJson(postParams);
        StringBuilder sb = new StringBuilder();
        sb.append(KEY).append(sortedParams).append(KEY);
        KLog.i("--加签前参数--[{}]", sortedParams);
        // The digest is uppercased here, while getSignature returns MD5Util's output unchanged.
        String params = MD5Util.EncoderByMd5(sb.toString()).toUpperCase();
        KLog.i("--加签后参数--[{}]", params);
        return params;
    }

}
