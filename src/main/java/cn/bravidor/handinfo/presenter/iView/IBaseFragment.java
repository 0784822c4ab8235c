/*
 * Minimal view contract through which a presenter hands a message to a fragment, with a flag
 * marking it as a failure.
 */
package cn.bravidor.handinfo.presenter.iView;

public interface IBaseFragment {
    void showMsg(String msg, boolean failed);
}
