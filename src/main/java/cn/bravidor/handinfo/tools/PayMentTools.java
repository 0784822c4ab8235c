/*
 * Drives paying for a news item through the MibeNia payment SDK. isNewsCanRead asks the server
 * whether the item is purchased. setOrderInfo then either fetches an order and builds the SDK
 * request, asks for an SMS code, or posts the purchase on RxBus. onClick starts the chosen payment
 * or prepaid flow. setPayMentResult reads the SDK result; with pageFlag 1 it re-queries the
 * purchase state while the server still reports the item unpurchased. Each network call stores its
 * result in a field in onNext and acts on it in onCompleted, on the main thread.
 */
package cn.bravidor.handinfo.tools;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.bravidor.handinfo.Activity.ReChargeActivity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.OrderInfo;
import cn.bravidor.handinfo.bean.Purchased;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.rxjava.CommonRx;
import cn.bravidor.handinfo.rxjava.RxBus;
import cn.bravidor.handinfo.view.PaymentPopWindow;

import com.mibenia.paysdk.MibeNiaPay;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.Subscriber;

/**
 * 支付工具类，bundle 中 poppaytype 为 1 时不传入预付款余额
 */
@Deprecated
public class PayMentTools implements View.OnClickListener {

    /**
     * purchase, the popup, the order numbers, mErWeiMa and mibeNiaPay are static and shared by
     * every PayMentTools. The latest query result overwrites purchase for all of them.
     */
    private RxFragment mfragment;
    private static Purchased purchase;


    private OrderInfo orderInfo = null;

    private static MibeNiaPay mibeNiaPay;
    private String orderSubject = "newsPay", orderBody = "交易详情";
    private static PaymentPopWindow paymentPopWindow;

    private static String hasPayOrderNo, currentPayOrderNo;
    private static News mErWeiMa;
    private AlertDialog.Builder builder;

    private static final int delayTime = 1000;
    private static final int totalTime = 1000 * 60;
    private AppCompatActivity activity;
    public static final int requestCode = 4584;
    public static final int RESULTCODE = 4854;

    private ProgressDialog pd;

    private int pageFlag;

    public static final int PAYFLAG_0 = 0;
    public static final int PAYFLAG_1 = 1;

    public static final String PRICE = "price";
    public static final String HASPREMONEY = "HasPreMoney";


    /**
     * Bound to the looper of the thread that builds this object. After a successful payment with
     * pageFlag 1, its message records the paid order and re-queries with payType 0 and checkType
     * PAYFLAG_1. setOrderInfo then keeps polling and closes pd once Purchased is 1. With any other
     * pageFlag, the paid order number is cleared.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (pageFlag == 1) {
                hasPayOrderNo = currentPayOrderNo;
                IsNewsHasPurchased(mErWeiMa, PAYFLAG_0, PAYFLAG_1);
            } else {
                hasPayOrderNo = null;
            }
        }
    };


    /**
     * Only builds mibeNiaPay; the payment starts when onClick calls startPay. An empty Price
     * becomes 0.01, and other text goes through Double.parseDouble. For Price "0.005" only the
     * toast appears. "12.5" yields a request for 12.5 on OrderNo with the current subject, body
     * and ProjectConfig notify URL.
     */
    private void pay(OrderInfo orderInfo) {
        double price;
        if (orderInfo.Price.equals("")) {
            price = 0.01;
        } else {
            price = Double.parseDouble(orderInfo.Price);
        }

        // Below 0.01 only a toast is shown, and mibeNiaPay keeps its previous value.
        if (price < 0.01) {
            ToastUtil.showMsg_By_String(activity, "不能输入小于0.01元", Toast.LENGTH_SHORT);
        } else {
            Log.e("此时的context", activity.toString());
            mibeNiaPay = new MibeNiaPay.Builder(activity).model(1).orderID(orderInfo.OrderNo)
                    .amount(price).subject(orderSubject).body(orderBody)

                    .notifyUrl(ProjectConfig.MERCHANT_NOTIFY_URL)
                    .build();

        }
    }

