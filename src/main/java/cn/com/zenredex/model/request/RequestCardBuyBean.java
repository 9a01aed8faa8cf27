/*
 * Unlike the bind-card bean, the constructor takes every field at once, the personal ones
 * included; those may arrive empty and be replaced later by the setters. givenName and familyName
 * have no setters, so they always keep the values the constructor gave them.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "createBuyCardOrder": an unpaid order for a new member card with the chosen face
 * (picId) and denomination. It travels in an Intent to the profile screen, which fills in the
 * missing personal fields before sending it. password is the 3DES text of the login password.
 */
public class RequestCardBuyBean extends OpenAPIREQUEST_DATA {
    private String mobile;
    private String cardType;
    /**
     * price is text and travels beside denominationId; nothing here checks that the two agree.
     */
    private String price;
    private String picId;
    private String denominationId;
    /**
     * mobile2 is a separate field, so the same number is sent under two keys.
     */
    private String mobile2;
    private String password;
    private String sex;
    private String year;
    private String month;
    private String day;
    private String nickName;
    private String gender;
    private String givenName;
    private String familyName;
    private String email;

    public RequestCardBuyBean(String mobile, String cardType, String price, String picId,
            String denominationId, String mobile2, String password, String sex, String year,
            String month, String day, String nickName, String gender, String givenName,
            String familyName, String email) {
        this.mobile = mobile;
        this.cardType = cardType;
        this.price = price;
        this.picId = picId;
        this.denominationId = denominationId;
        this.mobile2 = mobile2;
        this.password = password;
        this.sex = sex;
        this.year = year;
        this.month = month;
        this.day = day;
        this.nickName = nickName;
        this.gender = gender;
        this.givenName = givenName;
        this.familyName = familyName;
        this.email = email;
    }

    /**
     * Each setter replaces the constructor's value for one field; only these seven fields can
     * change after construction, and every change must happen before the body is sent.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
