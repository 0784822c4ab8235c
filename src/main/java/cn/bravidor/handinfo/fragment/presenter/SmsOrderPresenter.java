/*
 * Handles SMS subscription orders. Each action builds an ApiRequest on IndexApi with parameters
 * from ParamFactory, runs it through doConnect, and passes the result to the attached
 * SmsOrderContact.View. A successful change refreshes what it touched: cancelling an order reloads
 * the order list, and unsubscribing a detail reloads that order's detail. Payment goes through
 * setPayment to a balance payment. On success it either loads the SMS content for type 1 or
 * reloads the list; otherwise it hands a Bundle to the view to start another payment. Content
 * loaded by getSmsContent is delivered to the showSmsContent callback, which must be set first.
 */
package cn.bravidor.handinfo.fragment.presenter;

import android.os.Bundle;
import android.view.ViewGroup;

import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.base.BasePresenterImp;
import cn.bravidor.handinfo.base.contact.SmsOrderContact;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.OrderDetailResult;
import cn.bravidor.handinfo.bean.OrderResult;
import cn.bravidor.handinfo.bean.SmsContentBean;
import cn.bravidor.handinfo.bean.yuEPaySmsOrderResults;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.network.api.IndexApi;

import rx.Observable;

import app.net.http.request.ApiRequest;
import app.net.callback.SimpleSubscriber;

import org.json.JSONException;

import retrofit2.Retrofit;

public class SmsOrderPresenter extends BasePresenterImp<SmsOrderContact.View> implements SmsOrderContact.Presenter {
    /**
     * Receives loaded SMS content from getSmsContent; it is only set through setShowSmsContent.
     */
    private showSmsContent showSmsContent;

