/*
 * Holds the store page's ads and their display time; duration is text, so "3000" must be parsed to
 * the number 3000 before it can time a rotation.
 */
package cn.com.zenredex.model.response;

import java.util.List;

/**
 * The ads of the store page; duration is the time each one shows, in milliseconds, as text.
 */
public class StoreAdListResponseData {
    private List<AdListBean> adList;
    private String duration;

    public List<AdListBean> getAdList() {
        return adList;
    }

    public String getDuration() {
        return duration;
    }
}