    /**
     * 得到支付结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void setPayMentResult(int requestCode, int resultCode, Intent data) {
        // Only the pair 4017/1987 with data is handled. Codes are compared as strings: "9000"
        // takes the success branch, and "6001" is dropped without a message. "4000" shows the
        // payment-failed toast. Any other code clears hasPayOrderNo and shows the SDK message with
        // the code.
        if (requestCode == 4017 && resultCode == 1987 && data != null) {
            MibeNiaResult payResult = data.getParcelableExtra("pay_result");
            if (payResult.payCode.equals("9000")) {
                if (pageFlag == 1) {
                    // pd is shown only if it isn't up already. The handler message then starts the
                    // follow-up query whose Purchased 1 result dismisses it.
                    if (!pd.isShowing()) {
                        pd.setTitle("充值成功，正在处理结果");
                        pd.show();
                    }
                    mHandler.sendEmptyMessage(0);
                } else {

                    ToastUtil.showMsg_By_String(activity, activity.getResources().getString(R.string.recharge_succuss),
                            Toast.LENGTH_SHORT, Gravity.CENTER);
                }
            } else if (!payResult.payCode.equals("6001")) {
                if (payResult.payCode.equals("4000")) {
                    ToastUtil.showMsg_By_String(activity, activity.getResources().getString(R.string.info_payfail),
                            Toast.LENGTH_SHORT, Gravity.CENTER);
                } else {
                    setNull();
                    ToastUtil.showMsg_By_String(activity,
                            payResult.payMessage + "," + activity.getResources().getString(R.string.info_linkmanager, payResult.payCode),
                            Toast.LENGTH_SHORT, Gravity.CENTER);
                }
            }
        }
    }


    /**
     * pd and builder are made non-cancelable once here and reused by every dialog this instance
     * shows.
     */
    private void init() {
        pd = new ProgressDialog(activity);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
    }

    public PayMentTools(AppCompatActivity activity) {
        this.activity = activity;
        init();
    }


    /**
     * 构造方法
     *
     * @param activity
     * @param pageFlag PAYFLAG_1 时支付成功后重新查询购买状态
     */
    public PayMentTools(AppCompatActivity activity, int pageFlag) {
        this.activity = activity;
        this.pageFlag = pageFlag;
        init();
    }

    /**
     * 设置订单信息 ，若不设置，则用默认信息
     *
     * @param subject
     * @param body
     * @return
     */
    public PayMentTools setOrderInfo(String subject, String body) {
        // A null subject keeps the current one, and a null body copies the subject. So
        // setOrderInfo("A", null) gives subject and body "A", and setOrderInfo(null, null) sets
        // orderBody to null.
        if (subject != null) orderSubject = subject;
        if (body != null) {
            orderBody = body;
        } else {
            orderBody = subject;
        }
        return this;
    }

