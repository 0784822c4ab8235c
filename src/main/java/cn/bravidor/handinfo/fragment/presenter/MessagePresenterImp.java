package cn.bravidor.handinfo.fragment.presenter;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;

import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.base.BasePresenterImp;
import cn.bravidor.handinfo.base.contact.SmsContact;
import cn.bravidor.handinfo.base.contact.SmsSearchContact;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.DanCiPaySmsOrderBaseBean;
import cn.bravidor.handinfo.bean.MenuBean;
import cn.bravidor.handinfo.bean.SMSPackageResults;
import cn.bravidor.handinfo.bean.SmsContentBean;
import cn.bravidor.handinfo.bean.yuEPaySmsOrderResults;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.network.api.IndexApi;

import app.net.callback.SimpleSubscriber;

import rx.Observable;

import app.net.http.request.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

/**
 * Presenter for the SMS package screen. Each request method pairs a SimpleSubscriber, whose
 * callbacks report to mView or to a listener, with an anonymous ApiRequest that builds the
 * Retrofit call from ParamFactory parameters, then hands both to doConnect. A single-order
 * purchase runs as a chain: createDCSmsOrder, then yuEPayDCSmsOrder on success, then either
 * getSmsContent or the payment listener.
 */
public class MessagePresenterImp extends BasePresenterImp<SmsSearchContact.View> implements SmsSearchContact.Presenter {

    /**
     * Used by the Log.e call in getSmsContent.
     */
    private static final String TAG = "MessagePresenterImp";
    /**
     * Bundle keys written by setSMSSubscribe when there is no GUID; they are public so code
     * reading that bundle can use the same names.
     */
    public static final String SMSTYPE = "smstype";
    public static final String SMSID = "smsId";
    /**
     * Listener that yuEPayDCSmsOrder calls when the balance payment does not complete; it is
     * assigned through setPayDCSmsOrder_zfb_wx.
     */
    private payDCSmsOrder_ZFB_WX payDCSmsOrder_zfb_wx;
    /**
     * Listener that receives the content bean when getSmsContent succeeds; it is assigned through
     * setShowSmsContent.
     */
    private showSmsContent showSmsContent;

    /**
     * Receives the order bean from createDCSmsOrder unchanged, so the implementer can offer
     * another way to pay that order.
     */
    public interface payDCSmsOrder_ZFB_WX{
        void showOrderPayMent(DanCiPaySmsOrderBaseBean result);
    }

    public interface showSmsContent{
        void showSmsDesc(SmsContentBean result);
    }

    @Override
    public void attachView(SmsSearchContact.View view) {
        super.attachView(view);
    }

