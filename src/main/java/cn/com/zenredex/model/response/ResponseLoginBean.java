/*
 * Holds the member profile returned at login: identity, names, contact details, birth data,
 * loyalty points and level, an access token, and preference codes with their display texts. Most
 * getters return the stored field unchanged, but a few normalise on read rather than on write, so
 * the setters always keep raw input. eduLevel, incomeLevel, title, personalizedDrink and hobby
 * read as "" whenever StringUtils.isEmpty reports them empty, and couponsType is trimmed. birthDay
 * and birthMonth are zero-padded and written back, so reading them changes the object's state, and
 * birthYear turns "0" into "".
 */
package cn.com.zenredex.model.response;

import android.text.TextUtils;

import cn.com.zenredex.util.StringUtils;

/**
 * Mutable bean with only the implicit no-argument constructor; no field is required, unset numeric
 * fields hold zero and unset string fields hold null until a setter runs.
 */
public class ResponseLoginBean {

    private String id;
    /**
     * registerTime is a long while updateTime is a String, so the two times arrive in different
     * forms and cannot be compared directly.
     */
    private long registerTime;
    private String memberId;
    private String title;
    private String givenName;
    private String familyName;
    private String nickName;
    private String gender;
    private String mobile;
    private String email;
    private String updateTime;
    private String memberStatus;
    private String isNotCardMember;
    /**
     * blackFlag is a plain int; no getter here interprets its values.
     */
    private int blackFlag;
    private String personalizedDrink;
    private String hobby;
    private String weixinId;
    /**
     * levelId/levelName and memberLevelId/memberLevelName are separate pairs with independent
     * setters, and nothing in this class keeps them in step.
     */
    private int levelId;
    private String levelName;
    private String avatar;
    private String clientId;
    private String memberLevelName;
    private int memberLevelId;
    private String nextLevelName;
    private int age;
    private String city;
    private String loginPasswd;
    private String starsign;
    /**
     * birthday is a different field from birthDay (capital D), birthMonth and birthYear;
     * getBirthday returns it raw while getBirthDay pads, so choose the accessor by its exact case.
     */
    private String birthday;
    /**
     * Point amounts are doubles while counts such as backNums and getNums are ints.
     */
    private double consumePoints;
    private int backNums;
    private double goalPoints;
    private double diffLevelPoints;

    /**
     * Each *Text field pairs with a code field (personalizedDrink, hobby, incomeLevel, eduLevel,
     * gender, title), and every *Text getter returns its field unchanged, with no empty-to-""
     * substitution.
     */
    private String personalizedDrinkText;
    private String hobbyText;

    private String accessToken;
    private String address;
    private double nowPonits;
    private long lastOccurTime;
    private double diffCouponPoints;
    private int getNums;

    /**
     * serialVersionUID here is an ordinary instance field with a getter and setter, not a static
     * constant, so it is carried like any other value.
     */
    private long serialVersionUID;
    private String incomeLevel;

    private String birthMonth;
    private String pointClearTime;
    /**
     * An int that was never set reads 0, the same as an explicit zero; the same holds for age,
     * levelId and the other int and double fields.
     */
    private int childRenNum;
    private int familyMemberNum;
    private String incomeLevelText;

    private String hrtMemberId;

    private String regType;

    /**
     * Returns "" instead of the raw value when StringUtils.isEmpty judges eduLevel empty, so an
     * empty code always reads back as "".
     */
    public String getEduLevel() {
        return StringUtils.isEmpty(eduLevel)?"":eduLevel;
    }

    public void setEduLevel(String eduLevel) {
        this.eduLevel = eduLevel;
    }

    public String getEduLevelText() {
        return eduLevelText;
    }

    public void setEduLevelText(String eduLevelText) {
        this.eduLevelText = eduLevelText;
    }

    private String eduLevel;
    private String eduLevelText;

    public String getGenderText() {
        return genderText;
    }

