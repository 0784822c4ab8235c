/*
 * Runs the paid-content check for a news item: it asks the server whether the item is purchased,
 * then acts on the status returned. Depending on that status it offers payment, asks for an SMS
 * check code, lets the listener open the content, or shows a message and finishes the screen.
 * IsNewsHasPurchased starts the chain with flag NEWSSTUTAS, and its reply goes to setOrderStutas,
 * which for an unpaid item calls getOrderPrice to compare the price with the prepaid balance. A
 * short balance opens PaymentPopWindow with a Bundle of order data; a sufficient balance shows a
 * confirm dialog whose positive button repeats the same query with flag PAYPREMONEY. Every outcome
 * reaches the NewsStatusListenser given to setNewsStatusListenser, so it should be set before the
 * query starts.
 */
package cn.bravidor.handinfo.fragment.presenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.bravidor.handinfo.Activity.HtmlActivity;
import cn.bravidor.handinfo.Activity.MaketListLevel3Activity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.OrderInfo;
import cn.bravidor.handinfo.bean.Purchased;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.fragment.HtmlFragment;
import cn.bravidor.handinfo.network.api.PayMentApi;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.tools.XiangSuTranslated;
import cn.bravidor.handinfo.view.PaymentPopWindow;

import com.baidu.android.common.logging.Log;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.Observable;

import app.net.http.ApiLoader;
import app.net.http.request.ApiRequest;
import app.net.callback.SimpleSubscriber;

import org.json.JSONException;

import retrofit2.Retrofit;

public class PayPresenter extends BasePresenter {
    /**
     * Flag values passed to ParamFactory.createIsNewsHasPurchased: NEWSSTUTAS is used for the
     * plain status check, PAYPREMONEY for paying from the prepaid balance through GZJPay.
     */
    public static final int NEWSSTUTAS = 0;
    public static final int PAYPREMONEY = 1;
    private static final int delayTime = 1000;
    private static final int totalTime = 60000;
    private ApiRequest orderPriceApi;
    /**
     * Rebuilt on every purchase query, so it holds only the latest request.
     */
    private ApiRequest purchasedApi;
    /**
     * Shared by showDialog and setPurchaseDialog; each call replaces it with a new builder before
     * use.
     */
    private AlertDialog.Builder builder;
    /**
     * With this left null, status cases 1 and 2 only log an error and return, so nothing opens.
     */
    private NewsStatusListenser newsStatusListenser;
    /**
     * Last payment popup created by showPayMent; hidePayMent dismisses it only while it is still
     * showing.
     */
    PaymentPopWindow paymentPopWindow;

    /**
     * onRead receives null when the content can open directly, the code the user typed after SMS
     * verification, or "pay" when the balance is short on a MaketListLevel3Activity host.
     */
    public interface NewsStatusListenser {
        void onRead(String checkCode);
    }

    /**
     * Fragment-hosted variant; getNewsHasPurchased then loads through startWithFragment.
     */
    public PayPresenter(RxFragment fragment) {
        super(fragment);
    }

    /**
     * Activity-hosted variant; getNewsHasPurchased then loads through startWithActivity.
     */
    public PayPresenter(RxAppCompatActivity context) {
        super(context);
    }

    /**
     * 使用预付款支付
     */
    private void GZJPay(final News news) throws JSONException {
        // Reuses the status query with PAYPREMONEY, so the reply is handled by the same
        // setOrderStutas switch as a plain check.
        getNewsHasPurchased(news, PAYPREMONEY);
    }

