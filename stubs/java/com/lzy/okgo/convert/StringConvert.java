// Stand-in for OkGo 3 StringConvert: reads a response body as a string (null without a body).
package com.lzy.okgo.convert;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.ResponseBody;

public class StringConvert {
    public String convertResponse(okhttp3.Response response) {
        ResponseBody body = response.body();
        try {
            return body == null ? null : body.string();
        } catch (IOException e) {
            // OkGo's StringConvert declares throws Throwable and lets the IOException through
            // unwrapped.
            throw new UncheckedIOException(e);
        }
    }
}
