/*
 * Carries everything the home screen is built from in one answer: banners, activity tiles, the
 * ordering tiles and the newest-message time. Each banner, tile and order entry offers the same
 * three link slots that PageUtil.go2Page takes: stationHref, smallProgramHref and contentUrl. In
 * go2Page the first non-empty slot decides what opens. StoreBean is the only nested type with
 * setters, so the client can fill it in rather than only read it.
 */
package cn.com.zenredex.model.response;

import java.util.List;

/**
 * Home content ("homeListNew"). msg is the time (epoch ms) of the newest message, which lights the
 * red dot when it is later than the one last seen.
 */
public class ResponseHomePageBean {
    /**
     * All three lists are returned as held: null when never set, otherwise in the order they were
     * received.
     */
    private List<HomeBanner> homeBanner;
    private List<AcListBean> acList;
    private List<OrderIndex> orderIndex;
    /**
     * A primitive long, so an absent field reads as 0 rather than null; 0 is earlier than any real
     * message time.
     */
    private long msg;

    public List<HomeBanner> getHomeBanner() {
        return homeBanner;
    }

    public List<AcListBean> getAcList() {
        return acList;
    }

    public List<OrderIndex> getOrderIndex() {
        return orderIndex;
    }

    public long getMsg() {
        return msg;
    }

    /**
     * One banner; a tap opens stationHref, smallProgramHref or contentUrl.
     */
    public static class HomeBanner {
        private String adTitle;
        private String imgUrl;
        /**
         * When more than one slot is filled, stationHref wins, then smallProgramHref, then
         * contentUrl; an empty string counts as absent.
         */
        private String stationHref;
        private String smallProgramHref;
        private String contentUrl;

        public String getAdTitle() {
            return adTitle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getStationHref() {
            return stationHref;
        }

        public String getSmallProgramHref() {
            return smallProgramHref;
        }

        public String getContentUrl() {
            return contentUrl;
        }
    }

    /**
     * One activity tile.
     */
    public static class AcListBean {
        private String acTitle;
        private String acImgUrl;
        private String stationHref;
        private String smallProgramHref;
        private String contentUrl;

        public String getAcTitle() {
            return acTitle;
        }

        public String getAcImgUrl() {
            return acImgUrl;
        }

        public String getStationHref() {
            return stationHref;
        }

        public String getSmallProgramHref() {
            return smallProgramHref;
        }

        public String getContentUrl() {
            return contentUrl;
        }
    }

    /**
     * One of the two order tiles, pickup then delivery.
     */
    public static class OrderIndex {
        private String subhead;
        private String tag;
        private String imgUrl;
        private String stationHref;
        private String smallProgramHref;
        private String contentUrl;

        public String getSubhead() {
            return subhead;
        }

        public String getTag() {
            return tag;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getStationHref() {
            return stationHref;
        }

        public String getSmallProgramHref() {
            return smallProgramHref;
        }

        public String getContentUrl() {
            return contentUrl;
        }
    }

    /**
     * A store as the shopping screen is opened with it.
     */
    public static class StoreBean {
        /**
         * distances is kept as display text, not a number, so nothing here can sort or compare
         * stores by it.
         */
        private String id;
        private String storeCname;
        private String storeAddress;
        private String distances;

        public String getId() {
            return id;
        }

        /**
         * Unlike the read-only beans above, every field here has a setter, so the client can build
         * a StoreBean itself.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getStoreCname() {
            return storeCname;
        }

        public void setStoreCname(String storeCname) {
            this.storeCname = storeCname;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public void setStoreAddress(String storeAddress) {
            this.storeAddress = storeAddress;
        }

        public String getDistances() {
            return distances;
        }

        public void setDistances(String distances) {
            this.distances = distances;
        }
    }
}
