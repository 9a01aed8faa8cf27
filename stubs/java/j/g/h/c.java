// Stand-in for the RxHttp library (not served), under the obfuscated name the code calls.
package j.g.h;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.ByteString;
import okio.Okio;

import rxhttp.wrapper.param.Param;

/** BodyParam: a POST with one body given whole; a mediaType of null means none. */
public class c extends Param {
    private RequestBody body;
    private Object jsonValue;

    public c(String url) {
        super(url);
    }

    public void r0(RequestBody requestBody) {
        body = requestBody;
    }

    /** The bean is written as JSON by the converter when the request is built. */
    public void y0(Object bean) {
        body = null;
        jsonValue = bean;
    }

    public void q0(String content, MediaType mediaType) {
        body = RequestBody.create(mediaType, content);
    }

    public void s0(ByteString content, MediaType mediaType) {
        body = RequestBody.create(mediaType, content);
    }

    public void t0(byte[] content, MediaType mediaType) {
        body = RequestBody.create(mediaType, content);
    }

    public void u0(byte[] content, MediaType mediaType, int offset, int byteCount) {
        body = RequestBody.create(mediaType, content, offset, byteCount);
    }

    public void o0(File file) {
        p0(file, null);
    }

    public void p0(File file, MediaType mediaType) {
        body = RequestBody.create(mediaType, file);
    }

    public void m0(Uri uri, Context context) {
        n0(uri, context, null);
    }

    /** Reads the content behind uri now; an unreadable uri leaves an empty body. */
    public void n0(Uri uri, Context context, MediaType mediaType) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            body = RequestBody.create(mediaType, Okio.buffer(Okio.source(in)).readByteArray());
        } catch (IOException | RuntimeException e) {
            body = RequestBody.create(mediaType, new byte[0]);
        }
    }

    @Override
    protected RequestBody getRequestBody() throws IOException {
        return body != null ? body : j.f_2.getConverter().convert(jsonValue);
    }
}
