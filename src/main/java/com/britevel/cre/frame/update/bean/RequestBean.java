/*
 * Top-level request that Gson serializes as {"biz":...,"sys":...}; GetUpdateInfoUtils posts this
 * string as its single form field.
 */
package com.britevel.cre.frame.update.bean;

/**
 * 参数
 */
public class RequestBean {
    private BizBean biz;

    private SysBean sys;

    public BizBean getBiz() {
        return biz;
    }

    public void setBiz(BizBean biz) {
        this.biz = biz;
    }

    public SysBean getSys() {
        return sys;
    }

    public void setSys(SysBean sys) {
        this.sys = sys;
    }

}
