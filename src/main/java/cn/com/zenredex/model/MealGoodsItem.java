/*
 * A row in a meal-group list that reports its kind through getItemType. A header row is built from
 * a group name and a data row from a TcGrp; each constructor sets only one of the two, leaving the
 * other null.
 */
package cn.com.zenredex.model;

import cn.com.zenredex.api.response.GoodsGetTcResponse;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MealGoodsItem implements MultiItemEntity {

    /**
     * Values returned by getItemType to mark header rows and data rows.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATA = 2;


    private final int itemType;
    private GoodsGetTcResponse.TcGrp tcGrp;
    private String grpName;

    public MealGoodsItem(GoodsGetTcResponse.TcGrp tcGrp, int itemType) {
        this.tcGrp = tcGrp;
        this.itemType = itemType;
    }

    public String getGrpName() {
        return grpName;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public GoodsGetTcResponse.TcGrp getTcGrp() {
        return tcGrp;
    }

    public MealGoodsItem(String grpName, int itemType) {
        this.grpName = grpName;
        this.itemType = itemType;
    }
}
