/*
 * Order-screen contract. The presenter cancels, lists, locks, pays for, fetches details of and
 * unsubscribes orders. The view shows order lists, shows details inside a container it is given,
 * and opens payment from a Bundle.
 */
package cn.bravidor.handinfo.base.contact;

import android.os.Bundle;
import android.view.ViewGroup;

import cn.bravidor.handinfo.base.BasePresenter;
import cn.bravidor.handinfo.base.BaseView;
import cn.bravidor.handinfo.bean.OrderDetailResult;
import cn.bravidor.handinfo.bean.OrderResult;

import java.util.List;

/**
 * sms订单界面契约类
 */

public interface SmsOrderContact {

    interface View extends BaseView {
        void showOrderList(List<OrderResult.OrderBean> list);

        void showOrderDetail(ViewGroup container, OrderDetailResult results);

        void showOrderPayMent(Bundle bundle);
    }

    /**
     * This presenter is fixed to this contract's View, unlike the generic presenter in
     * SmsCommonContact.
     */
    interface Presenter extends BasePresenter<View> {
        void cancelOrder(String orderId, String smsId, int type);

        void getOrderList(String stage, boolean isRefresh, int pageSize);

        void LockMibeNiaOrderId(String orderId, String MarketID, int mibeniaType);

        void setPayment(String loginToken, String usermobile, int payType, String orderPrice, String orderId);

        /**
         * The caller supplies the container, and showOrderDetail also takes a container.
         */
        void getOrderDetail(ViewGroup container, String id);
        void unSubscribe(ViewGroup mView, String orderId, String smsValue);

    }

}