    @Override
    public void getMessagePackage(final int type, final String key,final String smsId,final String keyword,final String date,final int p,final int pageCount) {
        SimpleSubscriber<SMSPackageResults> subscriber = new SimpleSubscriber<SMSPackageResults>() {
            @Override
            public void onError(Throwable e) {
                // The error text is shown first, then super.onError is called so the base
                // subscriber's handling still runs.
                mView.showMsg(e.getMessage());
                super.onError(e);
            }

            @Override
            public void onNext(SMSPackageResults search) {
                // When Success is not 1, nothing is shown and no message appears, so the current
                // list stays as it was.
                if (search.getSuccess() == 1) {
                    mView.showMessagePackage(type, search.getSmsLists());
                }
            }
        };
        ApiRequest apiRequest = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                // The call is built only when getObservable receives the Retrofit instance; a
                // JSONException from building parameters propagates out of it.
                return retrofit.create(IndexApi.class).getSmsPackageList(ParamFactory.createFratory().createSmsPackageList(type,key,smsId,keyword,date,p,pageCount));
            }
        };
        apiRequest.setBaseUrl(ProjectConfig.BASEURL);
        // This list request is the only one in the class that calls setShwoPd(true); the other
        // requests leave that setting as ApiRequest has it.
        apiRequest.setShwoPd(true);
        try {
            // doConnect declares JSONException; it is caught and printed here, so a failure at
            // this point reaches the view with no message.
            doConnect(subscriber, apiRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 初始化广告view
     *
     * @throws JSONException
     */

    public void _initAdView() throws JSONException {
        // Calls getAds with two fixed string arguments; a JSONException from it passes up to
        // setHeaderView.
        getAds("1", "6");
    }

    /**
     * Builds five entries, each with a label string, an icon and an id from 1 to 5; the same
     * values 1 to 5 are the type cases handled in test.
     */
    private void _initMenuView() {
        List<MenuBean> menuList = new ArrayList<>();
        menuList.add(new MenuBean(App.activity.getResources().getString(R.string.text_sms_dxtj), R.drawable.ic_dxtj,1));
        menuList.add(new MenuBean(App.activity.getResources().getString(R.string.text_sms_jxhq), R.drawable.ic_jqhp,2));
        menuList.add(new MenuBean(App.activity.getResources().getString(R.string.text_sms_sckc), R.drawable.ic_sckc,3));
        menuList.add(new MenuBean(App.activity.getResources().getString(R.string.text_sms_gctj), R.drawable.ic_gctj,4));
        menuList.add(new MenuBean(App.activity.getResources().getString(R.string.text_sms_gcyw), R.drawable.ic_gcyw,5));
        // The menu is delivered only when the attached view also implements SmsContact.View; for
        // any other view the list is discarded.
        if (mView instanceof SmsContact.View)
            ((SmsContact.View) mView).showMenuView(menuList);

    }


    /**
     * 设置订阅状态
     */

    @Override
    public void setSMSSubscribe(final int smstype, final String key) {
        // A null GUID means no request is sent. Instead, smstype and key are packed under SMSTYPE
        // and SMSID and passed with code 1013 to validateLogin, so the login handler receives the
        // pending subscription's arguments.
        if (App.GUID == null){
            Bundle bundle = new Bundle();
            bundle.putInt(SMSTYPE, smstype);
            bundle.putString(SMSID, key);
            mView.validateLogin(1013, bundle);
        }else{
            SimpleSubscriber<BaseResults> subscriber = new SimpleSubscriber<BaseResults>() {
                @Override
                public void onError(Throwable e) {
                    mView.showMsg(e.getMessage());
                    super.onError(e);
                }

                @Override
                public void onNext(BaseResults results) {
                    // Only a Success of 1 marks the package as subscribed, but the server message
                    // is shown in every case, so a refusal is still reported.
                    if (results.getSuccess() == 1) {
                        mView.showHasSubscribe();
                    }
                    mView.showMsg(results.getMessage());
                }
            };
            ApiRequest apiRequest = new ApiRequest() {
                @Override
                public Observable getObservable(Retrofit retrofit) throws JSONException {
                    // The endpoint is getSmsPackageList with createOperateCartPackageSms
                    // parameters, and the reply is read as BaseResults by the subscriber above.
                    return retrofit.create(IndexApi.class).getSmsPackageList(ParamFactory.createFratory().createOperateCartPackageSms(smstype, key));
                }
            };
            apiRequest.setBaseUrl(ProjectConfig.BASEURL);
            try {
                doConnect(subscriber, apiRequest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 单次支付
     */
    @Override
    public void createDCSmsOrder(final String smsId) {
        // With no GUID the method does nothing, with no login prompt, unlike setSMSSubscribe.
        if (App.GUID != null) {
            SimpleSubscriber<DanCiPaySmsOrderBaseBean> subscriber = new SimpleSubscriber<DanCiPaySmsOrderBaseBean>() {
                @Override
                public void onError(Throwable e) {
                    mView.showMsg(e.getMessage());
                    super.onError(e);
                }

                @Override
                public void onNext(DanCiPaySmsOrderBaseBean result) {
                    // On success the view is marked subscribed and balance payment is tried at
                    // once with the returned order and the original smsId.
                    if (result.getSuccess() == 1) {
                        mView.showHasSubscribe();
                        yuEPayDCSmsOrder(result, smsId);
                    }
                }
            };
            ApiRequest apiRequest = new ApiRequest() {
                @Override
                public Observable getObservable(Retrofit retrofit) throws JSONException {
                    return retrofit.create(IndexApi.class).createSmsSingleOrder(ParamFactory.createFratory().createSmsSingleOrder(smsId));
                }
            };
            apiRequest.setBaseUrl(ProjectConfig.BASEURL);
            try {
                doConnect(subscriber, apiRequest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //余额支付
    public void yuEPayDCSmsOrder(final DanCiPaySmsOrderBaseBean orderBean, final String smsId) {
        if (App.GUID != null) {
            SimpleSubscriber<yuEPaySmsOrderResults> subscriber = new SimpleSubscriber<yuEPaySmsOrderResults>() {
                @Override
                public void onError(Throwable e) {
                    mView.showMsg(e.getMessage());
                    super.onError(e);
                }

                @Override
                public void onNext(yuEPaySmsOrderResults result) {
                    // Both Success and PayStatus must be 1. Any other pair goes to the payment
                    // listener; for example, Success 1 with PayStatus 0 hands orderBean to
                    // payDCSmsOrder_zfb_wx rather than loading content.
                    if (result.getSuccess() == 1 && result.getPayStatus() == 1) {
                        mView.showMsg(result.getMessage());
                        // smsId is carried through from createDCSmsOrder, so a completed payment
                        // goes on to fetch that SMS's content.
                        getSmsContent(smsId);
                    } else {
                        payDCSmsOrder_zfb_wx.showOrderPayMent(orderBean);
                    }
                }
            };
            ApiRequest apiRequest = new ApiRequest() {
                @Override
                public Observable getObservable(Retrofit retrofit) throws JSONException {
                    // Only the order id from the bean is sent with the balance payment request.
                    return retrofit.create(IndexApi.class).YuEPayDCSmsOrder(ParamFactory.createFratory().tryPurchaseSmsOrderByYuE(orderBean.getOrderid()));
                }
            };
            apiRequest.setBaseUrl(ProjectConfig.BASEURL);
            try {
                doConnect(subscriber, apiRequest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setPayDCSmsOrder_zfb_wx(payDCSmsOrder_ZFB_WX payDCSmsOrder_zfb_wx) {
        this.payDCSmsOrder_zfb_wx = payDCSmsOrder_zfb_wx;
    }

    public void getSmsContent(final String smsId) {
        if (App.GUID != null) {
            SimpleSubscriber<SmsContentBean> subscriber = new SimpleSubscriber<SmsContentBean>() {
                @Override
                public void onError(Throwable e) {
                    mView.showMsg(e.getMessage());
                    super.onError(e);
                }

                @Override
                public void onNext(SmsContentBean bean) {
                    // The whole bean is logged at error level before Success is checked.
                    Log.e(TAG, "showOrderPayMent2: "+bean.toString() );
                    if (bean.getSuccess() == 1) {
                        // Success goes to the showSmsContent listener rather than to mView; a
                        // failure shows the server message on the view.
                        showSmsContent.showSmsDesc(bean);
                    }else{
                        mView.showMsg(bean.getMessage());
                    }
                }
            };
            ApiRequest apiRequest = new ApiRequest() {
                @Override
                public Observable getObservable(Retrofit retrofit) throws JSONException {
                    return retrofit.create(IndexApi.class).getSmsContent(ParamFactory.createFratory().getSmsDesc(smsId));
                }
            };
            apiRequest.setBaseUrl(ProjectConfig.BASEURL);
            try {
                doConnect(subscriber, apiRequest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public void setShowSmsContent(showSmsContent showSmsContent) {
        this.showSmsContent = showSmsContent;
    }


    @Override
    public void setHeaderView() {
        try {
            // The ad view is built first. Both calls share one try block, so if _initAdView
            // throws, _initMenuView is skipped.
            _initAdView();
            _initMenuView();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Builds a local sample package list and shows it instead of calling the server
    private void test(int type,int p) throws JSONException {
        // Builds an org.json object laid out like a server reply, with Message, Success and
        // SmsLists, and Gson then turns it into the same model a network response produces.
        Gson jsonParser = new Gson();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Message", "成功");
        jsonObject.put("Success", "1");
        JSONArray jsonArray = new JSONArray();
        // Only page 1 produces entries; for any other p the array stays empty and an empty list is
        // shown.
        if (p == 1) {
            for (int i = 0; i < 20; i++) {
                JSONObject object = new JSONObject();
                // A type outside 1 to 5 matches no case, so that type also ends with an empty
                // array.
                switch (type) {
                    case 2:
                        object.put("name", "上海45#碳结板价格" + i);
                        object.put("Desc", "1日优碳板：上海首钢4200涨20；宁波天钢4130、首钢4150、文丰4140；台州首钢4160。");
                        object.put("Type", type);
                        object.put("PriceDesc", "100");
                        // Smsid is the int sum type + i. For type 3 the ids run from 3 to 22, so
                        // ids are distinct within one type but overlap across types.
                        object.put("Smsid", type + i);
                        // Entries with i from 0 to 4 are marked HasDingYued 1, and the other
                        // fifteen are marked 0.
                        if (i < 5) {
                            object.put("HasDingYued", 1);
                        } else {
                            object.put("HasDingYued", 0);
                        }
                        // Index i is written on every pass, so the array fills positions 0 to 19
                        // with no gaps.
                        jsonArray.put(i, object);
                        break;
                    case 3:
                        object.put("name", "上海广州北京杭州建筑钢材库存" + i);
                        object.put("Desc", "3日28城市库存线材137.56增3.42，螺纹412.27增2.48。沪21.4降0.8，京24.7降0.4");
                        object.put("Type", type);
                        object.put("PriceDesc", "100");
                        object.put("Smsid", type + i);
                        if (i < 5) {
                            object.put("HasDingYued", 1);
                        } else {
                            object.put("HasDingYued", 0);
                        }
                        jsonArray.put(i, object);
                        break;
                    case 1:
                        object.put("name", "无锡、佛山304No1.不锈钢价格" + i);
                        object.put("Desc", "今304热轧：6.0毛边卷无锡太钢（一米八宽）17000涨500；东特14900-15000；佛山东特14800涨300");
                        object.put("Type", type);
                        object.put("PriceDesc", "100");
                        object.put("Smsid", type + i);
                        if (i < 5) {
                            object.put("HasDingYued", 1);
                        } else {
                            object.put("HasDingYued", 0);
                        }
                        jsonArray.put(i, object);
                        break;
                    case 4:
                        object.put("name", "申特建筑钢材调价" + i);
                        object.put("Desc", "1日申特出台8月上旬政策，螺纹钢、盘螺涨涨100，16-25螺纹钢4930，三级螺加价120，三级盘螺5350.含税");
                        object.put("Type", type);
                        object.put("PriceDesc", "100");
                        object.put("Smsid", type + i);
                        if (i < 5) {
                            object.put("HasDingYued", 1);
                        } else {
                            object.put("HasDingYued", 0);
                        }
                        jsonArray.put(i, object);
                        break;
                    case 5:
                        object.put("name", "重点钢铁企业粗钢生铁和钢材旬产量" + i);
                        object.put("Desc", "5月上旬重点钢企粗钢日产量170.96万吨，较4月下旬降0.56；钢材库存1381.55万吨，较4月下旬增18.93％。");
                        object.put("Type", type);
                        object.put("PriceDesc", "100");
                        object.put("Smsid", type + i);
                        if (i < 5) {
                            object.put("HasDingYued", 1);
                        } else {
                            object.put("HasDingYued", 0);
                        }
                        jsonArray.put(i, object);
                        break;
                }
            }
        }
        jsonObject.put("SmsLists", jsonArray);
        // Writing the JSON to a string and reading it back with Gson makes the sample go through
        // the same SMSPackageResults mapping as real data before it reaches showMessagePackage.
        SMSPackageResults results = jsonParser.fromJson(jsonObject.toString(), SMSPackageResults.class);
        mView.showMessagePackage(type, results.getSmsLists());
    }
}
