/*
 * The builder that RxHttp.postJson returns. It adds addAll for JSON body members, and the rest of
 * the chain comes from RxHttp.
 */
package cn.com.zenredex.api;

import rxhttp.wrapper.param.JsonParam;

/**
 * Generated builder of a POST whose body is one JSON object.
 */
public class RxHttpJsonParam extends RxHttpAbstractBodyParam<JsonParam, RxHttpJsonParam> {

    public RxHttpJsonParam(JsonParam param) {
        super(param);
    }

    /** Adds every member of the JSON object text to the body. */
    public RxHttpJsonParam addAll(String jsonObject) {
        // Returns this, so addAll can be chained with addHeader and an as* call on the same
        // request.
        param.addAll(jsonObject);
        return this;
    }
}
