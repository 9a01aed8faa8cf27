/*
 * Holds member level and point figures: level names and ids, current, needed and difference point
 * counts, coupon point values, an integral value and a point clear time. It does not extend
 * OpenAPIREQUEST_DATA and has no getters or setters, so its private fields are written only by the
 * constructor. Every value is a String, so counts must be parsed before comparing or adding them.
 */
package cn.com.zenredex.model.request;

/**
 * 会员权益大杯量杯信息
 */

public class MembershipInterestsModel {
	private String levelId;
	private String couponPoints;
	private String diffCouponPoints;
	private String nextLevelName;
	private String nowPoints;
	private String levelName;
	private String nowCouponPoints;
	private String diffLevelPoints;
	private String levelPoints;
	private String perCouponPoints;
	private String integral;
	private String pointClearTime;

	/**
	 * Assigns the twelve parameters to fields of the same names; since all are Strings, arguments
	 * given in the wrong order compile and are stored silently.
	 */
	public MembershipInterestsModel(String levelId,String couponPoints,String diffCouponPoints,String nextLevelName,
									String nowPoints,String levelName,String nowCouponPoints,String diffLevelPoints,
									String levelPoints,String perCouponPoints,String integral,String pointClearTime){
		this.levelId = levelId;
		this.couponPoints = couponPoints;
		this.diffCouponPoints = diffCouponPoints;
		this.nextLevelName = nextLevelName;
		this.nowPoints = nowPoints;
		this.levelName = levelName;
		this.nowCouponPoints = nowCouponPoints;
		this.diffLevelPoints = diffLevelPoints;
		this.levelPoints = levelPoints;
		this.perCouponPoints = perCouponPoints;
		this.integral = integral;
		this.pointClearTime = pointClearTime;
	}
}
