/*
 * Wraps a single dictDataValue string for the call named pcc.pccsys.pccord.dicFindChild.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * 获取套餐内商品信息
 */
public class DicFindChildRequest extends BaseRequestData {

    /**
     * constructor
     * @param dictDataValue
     */
    public DicFindChildRequest(String dictDataValue) {
        // This is the only field of the request; it is stored as given, and null is accepted.
        this.dictDataValue = dictDataValue;
    }

    /**
     * 套餐Id
     */
    private String dictDataValue;

    public String getDictDataValue() {
        return dictDataValue;
    }

    public void setDictDataValue(String dictDataValue) {
        this.dictDataValue = dictDataValue;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.dicFindChild";
    }
}
