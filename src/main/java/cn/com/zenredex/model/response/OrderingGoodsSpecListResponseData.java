/*
 * Holds one category name plus a selected flag that the client sets; name is read-only.
 */
package cn.com.zenredex.model.response;

/**
 * One goods category of a store; selected is kept by the client.
 */
public class OrderingGoodsSpecListResponseData {
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Sets only this entry; clearing the other categories is up to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
