/*
 * Contract for home page presenters: fill the menu pager and set up an ad view.
 */
package cn.bravidor.handinfo.fragment.presenter;

import cn.bravidor.handinfo.view.AdsView;
import cn.bravidor.handinfo.view.menu.MenuViewPager;

public interface IBasePresenter {
    void setMenuValue(MenuViewPager menuViewPager);
    void setAdView(AdsView adsView, String t1, String t2);
}
