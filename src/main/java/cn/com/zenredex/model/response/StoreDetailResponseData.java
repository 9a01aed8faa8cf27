/*
 * Holds a store's activities as a list of entries, each carrying only its title.
 */
package cn.com.zenredex.model.response;

import java.util.List;

/**
 * The activities of a store.
 */
public class StoreDetailResponseData {
    private List<AcListBean> acList;

    public static class AcListBean {
        private String acTitle;

        public String getAcTitle() {
            return acTitle;
        }
    }
}
