/*
 * The whole image travels inline as one string, two hex characters per byte, so a 100 KB photo
 * becomes about 200 KB of text.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * Replaces the caller's avatar; avatar is the hex text of the JPEG bytes.
 */
public class UpdateHeadPortraitRequest extends BaseRequestData {
    private String avatar;

    public UpdateHeadPortraitRequest(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccmbr.updateHeadPortrait";
    }
}
