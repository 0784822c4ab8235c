/*
 * SMS screen view: everything the search view does, plus showing a menu list.
 */
package cn.bravidor.handinfo.base.contact;

import cn.bravidor.handinfo.bean.MenuBean;

import java.util.List;

/**
 * sms界面契约类
 */

public interface SmsContact {

    interface View extends SmsSearchContact.View {
        void showMenuView(List<MenuBean> list);
    }
}
