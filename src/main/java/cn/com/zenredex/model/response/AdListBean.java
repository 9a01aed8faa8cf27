/*
 * Read-only holder of one ad. It has no constructor or setter, so its three strings stay null
 * until something writes the private fields directly.
 */
package cn.com.zenredex.model.response;

/**
 * One ad of the store page: a tap opens contentUrl, or else the store storeId.
 */
public class AdListBean {
    private String imgUrl;
    private String contentUrl;
    private String storeId;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getStoreId() {
        return storeId;
    }
}
