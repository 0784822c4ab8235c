/*
 * Record with two int fields, CanEdit and Score, four String fields and two int constants; getters
 * and setters pass values through unchanged.
 */
package cn.bravidor.handinfo.bean;

public class PingJiaBean {

    /**
     * CanEdit : 1
     * Remark : 质量稳定
     * PingJiaDate : 2017-03-04
     * Score : 5
     * CompanyName : 公司名称
     */

    private int CanEdit;
    private String Remark;
    private String PingJiaDate;
    /**
     * Score is an int, so a missing key reads as 0 and a decimal value in the JSON fails the
     * parse.
     */
    private int Score;
    private String CompanyName;
    /**
     * UserName has no sample value above; it is filled only when the JSON carries that exact key.
     */
    private String UserName;


    public int getCanEdit() {
        return CanEdit;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getPingJiaDate() {
        return PingJiaDate;
    }

    public String getRemark() {
        return Remark;
    }

    public int getScore() {
        return Score;
    }

    public String getUserName() {
        return UserName;
    }

    public void setCanEdit(int CanEdit) {
        this.CanEdit = CanEdit;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public void setPingJiaDate(String PingJiaDate) {
        this.PingJiaDate = PingJiaDate;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
    /**
     * EDIT is 1 and UNEDIT is 0, the same int type as CanEdit, so a direct == comparison works.
     * The static getters simply return these constants.
     */
    public static final int EDIT = 1;
    public static final int UNEDIT = 0;

    public static int getEDIT() {
        return EDIT;
    }

    public static int getUNEDIT() {
        return UNEDIT;
    }
}
