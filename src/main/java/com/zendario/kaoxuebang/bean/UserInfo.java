/*
 * Mutable holder with a getter and setter per field, and no logic beyond storing values. Callers
 * fill it piece by piece from several responses and read it back when drawing screens.
 */
package com.zendario.kaoxuebang.bean;

/**
 * The signed-in user's record shared through MyApplication.userInfo: the student side and, once
 * approved, the brother side. status: -1 no application, 0 under review, 1 approved.
 */
public class UserInfo {
    private String userName;
    /**
     * Only status starts with a value. Every String field stays null until its setter runs, so
     * readers must handle null for any field not yet loaded.
     */
    private int status = -1;
    private String headPicUrl;
    /**
     * The coupon count is kept as a String, the same type the user-centre response uses for it.
     */
    private String couponNum;
    /**
     * Has a setter but no getter in this class, so the id can be stored here but not read back
     * through it.
     */
    private String schoolId;
    private String schoolName;
    private String profession;
    /**
     * Fields from here down describe the brother side of the account. They stay null for a user
     * whose side was never loaded.
     */
    private String brotherName;
    private String brotherHeadPicUrl;
    private String brotherBrief;
    private String brotherSchoolName;
    private String brotherCollege;
    private String brotherProfession;
    private String brotherBeginGrade;
    /**
     * Score, order count and balance are Strings, not numbers, so any arithmetic on them needs
     * parsing first.
     */
    private String brotherScore;
    private String brotherOrderNum;
    private String brotherBalanceNum;
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public int getStatus() { return status; }
    /**
     * Accepts any int without a range check. Keeping it within the documented codes is left to the
     * callers.
     */
    public void setStatus(int status) { this.status = status; }
    public String getHeadPicUrl() { return headPicUrl; }
    public void setHeadPicUrl(String headPicUrl) { this.headPicUrl = headPicUrl; }
    public String getCouponNum() { return couponNum; }
    public void setCouponNum(String couponNum) { this.couponNum = couponNum; }
    public void setSchoolId(String schoolId) { this.schoolId = schoolId; }
    public String getSchoolName() { return schoolName; }
    public void setSchoolName(String schoolName) { this.schoolName = schoolName; }
    public String getProfession() { return profession; }
    public void setProfession(String profession) { this.profession = profession; }
    public String getBrotherName() { return brotherName; }
    public void setBrotherName(String brotherName) { this.brotherName = brotherName; }
    public String getBrotherHeadPicUrl() { return brotherHeadPicUrl; }
    public void setBrotherHeadPicUrl(String brotherHeadPicUrl) { this.brotherHeadPicUrl = brotherHeadPicUrl; }
    public String getBrotherBrief() { return brotherBrief; }
    public void setBrotherBrief(String brotherBrief) { this.brotherBrief = brotherBrief; }
    public String getBrotherSchoolName() { return brotherSchoolName; }
    public void setBrotherSchoolName(String brotherSchoolName) { this.brotherSchoolName = brotherSchoolName; }
    public String getBrotherCollege() { return brotherCollege; }
    public void setBrotherCollege(String brotherCollege) { this.brotherCollege = brotherCollege; }
    public String getBrotherProfession() { return brotherProfession; }
    public void setBrotherProfession(String brotherProfession) { this.brotherProfession = brotherProfession; }
    public String getBrotherBeginGrade() { return brotherBeginGrade; }
    public void setBrotherBeginGrade(String brotherBeginGrade) { this.brotherBeginGrade = brotherBeginGrade; }
    public String getBrotherScore() { return brotherScore; }
    public void setBrotherScore(String brotherScore) { this.brotherScore = brotherScore; }
    public String getBrotherOrderNum() { return brotherOrderNum; }
    public void setBrotherOrderNum(String brotherOrderNum) { this.brotherOrderNum = brotherOrderNum; }
    public String getBrotherBalanceNum() { return brotherBalanceNum; }
    public void setBrotherBalanceNum(String brotherBalanceNum) { this.brotherBalanceNum = brotherBalanceNum; }
}
