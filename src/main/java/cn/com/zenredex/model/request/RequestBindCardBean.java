/*
 * Built in two stages. The constructor takes the card, the account and a first birthday and
 * gender, and the setters later overwrite or add the profile fields, so the bean must be complete
 * before it is sent. email, nickName and sex start null because the constructor never sets them.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "bindCard": binds a physical card to the caller. It travels in an Intent to the
 * profile screen, which fills in the birthday, gender, e-mail and name before sending it. password
 * is the 3DES text of the login password; mobile2 is the login name (the mobile again).
 */
public class RequestBindCardBean extends OpenAPIREQUEST_DATA {
    private String mobile;
    private String channel;
    private String cardNo;
    private String cardPassword;
    private String mobile2;
    private String password;
    /**
     * A string flag sent beside password; the constructor passes it through unchecked.
     */
    private String isEncrypt;
    private String gender;
    private String year;
    private String month;
    private String day;
    private String email;
    private String nickName;
    private String sex;

    public RequestBindCardBean(String mobile, String channel, String cardNo, String cardPassword,
            String mobile2, String password, String isEncrypt, String gender, String year,
            String month, String day) {
        this.mobile = mobile;
        this.channel = channel;
        this.cardNo = cardNo;
        this.cardPassword = cardPassword;
        this.mobile2 = mobile2;
        this.password = password;
        this.isEncrypt = isEncrypt;
        this.gender = gender;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Replaces the gender the constructor set; setYear, setMonth and setDay replace the birthday
     * parts the same way.
     */
    public void setGender(String gender) {
        this.gender = gender;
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

    /**
     * email, nickName and sex can only be filled by their setters, so they stay null if the
     * profile step skips them.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
