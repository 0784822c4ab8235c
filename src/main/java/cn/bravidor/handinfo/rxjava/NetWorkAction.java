/*
 * Adapts one raw Rx Action1 to the two Iaction callbacks, routing each emitted object by its
 * runtime type.
 */
package cn.bravidor.handinfo.rxjava;

import cn.bravidor.handinfo.bean.PingZhong;
import cn.bravidor.handinfo.bean.Price2Results;

import rx.functions.Action1;

/**
 * Raw Action1 so one instance can be passed to subscribe for streams of different result types.
 */
public class NetWorkAction implements Action1 {


    private Iaction action;

    private NetWorkAction(Iaction action) {
        this.action = action;
    }


    public static NetWorkAction newInstance(Iaction action) {
        return new NetWorkAction(action);
    }

    @Override
    public void call(Object o) {
        if (o instanceof PingZhong) {
            action.setPingZhong((PingZhong) o);
        } else if (o instanceof Price2Results) {
            action.setHasDingZhi((Price2Results) o);
        }
    }
}
