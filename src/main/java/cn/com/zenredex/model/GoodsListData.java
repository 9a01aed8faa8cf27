/*
 * Wraps either a meal record or a goods record in one untyped field, with isMeal telling which one
 * it is, a type code and a hide-line flag. equals identifies records by kind and then by the
 * record's id or food code; the caller chooses the type that getData returns.
 */
package cn.com.zenredex.model;

import cn.com.zenredex.model.response.GoodsAllListResponseData;
import cn.com.zenredex.model.response.MealAllListResponseData;

public class GoodsListData {

    private boolean isNeedHideLine;
    private boolean isMeal;
    private Object data;
    private String typeCode;

    public GoodsListData() {
    }

    public GoodsListData(boolean isMeal, Object data, String typeCode) {
        this.isMeal = isMeal;
        this.data = data;
        this.typeCode = typeCode;
    }

    /**
     * Equality ignores typeCode and the hide-line flag: two meals match on getId(), two goods on
     * getFoodCode(), and a meal never equals a goods item.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || GoodsListData.class != obj.getClass()) {
            return false;
        }
        GoodsListData dObj = ((GoodsListData) obj);
        if (isMeal != dObj.isMeal()) {
            return false;
        } else {
            if (isMeal) {
                MealAllListResponseData objItem1 = getData();
                MealAllListResponseData objItem2 = dObj.getData();
                return objItem1.getId().equals(objItem2.getId());
            } else {
                GoodsAllListResponseData objItem1 = getData();
                GoodsAllListResponseData objItem2 = dObj.getData();
                return objItem1.getFoodCode().equals(objItem2.getFoodCode());
            }
        }
    }

    public String getTypeCode() {
        return typeCode;
    }

    public boolean isMeal() {
        return isMeal;
    }

    /**
     * Unchecked cast to whatever type the caller expects, so asking for the wrong record type
     * fails with ClassCastException at the caller's assignment.
     */
    public <E> E getData() {
        return (E) data;
    }


    public boolean isNeedHideLine() {
        return isNeedHideLine;
    }

    public void setNeedHideLine(boolean isNeedHideLine) {
        this.isNeedHideLine = isNeedHideLine;
    }
}
