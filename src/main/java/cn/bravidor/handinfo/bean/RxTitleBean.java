/*
 * Holds one channel and column title pair, with an id and a name for each, and can be passed
 * through Java serialization.
 */
package cn.bravidor.handinfo.bean;

import java.io.Serializable;

public class RxTitleBean implements Serializable {

    /**
     * Prints Channelid, ChannelName, Columnid and ColumnName, separated by three, two and two
     * spaces.
     */
    @Override
    public String toString() {
        return Channelid + "   " + ChannelName + "  " + Columnid + "  " + ColumnName;
    }

    /**
     * Channelid : 1100000
     * ChannelName : 热轧
     * Columnid : 1
     * ColumnName : 资讯
     */

    String Channelid;
    String ChannelName;
    /**
     * Columnid is the only int field; an absent key leaves it at 0, while the string fields stay
     * null.
     */
    int Columnid;
    String ColumnName;

    public String getChannelName() {
        return ChannelName;
    }

    public String getChannelid() {
        return Channelid;
    }

    public String getColumnName() {
        return ColumnName;
    }

    public int getColumnid() {
        return Columnid;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public void setChannelid(String channelid) {
        Channelid = channelid;
    }

    public void setColumnName(String columnName) {
        ColumnName = columnName;
    }

    public void setColumnid(int columnid) {
        Columnid = columnid;
    }
}
