/*
 * Holds reqdata, the Base64-encoded JSON request body, as the biz part of RequestBean.
 */
package com.britevel.cre.frame.update.bean;

/**
 * 参数信息
 */
public class BizBean {
    private String reqdata;

    public String getReqdata() {
        return reqdata;
    }

    public void setReqdata(String reqdata) {
        this.reqdata = reqdata;
    }
}
