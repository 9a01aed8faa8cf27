/*
 * Holds three String fields, story, contrat and cluase, each behind a plain getter and setter with
 * no validation. A field that is never set reads as null.
 */
package cn.com.zenredex.model.response;

public class ResponseAboutUsBean {

    private String story;
    private String contrat;
    private String cluase;

    public String getCluase () {
        return cluase;
    }

    public String getContrat () {
        return contrat;
    }

    public String getStory () {
        return story;
    }

    public void setCluase ( String cluase ) {
        this.cluase = cluase;
    }

    public void setContrat ( String contrat ) {
        this.contrat = contrat;
    }

    public void setStory ( String story ) {
        this.story = story;
    }
}
