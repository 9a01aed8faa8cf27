/*
 * Holds a request's attribute block and its data payload, both set once by the constructor.
 */
package cn.com.zenredex.api.request.base;

public class APIObj<T extends BaseRequestData> {
    private APIRequestAttrs API_ATTRS;
    private T REQUEST_DATA;

    public APIObj(APIRequestAttrs apiRequestAttrs, T data) {
        API_ATTRS = apiRequestAttrs;
        REQUEST_DATA = data;
    }

}
