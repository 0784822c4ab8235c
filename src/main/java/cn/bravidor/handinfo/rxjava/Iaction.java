/*
 * Callback contract used by NetWorkAction to deliver a PingZhong or a Price2Results to whoever
 * handles the response.
 */
package cn.bravidor.handinfo.rxjava;

import cn.bravidor.handinfo.bean.PingZhong;
import cn.bravidor.handinfo.bean.Price2Results;

public interface Iaction {
    void setPingZhong(PingZhong pingZhong);

    void setHasDingZhi(Price2Results priceResults);
}
