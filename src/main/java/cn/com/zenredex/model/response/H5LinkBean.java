/*
 * Mutable holder of eleven link strings, each exposed through a plain getter and setter with no
 * checks. The fields carry no serialization annotations, so any reflective mapping such as Gson's
 * uses the names exactly as spelled, including cluase, contrat and useCrause. Renaming a field
 * would silently stop it from being filled.
 */
package cn.com.zenredex.model.response;

public class H5LinkBean {
    private String memberPower;//会员特权
    private String cluase;//条款
    private String buyCard;//购买会员卡
    private String recharge;//充值
    private String coffeeGrade;//咖啡等级
    private String integral;//积分规则
    private String coffee;//关于我们
    private String story;//品牌故事
    private String contrat;//联系我们
    private String more;//会员卡了解更多
    private String useCrause;

    /**
     * Every getter returns null until the matching setter runs or a parser fills the field, since
     * no field has an initial value.
     */
    public String getBuyCard() {
        return buyCard;
    }

    public String getCluase() {
        return cluase;
    }

    public String getCoffee() {
        return coffee;
    }

    public String getCoffeeGrade() {
        return coffeeGrade;
    }

    public String getContrat() {
        return contrat;
    }

    public String getIntegral() {
        return integral;
    }

    public String getMemberPower() {
        return memberPower;
    }

    public String getMore() {
        return more;
    }

    public String getRecharge() {
        return recharge;
    }

    public String getStory() {
        return story;
    }

    public String getUseCrause() {
        return useCrause;
    }

    /**
     * Setters store the value as given, so a null or empty string replaces an earlier value
     * without complaint.
     */
    public void setBuyCard(String buyCard) {
        this.buyCard = buyCard;
    }

    public void setCluase(String cluase) {
        this.cluase = cluase;
    }

    public void setCoffee(String coffee) {
        this.coffee = coffee;
    }

    public void setCoffeeGrade(String coffeeGrade) {
        this.coffeeGrade = coffeeGrade;
    }

    public void setContrat(String contrat) {
        this.contrat = contrat;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setMemberPower(String memberPower) {
        this.memberPower = memberPower;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public void setUseCrause(String useCrause) {
        this.useCrause = useCrause;
    }
}
