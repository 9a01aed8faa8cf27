/*
 * dictType names which list to fetch; one request returns one dictionary, so each list needs its
 * own call.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * The entries of one dictionary (gender, drink or hobby lists), each a label and a value.
 */
public class QueryDictsRequest extends BaseRequestData {
    private String dictType;

    public QueryDictsRequest(String dictType) {
        this.dictType = dictType;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccmbr.queryDicts";
    }
}
