/*
 * Holds one splash-screen entry: an id, two sentence texts (the sample shows one Chinese and one
 * English), a media path, a content URL and two link fields. Every accessor stores or returns its
 * field unchanged.
 */
package cn.com.zenredex.model.response;

public class ResponseSplashContentBean {

    /**
     * id : 105
     * cSentenceContent : 这是一个带你走出人生低谷的民谣，将忧郁和孤独融入歌声，让人心争裂今怀绶。
     * eSentenceContent : This is a baby city . I am looking for freedom.
     * sentenceUrl : /file/uploadSplashScreenFile/2015/11/o_1a63lpg7gidle1ic61kot4kl87a.mp3
     * stationHref :
     * smallProgramHref :
     */

    private String id;
    private String cSentenceContent;
    private String eSentenceContent;
    /**
     * The sample sentenceUrl is a path beginning with /file/, not an absolute URL, so it has no
     * host part of its own.
     */
    private String sentenceUrl;

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    /**
     * contentUrl is declared among the other fields but is absent from the sample above; it reads
     * null until set.
     */
    private String contentUrl;
    /**
     * stationHref and smallProgramHref are empty in the sample, so an empty string is a normal
     * value for both.
     */
    private String stationHref;
    private String smallProgramHref;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The accessors capitalise the first letter (getCSentenceContent, getESentenceContent) while
     * the fields start lower case, so property names derived from the accessors differ from the
     * field names.
     */
    public String getCSentenceContent() {
        return cSentenceContent;
    }

    public void setCSentenceContent(String cSentenceContent) {
        this.cSentenceContent = cSentenceContent;
    }

    public String getESentenceContent() {
        return eSentenceContent;
    }

    public void setESentenceContent(String eSentenceContent) {
        this.eSentenceContent = eSentenceContent;
    }

    public String getSentenceUrl() {
        return sentenceUrl;
    }

    public void setSentenceUrl(String sentenceUrl) {
        this.sentenceUrl = sentenceUrl;
    }

    public String getStationHref() {
        return stationHref;
    }

    public void setStationHref(String stationHref) {
        this.stationHref = stationHref;
    }

    public String getSmallProgramHref() {
        return smallProgramHref;
    }

    public void setSmallProgramHref(String smallProgramHref) {
        this.smallProgramHref = smallProgramHref;
    }
}
