/*
 * Collects Rx subscriptions so that a presenter can cancel all of them with one call.
 * addSubscription creates the CompositeSubscription lazily on first use, and unsubcrible cancels
 * everything added so far; it does nothing if nothing was ever added.
 */
package cn.bravidor.handinfo.presenter.implPresenter;

import cn.bravidor.handinfo.presenter.IBasePresenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

@Deprecated
public class BasePresenterImpl implements IBasePresenter {

    /**
     * Stays null until the first addSubscription call, which is why unsubcrible checks for null.
     */
    private CompositeSubscription mCompositeSubscription;

    protected void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // Once the composite has been unsubscribed, RxJava 1 unsubscribes any subscription added
        // later straight away, so this presenter cannot be reused after unsubcrible.
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void unsubcrible() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
