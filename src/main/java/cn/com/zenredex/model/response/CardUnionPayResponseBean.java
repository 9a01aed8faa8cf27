/*
 * Read-only holder of a single string, null until the field is filled.
 */
package cn.com.zenredex.model.response;

/**
 * Answer of "consume": tn is the UnionPay transaction number.
 */
public class CardUnionPayResponseBean {
    private String tn;

    public String getTn() {
        return tn;
    }
}
