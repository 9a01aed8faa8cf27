/*
 * Holds eleven String values, each behind a plain getter and setter that store and return it
 * unchanged, with no validation or shared state. Any field that is not set reads as null. Three of
 * its fields, story, cluase and contrat, share names with ResponseAboutUsBean. The two classes are
 * separate, however, and nothing here copies values between them.
 */
package cn.com.zenredex.model.response;

public class ResponseH5LinkBean {

    private String story;
    private String coffee;
    private String integral;
    private String memberPower;
    private String cluase;
    private String contrat;
    private String more;
    private String privacyAgreement;
    private String buyCard;
    private String recharge;
    /**
     * A separate field from cluase: setting one leaves the other unchanged.
     */
    private String useCrause;

    /**
     * Getters and setters are grouped by kind rather than in pairs. Each touches only its own
     * field, so their order has no effect.
     */
    public String getBuyCard () {
        return buyCard;
    }

    public String getCluase () {
        return cluase;
    }

    public String getCoffee () {
        return coffee;
    }

    public String getContrat () {
        return contrat;
    }

    public String getIntegral () {
        return integral;
    }

    public String getMemberPower () {
        return memberPower;
    }

    public String getMore () {
        return more;
    }

    public String getPrivacyAgreement () {
        return privacyAgreement;
    }

    public String getRecharge () {
        return recharge;
    }

    public String getStory () {
        return story;
    }

    public String getUseCrause () {
        return useCrause;
    }

    public void setBuyCard ( String buyCard ) {
        this.buyCard = buyCard;
    }

    public void setCluase ( String cluase ) {
        this.cluase = cluase;
    }

    public void setCoffee ( String coffee ) {
        this.coffee = coffee;
    }

    public void setContrat ( String contrat ) {
        this.contrat = contrat;
    }

    public void setIntegral ( String integral ) {
        this.integral = integral;
    }

    public void setMemberPower ( String memberPower ) {
        this.memberPower = memberPower;
    }

    public void setMore ( String more ) {
        this.more = more;
    }

    public void setPrivacyAgreement ( String privacyAgreement ) {
        this.privacyAgreement = privacyAgreement;
    }

    public void setRecharge ( String recharge ) {
        this.recharge = recharge;
    }

    public void setStory ( String story ) {
        this.story = story;
    }

    public void setUseCrause ( String useCrause ) {
        this.useCrause = useCrause;
    }
}
