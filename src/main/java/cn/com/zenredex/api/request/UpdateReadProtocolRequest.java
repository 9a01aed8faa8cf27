/*
 * Request with no fields of its own; it only supplies getApiID, naming the member read-protocol
 * update call.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * 标记会员已阅读协议
 */
@Deprecated
public class UpdateReadProtocolRequest extends BaseRequestData {

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccmbr.updateReadProtocol";
    }

}
