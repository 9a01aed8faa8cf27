/*
 * Mutable holder for one selectable goods option. The constructor takes its type code, text,
 * price, attribute ID, second-level ID and selected flag, and setChoose flips the selection
 * afterwards. id is the only field the constructor leaves unset, so it stays null until setId.
 */
package cn.com.zenredex.model.response;

public class MultiGoodsBean {


    /**
     * Every field except id is package-private, so classes in this package can change those fields
     * directly without going through the setters.
     */
    String mChooseListStr;
    /// 标签
    Float mChoosePrice;
    /// 价格
    String mChooseId;  //二级类别号
    private String id;      //类Id
    String mChooseAttrId;
    int mChooseList;    //0组合，1单点，2搭配


    public MultiGoodsBean(int mChooseList,String mChooseListStr, Float mChoosePrice, String mChooseAttrId, String mChooseId, boolean isChoose) {
        this.mChooseList = mChooseList;
        this.mChooseListStr = mChooseListStr;
        this.mChoosePrice = mChoosePrice;
        this.mChooseAttrId = mChooseAttrId;
        this.mChooseId = mChooseId;
        this.isChoose = isChoose;
    }

    boolean isChoose;

    public String getId() {
        return id;
    }

    public String getmChooseAttrId() {
        return mChooseAttrId;
    }

    public String getmChooseId() {
        return mChooseId;
    }

    public int getmChooseList() {
        return mChooseList;
    }

    public String getmChooseListStr() {
        return mChooseListStr;
    }

    /**
     * Returns a boxed Float that may be null; assigning it to a float unboxes it and throws
     * NullPointerException when it is null.
     */
    public Float getmChoosePrice() {
        return mChoosePrice;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setmChooseAttrId(String mChooseAttrId) {
        this.mChooseAttrId = mChooseAttrId;
    }

    public void setmChooseId(String mChooseId) {
        this.mChooseId = mChooseId;
    }

    public void setmChooseList(int mChooseList) {
        this.mChooseList = mChooseList;
    }

    public void setmChooseListStr(String mChooseListStr) {
        this.mChooseListStr = mChooseListStr;
    }

    public void setmChoosePrice(Float mChoosePrice) {
        this.mChoosePrice = mChoosePrice;
    }
}