    /**
     * Only configures the shared builder for paying from the prepaid balance; it doesn't show it.
     * Pay now queries with payType 1 and checkType PAYFLAG_0. The other option fetches an order to
     * pay through the SDK, and the neutral button just closes the dialog.
     */
    private void initPayPd(final Purchased purchased) {
        builder.setTitle("温馨提示");
        builder.setMessage("本条资讯" + purchased.Price + "元\r\n" + "您当前预付款余额是" + purchased.HasPreMoney + "元，是否直接支付?");
        builder.setPositiveButton(activity.getString(R.string.pay_now), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                IsNewsHasPurchased(mErWeiMa, 1, PAYFLAG_0);
            }
        });
        builder.setNegativeButton("其他支付", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                GetOrderInfoOfNewsId(mErWeiMa);
                dialog.dismiss();
            }
        });

        builder.setNeutralButton("再看看", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }


    /**
     * Records the order as currentPayOrderNo, which the handler later copies into hasPayOrderNo.
     * The prepaid balance comes from the static purchase, so a purchase query must have completed
     * first. Any open popup is dismissed and forgotten before pay builds the SDK request.
     */
    private void initPayView(OrderInfo orderinfo, Bundle bundle) {
        double price;
        currentPayOrderNo = orderinfo.OrderNo;
        price = (orderinfo.Price.equals("") ? 0.01f : Double.parseDouble(orderinfo.Price));

        if (bundle == null) bundle = new Bundle();
        bundle.putDouble(PRICE, price);
        // getInt returns 0 for a missing key, so a null or fresh bundle also receives the balance.
        if (bundle.getInt("poppaytype") != 1)
            bundle.putDouble(HASPREMONEY, purchase.HasPreMoney);
        if (paymentPopWindow != null) {
            paymentPopWindow.dismiss();
            paymentPopWindow = null;
        }

        pay(orderinfo);
    }


    public void cancelPopWindow() {
        if (paymentPopWindow != null && paymentPopWindow.isShowing()) {
            paymentPopWindow.dismiss();
        }
    }


    /**
     * 根据新闻id 判断是否可读
     */
    public void isNewsCanRead(News mErWeiMa) {
        this.mErWeiMa = mErWeiMa;
        IsNewsHasPurchased(mErWeiMa, 0, PAYFLAG_0);
    }

    /**
     * 查询资讯的购买状态
     */
    private void IsNewsHasPurchased(final News mErWeiMa, final int payType, final int checkType) {
        NetWork.getPayMentApi(activity).IsNewsHasPurchased(ParamFactory.createFratory().createIsNewsHasPurchased(mErWeiMa, payType))
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Purchased>() {
                    @Override
                    public void onCompleted() {
                        // A Success of 0 only shows the server message; any other value goes on to
                        // setOrderInfo.
                        if (purchase.getSuccess() == 0) {
                            ToastUtil.showMsg_By_String(activity, purchase.getMessage(), Toast.LENGTH_SHORT);
                        } else {
                            setOrderInfo(purchase, checkType);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(Purchased purchased) {
                        purchase = purchased;
                    }

                });
    }

    /**
     * 判断订单状态
     * Purchased 0 未购买，1 已购买，2，已购买订阅，3错误
     */
    private void setOrderInfo(Purchased purchased, final int checkType) {
        // With Purchased 0, checkType 0 fetches an order to pay, and any other checkType queries
        // again with PAYFLAG_1. After a payment the state is therefore polled until it changes. 1
        // closes pd on that polling path, then asks for an SMS code when SendSms is 1 or posts the
        // Purchased on RxBus. 2 posts it directly, and 3 shows the message and finishes the
        // activity. Other values do nothing.
        if (purchased.Purchased == 0) {
            if (checkType == 0) {
                GetOrderInfoOfNewsId(mErWeiMa);
            } else {
                IsNewsHasPurchased(mErWeiMa, 0, PAYFLAG_1);
            }
        } else if (purchased.Purchased == 1) {
            if (checkType == 1 && pd != null) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
            }

            if (purchased.SendSms == 1) {
                showDialog(purchased);
            } else {
                RxBus.getDefault().post(purchased);
                setNull();
            }


        } else if (purchased.Purchased == 2) {
            RxBus.getDefault().post(purchased);
            setNull();

        } else if (purchased.Purchased == 3) {
            ToastUtil.showMsg_By_String(activity, purchase.getMessage(), Toast.LENGTH_SHORT);
            activity.finish();
            setNull();
        }
    }

    /**
     * Clears only hasPayOrderNo; currentPayOrderNo and the other static fields keep their values.
     */
    private void setNull() {
        hasPayOrderNo = null;
    }

    /**
     * Only records the news item that later queries and order fetches use; nothing is shown.
     */
    public void showDialog(News mErWeiMa) {
        this.mErWeiMa = mErWeiMa;

    }


    /**
     * Confirming queries with payType 1 and checkType 1, so setOrderInfo follows the polling path.
     * The neutral button finishes the activity. Because the builder is shared, a view, negative
     * button or dismiss listener set by an earlier dialog stays on it.
     */
    private void setPurchaseDialog() {
        builder.setTitle(activity.getResources().getString(R.string.info_paymen_title));
        builder.setMessage(activity.getResources().getString(R.string.info_paymen_info));
        builder.setPositiveButton(activity.getString(R.string.queren), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                IsNewsHasPurchased(mErWeiMa, 1, 1);
            }
        });
        builder.setNeutralButton(activity.getResources().getString(R.string.zaikankan), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();

            }
        });
        builder.show();
    }

    private void showDialog(final Purchased purchased) {
        builder.setTitle(activity.getResources().getString(R.string.info_paymen_title));

        // getType "1" names the item 资讯 in the message; any other type uses 行情.
        if (mErWeiMa.getType().equals("1"))
            builder.setMessage(activity.getResources().getString(R.string.info_paymen_msg, "资讯", purchased.MobileNumber));
        else
            builder.setMessage(activity.getResources().getString(R.string.info_paymen_msg, "行情", purchased.MobileNumber));


        final ViewGroup msgView = initMsgView(purchased.MobileNumber);
        builder.setView(msgView);

        // The positive button gets no listener here and is wired after show(). A listener set
        // through the builder would dismiss the dialog even when the code field is empty.
        builder.setPositiveButton(activity.getString(R.string.queren), null);

        builder.setNeutralButton(activity.getResources().getString(R.string.zaikankan), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        // Dismissing the dialog in any way stops the countdown that the get-code button started.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                TimerUtils.newInstance().cancelTimer();
            }
        });
        final AlertDialog dialog = builder.show();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String checkcode = ((EditText) msgView.findViewById(R.id.et_msgpopwindow_checkcode)).getText()
                        .toString();
                // A blank code keeps the dialog open with a toast. Otherwise the code is posted on
                // RxBus as a String and the dialog closes.
                if (checkcode.trim().length() == 0) {
                    ToastUtil.showMsg_By_ID(activity, R.string.info_inputcheckcode, Toast.LENGTH_SHORT, Gravity.CENTER);
                } else {
                    RxBus.getDefault().post(checkcode);
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Builds a row where the zero-width, weight-1 params give the code field all width the button
     * leaves. The field's id is what the positive-button handler in showDialog looks up. Each
     * press starts a 60000 ms countdown, ticking every 1000 ms, on the button and requests a code
     * for mobileNumber.
     */
    private ViewGroup initMsgView(final String mobileNumber) {

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(XiangSuTranslated.dip2px(activity, 16), 0, 0, XiangSuTranslated.dip2px(activity, 16));

        LinearLayout.LayoutParams

                params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        EditText et = new EditText(activity);
        et.setId(R.id.et_msgpopwindow_checkcode);
        et.setHint(activity.getResources().getString(R.string.info_inputcheckcode));
        layout.addView(et, params);

        final Button button = new Button(activity);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimerUtils.newInstance().startTimer(60000L, 1000L, button);
                CommonRx.newInstance().getCheckCode(activity, mobileNumber);
            }
        });
        button.setText(activity.getResources().getString(R.string.huoquyanzhengma));
        layout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        return layout;
    }

    /**
     * 1.获取资讯订单信息
     */
    private void GetOrderInfoOfNewsId(News mErWeiMa) {
        NetWork.getPayMentApi(activity)
                .GetOrderInfoOfNewsId(ParamFactory.createFratory().createGetOrderInfoOfNewsId(mErWeiMa))
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderInfo>() {
                    @Override
                    public void onCompleted() {
                        if (orderInfo.getSuccess() == 1) {
                            initPayView(orderInfo, null);
                        } else {
                            ToastUtil.showMsg_By_String(activity, orderInfo.getMessage(), Toast.LENGTH_SHORT,
                                    Gravity.CENTER);
                            activity.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    //1.获取订单信息
                    @Override
                    public void onNext(OrderInfo order) {
                        orderInfo = order;
                    }

                });

    }

    @Override
    public void onClick(View v) {
        // Every id, including unknown ones, reaches the paymentPopWindow dismiss after the switch.
        // The recharge result returns to the activity's onActivityResult under requestCode.
        switch (v.getId()) {
            case R.id.wxpay:
                // wxpay and alipay rely on pay() having built mibeNiaPay.
                mibeNiaPay.startPay("wx_pay_app");
                break;
            case R.id.alipay:
                mibeNiaPay.startPay("ali_pay_app");
                break;
            case R.id.rechargegzj:
                Intent intent = new Intent();
                intent.setClass(activity, ReChargeActivity.class);
                activity.startActivityForResult(intent, requestCode);
                break;
            case R.id.gzjpay:
                setPurchaseDialog();
                break;
            default:
                break;
        }

        paymentPopWindow.dismiss();

    }


    /**
     * Skips the purchase query and goes straight to popup cleanup and the SDK request for the
     * given order. data receives the price and, unless poppaytype is 1, the prepaid balance from
     * purchase.
     */
    public void showPayMent(OrderInfo orderInfo, Bundle data) {
        initPayView(orderInfo, data);
    }
}
