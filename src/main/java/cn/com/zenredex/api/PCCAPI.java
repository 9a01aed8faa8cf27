/*
 * Builds RxJava Observables that POST a request-data object to the backend and emit its parsed
 * result. Four methods share one recipe: the API ID becomes a URL path, an app-id header is
 * attached, and the body comes from MiddleAPIRequest. They differ only in which response parser
 * unwraps the reply. getObservable instead sends a Gson-serialized APIRequest envelope to the bare
 * base URL.
 */
package cn.com.zenredex.api;

import cn.com.zenredex.api.mid.MiddleAPIRequest;
import cn.com.zenredex.api.request.base.APIRequest;
import cn.com.zenredex.api.request.base.BaseRequestData;

import com.blankj.utilcode.util.GsonUtils;
import com.ralvelix.mid.Constant;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Every method posts to an address that starts with Constant.BASE_URL.
 */
public class PCCAPI {
    //获取列表的请求
    public static <T> Observable<List<T>> getListObservable(BaseRequestData requestData, Class<T> type) {
        // Dots in the API ID become slashes, so an ID of "a.b.c" posts to BASE_URL + "a/b/c"; a
        // null API ID throws here, before any request is built.
        return RxHttp.postJson(Constant.BASE_URL + requestData.getApiID().replaceAll("\\.", "\\/"),"utf-8")
                .addHeader("X-Hrt-Mid-Appid", "API_AUTH_PCC_ANDROID")
                .addAll(new MiddleAPIRequest(requestData).postJson)
                .asAPIMidResponseParserList(type);//获取内层的信息
    }

    //获取对象信息的请求
    public static <T> Observable<T> getMidObjObservable(BaseRequestData requestData, Class<T> type) {
        return RxHttp.postJson(Constant.BASE_URL + requestData.getApiID().replaceAll("\\.", "\\/"),"utf-8")
                .addHeader("X-Hrt-Mid-Appid", "API_AUTH_PCC_ANDROID")
                .addAll(new MiddleAPIRequest(requestData).postJson)
                .asAPIMidResponseParser(type);//获取内层的信息
    }

    //获取列表的请求
    public static <T> Observable<List<T>> getObjListObservable(BaseRequestData requestData, Class<T> type) {
        // Same request as the two above; only the parser differs, using the Middle variants rather
        // than the Mid ones.
        return RxHttp.postJson(Constant.BASE_URL + requestData.getApiID().replaceAll("\\.", "\\/"),"utf-8")
                .addHeader("X-Hrt-Mid-Appid", "API_AUTH_PCC_ANDROID")
                .addAll(new MiddleAPIRequest(requestData).postJson)
                .asAPIMiddleResponseParserList(type);//获取内层的信息
    }

    //获取对象信息的请求
    public static <T> Observable<T> getObjObservable(BaseRequestData requestData, Class<T> type) {
        return RxHttp.postJson(Constant.BASE_URL + requestData.getApiID().replaceAll("\\.", "\\/"),"utf-8")
                .addHeader("X-Hrt-Mid-Appid", "API_AUTH_PCC_ANDROID")
                .addAll(new MiddleAPIRequest(requestData).postJson)
                .asAPIMiddleResponseParser(type);//获取内层的信息
    }

    //获取外层信息的请求
    public static <T> Observable<T> getObservable(BaseRequestData requestData, Class<T> type) {
        // No app-id header and no path suffix here; asAPIResponse is the parser registered under
        // the name APIResponse in ResponseParser.
        return RxHttp.postJson(Constant.BASE_URL)
                .addAll(GsonUtils.toJson(new APIRequest(requestData)))
                .asAPIResponse(type);//获取外层信息

    }
}
