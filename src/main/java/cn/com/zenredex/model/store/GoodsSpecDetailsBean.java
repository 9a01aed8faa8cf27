/*
 * Carries one spec option: its price, a first and end position pair, spec and attribute ids, a
 * name, and flags for whether the choice is required and whether several may be picked. It is a
 * plain holder: every field has a getter and a setter, and nothing is checked or derived.
 */
package cn.com.zenredex.model.store;

public class GoodsSpecDetailsBean {
    /**
     * Fields have package access, so other classes in cn.com.zenredex.model.store can read or
     * change them without going through the accessors.
     */
    float price;
    int firstPosition;
    int endPosition;
    String specId;
    String attrId;
    boolean isMustChoose;//规格是否为必须选项
    String specName;
    boolean isMultiChoose;

    /**
     * Argument order differs from field order: positions first, then price, the two ids,
     * isMustChoose before isMultiChoose, and specName last. Swapping the adjacent ids or booleans
     * still compiles, so check call sites.
     */
    public GoodsSpecDetailsBean(int firstPosition, int endPosition, float price, String specId, String attrId, boolean isMustChoose, boolean isMultiChoose, String specName) {
        this.firstPosition = firstPosition;
        this.endPosition = endPosition;
        this.price = price;
        this.specId = specId;
        this.attrId = attrId;
        this.isMustChoose = isMustChoose;
        this.specName = specName;
        this.isMultiChoose = isMultiChoose;
    }

    public String getAttrId() {
        return attrId;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public int getFirstPosition() {
        return firstPosition;
    }

    public float getPrice() {
        return price;
    }

    public String getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public boolean isMultiChoose() {
        return isMultiChoose;
    }

    public boolean isMustChoose() {
        return isMustChoose;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public void setFirstPosition(int firstPosition) {
        this.firstPosition = firstPosition;
    }

    public void setMultiChoose(boolean multiChoose) {
        isMultiChoose = multiChoose;
    }

    public void setMustChoose(boolean mustChoose) {
        isMustChoose = mustChoose;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }
}
