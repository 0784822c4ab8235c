/*
 * Cart contract on the shared SMS contract: the presenter loads or refreshes the cart and submits
 * it. The view lists items, shows count and total, confirms deletion by SMS id and jumps to an
 * order.
 */
package cn.bravidor.handinfo.base.contact;

import cn.bravidor.handinfo.bean.SMSPackageResults;

import java.util.List;

/**
 * 短信界面契约类
 */

public interface SmsShopCarContact {
    interface View extends SmsCommonContact.View {
        void showShopList(List<SMSPackageResults.SmsListsBean> list);

        void showTotalMoney(int count, double totalPrice);

        void showDelShopCarDialog(String smsId);

        void jumpOrder(String mibeniaId);
    }

    interface Presenter extends SmsCommonContact.Presenter<View> {
        void getShopCarList(boolean isRefresh);

        void submitShopCar();

    }
}
