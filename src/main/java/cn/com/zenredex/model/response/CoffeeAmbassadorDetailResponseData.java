/*
 * Response data for one detail record: names, phone, image url, ratings, work dates and years,
 * service counts, a store id, a description, and a list of ScListBean schedule entries. Each
 * scalar value is a string, and each field starts null. Getters and setters read and write the
 * fields directly, with no checks or conversion.
 */
package cn.com.zenredex.model.response;

import java.util.List;

public class CoffeeAmbassadorDetailResponseData {

    private String baristaCname;
    private String evaluateTaste;
    private String jobDates;
    private String evaluateService;
    private String serviceTimes;
    private String jobYears;
    private String id;
    private String storeId;
    private String baristaTel;
    /**
     * The accessors follow this field's spelling exactly, as getDescribtion and setDescribtion.
     */
    private String describtion;
    /**
     * evaluateScore, evaluateService and evaluateTaste are strings, so ratings must be parsed
     * before any arithmetic or ordering. Compared as text, "10" sorts before "9".
     */
    private String evaluateScore;
    private String baristaImgUrl;
    /**
     * Null until setScList is called. getScList hands back that same list, so a caller's edits
     * change this object's schedule.
     */
    private List<ScListBean> scList;

    public String getBaristaCname() {
        return baristaCname;
    }

    public String getBaristaImgUrl() {
        return baristaImgUrl;
    }

    public String getBaristaTel() {
        return baristaTel;
    }

    public String getDescribtion() {
        return describtion;
    }

    public String getEvaluateScore() {
        return evaluateScore;
    }

    public String getEvaluateService() {
        return evaluateService;
    }

    public String getEvaluateTaste() {
        return evaluateTaste;
    }

    public String getId() {
        return id;
    }

    public String getJobDates() {
        return jobDates;
    }

    public String getJobYears() {
        return jobYears;
    }

    public List<ScListBean> getScList() {
        return scList;
    }

    public String getServiceTimes() {
        return serviceTimes;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setBaristaCname(String baristaCname) {
        this.baristaCname = baristaCname;
    }

    public void setBaristaImgUrl(String baristaImgUrl) {
        this.baristaImgUrl = baristaImgUrl;
    }

    public void setBaristaTel(String baristaTel) {
        this.baristaTel = baristaTel;
    }

    public void setDescribtion(String describtion) {
        this.describtion = describtion;
    }

    public void setEvaluateScore(String evaluateScore) {
        this.evaluateScore = evaluateScore;
    }

    public void setEvaluateService(String evaluateService) {
        this.evaluateService = evaluateService;
    }

    public void setEvaluateTaste(String evaluateTaste) {
        this.evaluateTaste = evaluateTaste;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJobDates(String jobDates) {
        this.jobDates = jobDates;
    }

    public void setJobYears(String jobYears) {
        this.jobYears = jobYears;
    }

    public void setScList(List<ScListBean> scList) {
        this.scList = scList;
    }

    public void setServiceTimes(String serviceTimes) {
        this.serviceTimes = serviceTimes;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * A static nested type for one schedule entry. schDate, schStartTime and schEndTime are kept
     * as separate strings, so callers must combine and parse them to get a point in time.
     */
    public static class ScListBean {

        private String schStartTime;
        private String schEndTime;
        private String schDate;

        public String getSchDate() {
            return schDate;
        }

        public String getSchEndTime() {
            return schEndTime;
        }

        public String getSchStartTime() {
            return schStartTime;
        }

        public void setSchDate(String schDate) {
            this.schDate = schDate;
        }

        public void setSchEndTime(String schEndTime) {
            this.schEndTime = schEndTime;
        }

        public void setSchStartTime(String schStartTime) {
            this.schStartTime = schStartTime;
        }
    }
}
