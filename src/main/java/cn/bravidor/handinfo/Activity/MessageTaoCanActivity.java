/*
 * Shows either a single new-message screen or a tabbed set of SMS package fragments in
 * R.id.message_content, chosen once in onCreate from the "is_taocan" extra. In tabbed mode the
 * bottom menu calls onItemClick, which picks a fragment for the index and swaps it in. When a tab
 * needs a GUID and none exists, LoginActivity is started under request 1013, and a successful
 * login result replays the remembered index. Payment results under request 4017 are toasted by pay
 * code and forwarded to the current fragment, and setMark stores values that are later handed to
 * that fragment through onActivityResult2.
 */
package cn.bravidor.handinfo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.fragment.BaseFragment;
import cn.bravidor.handinfo.fragment.MessagePackageHomeFragment;
import cn.bravidor.handinfo.fragment.NewMessageFragment;
import cn.bravidor.handinfo.fragment.SmsOrderListFragment;
import cn.bravidor.handinfo.fragment.SmsShopCarFragment;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.MessageButtonMenuView;

import com.mibenia.paysdk.bean.MibeNiaResult;
import com.tencent.android.tpush.XGPushManager;

/**
 * 短信套餐
 */
public class MessageTaoCanActivity extends BaseActivity implements MessageButtonMenuView.OnItemMenuClickListenser {
    @BindView(R.id.buttom_menu)
    MessageButtonMenuView buttomMenu;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.sms_taocao)
    ImageView sms_taocao;
    @BindView(R.id.taocaoBar_ll)
    LinearLayout taocaoBar_ll;

    /**
     * Last tab requested through initFragment; it is kept even when login interrupts, so
     * onActivityResult can retry the same tab.
     */
    private int currentIndex = 0;
    private FragmentManager fm;
    //微信公众号H5支付
    private int isweixinh5pay = 0;
    private int sms_mode = 0;
    private String orderStatus = "0";
    private int sms_type = 0;

    /**
     * Fragment most recently chosen by initFragment, which receives forwarded activity results;
     * the NewMessageFragment created in _init is a local and is never stored here.
     */
    BaseFragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_tancao_layout);
        ButterKnife.bind(this);
        _init();
    }

    private void _init() {
        // The extra defaults to 1 and sms_type is still 0 at this point, so a plain launch takes
        // the else branch, while the sms_taocao click below relaunches with is_taocan 0 to get the
        // tabbed menu.
        if (getIntent().getIntExtra("is_taocan", 1)==sms_type) {
            buttomMenu.setonItemMenuClickListenser(this);
            initFragment(currentIndex);
            taocaoBar_ll.setVisibility(View.GONE);
        } else {
            NewMessageFragment fragment = new NewMessageFragment();
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.message_content, fragment);
            beginTransaction.commit();
            buttomMenu.setVisibility(View.GONE);
            titleName.setVisibility(View.VISIBLE);
            titleName.setText(R.string.duanxin);
            _initTaoCao();
        }
    }

    private void _initFragment(BaseFragment fragment, boolean isNeedLogin) {
        // Proceeds when no login is needed or a GUID exists; otherwise no fragment is shown and
        // LoginActivity is started, whose result comes back under code 1013.
        if ((isNeedLogin && App.GUID != null) || !isNeedLogin) {
            fm = getSupportFragmentManager();
            FragmentTransaction beginTransaction = fm.beginTransaction();
            // A null fragment leaves the container unchanged; this happens when an unknown index
            // arrives before any tab was chosen.
            if (fragment != null) {
                beginTransaction.replace(R.id.message_content, fragment);
                // commitAllowingStateLoss lets the swap go through even if it runs after the
                // activity's state has been saved.
                beginTransaction.commitAllowingStateLoss();
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivityForResult(intent, 1013);
        }
    }

    private void _initTaoCao() {
        sms_taocao.setVisibility(View.VISIBLE);
        sms_taocao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("is_taocan", 0);
                // Without a GUID the click opens LoginActivity instead, still carrying is_taocan
                // 0.
                if (App.GUID==null)
                    intent.setClass(MessageTaoCanActivity.this, LoginActivity.class);
                else
                    intent.setClass(MessageTaoCanActivity.this, MessageTaoCanActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initFragment(int index) {
        currentIndex = index;
        boolean isNeedLogin = true;
        // Indexes 0 and 1 open the package home fragment with that index and need no login; 2 and
        // 3 need login; any other index keeps the previous fragment and skips the login check.
        if (index == 0)//短信套餐
        {
            fragment = MessagePackageHomeFragment.newInstance(0);
            isNeedLogin = false;
        } else if (index == 1)
        {
            fragment = MessagePackageHomeFragment.newInstance(1);
            isNeedLogin = false;
        } else if (index == 2)
        {
            fragment = SmsShopCarFragment.newInstance();
        } else if (index == 3)//订单列表
        {
            fragment = SmsOrderListFragment.newInstance();

        } else {
            isNeedLogin = false;
        }
        _initFragment(fragment, isNeedLogin);
    }

    @Override
    public void onItemClick(int index) {
        initFragment(index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1013) {
            // Only resultCode 1 counts as a finished login; any other code leaves the screen as it
            // was.
            if (resultCode == 1) {
                initFragment(currentIndex);
            }
        } else if (requestCode == 4017 && resultCode == 1987 && intent != null) {
            MibeNiaResult result = intent.getParcelableExtra("pay_result");
            // Pay code "9000" is reported as success and "6001" as a cancellation; any other code
            // is inserted into the error toast.
            if (result.payCode.equals("9000")) {
                ToastUtil.showMsg_By_String(this, "支付成功", 0);
            } else {
                if (result.payCode.equals("6001")) {
                    ToastUtil.showMsg_By_String(this, "您取消了支付", 0);
                } else {
                    ToastUtil.showMsg_By_String(this, "支付错误[" + result.payCode + "]请联系相关人员", 0);
                }
            }
            fragment.onActivityResult(requestCode,resultCode,intent);

        }else if(isweixinh5pay == 1){
            fragment.onActivityResult2(sms_mode,sms_type,orderStatus);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to the XG push manager.
        XGPushManager.onActivityStoped(this);
    }

    public void setFragment(int index) {
        buttomMenu.setDefault(index);
    }

    /**
     * These values are read only by onActivityResult; mark 1 makes any result not handled above
     * call fragment.onActivityResult2 with the other three values.
     */
    public void setMark(int mark,int smsmode,int smstype,String orderStatus){
        isweixinh5pay = mark;
        sms_mode = smsmode;
        sms_type = smstype;
        this.orderStatus = orderStatus;

    }
}
