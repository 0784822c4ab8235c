/*
 * Result holding a list of strings from InfoList. toString prints it with List.toString, so
 * ["Q235","10#"] gives PingZhong{InfoList=[Q235, 10#]}.
 */
package cn.bravidor.handinfo.bean;

import java.util.List;

public class PingZhong extends BaseResults {


    /**
     * InfoList : ["Q235","10#"]
     */

    private List<String> InfoList;

    public List<String> getInfoList() {
        return InfoList;
    }

    public void setInfoList(List<String> InfoList) {
        this.InfoList = InfoList;
    }

    @Override
    public String toString() {
        return "PingZhong{" +
                "InfoList=" + InfoList +
                '}';
    }
}