    /**
     * Sends both order ids and the type to LockMibeNiaOrderId; the reply's success value is read,
     * but no view update follows.
     */
    @Override
    public void LockMibeNiaOrderId(String orderid, String payfuqianlaorderid, int type) {
        SimpleSubscriber<BaseResults> subscriber = new SimpleSubscriber<BaseResults>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResults results) {
                results.getSuccess();
            }
        };
        ApiRequest request = new ApiRequest() {

            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(IndexApi.class).LockMibeNiaOrderId(ParamFactory.createFratory().createLockMibeNiaOrderId(orderid, payfuqianlaorderid, type));
            }
        };
        request.setBaseUrl(ProjectConfig.BASEURL);
        request.setShwoPd(true);
        try {
            doConnect(subscriber, request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * id selects the order to cancel, while orderid and ordertype are reused only to reload the
     * list afterwards.
     */
    @Override
    public void cancelOrder(final String id, final String orderid, final int ordertype) {
        SimpleSubscriber<BaseResults> subscriber = new SimpleSubscriber<BaseResults>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResults results) {
                // The list reloads without its own message only on success 1; the server message
                // is shown in either case.
                if (results.getSuccess() == 1) {
                    getOrderList(orderid, false, ordertype);
                }
                mView.showMsg(results.getMessage());
            }
        };
        ApiRequest request = new ApiRequest() {

            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(IndexApi.class).cancelSmsOrder(ParamFactory.createFratory().createCancelSmsOrder(id, ordertype));
            }
        };
        request.setBaseUrl(ProjectConfig.BASEURL);
        request.setShwoPd(true);
        try {
            doConnect(subscriber, request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void attachView(SmsOrderContact.View view) {
        super.attachView(view);
    }

    /**
     * Loads the detail without showing the server message.
     */
    @Override
    public void getOrderDetail(ViewGroup layout, String id) {
        getDetail(layout, id, false);
    }

    /**
     * Success and failure take the same path: the detail is drawn into layout and the message is
     * shown when isShowMsg is set. With a null layout nothing is shown at all.
     */
    private void getDetail(final ViewGroup layout, final String id, final boolean isShowMsg) {
        SimpleSubscriber<OrderDetailResult> subscriber = new SimpleSubscriber<OrderDetailResult>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(OrderDetailResult result) {
                if (result.getSuccess() == 1) {
                    if (layout != null) {
                        mView.showOrderDetail(layout, result);
                        if (isShowMsg)
                            mView.showMsg(result.getMessage());
                    }
                } else {
                    if (layout != null) {
                        mView.showOrderDetail(layout, result);
                        if (isShowMsg)
                            mView.showMsg(result.getMessage());
                    }
                }
            }
        };
        ApiRequest request = new ApiRequest() {

            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(IndexApi.class).getSmsOrderDetail(ParamFactory.createFratory().createGetSmsOrderDetailList(id));
            }
        };
        request.setBaseUrl(ProjectConfig.BASEURL);
        request.setShwoPd(true);
        try {
            doConnect(subscriber, request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getOrderList(final String id, final boolean isShowMsg, final int ordertype) {
        SimpleSubscriber<OrderResult> subscriber = new SimpleSubscriber<OrderResult>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(OrderResult result) {
                // The list is handed to the view without checking the success value.
                mView.showOrderList(result.getLists());
                if (isShowMsg)
                    mView.showMsg(result.getMessage());
            }
        };
        ApiRequest request = new ApiRequest() {

            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                if (ordertype == 1) {
                    return retrofit.create(IndexApi.class).getSmsOrder(ParamFactory.createFratory().getSmsSingleOrderidList(id));
                } else {
                    return retrofit.create(IndexApi.class).getSmsOrder(ParamFactory.createFratory().createGetSmsOrderidList(id));
                }

            }
        };
        request.setBaseUrl(ProjectConfig.BASEURL);
        request.setShwoPd(true);
        try {
            doConnect(subscriber, request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the callback that setShowSmsContent stored, or null if none was set.
     */
    public showSmsContent getShowSmsContent() {
        return showSmsContent;
    }

    /**
     * Without App.GUID it returns before sending anything and shows nothing. Unlike most requests
     * here, setShwoPd is not called.
     */
    public void getSmsContent(final String smsid, final int sms_type) {
        if (App.GUID == null) {
            return;
        }
        SimpleSubscriber<SmsContentBean> subscriber = new SimpleSubscriber<SmsContentBean>() {
            @Override
            public void onError(Throwable e) {
                // The error text is shown to the user before the default handling runs.
                mView.showMsg(e.getMessage());
                super.onError(e);
            }

            @Override
            public void onNext(SmsContentBean result) {
                if (result.getSuccess() == 1) {
                    // On success the content goes to the callback, then the list reloads with id
                    // "0" and shows its message.
                    showSmsContent.showSmsDesc(result);
                    getOrderList("0", true, sms_type);
                } else {
                    mView.showMsg(result.getMessage());
                }
            }
        };
        ApiRequest request = new ApiRequest() {

            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(IndexApi.class).getSmsContent(ParamFactory.createFratory().getSmsDesc(smsid));
            }
        };
        request.setBaseUrl(ProjectConfig.BASEURL);
        try {
            doConnect(subscriber, request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPayment(String orderBillNo, String orderId, int sms_type, String price, String smsid) {
        yuEPayDCSmsOrder(orderBillNo, sms_type, price, smsid);
    }

    public void setShowSmsContent(showSmsContent showSmsContent) {
        this.showSmsContent = showSmsContent;
    }

    @Override
    public void unSubscribe(final ViewGroup layout, String id, final String orderId) {
        SimpleSubscriber<BaseResults> subscriber = new SimpleSubscriber<BaseResults>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResults results) {
                if (results.getSuccess() == 1) {
                    getDetail(layout, orderId, false);
                }
                mView.showMsg(results.getMessage());
            }
        };
        ApiRequest request = new ApiRequest() {

            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(IndexApi.class).cancelSmsOrderDetail(ParamFactory.createFratory().createCancelSmsOrderDetail(id));
            }
        };
        request.setBaseUrl(ProjectConfig.BASEURL);
        request.setShwoPd(true);
        try {
            doConnect(subscriber, request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Also returns early when App.GUID is null, so no payment request is made without it.
     */
    private void yuEPayDCSmsOrder(final String orderid, final int sms_type, final String price
            , final String smsid) {
        if (App.GUID == null) {
            return;
        }
        SimpleSubscriber<yuEPaySmsOrderResults> subscriber = new SimpleSubscriber<yuEPaySmsOrderResults>() {
            @Override
            public void onError(Throwable e) {
                mView.showMsg(e.getMessage());
                super.onError(e);
            }

            @Override
            public void onNext(yuEPaySmsOrderResults result) {
                // Both values must be 1; success 1 with PayStatus 0, for example, falls to the
                // payment Bundle below.
                if (result.getSuccess() == 1 && result.getPayStatus() == 1) {
                    mView.showMsg("支付成功！");
                    // Type 1 follows payment by loading the SMS content, which in turn reloads the
                    // list; other types reload the list directly and show the server message.
                    if (sms_type == 1) {
                        getSmsContent(smsid, sms_type);
                    } else {
                        getOrderList("0", false, sms_type);
                        mView.showMsg(result.getMessage());
                    }
                } else {
                    // Bundle for another payment step: type 1, the returned mibeniaId, and price
                    // parsed as a double, so a non-numeric price string throws
                    // NumberFormatException here.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("mibeniaId", result.getPayMibeNiaOrderid());
                    bundle.putDouble("totalPrice", Double.parseDouble(price));
                    bundle.putString("orderId", orderid);
                    bundle.putString("smsid", smsid);
                    bundle.putInt("sms_type", sms_type);
                    mView.showOrderPayMent(bundle);
                }
            }
        };
        ApiRequest request = new ApiRequest() {

            @Override
            public Observable getObservable(Retrofit retrofit) {
                // sms_type 1 builds parameters with tryPurchaseSmsOrderByYuE, and any other value
                // uses TryPurchaseYearSmsOrderByYuE; both go to YuEPayDCSmsOrder.
                if (sms_type == 1) {
                    return retrofit.create(IndexApi.class).YuEPayDCSmsOrder(ParamFactory.createFratory().tryPurchaseSmsOrderByYuE(orderid));
                } else {
                    return retrofit.create(IndexApi.class).YuEPayDCSmsOrder(ParamFactory.createFratory().TryPurchaseYearSmsOrderByYuE(orderid));
                }
            }
        };
        request.setBaseUrl(ProjectConfig.BASEURL);
        try {
            doConnect(subscriber, request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback that receives the loaded SmsContentBean when getSmsContent succeeds.
     */
    public interface showSmsContent {
        void showSmsDesc(SmsContentBean smsContentBean);
    }
}
