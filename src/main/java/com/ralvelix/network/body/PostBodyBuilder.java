/*
 * Walks by index up to keys.size(), so values must be at least that long. A repeated key replaces
 * the earlier value but keeps its first position.
 */
package com.ralvelix.network.body;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Builds the JSON text of a request from parallel key and value lists, keeping their order.
 * Null values become "", objects (such as the REQUEST JSONObject) stay nested objects.
 */
public class PostBodyBuilder {

    public static String build(List<String> keys, List<Object> values) {
        // true makes fastjson use an ordered map; without it the key order would be lost.
        JSONObject json = new JSONObject(true);
        for (int i = 0; i < keys.size(); i++) {
            Object value = values.get(i);
            json.put(keys.get(i), value == null ? "" : value);
        }
        return json.toJSONString();
    }
}
