package cn.com.zenredex.api;

import cn.com.zenredex.api.mid.MiddleAPIRequest;
import cn.com.zenredex.api.request.base.APIRequest;
import cn.com.zenredex.api.request.base.BaseRequestData;

import com.blankj.utilcode.util.GsonUtils;
import com.ralvelix.mid.e_2;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Every method posts to an address that starts with e_2.b.
 */
public class PCCAPI {
    //获取列表的请求
    public static <T> Observable<List<T>> getListObservable(BaseRequestData requestData, Class<T> type) {
        // replaceAll takes a regex, so the dot is escaped: API ID "member.info.get" becomes path
        // "member/info/get". The first four methods differ only in the parser applied.
        return RxHttp.postJson(e_2.b + requestData.getApiID().replaceAll("\\.", "\\/"),"utf-8")
                .addHeader("X-Hrt-Mid-Appid", "API_AUTH_PCC_ANDROID")
                .addAll(new MiddleAPIRequest(requestData).postJson)
                .asAPIMidResponseParserList(type);//获取内层的信息
    }

    //获取对象信息的请求
    public static <T> Observable<T> getMidObjObservable(BaseRequestData requestData, Class<T> type) {
        return RxHttp.postJson(e_2.b + requestData.getApiID().replaceAll("\\.", "\\/"),"utf-8")
                .addHeader("X-Hrt-Mid-Appid", "API_AUTH_PCC_ANDROID")
                .addAll(new MiddleAPIRequest(requestData).postJson)
                .asAPIMidResponseParser(type);//获取内层的信息
    }

    //获取列表的请求
    public static <T> Observable<List<T>> getObjListObservable(BaseRequestData requestData, Class<T> type) {
        return RxHttp.postJson(e_2.b + requestData.getApiID().replaceAll("\\.", "\\/"),"utf-8")
                .addHeader("X-Hrt-Mid-Appid", "API_AUTH_PCC_ANDROID")
                .addAll(new MiddleAPIRequest(requestData).postJson)
                .asAPIMiddleResponseParserList(type);//获取内层的信息
    }

    //获取对象信息的请求
    public static <T> Observable<T> getObjObservable(BaseRequestData requestData, Class<T> type) {
        return RxHttp.postJson(e_2.b + requestData.getApiID().replaceAll("\\.", "\\/"),"utf-8")
                .addHeader("X-Hrt-Mid-Appid", "API_AUTH_PCC_ANDROID")
                .addAll(new MiddleAPIRequest(requestData).postJson)
                .asAPIMiddleResponseParser(type);//获取内层的信息
    }

    //获取外层信息的请求
    public static <T> Observable<T> getObservable(BaseRequestData requestData, Class<T> type) {
        // No app-id header and no path suffix here; the whole APIRequest is sent as one JSON
        // string.
        return RxHttp.postJson(e_2.b)
                .addAll(GsonUtils.toJson(new APIRequest(requestData)))
                .asAPIResponse(type);//获取外层信息

    }
}
