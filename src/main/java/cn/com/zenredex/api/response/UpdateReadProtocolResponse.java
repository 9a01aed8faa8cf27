package cn.com.zenredex.api.response;

/**
 * description: 更新已阅读的协议Response
 */
public class UpdateReadProtocolResponse {

}
