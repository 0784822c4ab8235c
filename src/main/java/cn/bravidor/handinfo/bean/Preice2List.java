/*
 * Single-field record holding a PingZhongName string. toString wraps it as
 * Preice2List{PingZhongName='…'} and prints null inside the quotes when the field is unset.
 */
package cn.bravidor.handinfo.bean;

public class Preice2List {

    /**
     * PingZhongName : 热轧卷板Q235B－3.75-0.6-7.5
     */

    private String PingZhongName;

    public String getPingZhongName() {
        return PingZhongName;
    }

    public void setPingZhongName(String PingZhongName) {
        this.PingZhongName = PingZhongName;
    }

    @Override
    public String toString() {
        return "Preice2List{" +
                "PingZhongName='" + PingZhongName + '\'' +
                '}';
    }
}
