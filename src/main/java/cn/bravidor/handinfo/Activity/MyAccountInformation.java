/*
 * Shows the signed-in user's account details from the user object cached in SharedPreferences,
 * then, for most users, fetches the prepaid balance and lists any coupons. init fills the name
 * fields through CommonTools.decode2String, fills phone and expiry text directly, and calls
 * showOverDate to reveal each service expiry row that has a date. getYuE runs the balance request
 * off the main thread and, back on the main thread, writes the balance and hands a non-empty
 * coupon list to addYouHuiQuanViews, which appends one built row per coupon to base_ll.
 */
package cn.bravidor.handinfo.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.PrePayInfo;
import cn.bravidor.handinfo.bean.UserInfo;
import cn.bravidor.handinfo.bean.UserResult;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.tools.CommonTools;
import cn.bravidor.handinfo.tools.SharedPreferencesTools;

import rx.Subscriber;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class MyAccountInformation extends BaseActivity {
    @BindView(R.id.truename)
    TextView truename;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.comName)
    TextView comName;
    @BindView(R.id.zhucenumber)
    TextView zhucenumber;
    @BindView(R.id.overduedate)
    TextView overduedate;
    @BindView(R.id.adminName)
    TextView adminName;
    @BindView(R.id.yue)
    TextView yue;
    @BindView(R.id.ll_yue)
    LinearLayout ll_yue;
    @BindView(R.id.tv_msgoverduedate)
    TextView tvMsgoverduedate;
    @BindView(R.id.ll_msg)
    LinearLayout llMsg;
    @BindView(R.id.tv_gc)
    TextView tvGc;
    @BindView(R.id.ll_gc)
    LinearLayout llGc;
    @BindView(R.id.tv_lloverduedate)
    TextView tvLloverduedate;
    @BindView(R.id.ll_luliao)
    LinearLayout llLuliao;
    @BindView(R.id.tv_ysoverduedate)
    TextView tvYsoverduedate;
    @BindView(R.id.ll_ys)
    LinearLayout llYs;
    @BindView(R.id.tv_mjoverduedate)
    TextView tvMjoverduedate;
    @BindView(R.id.ll_mj)
    LinearLayout llMj;
    @BindView(R.id.tv_thjoverduedate)
    TextView tvThjoverduedate;
    @BindView(R.id.ll_thj)
    LinearLayout llThj;
    @BindView(R.id.tv_bxoverduedate)
    TextView tvBxoverduedate;
    @BindView(R.id.ll_bx)
    LinearLayout llBx;
    @BindView(R.id.tv_hgoverduedate)
    TextView tvHgoverduedate;
    @BindView(R.id.ll_hg)
    LinearLayout llHg;
    @BindView(R.id.tv_snoverduedate)
    TextView tvSnoverduedate;
    @BindView(R.id.ll_sn)
    LinearLayout llSn;
    @BindView(R.id.base_ll)
    LinearLayout base_ll;

    /**
     * Loaded in init from key "currentUser" of the "shareCurrent" preferences, and read only
     * there.
     */
    private UserResult userResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_account_information);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        SharedPreferencesTools tool = SharedPreferencesTools.newInstance(this, "shareCurrent");
        userResult = (UserResult) tool.getInfo("currentUser");
        // A decoding failure is printed and skipped; names after the failing one stay unset, but
        // the phone, expiry and balance steps below still run.
        try {
            truename.setText(CommonTools.decode2String(userResult.userInfo.getTrueName()));
            comName.setText(CommonTools.decode2String(userResult.userInfo.getComName()));
            adminName.setText((CommonTools.decode2String(userResult.userInfo.getAdminName())));
            user_name.setText(CommonTools.decode2String(userResult.userInfo.getUserName()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Mobile number and expiry date are shown as stored, without decoding.
        zhucenumber.setText(userResult.userInfo.getMobileNumber());
        overduedate.setText(userResult.userInfo.getExpiredDate());
        showOverDate(userResult.userInfo);
        // The balance row is hidden in the "cn.bravidor.sms" application or when mid is "1". Only
        // otherwise is the balance requested.
        if(App.applicationName.contains("cn.bravidor.sms")||userResult.userInfo.getMid().equals("1")){
            ll_yue.setVisibility(View.GONE);
        }else{
            ll_yue.setVisibility(View.VISIBLE);
            getYuE();
        }
    }

    /**
     * Each of the nine expiry dates is checked on its own: a non-empty value makes its row visible
     * and fills its text, while null or empty leaves the row as the layout defines it. No row is
     * ever hidden here.
     */
    private void showOverDate(UserInfo userInfo) {
        if (!TextUtils.isEmpty(userInfo.getGcExpireDate())) {
            llGc.setVisibility(View.VISIBLE);
            tvGc.setText(userInfo.getGcExpireDate());
        }
        if (!TextUtils.isEmpty(userInfo.getLlExpireDate())) {
            llLuliao.setVisibility(View.VISIBLE);
            tvLloverduedate.setText(userInfo.getLlExpireDate());
        }
        if (!TextUtils.isEmpty(userInfo.getYsExireDate())) {
            llYs.setVisibility(View.VISIBLE);
            tvYsoverduedate.setText(userInfo.getYsExireDate());
        }
        if (!TextUtils.isEmpty(userInfo.getMjExpireDate())) {
            llMj.setVisibility(View.VISIBLE);
            tvMjoverduedate.setText(userInfo.getMjExpireDate());
        }
        if (!TextUtils.isEmpty(userInfo.getThjExpireDate())) {
            llThj.setVisibility(View.VISIBLE);
            tvThjoverduedate.setText(userInfo.getThjExpireDate());
        }
        if (!TextUtils.isEmpty(userInfo.getBxExpireDate())) {
            llBx.setVisibility(View.VISIBLE);
            tvBxoverduedate.setText(userInfo.getBxExpireDate());
        }
        if (!TextUtils.isEmpty(userInfo.getHgExpireDate())) {
            llHg.setVisibility(View.VISIBLE);
            tvHgoverduedate.setText(userInfo.getHgExpireDate());
        }
        if (!TextUtils.isEmpty(userInfo.getSnExpireDate())) {
            llSn.setVisibility(View.VISIBLE);
            tvSnoverduedate.setText(userInfo.getSnExpireDate());
        }
        if (!TextUtils.isEmpty(userInfo.getSmsExpiredDate())) {
            llMsg.setVisibility(View.VISIBLE);
            tvMsgoverduedate.setText(userInfo.getSmsExpiredDate());
        }
    }

    private void getYuE(){
        // The request is built by paramFactory and registered through addSubscription; it runs on
        // the io scheduler and delivers on the main thread, so onNext may touch views.
        addSubscription(netSubscription = NetWork.getPayMentApi(this)
                .GetPrePayShenYu(paramFactory.createPrePayShenYu())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PrePayInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are ignored, so a failed request leaves the balance text as the
                    // layout defines it and adds no coupon rows.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(PrePayInfo r) {
                        // The amount is shown with the unit 元 appended; a value of 12.5 reads
                        // "12.5元".
                        yue.setText(r.getPrePayInfo().getPrePayShenYu() +"元");
                        // A null or empty coupon list returns after the balance is set, so no
                        // coupon rows are added.
                        if(r.getPrePayInfo().getYouHuiQuans()==null||r.getPrePayInfo().getYouHuiQuans().size()==0)
                            return;
                        addYouHuiQuanViews(r.getPrePayInfo().getYouHuiQuans());
                    }
                }));
    }

    private void addYouHuiQuanViews(List<PrePayInfo.YouHuiQuanBean> youHuiQuans){
        // Rows go after the existing children of base_ll and nothing is removed first, so each
        // call adds a fresh set.
        for (int i=0;i<youHuiQuans.size();i++){
            LinearLayout linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams paramsLinearLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(paramsLinearLayout);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Padding is 16 raw pixels on every side, and setTextSize(16) below means 16 scaled
            // pixels.
            linearLayout.setPadding(16,16,16,16);

            TextView title = new TextView(this);
            title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            // Coupons are numbered from 1, so the second coupon's label reads "优惠券金额2:".
            title.setText("优惠券金额"+(i+1)+":");
            title.setTextSize(16);
            linearLayout.addView(title);

            TextView money = new TextView(this);
            money.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            money.setText(youHuiQuans.get(i).getMoney()+"元");
            money.setTextSize(16);
            linearLayout.addView(money);

            TextView youXiaoQiLabel = new TextView(this);
            youXiaoQiLabel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            youXiaoQiLabel.setText("有效期:");
            youXiaoQiLabel.setTextSize(16);
            // 10 pixels of left padding separate the validity label from the amount before it.
            youXiaoQiLabel.setPadding(10,0,0,0);
            linearLayout.addView(youXiaoQiLabel);

            TextView youXiaoQi = new TextView(this);
            youXiaoQi.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            youXiaoQi.setText(youHuiQuans.get(i).getExpire());
            youXiaoQi.setTextSize(16);
            linearLayout.addView(youXiaoQi);

            base_ll.addView(linearLayout);
        }
    }
}
