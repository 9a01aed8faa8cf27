/*
 * Request data for the checkPatch call, adding four String fields to the BUS_PARA and BUS_DATA
 * inherited from OpenAPIREQUEST_DATA_Default. It can be built with all four values at once, or
 * built empty and filled through setters; OspContent sends it as the data bean.
 */
package com.britevel.cre.frame.openapi.data.osp.checkPatch;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA_Default;

public class CheckPatchRequestData extends OpenAPIREQUEST_DATA_Default{

    private String appCode;
    private String mobileOsType;
    private String patchName;
    private String verNumber;

    public CheckPatchRequestData(String appCode, String mobileOsType, String patchName, String verNumber) {
        this.appCode = appCode;
        this.mobileOsType = mobileOsType;
        this.patchName = patchName;
        this.verNumber = verNumber;
    }

    /**
     * Leaves all four fields null until their setters are called.
     */
    public CheckPatchRequestData() {
    }

    public String getAppCode() {
        return appCode;
    }

    public String getMobileOsType() {
        return mobileOsType;
    }

    public String getPatchName() {
        return patchName;
    }

    public String getVerNumber() {
        return verNumber;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setMobileOsType(String mobileOsType) {
        this.mobileOsType = mobileOsType;
    }

    public void setPatchName(String patchName) {
        this.patchName = patchName;
    }

    public void setVerNumber(String verNumber) {
        this.verNumber = verNumber;
    }
}
