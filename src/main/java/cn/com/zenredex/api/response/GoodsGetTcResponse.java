/*
 * Holds one record together with its nested groups and items as a three-level tree: the outer
 * object keeps a list of TcGrp, and each TcGrp keeps a list of TcGrpItem. The outer object and
 * TcGrpItem have a getter and a setter for every field. TcGrp has getters only, so its fields can
 * be filled only through reflection, for example by a JSON mapper such as Gson, and other code can
 * only read them. TcGrpItem also holds a cart list and a selection flag, both marked with Gson's
 * Expose flags set to false for reading and for writing.
 */
package cn.com.zenredex.api.response;

import cn.com.zenredex.api.request.goods.CartMo;
import cn.com.zenredex.api.response.goods.Picture;
import cn.com.zenredex.api.response.goods.UnLst;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Primitive fields default to zero and object fields, including tcGrpList, default to null;
 * setters store values and references exactly as given.
 */
public class GoodsGetTcResponse {

    private int boxnum;
    private double boxprice;
    private String classIDs;
    private String code;
    private long createdDate;
    private String customName;
    private int goodsId;
    private int guqingFlg;
    private String id;
    private int isSale;
    private int mcID;
    private String name;
    private Picture picture;
    /**
     * realTcID and realTcID_String are independent: setting either leaves the other untouched, so
     * code that reads both relies on the filler having set them together.
     */
    private long realTcID;
    private String realTcID_String;
    private int saleType;
    private String shopCode;
    private String tafilename;
    private String tcClassIDs;
    private int tcID;
    private double tcPr;
    private int type;
    private String unitName;
    private long updatedDate;
    private int xsdFlg;
    /**
     * Has no initial list, so getTcGrpList returns null until setTcGrpList runs or a mapper fills
     * it; callers iterating groups must handle that.
     */
    private List<TcGrp> tcGrpList;


    public int getBoxnum() {
        return boxnum;
    }

    public double getBoxprice() {
        return boxprice;
    }

    public String getClassIDs() {
        return classIDs;
    }