    public void setGenderText(String genderText) {
        this.genderText = genderText;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getBuUserNo() {
        return buUserNo;
    }

    public void setBuUserNo(String buUserNo) {
        this.buUserNo = buUserNo;
    }

    private String genderText;
    private String titleText;
    private String buUserNo;
    /**
     * Nothing in this class assigns couponsType, since it has a getter but no setter, so it stays
     * null unless the field is written directly, for example by reflection.
     */
    private String couponsType;

    public String getIsReadProtocol() {
        return isReadProtocol;
    }

    public void setIsReadProtocol(String isReadProtocol) {
        this.isReadProtocol = isReadProtocol;
    }

    /**
     * isReadProtocol is held as a String, not a boolean, so any yes/no reading of it depends on
     * its exact text.
     */
    private String isReadProtocol;

    public String getCacheType() {
        return cacheType;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    private String cacheType;

    public String getCouponsType() {
        // TextUtils.isEmpty is true for null and "", so both come back as they are (null stays
        // null); any other value is trimmed, e.g. " 2 " reads as "2", while the stored field keeps
        // its spaces.
        return TextUtils.isEmpty(couponsType)?couponsType:couponsType.trim();
    }

    public String getIncomeLevel() {
        // Uses the same empty-to-"" substitution as getEduLevel; incomeLevelText gets no such
        // substitution.
        return StringUtils.isEmpty(incomeLevel)?"":incomeLevel;
    }

    public void setIncomeLevel(String incomeLevel) {
        this.incomeLevel = incomeLevel;
    }

    public String getRegType() {
        return regType;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }


    /**
     * The spelling birtyLunarMonth is part of both the field and its accessors; the month is a
     * String while birthLunarDay is an int.
     */
    public String getBirtyLunarMonth() {
        return birtyLunarMonth;
    }

    public void setBirtyLunarMonth(String birtyLunarMonth) {
        this.birtyLunarMonth = birtyLunarMonth;
    }

    public int getBirthLunarDay() {
        return birthLunarDay;
    }

    public void setBirthLunarDay(int birthLunarDay) {
        this.birthLunarDay = birthLunarDay;
    }

    private String birtyLunarMonth;//农历月份
    private int birthLunarDay;//农历日


    /**
     * birthUpdateNumber is held as a String, so any arithmetic on it needs parsing first.
     */
    public String getBirthUpdateNumber() {
        return birthUpdateNumber;
    }

    public void setBirthUpdateNumber(String birthUpdateNumber) {
        this.birthUpdateNumber = birthUpdateNumber;
    }

    private String birthUpdateNumber;//可修改生日次

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * sex, gender and genderText are three separate fields with independent setters; none is
     * derived from another.
     */
    private String sex;

    // Pads a single-digit day with a leading zero and keeps the padded value
    public String getBirthDay() {
        // Both "0" and an empty value read as "", so an unset day shows blank rather than "0".
        if ("0".equals(birthDay) || StringUtils.isEmpty(birthDay)) {
            return "";
        }
        // Only a one-character value is padded: "7" becomes "07" and is stored, so the next call
        // sees length 2 and returns "07" unchanged, while "12" passes straight through.
        if (birthDay.length() == 1) {
            birthDay = "0" + birthDay;
        }
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    private String birthDay;

    // Pads a single-digit month with a leading zero and keeps the padded value
    public String getBirthMonth() {
        // As with the day, "0" or an empty month reads as "".
        if ("0".equals(birthMonth) || StringUtils.isEmpty(birthMonth)) {
            return "";
        }
        // "3" becomes "03" and is stored back; because the setter writes raw input, a later
        // setBirthMonth("3") is padded again on the next read.
        if (birthMonth.length() == 1) {
            birthMonth = "0" + birthMonth;
        }
        return birthMonth;
    }

    public void setBirthMonth(String birthMonth) {
        this.birthMonth = birthMonth;
    }


    public String getBirthYear() {
        // Only the literal "0" is blanked; unlike birthDay and birthMonth there is no emptiness
        // check and no padding, so null or "" come back unchanged.
        if ("0".equals(birthYear)) {
            return "";
        }
        return birthYear;
    }

    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    private String birthYear;

    public double getNowPonits() {
        return nowPonits;
    }

    public void setNowPonits(double nowPonits) {
        this.nowPonits = nowPonits;
    }

    public long getLastOccurTime() {
        return lastOccurTime;
    }

    public void setLastOccurTime(long lastOccurTime) {
        this.lastOccurTime = lastOccurTime;
    }

    public double getDiffCouponPoints() {
        return diffCouponPoints;
    }

    public void setDiffCouponPoints(double diffCouponPoints) {
        this.diffCouponPoints = diffCouponPoints;
    }

    public int getGetNums() {
        return getNums;
    }

    public void setGetNums(int getNums) {
        this.getNums = getNums;
    }

    public long getSerialVersionUID() {
        return serialVersionUID;
    }

    public void setSerialVersionUID(long serialVersionUID) {
        this.serialVersionUID = serialVersionUID;
    }

    public String getIncomeLevelText() {
        return incomeLevelText;
    }

    public void setIncomeLevelText(String incomeLevelText) {
        this.incomeLevelText = incomeLevelText;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getGoalPoints() {
        return goalPoints;
    }

    public void setGoalPoints(double goalPoints) {
        this.goalPoints = goalPoints;
    }

    public double getDiffLevelPoints() {
        return diffLevelPoints;
    }

    public void setDiffLevelPoints(double diffLevelPoints) {
        this.diffLevelPoints = diffLevelPoints;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public int getMemberLevelId() {
        return memberLevelId;
    }

    public void setMemberLevelId(int memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public String getNextLevelName() {
        return nextLevelName;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLoginPasswd() {
        return loginPasswd;
    }

    public void setLoginPasswd(String loginPasswd) {
        this.loginPasswd = loginPasswd;
    }

    public String getStarsign() {
        return starsign;
    }

    public void setStarsign(String starsign) {
        this.starsign = starsign;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public double getConsumePoints() {
        return consumePoints;
    }

    public void setConsumePoints(double consumePoints) {
        this.consumePoints = consumePoints;
    }

    public int getBackNums() {
        return backNums;
    }

    public void setBackNums(int backNums) {
        this.backNums = backNums;
    }


    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getChildRenNum() {
        return childRenNum;
    }

    public void setChildRenNum(int childRenNum) {
        this.childRenNum = childRenNum;
    }

    public int getFamilyMemberNum() {
        return familyMemberNum;
    }

    public void setFamilyMemberNum(int familyMemberNum) {
        this.familyMemberNum = familyMemberNum;
    }

    public String getPointClearTime() {
        return pointClearTime;
    }

    public void setPointClearTime(String pointClearTime) {
        this.pointClearTime = pointClearTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPersonalizedDrinkText() {
        return personalizedDrinkText;
    }

    public void setPersonalizedDrinkText(String personalizedDrinkText) {
        this.personalizedDrinkText = personalizedDrinkText;
    }

    public String getHobbyText() {
        return hobbyText;
    }

    public void setHobbyText(String hobbyText) {
        this.hobbyText = hobbyText;
    }

    public String getHrtMemberId() {
        return hrtMemberId;
    }

    public void setHrtMemberId(String hrtMemberId) {
        this.hrtMemberId = hrtMemberId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getTitle() {
        // A blank title reads as "", whereas getTitleText returns its own field unchanged.
        return StringUtils.isEmpty(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public String getIsNotCardMember() {
        return isNotCardMember;
    }

    public void setIsNotCardMember(String isNotCardMember) {
        this.isNotCardMember = isNotCardMember;
    }

    public int getBlackFlag() {
        return blackFlag;
    }

    public void setBlackFlag(int blackFlag) {
        this.blackFlag = blackFlag;
    }

    public String getPersonalizedDrink() {
        // Returns "" when StringUtils.isEmpty judges the drink code empty; personalizedDrinkText
        // is returned as stored.
        return StringUtils.isEmpty(personalizedDrink) ? "" : personalizedDrink;
    }

    public void setPersonalizedDrink(String personalizedDrink) {
        this.personalizedDrink = personalizedDrink;
    }

    public String getHobby() {
        // Uses the same substitution as the drink code, so an empty hobby reads as "" while
        // hobbyText stays raw.
        return StringUtils.isEmpty(hobby) ? "" : hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getWeixinId() {
        return weixinId;
    }

    public void setWeixinId(String weixinId) {
        this.weixinId = weixinId;
    }
}
