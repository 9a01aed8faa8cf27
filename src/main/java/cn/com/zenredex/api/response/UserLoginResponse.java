/*
 * Holds the data returned for a user login as a plain mutable bean, with private fields for
 * identity, profile, membership level and points. Each field is read and written only through its
 * own getter and setter pair. No setter validates or converts its argument, and no getter derives
 * anything, so a field that is never set stays null if it is a string and zero if it is numeric.
 * No field reads or writes another, so each related-looking field must be set separately. The only
 * other behaviour is toString, which renders the whole object as JSON through GsonUtils.
 */
package cn.com.zenredex.api.response;

import com.blankj.utilcode.util.GsonUtils;

/**
 * 用户登录返回实体
 */
public class UserLoginResponse {


    
    /**
     * Declared as an ordinary instance field rather than a static constant, so it behaves like any
     * other property: it has a getter and setter, starts at zero, and is included in the toString
     * JSON.
     */
    private long serialVersionUID;

    
    /**
     * id, memberId and hrtMemberId are three independent strings; nothing here copies one into
     * another, so setting memberId leaves id null.
     */
    private String id;
    
    private String memberId;
    
    private String hrtMemberId;
    
    /**
     * Stored as a free-form string and kept apart from memberStatus below; neither is checked
     * against a fixed set of values.
     */
    private String hrtMemberStatus;
    // 会员等级
    private String hrtMemberLevel;
    
    private String mobile;
    
    private String nickName;
    
    private String weixinId;
    
    /**
     * gender is stored next to genderText, and sex further down is a third field. The same
     * value-and-text pairing recurs for title, incomeLevel, eduLevel, hobby and personalizedDrink.
     * Setting the value never fills in its text, so both halves must be set for each.
     */
    private String gender;
    private String genderText;
    
    private String givenName;
    
    private String familyName;
    
    private String address;
    
    private String email;
    
    private String avatar;
    
    /**
     * birthday is kept as a string and is never parsed into birthYear, birthMonth or birthDay;
     * those ints stay 0 unless set on their own.
     */
    private String birthday;
    private String starsign;
    
    /**
     * age is stored, not computed from the birth fields, so it can disagree with them if only one
     * side is updated.
     */
    private int age;
    
    private String regType;
    
    /**
     * Held as an int with no range check; any value passed to setBlackFlag is kept as is.
     */
    private int blackFlag;
    
    /**
     * registerTime, lastOccurTime, createTime and updateTime are raw longs; no unit or conversion
     * is applied anywhere in this class.
     */
    private long registerTime;
    
    private long lastOccurTime;
    
    private String title;
    private String titleText;
    
    private String city;

    /**
     * buUserNo, clientId and memberLevelName are plain strings with no link to the level fields
     * further down.
     */
    private String buUserNo;
    private String clientId;
    private String memberLevelName;

    
    private long createTime;
    
    private long updateTime;



    /**
     * Stored and returned by reference with no copy or check, and it appears in the toString
     * output like every other field.
     */
    private String accessToken;
    /**
     * nowPonits is a separate double from nowPoints declared below; setting one leaves the other
     * at its previous value, so callers must read the one they actually fill.
     */
    private double nowPonits;
    /**
     * couponsType is a string, while the three coupon point amounts that follow are doubles
     * defaulting to 0.0.
     */
    private String couponsType;
    private double perCouponPoints;
    private double couponPoints;
    private double nowCouponPoints;

    
    private String sex;

    private String incomeLevel;
    private String incomeLevelText;

    private String eduLevel;
    private String eduLevelText;
    
    private String hobby;
    private String hobbyText;
    /**
     * familyMemberNum and childRenNum default to 0, so an unset count reads the same as an
     * explicit zero.
     */
    private int familyMemberNum;
    private int childRenNum;
    
    private String personalizedDrink;
    private String personalizedDrinkText;
    
    /**
     * memberStatus, levelName and levelPoints are independent of the hrt-prefixed fields and of
     * memberLevelName above.
     */
    private String memberStatus;
    private String levelName;
    private double levelPoints;
    /**
     * levelId, memberLevel and memberLevelId are three distinct ints; none is set from the others,
     * and each starts at 0.
     */
    private int levelId;
    
    private int memberLevel;
    private String loginPasswd;
    private int memberLevelId;

    private int birthYear;
    private int birthMonth;
    private int birthDay;
    // 最后清空积分时间
    private String pointClearTime;
    
    /**
     * Kept as a string rather than a boolean, so callers must compare its text; an unset value is
     * null, not false.
     */
    private String isReadProtocol;

    private String cacheType;
    /**
     * birthLunarDay is an int while birtyLunarMonth is a string, so the two lunar parts use
     * different types and defaults (0 versus null).
     */
    private int birthLunarDay;
    private String birtyLunarMonth;