    public String getCode() {
        return code;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getCustomName() {
        return customName;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getGuqingFlg() {
        return guqingFlg;
    }

    public String getId() {
        return id;
    }

    public int getIsSale() {
        return isSale;
    }

    public int getMcID() {
        return mcID;
    }


    public String getName() {
        return name;
    }

    public Picture getPicture() {
        return picture;
    }

    public long getRealTcID() {
        return realTcID;
    }

    public String getRealTcID_String() {
        return realTcID_String;
    }

    public int getSaleType() {
        return saleType;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getTafilename() {
        return tafilename;
    }

    public String getTcClassIDs() {
        return tcClassIDs;
    }

    public int getTcID() {
        return tcID;
    }

    public double getTcPr() {
        return tcPr;
    }

    public int getType() {
        return type;
    }

    public String getUnitName() {
        return unitName;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public int getXsdFlg() {
        return xsdFlg;
    }

    public void setBoxnum(int boxnum) {
        this.boxnum = boxnum;
    }

    public void setBoxprice(double boxprice) {
        this.boxprice = boxprice;
    }

    public void setClassIDs(String classIDs) {
        this.classIDs = classIDs;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGuqingFlg(int guqingFlg) {
        this.guqingFlg = guqingFlg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSale(int isSale) {
        this.isSale = isSale;
    }

    public void setMcID(int mcID) {
        this.mcID = mcID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    public void setRealTcID(long realTcID) {
        this.realTcID = realTcID;
    }

    public void setRealTcID_String(String realTcID_String) {
        this.realTcID_String = realTcID_String;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setTafilename(String tafilename) {
        this.tafilename = tafilename;
    }

    public void setTcClassIDs(String tcClassIDs) {
        this.tcClassIDs = tcClassIDs;
    }

    public void setTcID(int tcID) {
        this.tcID = tcID;
    }

    public void setTcPr(double tcPr) {
        this.tcPr = tcPr;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setXsdFlg(int xsdFlg) {
        this.xsdFlg = xsdFlg;
    }

    /**
     * Returns the stored list itself, so changes to the result, such as removing a group, alter
     * this object.
     */
    public List<TcGrp> getTcGrpList() {
        return tcGrpList;
    }

    /**
     * Keeps the given reference instead of copying it; a null argument makes getTcGrpList return
     * null again.
     */
    public void setTcGrpList(List<TcGrp> tcGrpList) {
        this.tcGrpList = tcGrpList;
    }

    /**
     * Declared static, so a group can be built without an outer instance, which reflection-based
     * mappers rely on for nested classes. With no setters and no constructor, a group's values
     * come from a mapper or stay at their defaults.
     */
    public static class TcGrp {

        private long createdDate;
        private String grpCode;
        private int grpID;
        private String grpName;
        private String id;
        /**
         * itemMaxSel and itemMinSel are stored as read; nothing here checks that the minimum is at
         * most the maximum or that either fits the size of tcGrpItem.
         */
        private int itemMaxSel;
        private int itemMinSel;
        private int mcID;
        private String shopCode;
        private int tcID;
        private long updatedDate;
        /**
         * Stays null when the source has no items for the group, since it has no initial value.
         */
        private List<TcGrpItem> tcGrpItem;


        public long getCreatedDate() {
            return createdDate;
        }

        public String getGrpCode() {
            return grpCode;
        }

        public int getGrpID() {
            return grpID;
        }

        public String getGrpName() {
            return grpName;
        }

        public String getId() {
            return id;
        }

        public int getItemMaxSel() {
            return itemMaxSel;
        }

        public int getItemMinSel() {
            return itemMinSel;
        }

        public int getMcID() {
            return mcID;
        }

        public String getShopCode() {
            return shopCode;
        }

        public int getTcID() {
            return tcID;
        }

        public long getUpdatedDate() {
            return updatedDate;
        }

        /**
         * Hands out the stored list, so callers can add or remove items in a group even though
         * TcGrp itself has no setters.
         */
        public List<TcGrpItem> getTcGrpItem() {
            return tcGrpItem;
        }
    }


    /**
     * Also static. Unlike TcGrp it has setters for every field, so code can change items after
     * they are built, including the cart list and selection flag that the mapped data does not
     * carry.
     */
    public static class TcGrpItem {

        /**
         * Gson applies these Expose flags only when its builder enables exclusion of fields by
         * Expose. With that enabled, this list is neither written nor read and keeps its empty
         * initial list after parsing; with a plain Gson instance the annotation is ignored.
         */
        @Expose(serialize = false, deserialize = false)
        private List<CartMo> cartMoList = new ArrayList<>();
        private double addPr;
        private String code;
        private long createdDate;
        private int grpID;
        private String id;
        private int isSel;
        private int itemID;
        private double itemPr;
        private int mcID;
        private int mrCount;
        private String name;
        private Picture picture;
        /**
         * realItemID, realUnID and their _String partners are four independent fields; none of the
         * setters derives one from another.
         */
        private long realItemID;
        private String realItemID_String;
        private long realUnID;
        private String realUnID_String;
        private String shopCode;
        private int tcID;
        /**
         * unid is an int kept apart from the long realUnID, and neither setter reads or writes the
         * other.
         */
        private int unid;
        private String unitName;
        private long updatedDate;
        private int xdCount;
        private int xsdFlg;
        //用于标记是否选择
        @Expose(serialize = false, deserialize = false)
        private boolean isSelect;
        //unit
        private List<UnLst> unLst=new ArrayList<>();
        public double getAddPr() {
            return addPr;
        }

        /**
         * Returns the stored list, which starts empty rather than null, so callers can add to it
         * directly unless setCartMoList was given null.
         */
        public List<CartMo> getCartMoList() {
            return cartMoList;
        }

        public String getCode() {
            return code;
        }

        public long getCreatedDate() {
            return createdDate;
        }

        public int getGrpID() {
            return grpID;
        }

        public String getId() {
            return id;
        }

        public int getIsSel() {
            return isSel;
        }

        public int getItemID() {
            return itemID;
        }

        public double getItemPr() {
            return itemPr;
        }

        public int getMcID() {
            return mcID;
        }

        public int getMrCount() {
            return mrCount;
        }

        public String getName() {
            return name;
        }

        public Picture getPicture() {
            return picture;
        }

        public long getRealItemID() {
            return realItemID;
        }

        public String getRealItemID_String() {
            return realItemID_String;
        }

        public long getRealUnID() {
            return realUnID;
        }

        public String getRealUnID_String() {
            return realUnID_String;
        }

        public String getShopCode() {
            return shopCode;
        }

        public int getTcID() {
            return tcID;
        }

        /**
         * Starts as an empty list in this class, unlike the outer object's tcGrpList, so this
         * returns null only after setUnLst(null).
         */
        public List<UnLst> getUnLst() {
            return unLst;
        }

        public int getUnid() {
            return unid;
        }

        public String getUnitName() {
            return unitName;
        }

        public long getUpdatedDate() {
            return updatedDate;
        }

        public int getXdCount() {
            return xdCount;
        }

        public int getXsdFlg() {
            return xsdFlg;
        }

        /**
         * The field is named isSelect but its accessors are isSelect and setSelect, which by bean
         * naming form a property called select; field-based tools such as Gson see the name
         * isSelect, while accessor-based tools see select.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setAddPr(double addPr) {
            this.addPr = addPr;
        }

        /**
         * Replaces the list reference outright; items already added to the old list are not
         * carried over.
         */
        public void setCartMoList(List<CartMo> cartMoList) {
            this.cartMoList = cartMoList;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCreatedDate(long createdDate) {
            this.createdDate = createdDate;
        }

        public void setGrpID(int grpID) {
            this.grpID = grpID;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsSel(int isSel) {
            this.isSel = isSel;
        }

        public void setItemID(int itemID) {
            this.itemID = itemID;
        }

        public void setItemPr(double itemPr) {
            this.itemPr = itemPr;
        }

        public void setMcID(int mcID) {
            this.mcID = mcID;
        }

        public void setMrCount(int mrCount) {
            this.mrCount = mrCount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPicture(Picture picture) {
            this.picture = picture;
        }

        public void setRealItemID(long realItemID) {
            this.realItemID = realItemID;
        }

        public void setRealItemID_String(String realItemID_String) {
            this.realItemID_String = realItemID_String;
        }

        public void setRealUnID(long realUnID) {
            this.realUnID = realUnID;
        }

        public void setRealUnID_String(String realUnID_String) {
            this.realUnID_String = realUnID_String;
        }

        /**
         * Assigns without this-qualification because the parameter name select differs from the
         * field name isSelect.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

        public void setTcID(int tcID) {
            this.tcID = tcID;
        }

        /**
         * Stores the given reference, so an earlier list returned by getUnLst no longer reflects
         * this item after the call.
         */
        public void setUnLst(List<UnLst> unLst) {
            this.unLst = unLst;
        }

        public void setUnid(int unid) {
            this.unid = unid;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUpdatedDate(long updatedDate) {
            this.updatedDate = updatedDate;
        }

        public void setXdCount(int xdCount) {
            this.xdCount = xdCount;
        }

        public void setXsdFlg(int xsdFlg) {
            this.xsdFlg = xsdFlg;
        }
    }
}
