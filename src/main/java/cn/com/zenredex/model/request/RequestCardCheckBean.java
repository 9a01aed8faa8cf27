/*
 * Holds the seven values of a card check as private strings set once by the constructor. The class
 * has no getters or setters, so nothing in it changes them later.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "checkCard": checks a physical card's number and password before binding. Here
 * password is the plain login password and isEncrypt says so ("false").
 */
public class RequestCardCheckBean extends OpenAPIREQUEST_DATA {
    private String mobile;
    private String channel;
    private String cardNo;
    private String cardPassword;
    private String mobile2;
    private String password;
    private String isEncrypt;

    /**
     * All seven parameters are strings in field order, so swapping cardNo and cardPassword, or
     * mobile and mobile2, still compiles.
     */
    public RequestCardCheckBean(String mobile, String channel, String cardNo, String cardPassword,
            String mobile2, String password, String isEncrypt) {
        this.mobile = mobile;
        this.channel = channel;
        this.cardNo = cardNo;
        this.cardPassword = cardPassword;
        this.mobile2 = mobile2;
        this.password = password;
        this.isEncrypt = isEncrypt;
    }
}
