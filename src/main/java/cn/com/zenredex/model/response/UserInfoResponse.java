/*
 * Holds a user's profile and membership data as flat text properties, each reached through a
 * matching getter and setter with no logic between them. Every field is a String, including those
 * whose names suggest numbers or times, so callers parse values themselves and a missing value
 * shows as null. Three point fields start as "0" and all others start as null, which is the only
 * way the properties behave differently. Fields are independent, so setting one never updates a
 * related one.
 */
package cn.com.zenredex.model.response;

public class UserInfoResponse {

    private String accessToken;
    /**
     * Age is kept as text, so a check such as age >= 18 needs parsing first. Comparing the strings
     * directly would sort "9" after "18".
     */
    private String age;
    private String avatar;
    private String backNums;
    /**
     * birthDay here and birthday further down are two separate properties with separate accessors.
     * Setting one leaves the other unchanged, so callers must read whichever one was filled.
     */
    private String birthDay;
    private String birthLunarDay;
    private String birthMonth;
    /**
     * birthYear, birthMonth and birthDay are not tied to birthday, so nothing keeps the parts and
     * the whole in agreement.
     */
    private String birthYear;
    private String birthday;
    /**
     * The accessors keep this exact spelling, getBirtyLunarMonth and setBirtyLunarMonth, so any
     * property lookup by name must use it too.
     */
    private String birtyLunarMonth;
    private String blackFlag;
    private String buUserNo;
    private String cacheType;
    private String childRenNum;
    /**
     * consumePoints, couponPoints and the other point counts are text, so adding them needs
     * parsing, and an unset one is null, not zero.
     */
    private String consumePoints;
    private String couponLevel;
    private String couponPoints;
    /**
     * createTime, registerTime, updateTime and the other time fields are plain Strings, and their
     * format is never checked or converted here.
     */
    private String createTime;
    private String diffCouponPoints;
    private String email;
    private String familyMemberNum;
    private String familyName;
    private String getNums;
    private String givenName;
    private String goalPoints;
    /**
     * The hrtMember fields are stored apart from memberId, memberLevelId and memberStatus, and no
     * setter copies values between the two groups.
     */
    private String hrtMemberId;
    private String hrtMemberLevel;
    private String hrtMemberStatus;
    private String id;
    private String isReadProtocol;
    private String lastOccurTime;
    /**
     * levelId and memberLevelId are distinct fields, and setting one does not fill the other.
     */
    private String levelId;
    private String levelName;
    private String levelPoints;
    private String loginPasswd;
    private String memberId;
    private String memberLevelId;
    private String memberLevelName;
    private String memberStatus;
    private String mobile;
    private String nextLevelName;
    private String nowCouponPoints;
    /**
     * Starts as "0" rather than null, so getNowPoints returns "0" for an object whose points were
     * never set.
     */
    private String nowPoints="0";
    /**
     * Defaults to "0", like nowPoints, so getDiffLevelPoints is non-null until a caller passes
     * null to its setter.
     */
    private String diffLevelPoints="0";
    /**
     * Defaults to "0", unlike the other coupon-point fields, which start as null.
     */
    private String perCouponPoints="0";
    private String pointClearTime;
    private String regType;
    private String registerTime;
    /**
     * An instance String with ordinary accessors. It is neither static nor final, so each object
     * carries its own value.
     */
    private String serialVersionUID;
    private String sex;
    private String updateTime;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBackNums() {
        return backNums;
    }

    /**
     * Reads birthDay only. A value stored through setBirthday is returned by getBirthday instead.
     */
    public String getBirthDay() {
        return birthDay;
    }

    public String getBirthLunarDay() {
        return birthLunarDay;
    }

    public String getBirthMonth() {
        return birthMonth;
    }

