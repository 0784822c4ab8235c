/*
 * Marker interface that gives a home fragment presenter the showMsg contract of IBaseFragment and
 * adds nothing else.
 */
package cn.bravidor.handinfo.presenter;

import cn.bravidor.handinfo.presenter.iView.IBaseFragment;

public interface IHomeFragmentPresenter extends IBaseFragment {
}
