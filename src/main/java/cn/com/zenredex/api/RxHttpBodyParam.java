/*
 * Fluent wrapper that gives named setBody and setJsonBody overloads over a body-request param
 * object. Each overload passes its arguments unchanged to one method of the wrapped param and
 * returns this. That lets body setting chain with the builder calls inherited from
 * RxHttpAbstractBodyParam.
 */
package cn.com.zenredex.api;

import android.content.Context;
import android.net.Uri;

import j.g.h.c;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.ByteString;

import rxhttp.wrapper.annotations.Nullable;

public class RxHttpBodyParam extends RxHttpAbstractBodyParam<c, RxHttpBodyParam> {

    /**
     * The superclass keeps the wrapped object as the field param, which every setter below
     * forwards to.
     */
    public RxHttpBodyParam(c param) {
        super(param);
    }

    public RxHttpBodyParam setBody(RequestBody body) {
        param.r0(body);
        return this;
    }

    public RxHttpBodyParam setJsonBody(Object bean) {
        param.y0(bean);
        return this;
    }

    public RxHttpBodyParam setBody(String content, @Nullable MediaType mediaType) {
        param.q0(content, mediaType);
        return this;
    }

    public RxHttpBodyParam setBody(ByteString byteString, @Nullable MediaType mediaType) {
        param.s0(byteString, mediaType);
        return this;
    }

    public RxHttpBodyParam setBody(byte[] content, @Nullable MediaType mediaType) {
        param.t0(content, mediaType);
        return this;
    }

    /**
     * offset and byteCount go through as given; this wrapper does no bounds check of its own.
     */
    public RxHttpBodyParam setBody(byte[] content, @Nullable MediaType mediaType, int offset, int byteCount) {
        param.u0(content, mediaType, offset, byteCount);
        return this;
    }

    public RxHttpBodyParam setBody(File file) {
        param.o0(file);
        return this;
    }

    public RxHttpBodyParam setBody(File file, @Nullable MediaType mediaType) {
        param.p0(file, mediaType);
        return this;
    }

    public RxHttpBodyParam setBody(Uri uri, Context context) {
        param.m0(uri, context);
        return this;
    }

    public RxHttpBodyParam setBody(Uri uri, Context context, @Nullable MediaType mediaType) {
        param.n0(uri, context, mediaType);
        return this;
    }
}
