/*
 * Search-screen contract built on the shared SMS contract: the presenter loads pages of message
 * packages filtered by place and user, and creates orders. The view shows each page and a
 * subscribed state.
 */
package cn.bravidor.handinfo.base.contact;

import cn.bravidor.handinfo.bean.SMSPackageResults;

import java.util.List;

/**
 * sms页面的契约类
 */
public interface SmsSearchContact {
    /**
     * Page number available to callers as a default.
     */
    int DEFUALT_PAGE = 1;

    interface View extends SmsCommonContact.View {

        void showMessagePackage(int page, List<SMSPackageResults.SmsListsBean> list);
        void showHasSubscribe();
    }

    interface Presenter extends SmsCommonContact.Presenter<View> {
        void createDCSmsOrder(String text);

        void getMessagePackage(int page, String country, String city, String username,
                               String mobile, int pageSize, int hasSubscribe);

        void setHeaderView();
        @Override
        void setSMSSubscribe(int pageSize,String pingzhongid);
    }

}
