package com.quavafen.base.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * Writes a JSON object with its keys in ascending order, nested objects included, for signing.
 */
public class AscSortJsonUtils {

    public static String sortJson(JSONObject json) {
        return JSON.toJSONString(json, SerializerFeature.MapSortField, SerializerFeature.SortField,
                SerializerFeature.WriteMapNullValue);
    }
}
