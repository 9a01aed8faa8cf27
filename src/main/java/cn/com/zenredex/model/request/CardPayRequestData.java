/*
 * Request data for paying with a card, holding pay type, order number, card number and user id,
 * all set together by the constructor and changeable later through setters.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * 卡包使用
 */

public class CardPayRequestData extends OpenAPIREQUEST_DATA{
	
	String payType;
	String orderNo;
	String payCardNum;
	String userId;
	/**
	 * Takes all four values at once; the explicit super() runs the OpenAPIREQUEST_DATA constructor
	 * before the fields are assigned.
	 */
	public CardPayRequestData(String payType,String orderNo,String payCardNum,String userId) {
		super();
		this.payType = payType;
		this.orderNo = orderNo;
		this.payCardNum = payCardNum;
		this.userId = userId;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public String getPayCardNum() {
		return payCardNum;
	}
	public String getPayType() {
		return payType;
	}
	public String getUserId() {
		return userId;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setPayCardNum(String payCardNum) {
		this.payCardNum = payCardNum;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	

}
