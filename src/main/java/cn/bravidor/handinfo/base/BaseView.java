/*
 * Minimal view contract: display ad results or a plain text message.
 */
package cn.bravidor.handinfo.base;

import cn.bravidor.handinfo.bean.AdResults;

public interface BaseView {
    void showAdView(AdResults ads);
    void showMsg(String  msg);
}
