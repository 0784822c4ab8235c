/*
 * View contract for the home page fragment, adding a callback that receives a HomePageEntity on
 * top of showMsg.
 */
package cn.bravidor.handinfo.presenter.iView;

import cn.bravidor.handinfo.bean.HomePageEntity;

public interface IHomePageFragment extends IBaseFragment {

    void update(HomePageEntity homePageEntity);
}
