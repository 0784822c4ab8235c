/*
 * Three public String values copied straight from JSON; "17930" stays text until a caller parses
 * it.
 */
package cn.bravidor.handinfo.bean;

public class PrePayBean {


    /**
     * PrePayShenYu : 17930
     * PrePayMoney : 20000
     * CanWatchMoney : 20000
     */

    public String PrePayShenYu;
    public String PrePayMoney;
    public String CanWatchMoney;

}
