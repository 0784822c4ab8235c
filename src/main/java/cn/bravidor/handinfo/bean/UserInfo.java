/*
 * Holds one user's profile: identity, company, level, admin contacts, a secret key, a member flag
 * and a series of per-area expiry dates. It implements Serializable so a whole profile can be
 * handed on as one object, and UserResult receives it from the reply key Result. Every value,
 * dates and codes included, is a String, so date checks and level or member comparisons work on
 * text unless the caller parses them.
 */
package cn.bravidor.handinfo.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the class layout, so adding,
 * removing or renaming a field makes copies serialized earlier fail to load.
 */
public class UserInfo implements Serializable {

    private String Uid;//用户ID
    private String UserName;//用户名
    private String TrueName;//姓名
    private String MobileNumber;//电话
    private String Mid;//所属公司ID
    private String ComName;//公司名称
    private String UserLevel;//等级 iii普通会员 iiiii高级会员
    /**
     * Expiry dates keep the server's text; comparing two of them as strings gives date order only
     * if both share one fixed-width format.
     */
    private String ExpiredDate;//到期时间
    private String SmsExpiredDate;//短信到期时间
    private String AdminName;//管理员姓名
    private String AdminPhone;//管理员固定电话
    private String AdminMobile;//管理员手机

    private String SnExpireDate;//市场数据的会员到期时间

    /**
     * Getter and setter pairs are scattered among the field declarations; Java and Gson ignore
     * member order, so moving them changes nothing.
     */
    public String getSnExpireDate() {
        return SnExpireDate;
    }

    public void setSnExpireDate(String snExpireDate) {
        SnExpireDate = snExpireDate;
    }

    private String BxExpireDate;//标讯到期时间
    private String MjExpireDate;//贸易商到期时间
    private String GcExpireDate;//钢厂到期时间
    private String TgExpireDate;//特钢到期时间
    private String ThjExpireDate;//铁合金到期时间
    private String HgExpireDate;//焊管到期时间
    private String LlExpireDate;
    private String UserType;//gyscy 供应商采购  gys供应商，cy采购

    public String getExpiredDate() {
        return ExpiredDate;
    }

    public String getUserType() {
        return UserType;
    }

    /**
     * Under default Gson naming the JSON key must be spelled exactly YsExireDate to fill this
     * field.
     */
    public String getYsExireDate() {
        return YsExireDate;
    }

    private String YsExireDate;//原钢到期时间

    /**
     * Secretkey is not printed by toString, but Java serialization includes it like every other
     * instance field.
     */
    private String Secretkey;//私钥
    /**
     * IsShpiAppMember is a string code, so checks compare text such as "1" or "-3", not numbers;
     * it is null when the key is absent.
     */
    private String IsShpiAppMember;//是否为会员 1会员 -3非会员 0不提示 2过期会员

    public String getIsShpiAppMember() {
        return IsShpiAppMember;
    }

    public void setIsShpiAppMember(String isShpiAppMember) {
        IsShpiAppMember = isShpiAppMember;
    }

    public String getLlExpireDate() {
        return LlExpireDate;
    }

    public void setLlExpireDate(String llExpireDate) {
        LlExpireDate = llExpireDate;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getMid() {
        return Mid;
    }

    public void setMid(String mid) {
        Mid = mid;
    }

    public String getComName() {
        return ComName;
    }

    public void setComName(String comName) {
        ComName = comName;
    }

    public String getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(String userLevel) {
        UserLevel = userLevel;
    }


    public void setExpiredDate(String expiredDate) {
        ExpiredDate = expiredDate;
    }

    public String getSmsExpiredDate() {
        return SmsExpiredDate;
    }

    public void setSmsExpiredDate(String smsExpiredDate) {
        SmsExpiredDate = smsExpiredDate;
    }

    public String getAdminName() {
        return AdminName;
    }

    public void setAdminName(String adminName) {
        AdminName = adminName;
    }

    public String getAdminPhone() {
        return AdminPhone;
    }

    public void setAdminPhone(String adminPhone) {
        AdminPhone = adminPhone;
    }

    public String getAdminMobile() {
        return AdminMobile;
    }

    public void setAdminMobile(String adminMobile) {
        AdminMobile = adminMobile;
    }

    public String getSecretkey() {
        return Secretkey;
    }

    public void setSecretkey(String secretkey) {
        Secretkey = secretkey;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public void setYsExireDate(String ysExireDate) {
        YsExireDate = ysExireDate;
    }

    public String getBxExpireDate() {
        return BxExpireDate;
    }

    public void setBxExpireDate(String bxExpireDate) {
        BxExpireDate = bxExpireDate;
    }

    public String getGcExpireDate() {
        return GcExpireDate;
    }

    public void setGcExpireDate(String gcExpireDate) {
        GcExpireDate = gcExpireDate;
    }

    public String getTgExpireDate() {
        return TgExpireDate;
    }

    public void setTgExpireDate(String tgExpireDate) {
        TgExpireDate = tgExpireDate;
    }

    public String getHgExpireDate() {
        return HgExpireDate;
    }

    public void setHgExpireDate(String hgExpireDate) {
        HgExpireDate = hgExpireDate;
    }

    public String getThjExpireDate() {
        return ThjExpireDate;
    }

    public void setThjExpireDate(String thjExpireDate) {
        ThjExpireDate = thjExpireDate;
    }

    public String getMjExpireDate() {
        return MjExpireDate;
    }

    public void setMjExpireDate(String mjExpireDate) {
        MjExpireDate = mjExpireDate;
    }

    /**
     * Prints twelve fields as name=value pairs separated by two spaces; the later expiry dates,
     * UserType, Secretkey and IsShpiAppMember are not included.
     */
    @Override
    public String toString() {
        return "Uid=" + Uid + "  " +
                "UserName=" + UserName + "  " +
                "TrueName=" + TrueName + "  " +
                "MobileNumber=" + MobileNumber + "  " +
                "Mid=" + Mid + "  " +
                "ComName=" + ComName + "  " +
                "UserLevel=" + UserLevel + "  " +
                "ExpiredDate=" + ExpiredDate + "  " +
                "SmsExpiredDate=" + SmsExpiredDate + "  " +
                "AdminName=" + AdminName + "  " +
                "AdminPhone=" + AdminPhone + "  " +
                "AdminMobile=" + AdminMobile;
    }


}
