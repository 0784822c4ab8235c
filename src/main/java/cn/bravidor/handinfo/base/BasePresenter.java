/*
 * Generic presenter contract: a presenter is bound to one view through attachView.
 */
package cn.bravidor.handinfo.base;

public interface BasePresenter<T extends BaseView> {

    void attachView(T view);
}