    /**
     * A string flag like isReadProtocol; nothing here interprets its content.
     */
    private String isNotCardMember;

    /**
     * Stored as a string although the name suggests a count, so any arithmetic on it needs parsing
     * by the caller.
     */
    private String birthUpdateNumber;
    /**
     * backNums and getNums are plain counters defaulting to 0; getNums yields the accessor name
     * getGetNums.
     */
    private int backNums;
    private int getNums;
    
    
    
    private double nowPoints;          //返回现有多少积分
    /**
     * goalPoints, diffLevelPoints and diffCouponPoints are stored, not derived. With nowPoints set
     * to 300 and goalPoints set to 500, diffLevelPoints still reads 0.0 until setDiffLevelPoints
     * is called.
     */
    private double goalPoints;
    private String nextLevelName;
    private double diffLevelPoints;
    private double diffCouponPoints;
    private double consumePoints;


    public String getAccessToken() {
        return accessToken;
    }

    public String getAddress() {
        return address;
    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBackNums() {
        return backNums;
    }

    public int getBirthDay() {
        return birthDay;
    }
    
    public int getBirthLunarDay() {
        return birthLunarDay;
    }

    public int getBirthMonth() {
        return birthMonth;
    }

    public String getBirthUpdateNumber() {
        return birthUpdateNumber;
    }

    public int getBirthYear() {
        return birthYear;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Accessor names follow the field spelling exactly, so renaming birtyLunarMonth would also
     * change this getter and its setter.
     */
    public String getBirtyLunarMonth() {
        return birtyLunarMonth;
    }

    /**
     * Returns the raw int; any meaning for particular values is decided by the caller.
     */
    public int getBlackFlag() {
        return blackFlag;
    }

    public String getBuUserNo() {
        return buUserNo;
    }

    public String getCacheType() {
        return cacheType;
    }

    public int getChildRenNum() {
        return childRenNum;
    }

    public String getCity() {
        return city;
    }

    public String getClientId() {
        return clientId;
    }

    public double getConsumePoints() {
        return consumePoints;
    }

    public double getCouponPoints() {
        return couponPoints;
    }

    public String getCouponsType() {
        return couponsType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public double getDiffCouponPoints() {
        return diffCouponPoints;
    }

    public double getDiffLevelPoints() {
        return diffLevelPoints;
    }
    
    public String getEduLevel() {
        return eduLevel;
    }

    public String getEduLevelText() {
        return eduLevelText;
    }
    
    public String getEmail() {
        return email;
    }

    public int getFamilyMemberNum() {
        return familyMemberNum;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getGender() {
        return gender;
    }

    public String getGenderText() {
        return genderText;
    }

    /**
     * The doubled prefix comes from the field name getNums.
     */
    public int getGetNums() {
        return getNums;
    }

    public String getGivenName() {
        return givenName;
    }

    public double getGoalPoints() {
        return goalPoints;
    }

   
    public String getHobby() {
        return hobby;
    }

    public String getHobbyText() {
        return hobbyText;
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

    public String getIncomeLevel() {
        return incomeLevel;
    }

    public String getIncomeLevelText() {
        return incomeLevelText;
    }

    public String getIsNotCardMember() {
        return isNotCardMember;
    }

    public String getIsReadProtocol() {
        return isReadProtocol;
    }

    public long getLastOccurTime() {
        return lastOccurTime;
    }

    public int getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public double getLevelPoints() {
        return levelPoints;
    }

    /**
     * Returns whatever string was last set, or null if none was.
     */
    public String getLoginPasswd() {
        return loginPasswd;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public int getMemberLevelId() {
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

    public String getNickName() {
        return nickName;
    }

    public double getNowCouponPoints() {
        return nowCouponPoints;
    }

  
    /**
     * Reads nowPoints only; getNowPonits further down reads the other field.
     */
    public double getNowPoints() {
        return nowPoints;
    }

    /**
     * Reads nowPonits, which may hold a different value from nowPoints.
     */
    public double getNowPonits() {
        return nowPonits;
    }

    public double getPerCouponPoints() {
        return perCouponPoints;
    }

    public String getPersonalizedDrink() {
        return personalizedDrink;
    }

    public String getPersonalizedDrinkText() {
        return personalizedDrinkText;
    }

    public String getPointClearTime() {
        return pointClearTime;
    }

    public String getRegType() {
        return regType;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    /**
     * Exposes the instance value, which is 0 unless setSerialVersionUID was called.
     */
    public long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getSex() {
        return sex;
    }

    public String getStarsign() {
        return starsign;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleText() {
        return titleText;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getWeixinId() {
        return weixinId;
    }

    /**
     * Replaces the token unconditionally; passing null clears it.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Accepts negative values as well; no bounds are enforced.
     */
    public void setBackNums(int backNums) {
        this.backNums = backNums;
    }

    public void setBirthDay(int birthDay) {
        this.birthDay = birthDay;
    }

    public void setBirthLunarDay(int birthLunarDay) {
        this.birthLunarDay = birthLunarDay;
    }

    public void setBirthMonth(int birthMonth) {
        this.birthMonth = birthMonth;
    }

    public void setBirthUpdateNumber(String birthUpdateNumber) {
        this.birthUpdateNumber = birthUpdateNumber;
    }

    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Stores the lunar month as text, unlike the int lunar day.
     */
    public void setBirtyLunarMonth(String birtyLunarMonth) {
        this.birtyLunarMonth = birtyLunarMonth;
    }

    public void setBlackFlag(int blackFlag) {
        this.blackFlag = blackFlag;
    }

    public void setBuUserNo(String buUserNo) {
        this.buUserNo = buUserNo;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public void setChildRenNum(int childRenNum) {
        this.childRenNum = childRenNum;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setConsumePoints(double consumePoints) {
        this.consumePoints = consumePoints;
    }

    public void setCouponPoints(double couponPoints) {
        this.couponPoints = couponPoints;
    }

    public void setCouponsType(String couponsType) {
        this.couponsType = couponsType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDiffCouponPoints(double diffCouponPoints) {
        this.diffCouponPoints = diffCouponPoints;
    }

    /**
     * Overwrites the stored difference directly; no recalculation from goal or current points
     * happens here.
     */
    public void setDiffLevelPoints(double diffLevelPoints) {
        this.diffLevelPoints = diffLevelPoints;
    }

    public void setEduLevel(String eduLevel) {
        this.eduLevel = eduLevel;
    }

    public void setEduLevelText(String eduLevelText) {
        this.eduLevelText = eduLevelText;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFamilyMemberNum(int familyMemberNum) {
        this.familyMemberNum = familyMemberNum;
    }
   
    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderText(String genderText) {
        this.genderText = genderText;
    }

    public void setGetNums(int getNums) {
        this.getNums = getNums;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public void setGoalPoints(double goalPoints) {
        this.goalPoints = goalPoints;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setHobbyText(String hobbyText) {
        this.hobbyText = hobbyText;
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

    public void setIncomeLevel(String incomeLevel) {
        this.incomeLevel = incomeLevel;
    }

    public void setIncomeLevelText(String incomeLevelText) {
        this.incomeLevelText = incomeLevelText;
    }

    public void setIsNotCardMember(String isNotCardMember) {
        this.isNotCardMember = isNotCardMember;
    }

    public void setIsReadProtocol(String isReadProtocol) {
        this.isReadProtocol = isReadProtocol;
    }

    public void setLastOccurTime(long lastOccurTime) {
        this.lastOccurTime = lastOccurTime;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * Accepts any double, including negative values.
     */
    public void setLevelPoints(double levelPoints) {
        this.levelPoints = levelPoints;
    }

    public void setLoginPasswd(String loginPasswd) {
        this.loginPasswd = loginPasswd;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMemberLevelId(int memberLevelId) {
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

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNowCouponPoints(double nowCouponPoints) {
        this.nowCouponPoints = nowCouponPoints;
    }

    /**
     * Updates nowPoints only, not nowPonits.
     */
    public void setNowPoints(double nowPoints) {
        this.nowPoints = nowPoints;
    }

    /**
     * Updates nowPonits only, not nowPoints.
     */
    public void setNowPonits(double nowPonits) {
        this.nowPonits = nowPonits;
    }

    public void setPerCouponPoints(double perCouponPoints) {
        this.perCouponPoints = perCouponPoints;
    }

    public void setPersonalizedDrink(String personalizedDrink) {
        this.personalizedDrink = personalizedDrink;
    }

    public void setPersonalizedDrinkText(String personalizedDrinkText) {
        this.personalizedDrinkText = personalizedDrinkText;
    }

    public void setPointClearTime(String pointClearTime) {
        this.pointClearTime = pointClearTime;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    /**
     * Setting this changes only this object's instance field and the value shown in the toString
     * JSON.
     */
    public void setSerialVersionUID(long serialVersionUID) {
        this.serialVersionUID = serialVersionUID;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStarsign(String starsign) {
        this.starsign = starsign;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWeixinId(String weixinId) {
        this.weixinId = weixinId;
    }

    /**
     * Renders the object as JSON by delegating to GsonUtils, which reads the instance fields
     * directly rather than calling the getters.
     */
    @Override
    public String toString() {
        // JSON keys follow the field names, so renaming a field changes the key in this output.
        return GsonUtils.toJson(this);
    }
}
