/*
 * A row in a sectioned goods list, either a header holding a title string or an item wrapping a
 * GoodsListData, plus its own hide-line flag independent of the wrapped data's flag.
 */
package cn.com.zenredex.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class GoodsAllListItem extends SectionEntity<GoodsListData> {


    public GoodsAllListItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public GoodsAllListItem(GoodsListData goodsListData) {
        super(goodsListData);
    }

    private boolean isNeedHideLine = false;

    public boolean isNeedHideLine() {
        return isNeedHideLine;
    }

    public void setNeedHideLine(boolean needHideLine) {
        isNeedHideLine = needHideLine;
    }
}