    public String getBirthYear() {
        return birthYear;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBirtyLunarMonth() {
        return birtyLunarMonth;
    }

    public String getBlackFlag() {
        return blackFlag;
    }

    public String getBuUserNo() {
        return buUserNo;
    }

    public String getCacheType() {
        return cacheType;
    }

    public String getChildRenNum() {
        return childRenNum;
    }

    public String getConsumePoints() {
        return consumePoints;
    }

    public String getCouponLevel() {
        return couponLevel;
    }

    public String getCouponPoints() {
        return couponPoints;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns null when unset, whereas getDiffLevelPoints returns "0", so callers need a null
     * check here but not there.
     */
    public String getDiffCouponPoints() {
        return diffCouponPoints;
    }

    public String getDiffLevelPoints() {
        return diffLevelPoints;
    }

    public String getEmail() {
        return email;
    }

    public String getFamilyMemberNum() {
        return familyMemberNum;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getGetNums() {
        return getNums;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getGoalPoints() {
        return goalPoints;
    }

    public String getHrtMemberId() {
        return hrtMemberId;
    }

    public String getHrtMemberLevel() {
        return hrtMemberLevel;
    }

    public String getHrtMemberStatus() {
        return hrtMemberStatus;
    }

    public String getId() {
        return id;
    }

    public String getIsReadProtocol() {
        return isReadProtocol;
    }

    public String getLastOccurTime() {
        return lastOccurTime;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelPoints() {
        return levelPoints;
    }

    public String getLoginPasswd() {
        return loginPasswd;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberLevelId() {
        return memberLevelId;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNextLevelName() {
        return nextLevelName;
    }

    /**
     * Returns null when unset, unlike getNowPoints, which starts at "0".
     */
    public String getNowCouponPoints() {
        return nowCouponPoints;
    }

    /**
     * Returns "0" until set, so this getter yields null only after setNowPoints(null).
     */
    public String getNowPoints() {
        return nowPoints;
    }

    /**
     * Returns "0" by default, so parsing it works without a null check unless null was set
     * explicitly.
     */
    public String getPerCouponPoints() {
        return perCouponPoints;
    }

    public String getPointClearTime() {
        return pointClearTime;
    }

    public String getRegType() {
        return regType;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getSex() {
        return sex;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBackNums(String backNums) {
        this.backNums = backNums;
    }

    /**
     * Writes birthDay only, so getBirthday keeps its own value.
     */
    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setBirthLunarDay(String birthLunarDay) {
        this.birthLunarDay = birthLunarDay;
    }

    public void setBirthMonth(String birthMonth) {
        this.birthMonth = birthMonth;
    }

    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    /**
     * Writes birthday only, so getBirthDay is not affected.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBirtyLunarMonth(String birtyLunarMonth) {
        this.birtyLunarMonth = birtyLunarMonth;
    }

    public void setBlackFlag(String blackFlag) {
        this.blackFlag = blackFlag;
    }

    public void setBuUserNo(String buUserNo) {
        this.buUserNo = buUserNo;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public void setChildRenNum(String childRenNum) {
        this.childRenNum = childRenNum;
    }

    public void setConsumePoints(String consumePoints) {
        this.consumePoints = consumePoints;
    }

    public void setCouponLevel(String couponLevel) {
        this.couponLevel = couponLevel;
    }

    public void setCouponPoints(String couponPoints) {
        this.couponPoints = couponPoints;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiffCouponPoints(String diffCouponPoints) {
        this.diffCouponPoints = diffCouponPoints;
    }

    /**
     * Accepts any String, including null, which replaces the "0" default for good on this object.
     */
    public void setDiffLevelPoints(String diffLevelPoints) {
        this.diffLevelPoints = diffLevelPoints;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFamilyMemberNum(String familyMemberNum) {
        this.familyMemberNum = familyMemberNum;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setGetNums(String getNums) {
        this.getNums = getNums;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public void setGoalPoints(String goalPoints) {
        this.goalPoints = goalPoints;
    }

    public void setHrtMemberId(String hrtMemberId) {
        this.hrtMemberId = hrtMemberId;
    }

    public void setHrtMemberLevel(String hrtMemberLevel) {
        this.hrtMemberLevel = hrtMemberLevel;
    }

    public void setHrtMemberStatus(String hrtMemberStatus) {
        this.hrtMemberStatus = hrtMemberStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsReadProtocol(String isReadProtocol) {
        this.isReadProtocol = isReadProtocol;
    }

    public void setLastOccurTime(String lastOccurTime) {
        this.lastOccurTime = lastOccurTime;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelPoints(String levelPoints) {
        this.levelPoints = levelPoints;
    }

    public void setLoginPasswd(String loginPasswd) {
        this.loginPasswd = loginPasswd;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberLevelId(String memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }

    public void setNowCouponPoints(String nowCouponPoints) {
        this.nowCouponPoints = nowCouponPoints;
    }

    /**
     * A null argument replaces the "0" default, after which getNowPoints returns null.
     */
    public void setNowPoints(String nowPoints) {
        this.nowPoints = nowPoints;
    }

    /**
     * Stores the value as given, so passing "" leaves an empty string that fails numeric parsing,
     * where the default "0" would not.
     */
    public void setPerCouponPoints(String perCouponPoints) {
        this.perCouponPoints = perCouponPoints;
    }

    public void setPointClearTime(String pointClearTime) {
        this.pointClearTime = pointClearTime;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setSerialVersionUID(String serialVersionUID) {
        this.serialVersionUID = serialVersionUID;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
