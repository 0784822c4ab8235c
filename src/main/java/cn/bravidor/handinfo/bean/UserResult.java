/*
 * Reads a user reply: ErrorCode, ErrorPhoneNumber, GUID, Tags, isRemember, ispush, psw and
 * username as public fields, with the profile taken from key Result into UserInfo. The booleans
 * stay false when absent.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserResult extends BaseResults {
    public String ErrorCode;
    public String ErrorPhoneNumber;
    public String GUID;
    public boolean isRemember;//记住密码
    public boolean ispush;//是否可以被推送通知 true是推送false是不推送
    public String psw;
    public List<String> Tags;
    public String username;

    @SerializedName("Result")
    public UserInfo userInfo;
}
