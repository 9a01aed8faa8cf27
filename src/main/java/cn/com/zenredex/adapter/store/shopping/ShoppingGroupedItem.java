/*
 * Rows of the grouped goods list: a header row carries only its group title, while an item row
 * wraps an ItemInfo. ItemInfo holds the goods data, the group's type code passed back on clicks,
 * and a flag that GoodsAdapterConfig reads to hide the row's divider.
 */
package cn.com.zenredex.adapter.store.shopping;

import cn.com.zenredex.api.response.GoodsListData;

import com.kunminx.linkage.bean.BaseGroupedItem;

public class ShoppingGroupedItem extends BaseGroupedItem<ShoppingGroupedItem.ItemInfo> {

    /**
     * Builds a group header row whose text is bound as the group title.
     */
    public ShoppingGroupedItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ShoppingGroupedItem(ShoppingGroupedItem.ItemInfo item) {
        super(item);
    }

    public static class ItemInfo extends BaseGroupedItem.ItemInfo {
        private GoodsListData data;
        private String typeCode;
        /**
         * Defaults to false, so the divider shows unless the list builder hides it for a given
         * row.
         */
        private boolean isNeedHideLine = false;

        /**
         * The title is passed for both of the base's two string arguments.
         */
        public ItemInfo(String title, String typeCode, GoodsListData data) {
            super(title, title);
            this.data = data;
            this.typeCode = typeCode;
        }

        public GoodsListData getData() {
            return data;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public boolean isNeedHideLine() {
            return isNeedHideLine;
        }

        public void setNeedHideLine(boolean needHideLine) {
            isNeedHideLine = needHideLine;
        }
    }
}
