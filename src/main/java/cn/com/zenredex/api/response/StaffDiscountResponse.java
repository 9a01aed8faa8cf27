/*
 * Holds a small mutable bean made of one boolean flag and four Strings, each read by a getter and
 * replaced by a setter without checks.
 */
package cn.com.zenredex.api.response;

public class StaffDiscountResponse {

    private boolean crtPlan;
    private String mobile;
    private String planProtocol;
    private String planProtocolTitle;
    private String planDes;

    public String getMobile() {
        return mobile;
    }

    public String getPlanDes() {
        return planDes;
    }

    public String getPlanProtocol() {
        return planProtocol;
    }

    public String getPlanProtocolTitle() {
        return planProtocolTitle;
    }

    /**
     * Uses the is prefix that JavaBeans allows for boolean getters, so the property is named
     * crtPlan. It reads false until setCrtPlan is called.
     */
    public boolean isCrtPlan() {
        return crtPlan;
    }

    public void setCrtPlan(boolean crtPlan) {
        this.crtPlan = crtPlan;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPlanDes(String planDes) {
        this.planDes = planDes;
    }

    public void setPlanProtocol(String planProtocol) {
        this.planProtocol = planProtocol;
    }

    public void setPlanProtocolTitle(String planProtocolTitle) {
        this.planProtocolTitle = planProtocolTitle;
    }
}
