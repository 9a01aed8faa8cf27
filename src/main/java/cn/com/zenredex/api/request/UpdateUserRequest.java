/*
 * Every profile field is set at construction; couponsType alone comes later through its setter and
 * is null until that call.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * Saves the caller's profile. couponsType tells how complete it is, "1" partly and "2" fully filled
 * in.
 */
public class UpdateUserRequest extends BaseRequestData {
    /**
     * The birthday goes both whole and split into year, month and day parts, and gender goes
     * beside sex; nothing here keeps these pairs consistent.
     */
    private String nickName;
    private String gender;
    private String sex;
    private String birthday;
    private String birthYear;
    private String birthMonth;
    private String birthDay;
    private String starsign;
    private String city;
    private String personalizedDrink;
    private String hobby;
    private String mobile;
    private String couponsType;

    public UpdateUserRequest(String nickName, String gender, String sex, String birthday,
            String birthYear, String birthMonth, String birthDay, String starsign, String city,
            String personalizedDrink, String hobby, String mobile) {
        this.nickName = nickName;
        this.gender = gender;
        this.sex = sex;
        this.birthday = birthday;
        this.birthYear = birthYear;
        this.birthMonth = birthMonth;
        this.birthDay = birthDay;
        this.starsign = starsign;
        this.city = city;
        this.personalizedDrink = personalizedDrink;
        this.hobby = hobby;
        this.mobile = mobile;
    }

    /**
     * Called after construction, because the value reflects how many of the constructor's fields
     * were filled in.
     */
    public void setCouponsType(String couponsType) {
        this.couponsType = couponsType;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccmbr.updateUser";
    }
}
