/*
 * Pairs a label with the value sent back for it, plus a selection flag that starts false and
 * changes only through setSelect, so a list of these can mark the picked entry.
 */
package cn.com.zenredex.model.response;

/**
 * One dictionary entry ("queryDicts"): label to show, value to send. select is kept by the client.
 */
public class UserInfoItemResponseBean {
    private String label;
    private String value;
    private boolean select;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
