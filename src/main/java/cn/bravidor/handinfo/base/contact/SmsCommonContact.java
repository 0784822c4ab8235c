/*
 * Shared SMS contract: views add validateLogin(type, Bundle), and presenters bound to such views
 * add setSMSSubscribe(pageSize, id).
 */
package cn.bravidor.handinfo.base.contact;

import android.os.Bundle;

import cn.bravidor.handinfo.base.BasePresenter;
import cn.bravidor.handinfo.base.BaseView;

/**
 * 短信相关的通用契约类
 */

public interface SmsCommonContact {

    interface View extends BaseView {
        void validateLogin(int type, Bundle args);
    }

    interface Presenter<T extends View> extends BasePresenter<T> {
        void setSMSSubscribe(int pageSize, String pingzhongid);
    }
}
