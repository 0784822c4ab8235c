/*
 * Lets a presenter release its outstanding Rx subscriptions, usually when its view goes away.
 */
package cn.bravidor.handinfo.presenter;

public interface IBasePresenter {
    void unsubcrible();
}
