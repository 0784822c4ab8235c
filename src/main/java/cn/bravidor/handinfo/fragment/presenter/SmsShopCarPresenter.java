/*
 * Drives the SMS package cart screen through three server calls. Each one wraps a Retrofit call to
 * IndexApi in an ApiRequest aimed at ProjectConfig.BASEURL and hands it, with a SimpleSubscriber,
 * to doConnect. getShopCarList pushes the package list into the attached view. setSMSSubscribe
 * changes a cart entry and then reloads the list, and submitShopCar creates an order and may send
 * the view to it. Every callback writes to mView, so the view must be attached before any of these
 * calls.
 */
package cn.bravidor.handinfo.fragment.presenter;

import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.base.BasePresenterImp;
import cn.bravidor.handinfo.base.contact.SmsShopCarContact;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.OrderResult;
import cn.bravidor.handinfo.bean.SMSPackageResults;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.network.api.IndexApi;

import app.net.callback.SimpleSubscriber;

import app.net.http.request.ApiRequest;

import org.json.JSONException;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 短信套餐
 */
public class SmsShopCarPresenter extends BasePresenterImp<SmsShopCarContact.View> implements SmsShopCarContact.Presenter {
    @Override
    public void getShopCarList(final boolean showMessage) {

        // Subscriber for the cart list: the list always goes to the view, and the server message
        // goes only when the caller asked for it.
        SimpleSubscriber simpleSubscriber = new SimpleSubscriber<SMSPackageResults>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(SMSPackageResults smsPackageResults) {
                mView.showShopList(smsPackageResults.getSmsLists());
                if(showMessage ){
                    mView.showMsg(smsPackageResults.getMessage());
                }
            }
        };
        ApiRequest aquest = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                // All request parameters come from ParamFactory; showMessage only affects how the
                // result is shown.
                return retrofit.create(IndexApi.class).getShopList(ParamFactory.createFratory().createGetDingYueCartSmsList());
            }
        };
        aquest.setBaseUrl(ProjectConfig.BASEURL);
        aquest.setShwoPd(true);
        try{
            // A JSONException raised while building the request is only printed.
            doConnect(simpleSubscriber,aquest);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void setSMSSubscribe(final int operateType, final String packageId) {
        SimpleSubscriber simpleSubscriber = new SimpleSubscriber<BaseResults>(){
            @Override
            public void onComplete() {
                super.onComplete();
                // Once the change completes, the list is reloaded with showMessage false, so the
                // view shows this call's message and not the list's.
                SmsShopCarPresenter.this.getShopCarList(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResults baseResults) {
                mView.showMsg(baseResults.getMessage());
            }
        };
        ApiRequest aquest = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                // operateType and packageId go unchanged into the parameter builder.
                return retrofit.create(IndexApi.class).getSmsPackageList(ParamFactory.createFratory().createOperateCartPackageSms(operateType,packageId));
            }
        };
        aquest.setBaseUrl(ProjectConfig.BASEURL);
        try{
            doConnect(simpleSubscriber,aquest);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void submitShopCar() {
        SimpleSubscriber simpleSubscriber = new SimpleSubscriber<OrderResult.OrderBean>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(OrderResult.OrderBean orderBean) {
                mView.showMsg(orderBean.getMessageX());
                //如果下单成功转到订单界面里面
                if(orderBean.getSuccessX() == 1){

                    mView.jumpOrder(orderBean.getMibeNiaOrderid());
                }
            }
        };
        ApiRequest aquest = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(IndexApi.class).CreateSmsOrder(ParamFactory.createFratory().createCreateSmsOrder());
            }
        };
        aquest.setBaseUrl(ProjectConfig.BASEURL);
        aquest.setShwoPd(true);
        try {
            doConnect(simpleSubscriber,aquest);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void attachView(SmsShopCarContact.View view) {
        super.attachView(view);
    }
}