    /**
     * Builds the Retrofit request from the news item and flag, then subscribes so the decoded
     * Purchased result flows into setOrderStutas.
     */
    private void getNewsHasPurchased(final News news, final int flag) throws JSONException {
        SimpleSubscriber<Purchased> subscriber = new SimpleSubscriber<Purchased>() {
            @Override
            public void onNext(Purchased purchased) {
                try {
                    Log.d("付款状态", String.valueOf(purchased.Purchased));
                    // A JSONException from the follow-up steps is only printed, and the flow stops
                    // there without telling the user.
                    setOrderStutas(purchased, news);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        purchasedApi = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(PayMentApi.class).IsNewsHasPurchased(ParamFactory.createFratory().createIsNewsHasPurchased(news, flag));
            }
        };
        purchasedApi.setShwoPd(true);
        purchasedApi.setBaseUrl(ProjectConfig.BASEURL);
        // When both a fragment and an activity are set, the fragment loader is used; with neither
        // set, no request is sent.
        if (null != mFragment) {
            new ApiLoader(subscriber, mFragment).startWithFragment(purchasedApi);
        } else if (null != mContext) {
            new ApiLoader(subscriber, mContext).startWithActivity(purchasedApi);
        }

    }

    /**
     * Only a strictly higher price counts as short. Price 5.0 with preMoney 3.0 opens the payment
     * popup with orderInfo.Price "5.0"; price 3.0 with preMoney 5.0, or equal amounts, goes to the
     * confirm dialog.
     */
    private void getOrderPrice(final News news, final double preMoney, final double price) throws JSONException {
        OrderInfo orderInfo = null;
        if (price > preMoney) {
            if (mContext instanceof MaketListLevel3Activity) {
                if (newsStatusListenser == null) {
                    Log.e("setOrderStutas", "newsStatusListenser为null");
                } else {
                    newsStatusListenser.onRead("pay");
                }
            }
            // OrderNo stays empty; the Bundle carries the price, the balance as HasPreMoney,
            // poppaytype 2 and the news item to HtmlFragment's static pay info and to the popup.
            orderInfo = new OrderInfo();
            orderInfo.Price = String.valueOf(price);
            orderInfo.OrderNo = "";
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderInfo", orderInfo);
            bundle.putDouble("HasPreMoney", preMoney);
            bundle.putInt("poppaytype", 2);
            bundle.putSerializable("news", news);
            if (mContext instanceof HtmlActivity) {
                HtmlFragment.setpayInfo(bundle);
            }
            HtmlFragment.setpayInfo(bundle);
            showPayMent(bundle, newsStatusListenser);
        } else {
            //预付金额足够支付时确认扣款
            setPurchaseDialog(news, price, preMoney);
        }
    }

    /**
     * Builds the row placed inside the SMS dialog: the code field gets weight 1 so it fills the
     * width the wrap-content button leaves over.
     */
    private ViewGroup initMsgView(final String mobile) {
        LinearLayout view = new LinearLayout(mContext);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setPadding(XiangSuTranslated.dip2px(mContext, 16), 0, 0, XiangSuTranslated.dip2px(mContext, 16));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        final EditText editText = new EditText(mContext);
        // This fixed id is how showDialog's confirm handler finds the field again.
        editText.setId(R.id.et_msgpopwindow_checkcode);
        editText.setHint(mContext.getResources().getString(R.string.info_inputcheckcode));
        view.addView(editText, lp);
        Button button = new Button(mContext);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The mobile number and this button go to getCheckCode; a JSONException is
                    // only printed.
                    getCheckCode(mobile, button);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        button.setText(mContext.getResources().getString(R.string.huoquyanzhengma));
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        view.addView(button, lp2);
        return view;
    }


    /**
     * Status 0 means unpaid and goes to the price check; 1 opens the SMS dialog when SendSms is 1
     * and reads directly otherwise; 2 reads directly; 3 shows the server message and finishes the
     * host. Any other value does nothing.
     */
    private void setOrderStutas(Purchased purchased, News news) throws JSONException {
        //根据购买状态决定支付、短信验证或直接阅读
        switch (purchased.Purchased) {
            case 0:
                getOrderPrice(news, purchased.HasPreMoney, purchased.Price);
                break;
            case 1:
                if (newsStatusListenser == null) {

                    Log.e("setOrderStutas", "newsStatusListenser为null");
                    return;
                } else {
                    if (purchased.SendSms == 1) {
                        showDialog(purchased.MobileNumber, news.getType());
                    } else {
                        newsStatusListenser.onRead(null);
                    }
                }
                break;
            case 2:
                if (newsStatusListenser == null) {
                    Log.e("setOrderStutas", "newsStatusListenser为null");
                    return;
                } else {
                    newsStatusListenser.onRead(null);
                }
                break;
            case 3:
                ToastUtil.showMsg_By_String(mContext, purchased.getMessage(), Toast.LENGTH_SHORT);
                // Status 3 closes the host screen right after the toast, so the user cannot stay
                // on the item.
                mContext.finish();
                break;
        }
    }

    /**
     * Type "1" puts 资讯 into the message, and any other type puts 行情; the mobile number fills the
     * second format argument.
     */
    private void showDialog(String mobile, String type) {
        builder = null;
        builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getResources().getString(R.string.info_paymen_title));
        if (type.equals("1")) {
            builder.setMessage(mContext.getResources().getString(R.string.info_paymen_msg, "资讯", mobile));
        } else {
            builder.setMessage(mContext.getResources().getString(R.string.info_paymen_msg, "行情", mobile));
        }

        final ViewGroup msgView = initMsgView(mobile);
        builder.setView(msgView);
        // The listener is null here and replaced by a View listener after show(), so an empty or
        // wrong code keeps the dialog open instead of the default dismiss on click.
        builder.setPositiveButton(mContext.getString(R.string.queren), null);
        builder.setNegativeButton(mContext.getResources().getString(R.string.zaikankan),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining the SMS check closes the host screen as well as the dialog.
                        mContext.finish();
                    }

                });
        final AlertDialog mDialog = builder.show();
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditText editText = (EditText) msgView.findViewById(R.id.et_msgpopwindow_checkcode);
                        String s = editText.getText().toString();
                        // Empty or whitespace-only input only repeats the input prompt.
                        if (s.trim().length() == 0) {
                            ToastUtil.showMsg_By_ID(mContext, R.string.info_inputcheckcode, Toast.LENGTH_SHORT, Gravity.CENTER);
                        } else {
                            // The match against checkCode is exact and untrimmed; a null checkCode
                            // rejects every input.
                            if (checkCode == null || !checkCode.equals(s)) {
                                ToastUtil.showMsg_By_String(mContext, "请输入正确的验证码", Toast.LENGTH_SHORT, Gravity.CENTER);
                            } else {
                                newsStatusListenser.onRead(s);
                                mDialog.dismiss();
                            }
                        }
                    }
                });

    }

    /**
     * Public entry point: a status-only check whose result is handled by setOrderStutas.
     */
    public void IsNewsHasPurchased(News news) throws JSONException {
        getNewsHasPurchased(news, NEWSSTUTAS);
    }

    public void hidePayMent() {
        if (paymentPopWindow != null && paymentPopWindow.isShowing()) {
            paymentPopWindow.dismiss();
        }
    }

    public void setNewsStatusListenser(NewsStatusListenser newsStatusListenser) {
        this.newsStatusListenser = newsStatusListenser;
    }

    /**
     * Called with the price and the prepaid balance; the message shows both in yuan, labelled 资讯
     * for type "1" and 行情 otherwise. setCancelable(false) forces a choice: confirm pays through
     * GZJPay, and decline finishes the host.
     */
    public void setPurchaseDialog(final News news, double price, double payMoney) {
        builder = null;
        builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getResources().getString(R.string.info_paymen_title));
        if (news.getType().equals("1")) {
            builder.setMessage("本条资讯价格为" + price + "元" + mContext.getResources().getString(R.string.info_paymen_info) + "(当前余额" + payMoney + "元)");
        } else {
            builder.setMessage("本条行情价格为" + price + "元" + mContext.getResources().getString(R.string.info_paymen_info) + "(当前余额" + payMoney + "元)");
        }

        builder.setPositiveButton(mContext.getString(R.string.queren), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    GZJPay(news);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setCancelable(false);
        builder.setNegativeButton(mContext.getResources().getString(R.string.zaikankan),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.finish();
                    }

                });
        builder.show();

    }

    /**
     * This presenter is passed to the popup along with the listener, so the popup can call back
     * into it.
     */
    public void showPayMent(Bundle bundle, NewsStatusListenser listenser) {
        paymentPopWindow = null;
        paymentPopWindow = new PaymentPopWindow(mContext, bundle, listenser, this);
        paymentPopWindow.show();
    }


}
