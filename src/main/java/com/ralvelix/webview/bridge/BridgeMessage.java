/*
 * Holds one message as five nullable strings and converts with org.json in both directions: toJson
 * writes one object, and parseMessages reads the page's whole array and returns one message per
 * entry in array order. The same key constants serve both directions, so changing one renames the
 * field on send and on parse.
 */
package com.ralvelix.webview.bridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of the bridge protocol. A call carries handlerName, data and, when it wants an
 * answer, callbackId; an answer carries responseId (the callbackId it answers) and responseData.
 * The JSON key names are the ones WebViewJavascriptBridge.js reads and writes.
 */
public class BridgeMessage {
    private static final String CALLBACK_ID = "callbackId";
    private static final String RESPONSE_ID = "responseId";
    private static final String RESPONSE_DATA = "responseData";
    private static final String DATA = "data";
    private static final String HANDLER_NAME = "handlerName";

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    /**
     * Null fields are left out of the JSON.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        // put declares JSONException, which is why the catch exists. It throws only for a null key
        // or a non-finite number, and neither is possible with these constant keys and String
        // values.
        try {
            // put with a null value removes the key, which is how null fields drop out of the
            // text.
            json.put(CALLBACK_ID, callbackId);
            json.put(DATA, data);
            json.put(HANDLER_NAME, handlerName);
            json.put(RESPONSE_DATA, responseData);
            json.put(RESPONSE_ID, responseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: responseId "cb_1" and responseData "{}" give an object with only those two
        // keys, with responseData as the string "{}" rather than a nested object.
        return json.toString();
    }

    /**
     * Parses the queue the page hands over from _fetchQueue: a JSON array of messages. Values the
     * page sent as objects (data or responseData) are kept as their JSON text. Throws on text that
     * is not a JSON array.
     */
    public static List<BridgeMessage> parseMessages(String jsonArray) throws JSONException {
        JSONArray array = new JSONArray(jsonArray);
        List<BridgeMessage> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws if an entry is not an object, so one bad entry fails the whole
            // call and no list is returned.
            JSONObject json = array.getJSONObject(i);
            BridgeMessage m = new BridgeMessage();
            m.setCallbackId(text(json, CALLBACK_ID));
            m.setData(text(json, DATA));
            m.setHandlerName(text(json, HANDLER_NAME));
            m.setResponseId(text(json, RESPONSE_ID));
            m.setResponseData(text(json, RESPONSE_DATA));
            list.add(m);
        }
        return list;
    }

    private static String text(JSONObject json, String key) throws JSONException {
        // isNull is true for a missing key and for JSON null, so both give Java null. Any other
        // value, number or object alike, comes back as its text.
        return json.isNull(key) ? null : json.getString(key);
    }
}
