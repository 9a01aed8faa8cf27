/*
 * Declares an empty member-info response type with no fields, accessors or behaviour.
 */
package cn.com.zenredex.model.response;

public class ResponseMemberInfoBean {
}
