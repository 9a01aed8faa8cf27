/*
 * Request carrying coupon and discount details for one store and user. All ten private fields are
 * set only by the constructor, since the class has no accessors.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

public class OrderDiscountRequestData extends OpenAPIREQUEST_DATA {
	 private String storeId;
	 private String userId;
	 private String ecouponType;
	 private String cashCoupon;
	 private String freeType;
	 private String value1;
	 private String ecoupon;
	 private String ecouponCat;
	 /**
	  * The only numeric field; every other field is a String.
	  */
	 private double orderDiscount;
	 private String name1;

	/**
	 * Ten positional parameters, nine of them String, so swapping any two String arguments
	 * compiles but stores wrong data.
	 */
	public OrderDiscountRequestData(String storeId, String userId, String ecouponType, String cashCoupon, String freeType, String value1, String ecoupon, String ecouponCat, double orderDiscount, String name1) {
		this.storeId = storeId;
		this.userId = userId;
		this.ecouponType = ecouponType;
		this.cashCoupon = cashCoupon;
		this.freeType = freeType;
		this.value1 = value1;
		this.ecoupon = ecoupon;
		this.ecouponCat = ecouponCat;
		this.orderDiscount = orderDiscount;
		this.name1 = name1;
	}
}
