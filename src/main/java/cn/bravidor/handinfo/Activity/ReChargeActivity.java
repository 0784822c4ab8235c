/*
 * Lets the user top up an account balance, either by tapping a preset amount in a grid or by
 * typing an amount and pressing the button. Each time the screen starts, GetPrePayMode fetches the
 * preset list into prePayBeans and builds the grid adapter once the request completes. Both entry
 * paths go through setPreOrderNo to doConnect, which asks the payment API for a pre-order, fills
 * the shared order and mBundle, and hands them to PayPresenter.showPayMent. The payment outcome
 * returns through onActivityResult and is reported with a toast.
 */
package cn.bravidor.handinfo.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.PrePayAdapter;
import cn.bravidor.handinfo.bean.OrderInfo;
import cn.bravidor.handinfo.bean.PrePayBean;
import cn.bravidor.handinfo.bean.PrePayResults;
import cn.bravidor.handinfo.bean.UserResult;
import cn.bravidor.handinfo.fragment.presenter.PayPresenter;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.tools.CommonTools;
import cn.bravidor.handinfo.tools.SharedPreferencesTools;
import cn.bravidor.handinfo.tools.ToastUtil;

import com.mibenia.paysdk.bean.MibeNiaResult;

import rx.Subscriber;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReChargeActivity extends BaseActivity {
    public static final String PARAM_PREMONEY = "preMoney";
    private Map<String, String> data = new HashMap<>();
    private String[] rechargeMoney = {"100", "200", "300", "400", "500"};
    private String[] actualrechargeMoney = {"105", "230", "360", "480", "600"};
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.rechargemoney)
    EditText rechargemoney;
    @BindView(R.id.btn_rechargemonye)
    Button btnRechargemonye;
    @BindView(R.id.gv_prepay)
    GridView gvPrepay;

    /**
     * Set by doConnect's onNext and read in its onCompleted, so it holds the order from the most
     * recent pre-order response.
     */
    private OrderInfo order = null;
    /**
     * Reused for every recharge; the same keys are overwritten on each pre-order, so no earlier
     * order leaks into a later one.
     */
    private Bundle mBundle = new Bundle();
    private PayPresenter mPresenter;
    private PrePayAdapter adapter;
    private LayoutInflater mInflater;
    @BindView(R.id.phonetel)
    TextView phonenum;

    /**
     * Written by GetPrePayMode's onNext and turned into the grid adapter by addColunm when that
     * request completes.
     */
    private List<PrePayBean> prePayBeans;

    /**
     * The request runs on the io scheduler and its callbacks run on the main thread. On error
     * onCompleted is not called, so the grid keeps whatever adapter it had before.
     */
    private void GetPrePayMode() {
        netSubscription = NetWork.getPayMentApi(this).GetPrePayMode(paramFactory.createPrePayMode())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PrePayResults>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext has stored the list, so the grid is built from the
                        // last list the server emitted.
                        addColunm();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PrePayResults prePayResults) {
                        prePayBeans = prePayResults.prePayBeans;
                    }
                });
    }

    /**
     * Replaces the adapter on every refresh; the grid click listener set in init reads the adapter
     * field at click time, so it always uses the newest one.
     */
    private void addColunm() {
        adapter = new PrePayAdapter(prePayBeans, this);
        gvPrepay.setAdapter(adapter);
    }

    public static final int READPROTOCOL = 0x1000;

    /**
     * money is the amount text from either the grid or the input field; the order is only shown
     * for payment after the stream completes.
     */
    private void doConnect(final String money) {
        netSubscription = NetWork.getPayMentApi(this).GetPreOrderNo(paramFactory.createGetPreOrderNo(money))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderInfo>() {
                    @Override
                    public void onCompleted() {
                        // Strips the yuan unit so Price holds just the number, e.g. "100元" becomes
                        // "100", while a typed "50" stays "50".
                        order.Price = money.replace("元", "");
                        // OrderNo is overwritten only when the server returned a pre-order number;
                        // otherwise it keeps the value from the response.
                        if (order.PreOrderNo != null) {
                            order.OrderNo = order.PreOrderNo;
                        }
                        mBundle.putSerializable("orderInfo", order);
                        mBundle.putInt("poppaytype", 1);
                        mPresenter.showPayMent(mBundle, null);
                        Log.e("充值的订单:", order.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(OrderInfo orderInfo) {
                        order = orderInfo;
                    }
                });
    }

    /**
     * Must run after view binding because it writes companyName and gvPrepay. The stored current
     * user is read from the "shareCurrent" preferences file under "currentUser".
     */
    private void init() throws UnsupportedEncodingException {
        mPresenter = new PayPresenter(this);

        UserResult userResult = (UserResult) SharedPreferencesTools.newInstance(this, "shareCurrent").getInfo("currentUser");
        if (userResult != null) {
            // A null or empty company name is treated as a personal account, which shows the
            // mobile number instead.
            if (userResult.userInfo.getComName() != null && !userResult.userInfo.getComName().equals("")) {
                companyName.setText(CommonTools.decode2String(userResult.userInfo.getComName()));
            } else {  //个人用户充值账户为当前用户手机号
                companyName.setText("充值账户:" + userResult.userInfo.getMobileNumber());
            }
        }
        // Tapping a preset sends that item's PrePayMoney straight into the pre-order request with
        // no further validation.
        gvPrepay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("充值金额:", adapter.getItem(position).PrePayMoney + "");
                setPreOrderNo(adapter.getItem(position).PrePayMoney);
            }
        });
    }

    private void setPreOrderNo(String preMoney) {
        doConnect(preMoney);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 4017 with result code 1987 is handled; any other pair, or a null
        // intent, is ignored.
        if (requestCode == 4017 && resultCode == 1987) {
            if (intent != null) {
                MibeNiaResult result = intent.getParcelableExtra("pay_result");
                if (result.payCode.equals("9000")) {
                    ToastUtil.showMsg_By_String(this, "充值成功", Toast.LENGTH_SHORT);
                } else if (result.payCode.equals("6001")) {
                    ToastUtil.showMsg_By_String(this, "您取消了支付", Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.showMsg_By_String(this, "支付错误[" + result.payCode + "]请联系相关人员", Toast.LENGTH_SHORT);
                    // Only the error branch closes the screen; after success or cancel the user
                    // stays here and can recharge again.
                    finish();
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        try {
            init();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_rechargemonye, R.id.phonetel})
    public void onClick(TextView view) {
        switch (view.getId()) {
            case R.id.btn_rechargemonye:
                //充值
                CommonTools.hideInput(ReChargeActivity.this, btnRechargemonye);
                String preMoney = rechargemoney.getText().toString();
                // Empty or whitespace-only input gets the "please input money" prompt.
                if (preMoney.trim().length() == 0) {
                    ToastUtil.showMsg_By_String(ReChargeActivity.this, getResources().getString(R.string.please_input_money), Toast.LENGTH_SHORT);
                } else {
                    // Amounts below 0.01, such as "0" or "0.001", get the same prompt; anything
                    // from 0.01 up is sent as typed.
                    if (Double.parseDouble(preMoney) < 0.01) {
                        ToastUtil.showMsg_By_String(ReChargeActivity.this, getResources().getString(R.string.please_input_money), Toast.LENGTH_SHORT);
                    } else {
                        setPreOrderNo(preMoney);
                    }
                }
                break;
            case R.id.phonetel:

                // Dials the number shown in the phone text view directly.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + view.getText()));

                // Without CALL_PHONE permission the method returns without placing the call or
                // requesting the permission.
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refetching here refreshes the preset grid each time the screen becomes visible again,
        // not only on first creation.
        GetPrePayMode();
    }
}
