/*
 * Gson fills all three fields and none has a setter; a goods that sits in several categories has
 * one CustomName per typeCode.
 */
package cn.com.zenredex.api.response.goods_list;

/**
 * Puts a goods into one menu category (typeCode), with the name it shows there and the category's
 * introduction.
 */
public class CustomName {
    private String typeCode;
    private String customNames;
    private String goodsCategoryIntroduction;

    public String getTypeCode() {
        return typeCode;
    }

    public String getCustomNames() {
        return customNames;
    }

    public String getGoodsCategoryIntroduction() {
        return goodsCategoryIntroduction;
    }
}
