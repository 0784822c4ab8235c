/*
 * Registers a new account, either plainly by phone or as a bind for a third-party login chosen by
 * the "type" extra. The user picks up to three followed channels in a grid; the picks live in the
 * static select_pd_arr, which onClick joins into a comma list and sends with phone, password, real
 * name, register type and the third-party ids. A filter step decodes the server message and lets
 * only successful results through. Success opens LoginActivity with the credentials, and
 * completion shows the server message.
 */
package cn.bravidor.handinfo.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.ConcernChannelsAdapter;
import cn.bravidor.handinfo.bean.UserResult;
import cn.bravidor.handinfo.config.Config;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.tools.CommonTools;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.Activity.help.MyGridView;

import rx.functions.Action1;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class RegistActivity extends BaseActivity {
    private static final String TAG = "RegistActivity";
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.truename)
    EditText truename;
    @BindView(R.id.psw)
    EditText psw;
    @BindView(R.id.psw2)
    EditText psw2;
    @BindView(R.id.channel_gridview)
    MyGridView gridView;
    @BindView(R.id.regist)
    Button regist;

    private ConcernChannelsAdapter adapter;
    /**
     * Static, but cleared when the screen is set up so each visit starts empty. Keys are channel
     * codes from GUANZHU_PINDAOMAP and values are the displayed names.
     */
    public static Map<String, String> select_pd_arr = new HashMap<>();
    private TextView tv;
    private Bundle mBundle;
    /**
     * Sent as the register type: "0" for phone, "4" when the extra type is "2", "3" for any other
     * type value.
     */
    private String RegisterType = "0";//0 手机注册

    /**
     * Runs after binding because it changes the regist button text and sets up the grid.
     */
    private void _init() {
        mBundle = getIntent().getExtras();
        if (mBundle != null && mBundle.getString("type") != null) {
            if (mBundle.getString("type").equals("2")) {
                regist.setText(getResources().getString(R.string.qq_bind_regist));

                RegisterType = "4";
            } else {
                RegisterType = "3";
                regist.setText(getResources().getString(R.string.wx_bind_regist));
            }
        } else {
            // With no extras, or extras lacking "type", an empty bundle replaces them, so the
            // later unionid, openid and username lookups return null instead of reading the
            // extras.
            mBundle = new Bundle();
            RegisterType = "0";
        }
        // Clearing here drops selections from an earlier visit, since the map is static.
        select_pd_arr.clear();
        adapter = new ConcernChannelsAdapter(this, Config.GUANZHU_PINDAO_ARRAY);
        gridView.setAdapter(adapter);
        _initGridViewOnclick();


    }

    /**
     * Each cell's tag holds its state: 0 means not selected and 1 means selected; any other tag
     * leaves the selection alone.
     */
    private void _initGridViewOnclick() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                tv = view.findViewById(R.id.market_gv_tv);
                // Grey is the default, so a refused fourth pick is redrawn grey and unselected.
                int background = Color.parseColor("#ececec");
                if (view.getTag().equals(0)) {
                    // The cap is three: with three channels chosen, a fourth tap only shows the
                    // toast.
                    if (RegistActivity.select_pd_arr.size() < 3) {
                        // The key is the channel code looked up from the cell's displayed name,
                        // and the value is that name.
                        RegistActivity.select_pd_arr.put(Config.GUANZHU_PINDAOMAP
                                        .get(tv.getText().toString()),
                                tv.getText()
                                        .toString());
                        view.setTag(1);
                        background = Color.parseColor("#65B0E9");
                        tv.setTextColor(getResources().getColor(R.color.colorWhite));
                    } else {
                        ToastUtil.showMsg_By_String(RegistActivity.this, "关注频道最多不能超过3个！", android.widget.Toast.LENGTH_SHORT);
                    }
                } else if (view.getTag().equals(1)) {
                    background = Color.parseColor("#ececec");
                    view.setTag(0);
                    RegistActivity.select_pd_arr.remove(Config
                            .GUANZHU_PINDAOMAP
                            .get(tv.getText().toString()));
                    tv.setTextColor(getResources().getColor(R.color.colorBlack));
                }

                // The blue border is drawn in both states; only the fill colour shows whether a
                // cell is selected.
                int colorId = Color.parseColor("#65B0E9");//Value为颜色值的
                GradientDrawable gd = new GradientDrawable();//创建drawable
                gd.setColor(background);
                gd.setCornerRadius(30);
                gd.setStroke(3, colorId);
                tv.setBackgroundDrawable(gd);
            }
        });
    }

    @OnClick(R.id.regist)
    public void onClick() {
        // Joins the selected codes with commas, e.g. keys "a" then "b" give "a" and then "a,b".
        // The order follows HashMap iteration, not the order of the taps, and no selection sends
        // "".
        String _fIn_selectPd = "";
        for (String key : RegistActivity.select_pd_arr.keySet()) {
            if (!_fIn_selectPd.equals("")) {
                key = _fIn_selectPd + "," + key;
            }
            _fIn_selectPd = key;
        }
        // Passwords must match exactly, as the untrimmed text is what gets registered and passed
        // to login.
        if (psw.getText().toString().trim().length() > 0 && psw.getText().toString().equals(psw2.getText().toString())) {
            // The loading dialog is shown when the request is subscribed, and the filter runs
            // before results are moved to the main thread.
            addSubscription(netSubscription = NetWork.getLoginApi(this).doRegister(paramFactory.createRegister(phone
                    .getText()
                    .toString(), psw.getText()
                    .toString(), truename
                    .getText()
                    .toString(), RegisterType, mBundle.getString("unionid"), mBundle
                    .getString("openid"), mBundle
                    .getString("third_login_username"), _fIn_selectPd))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .doOnSubscribe(new rx.functions.Action0() {
                        @Override
                        public void call() {
                            loading.show(getResources().getString(R.string.loading));
                        }
                    }).filter(new rx.functions.Func1<UserResult, Boolean>() {
                        @Override
                        public Boolean call(UserResult result) {
                            boolean flag = true;
                            if (result.getSuccess() != 1) {
                                flag = false;
                            }
                            try {
                                msg = CommonTools.decode2String(result.getMessage());
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            return flag;

                        }
                    }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserResult>() {
                        @Override
                        public void call(UserResult userResult) {
                            // Hands the phone number and untrimmed password to LoginActivity under
                            // type "1001", then closes registration.
                            Intent intent = new Intent(RegistActivity.this, LoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "1001");
                            bundle.putString("userName", phone.getText().toString());
                            bundle.putString("psw",psw.getText().toString());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On a network or other stream error, the generic failure toast is
                            // shown instead of the server message.
                            throwable.printStackTrace();
                            loading.cancel();
                            ToastUtil.showMsg_By_String(RegistActivity.this, "注册失败，请检查网络", Toast.LENGTH_SHORT);
                        }
                    }, new rx.functions.Action0() {
                        @Override
                        public void call() {
                            // Runs after success or a filtered-out failure and shows whatever
                            // message the filter decoded.
                            ToastUtil.showMsg_By_String(RegistActivity.this, msg, Toast.LENGTH_SHORT);
                            loading.cancel();
                        }
                    }))
            ;

        } else {
            ToastUtil.showMsg_By_String(this, "两次输入的密码不一样", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        _init();
    }
}
