/*
 * Public-field order record. toString prints Price, two spaces, OrderNo, one space, then
 * PreOrderNo, so "0.02", "A" and "B" give "0.02  A B".
 */
package cn.bravidor.handinfo.bean;

import java.io.Serializable;

public class OrderInfo  extends BaseResults implements Serializable{



    /**
     * Price : 0.02
     * OrderNo : 330100000002-17020415042016330011234567890
     * PreOrderNo : 1704150420168729
     */

    public String Price;
    public String OrderNo;
    public String PreOrderNo;

    @Override
    public String toString() {
        return Price +"  "+OrderNo+" "+PreOrderNo;
    }
}
