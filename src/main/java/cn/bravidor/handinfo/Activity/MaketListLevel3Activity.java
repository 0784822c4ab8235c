/*
 * Shows the detail screen for one market quotation item. When ispay is "1", each resume rebuilds
 * the screen state, requests an advert and asks the server whether the item is free; that answer
 * leads either to a purchase check through PayPresenter or straight to loading the quotation list.
 * A loaded list is kept in maketListResults and cached as JSON under "maketListResults". After the
 * filter screen closes, ScreeningActivity's static lists are applied to that cache, and onDestroy
 * clears both. The login, share and filter clicks set ispay to "0" so that coming back from them
 * does not reload.
 */
package cn.bravidor.handinfo.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wework.Wework;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.MaketListViewAdapterThree;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.IsFreeResults;
import cn.bravidor.handinfo.bean.MaketListDetails;
import cn.bravidor.handinfo.bean.MarketAd;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.ShareContents;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.fragment.presenter.PayPresenter;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.network.api.IsFreeApi;
import cn.bravidor.handinfo.network.api.MaketDetailApi;
import cn.bravidor.handinfo.network.api.ShareContentsApi;
import cn.bravidor.handinfo.tools.LoadingDialogUtil;
import cn.bravidor.handinfo.tools.SharedPreferencesTools;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.LoadingDialog;

import com.mibenia.paysdk.bean.MibeNiaResult;

import rx.Subscriber;

import app.net.http.request.ApiRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import retrofit2.Retrofit;

/**
 * Receives onRead from the PayPresenter it registers with in getIsPurchase, and handles the login,
 * share, pay and filter clicks in onClick.
 */
public class MaketListLevel3Activity extends BaseActivity implements PayPresenter.NewsStatusListenser,View.OnClickListener{

    /**正在加载进度条*/
    private LoadingDialog loadingDialog;

    public static final String BUNDLE_FLAG_CHECKCODE = "checkcode";

    /**市场行情*/
    public static final String BUNDLE_FLAG_MARKETBEAN = "marketBean";

    /**进入登录界面的code标记*/
    public static final int MARKET_LOGIN_CODE = 4001;

    /**
     * Filled from the launching intent's "title" extra and appended to the 定制/退订 dialog message.
     */
    @BindView(R.id.maket_detail_title)
    TextView maket_detail_title;
    /**定制模式：1定制，3退订**/
    private String mode = "";

    /**
     * Null until getMaketDetails receives rows; then taken from that response and sent with every
     * 定制/退订 request in sendDingZhi.
     */
    private String channelId = null;
    /**
     * Header cell that showMaketListDetails widens and centres when the list has a GuiGe title,
     * hiding guigetitle2.
     */
    @BindView(R.id.guigetitle1)
    TextView guigetitle1;

    @BindView(R.id.guigetitle2)
    TextView guigetitle2;

    /**购物推荐电话*/
    @BindView(R.id.tv_tel)
    TextView tv_tel;

    /**未登录按钮**/
    @BindView(R.id.ck_login)
    TextView tv_ck_login;

    /**支付按钮*/
    @BindView(R.id.ck_pay)
    TextView tv_ck_pay;

    /**
     *行情详情广告
     */
    @BindView(R.id.marketAd)
    ImageView marketAd;

    /**
     * Share button, made visible once a response with rows arrives; its click fetches share text
     * before the share sheet opens.
     */
    @BindView(R.id.ac_fenxiang)
    ImageButton fenxiang;

    /**定制*/
    @BindView(R.id.dinzhi)
    TextView dinzhi;

    /**筛选*/
    @BindView(R.id.shaixuan)
    TextView shaixuan;

    /**
     * Shows either the full list set up by showMaketListDetails or the filtered copy built by
     * shaiXuan.
     */
    @BindView(R.id.maket_lv)
    ListView listView;

    /**短信订阅类型：1订阅，2取消订阅*/
    private String DinYue;

    /**
     * Same object as maketListResults once the list is shown; the unfiltered adapter's row click
     * reads each row's SMS flag here by position.
     */
    private MaketListDetails hangQingInfosBeanList;

    /** 对话框控制器*/
    private com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder dialogBuilder;

    /**
     * The launching intent, re-read in initOne. Its newsid, title, cityname, pz_ids and date
     * extras feed every request, and its "isFree" extra is overwritten by isNeedCharge and onRead
     * to carry the charge state.
     */
    private Intent intent;

    /**
     * Preference store named "maketListResults" that holds the JSON of the last list; the filter
     * click and shaiXuan act only when it holds a value, and onDestroy deletes it.
     */
    private SharedPreferencesTools myShared;

    /**保存的返回报价*/
    public MaketListDetails maketListResults;

    /**
     * Replaced by both showMaketListDetails and shaiXuan; whichever ran last owns the row-click
     * and phone callbacks.
     */
    private MaketListViewAdapterThree maketListThreeAdapter;

    private Bundle bundle;

    /**
     * Reused by isNeedCharge, getNcontentById and getMarketAd; each call overwrites it with its
     * own request just before loading it.
     */
    private ApiRequest chargeApi;

    /**报价付费服务*/
    private PayPresenter mPresenter;

    /**
     * Created in initOne; sendDingZhi and dingYueSMS show its dialog, and their result and error
     * callbacks cancel it.
     */
    private LoadingDialogUtil loadingDialogUtil;

    /**
     * Taken from the shown list and sent with each SMS subscription request; null until a list has
     * been shown.
     */
    private String cityid;

    /**
     * Empty until an advert arrives, and marketAdClick opens the advert page only when it is
     * non-empty.
     */
    private String marketAdUrl = "";//广告url

    /**
     * Only inflates the phone or tablet layout and binds the views; all loading waits for
     * onResume, which follows in the lifecycle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Allowing everything on this thread keeps StrictMode from rejecting blocking work on the
        // UI thread.
        StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Both layouts must define every @BindView id, because ButterKnife binds the same fields
        // whichever layout is chosen.
        if(App.isPad()){
            setContentView(R.layout.maket_list_level3_ipad);
            ButterKnife.bind(this);
        }else {
            setContentView(R.layout.maket_list_level3);
            ButterKnife.bind(this);
        }

    }

    //==============================选中行情详情页面=============================
    /**
     * 加载初始化
     */
    private void initOne() {
        intent = getIntent();
        /**广告素材*/
        try {
            // The advert request reads the "newsid" extra, so intent must be assigned before this
            // call.
            getMarketAd();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        loadingDialogUtil = LoadingDialogUtil.newInstance();
        //初始化文本颜色
        initTextcoloc();

        maket_detail_title.setText(intent.getStringExtra("title"));
        myShared = SharedPreferencesTools.newInstance(MaketListLevel3Activity.this,"maketListResults");
        loadingDialog = LoadingDialog.newInstance(MaketListLevel3Activity.this);
        dialogBuilder = com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder.getInstance(MaketListLevel3Activity.this);
        shaixuan.setOnClickListener(this);
        fenxiang.setOnClickListener(this);
        // A null App.GUID means nobody is signed in: the login prompt shows and its click reaches
        // onClick.
        if(App.GUID == null){
            tv_ck_login.setVisibility(View.VISIBLE);
            tv_ck_login.setOnClickListener(this);
        }else{
            tv_ck_login.setVisibility(View.GONE);
        }
        marketAdClick();//市场行情详情页面广告点击事件
    }

    /**
     * Gate for onResume: "1" reloads everything, while "0" leaves the screen as it is. For
     * example, tapping share sets "0", so returning from the share sheet does not refetch the
     * list.
     */
    private String ispay = "1";

    @Override
    protected void onResume() {
        super.onResume();
        if(ispay.equals("1")) {
            initOne();
            try {
                // mPresenter stays null until getIsPurchase first runs, so the pay view is hidden
                // only on later resumes.
                if(mPresenter!=null){
                    mPresenter.hidePayMent();
                }
                // Passes "2", the same type getIsPurchase puts on the News; the answer decides
                // between the purchase check and loading the list.
                isNeedCharge(intent.getStringExtra("newsid"), "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ck_login:
                // Kept from reloading in onResume; onActivityResult with MARKET_LOGIN_CODE does
                // the reload for the new user instead.
                ispay = "0";
                Intent intent1 = new Intent();
                intent1.setClass(this, LoginActivity.class);//登录
                startActivityForResult(intent1, MaketListLevel3Activity.MARKET_LOGIN_CODE);
                break;
            case R.id.ac_fenxiang:
                ispay = "0";
                showShare();
                break;
            case R.id.ck_pay:
                // The pay button gets this listener only in getIsPurchase, right after mPresenter
                // is created, so mPresenter is set whenever this case runs.
                ispay = "1";
                try {
                    mPresenter.hidePayMent();
                    getIsPurchase();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.shaixuan:
                ispay = "0";
                // Filtering needs a signed-in user and a cached list, or the click does nothing;
                // the chosen filters are applied in onRestart once ScreeningActivity closes.
                if(myShared.getInfo("maketListResults")!= null && App.GUID != null) {
                    Intent intent = new Intent(MaketListLevel3Activity.this, ScreeningActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    //初始化文本颜色
    private void initTextcoloc() {
        if(App.GUID == null){
            dinzhi.setEnabled(false);
            shaixuan.setEnabled(false);
            dinzhi.setTextColor(Color.GRAY);
            shaixuan.setTextColor(Color.GRAY);
        }else {
            dinzhi.setEnabled(true);
            shaixuan.setEnabled(true);
            dinzhi.setTextColor(Color.BLUE);
            shaixuan.setTextColor(Color.BLUE);
        }
    }

    /**
     * Reads the label set by showMaketListDetails to pick mode "1" for 定制 or "3" for 退订, and if
     * the label is neither, mode keeps its last value. The 定制 click captures this list's city,
     * PinZhongid and Isimport. Called last in showMaketListDetails, after the adapter used below
     * is built.
     */
    private void init(final String city, final String pinZhongId, final String isImport){
        if(dinzhi.getText().toString().equals("定制")) {
            mode = "1";
        }else if(dinzhi.getText().toString().equals("退订")){
            mode = "3";
        }
        dinzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(city, pinZhongId, isImport);
                dialogBuilder.show();
            }
        });
        maketListThreeAdapter.clickCallTel(new MaketListViewAdapterThree.clickCallTel() {
            @Override
            public void click_CallTel(String Tel) {
                callTel(Tel);
            }
        });
    }

    /**
     * 显示市场行情详情页面
     */
    private void showMaketListDetails() {
        if(this.maketListResults.getHasDingYue().equals("1")) {
            dinzhi.setText("退订");
        }else if(this.maketListResults.getHasDingYue().equals("0")){
            dinzhi.setText("定制");
        }
        if(MaketListLevel3Activity.this.maketListResults!=null) {
           // A non-empty GuiGe title turns the two-column header into one: the first cell takes
           // weight 2 and is centred, and the second is hidden.
           if (!MaketListLevel3Activity.this.maketListResults.getGuiGeTitle().equals("")) {
                guigetitle1.setText(MaketListLevel3Activity.this.maketListResults.getGuiGeTitle());
                LinearLayout.LayoutParams linearParams1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2.0f);
                guigetitle1.setLayoutParams(linearParams1);
                guigetitle1.setGravity(Gravity.CENTER);
                guigetitle2.setVisibility(View.GONE);
            }
            hangQingInfosBeanList = MaketListLevel3Activity.this.maketListResults;
            maketListThreeAdapter = new MaketListViewAdapterThree(MaketListLevel3Activity.this, hangQingInfosBeanList);
            // A row click toggles that row's SMS subscription: a flag of "0" sends DinYue "1",
            // anything else sends "2". Position i indexes the full list here because this adapter
            // is not filtered.
            maketListThreeAdapter.setmOnClickListener(new MaketListViewAdapterThree.click() {
                @Override
                public void myonClick(int i) {
                    if (hangQingInfosBeanList.getHangQingInfos().get(i).getDingYuedSms().equals("0")) {
                        DinYue = "1";
                        dingYueSMS(i, MaketListLevel3Activity.this.maketListResults);
                    } else {
                        DinYue = "2";
                        dingYueSMS(i, MaketListLevel3Activity.this.maketListResults);
                    }
                }
            });
            // isNeedCharge or onRead has set "isFree" before any list loads, so the adapter gets
            // the current charge state.
            maketListThreeAdapter.setNedPay(intent.getStringExtra("isFree"));
            listView.setAdapter(maketListThreeAdapter);
            maketListThreeAdapter.notifyDataSetChanged();
            cityid = maketListResults.getCityid();
        }
        init(maketListResults.getCity(),maketListResults.getPinZhongid(),maketListResults.getIsimport());

    }

    /**
     * 显示对话款
     */
    private void showDialog(final String city, final String pinZhongId, final String isImport) {
        dialogBuilder.withTitle("是否"+dinzhi.getText().toString());
        dialogBuilder.withTitleColor("#FFFFFF");
        dialogBuilder.withDividerColor("#FFFFFF");
        dialogBuilder.withMessage(null);
        dialogBuilder.withDialogColor("#000000");
        dialogBuilder.withDuration(700);
        dialogBuilder.withButton1Text("取消");
        dialogBuilder.withButton2Text("确认");
        dialogBuilder.isCancelableOnTouchOutside(false);
        dialogBuilder.setCustomView(R.layout.maket_list_level_three_dialog, MaketListLevel3Activity.this);
        dialogBuilder.setButton1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
            }
        });
        // Confirm reads the mode field rather than a captured value, so it uses whatever init or
        // the last successful request left there.
        dialogBuilder.setButton2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    sendDingZhi(mode,city,pinZhongId,isImport);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
               dialogBuilder.dismiss();
            }
        });
        // The custom view is set just above, so the message view is looked up inside it.
        TextView tvTv = (TextView) dialogBuilder.findViewById(R.id.maket_three_dialog_tv);
        tvTv.setText("您是否"+dinzhi.getText().toString()+ "," +maket_detail_title.getText());
    }


    /**
     * 定制网络请求
     */
    private void sendDingZhi(final String dingZhiMode,String city, String pinZhongid,String isImport) throws JSONException {
        loadingDialogUtil.initShowDialog(MaketListLevel3Activity.this);
        unsubcrible();

        netSubscription = NetWork
                .getisDinzhi(MaketListLevel3Activity.this)
                .getDingZhi(paramFactory.createDingZhi(dingZhiMode,city,pinZhongid,channelId,isImport))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResults>() {
                    @Override
                    public void onCompleted() {
                        Log.e("TAG", "成功");
                    }

                    @Override
                    public void onNext(BaseResults maketListDetails) {
                        // On success, mode and label flip so that the next confirm does the
                        // opposite: sending "1" leaves mode "3" with 退订, and sending "3" leaves
                        // mode "1" with 定制. On failure both stay as they were and only the server
                        // message shows.
                        if (maketListDetails.getSuccess()==1){
                            if(dingZhiMode.equals("1")) {
                                mode = "3";
                                dinzhi.setText("退订");
                            }else if(dingZhiMode.equals("3")){
                                mode = "1";
                                dinzhi.setText("定制");
                            }
                        }
                        loadingDialogUtil.cancelDialog();
                        Toast.makeText(MaketListLevel3Activity.this, maketListDetails.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialogUtil.cancelDialog();
                        View rootView = getWindow().getDecorView();
                        Log.e("TAG2222", e.getMessage());
                    }
                });
    }


    /**
     * Ends the last tracked request, deletes the cached list and nulls ScreeningActivity's static
     * filters and flags, so the next detail screen starts unfiltered and without a stale cache.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (netSubscription != null && !netSubscription.isUnsubscribed()) {
            netSubscription.unsubscribe();
        }
        if(myShared !=null){
        myShared.deleteInfo("maketListResults");
        }
        ScreeningActivity.pm = null;
        ScreeningActivity.cz = null;
        ScreeningActivity.gg = null;
        ScreeningActivity.cj = null;

        ScreeningActivity.myBoo1 = null;
        ScreeningActivity.myBoo2 = null;
        ScreeningActivity.myBoo3 = null;
        ScreeningActivity.myBoo4 = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**购物推荐回调*/
    @OnClick(R.id.tv_tel)
    public void call(View view){
        callTel(tv_tel.getText().toString());
    }

    /**
     * Asks for CALL_PHONE through rxPermissions. If granted, it opens the dialer on a tel: URI; if
     * denied while a rationale may still be shown, it calls itself to ask again; if denied for
     * good, it shows the permission_info text.
     */
    private void callTel(final String telNo){
        rxPermissions.requestEach(Manifest.permission.CALL_PHONE).subscribe(new rx.functions.Action1<com.tbruyelle.rxpermissions.Permission>() {
            @Override
            public void call(com.tbruyelle.rxpermissions.Permission permission) {
                if (permission.granted) {
                    try{
                        Uri uri = Uri.parse("tel:"+telNo);
                        Intent intent = new Intent(Intent.ACTION_DIAL,uri);
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }else if(permission.shouldShowRequestPermissionRationale) {
                    callTel(telNo);
                } else {
                    ToastUtil.showMsg_By_String(MaketListLevel3Activity.this, getResources().getString(R.string.permission_info),Toast.LENGTH_LONG);}
            }
        });
    }


    @Override
    public void onRead(String iscallback) {
        if(iscallback!=null && iscallback!= "pay") {
            getMaketDetails(intent.getStringExtra("cityname"), intent.getStringExtra("pz_ids"), intent.getStringExtra("title"), intent.getStringExtra("date"),iscallback);
        }else{
            if(iscallback == null){
                tv_ck_pay.setVisibility(View.GONE);
            }
            getMaketDetails(intent.getStringExtra("cityname"), intent.getStringExtra("pz_ids"), intent.getStringExtra("title"), intent.getStringExtra("date"), "");
        }
        intent.putExtra("isFree", "1");
    }


    //======================================网路请求=========================================
    /**
     * 获取是否付费
     */
    private void isNeedCharge(String isFreeNewsId, String moudle) throws JSONException {
        app.net.callback.SimpleSubscriber<IsFreeResults> mySubscribers = new app.net.callback.SimpleSubscriber<IsFreeResults>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(IsFreeResults results) {
                intent.putExtra("isFree", results.getIsFree());
                if (results.getIsFree().equals("0") && App.GUID != null) {
                    try {
                        getIsPurchase();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    getMaketDetails(intent.getStringExtra("cityname"), intent.getStringExtra("pz_ids"), intent.getStringExtra("title"), intent.getStringExtra("date"), "");
                }
            }
        };
        app.net.http.ApiLoader apiLoader = new app.net.http.ApiLoader(mySubscribers, this);
        chargeApi = new ApiRequest() {
            @Override
            public rx.Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(IsFreeApi.class).isFree(ParamFactory.createFratory().creaIsFree(isFreeNewsId, moudle));

            }
        };
        chargeApi.setBaseUrl(ProjectConfig.BASEURL);
        chargeApi.setShwoPd(true);
        apiLoader.load(chargeApi);
    }

    /**
     * 获取是否购买
     */
    private void getIsPurchase() throws JSONException {
        bundle = getIntent().getExtras();
        mPresenter = new PayPresenter(this);
        News news = new News();
        news.setNewsid(intent.getStringExtra("newsid"));
        news.setNtitle(intent.getStringExtra("title"));
        news.setType("2");
        // A hidden pay button is shown and given its listener only when a user is signed in; with
        // no user it is hidden.
        if(tv_ck_pay.getVisibility() == View.GONE && App.GUID !=null) {
            ispay = "1";
            tv_ck_pay.setVisibility(View.VISIBLE);
            tv_ck_pay.setOnClickListener(this);
        }else if(App.GUID == null){
            tv_ck_pay.setVisibility(View.GONE);
        }
        mPresenter.setNewsStatusListenser(this);
        mPresenter.IsNewsHasPurchased(news);
    }

    /**
     * 获取报价详情
     */
    private void getMaketDetails(String cityName, String pzIds, String title, String startdate, String iscallback) {
        netSubscription = NetWork
                .getMaketDetails(MaketListLevel3Activity.this)
                .getMaketDetails(paramFactory.createGetMaketDetails(cityName, pzIds, title, startdate, iscallback))
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaketListDetails>() {
                    @Override
                    public void onCompleted() {
                        // onNext does not cancel the loading dialog; only completion or an error
                        // does.
                        loadingDialogUtil.cancelDialog();
                        Log.e("TAG", "成功");
                    }

                    @Override
                    public void onNext(MaketListDetails maketListDetails) {
                        Log.e("MaketListDetails",maketListDetails.toString());
                        if (maketListDetails.getHangQingInfos()!=null) {
                            tv_tel.setText(maketListDetails.getTelNo());
                            shaixuan.setEnabled(true);
                            fenxiang.setVisibility(View.VISIBLE);
                            channelId = maketListDetails.getChannelId();
                            Gson gson = new Gson();
                            String resultNewsJson = gson.toJson(maketListDetails);
                            // shaiXuan later filters this saved JSON, so it is stored before the
                            // list is shown.
                            myShared.saveInfo(resultNewsJson, "maketListResults");
                            MaketListLevel3Activity.this.maketListResults = maketListDetails;
                            showMaketListDetails();
                        }
                        // Checked apart from the rows test, so a response can show rows and still
                        // turn filtering off and show its message.
                        if(maketListDetails.getSuccess() == 0 ){

                            shaixuan.setEnabled(false);

                                    Toast.makeText(MaketListLevel3Activity.this, maketListDetails.getMessage(), Toast.LENGTH_SHORT).show();
                                    if(maketListDetails.getErrNo().equals("101")){
                                        try {
                                            getIsPurchase();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        View rootView = getWindow().getDecorView();
                        loadingDialogUtil.cancelDialog();
                        Log.e("TAG2222", e.getMessage());
                    }
                });
    }

    /**
     * 进行定制短信订阅
     */
    private void dingYueSMS(int i, MaketListDetails hangQingInfoss) {

        loadingDialogUtil.initShowDialog(this);

        unsubcrible();
        netSubscription = NetWork.getSMSApi(MaketListLevel3Activity.this)
                .getDuanXinDingYue(paramFactory.createDinYue(
                        hangQingInfoss.getHangQingInfos().get(i).getPinMing(),
                        hangQingInfoss.getHangQingInfos().get(i).getCaiZhi(),
                        hangQingInfoss.getHangQingInfos().get(i).getGuiGe(),
                        hangQingInfoss.getHangQingInfos().get(i).getFactory(),
                        cityid,
                        hangQingInfoss.getHangQingInfos().get(i).getRemark(),
                        DinYue,
                        hangQingInfoss.getGuiGeTitle()))
               .subscribeOn(rx.schedulers.Schedulers.io())
               .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResults>() {
                    @Override
                    public void onCompleted() {
                        Log.e("TAG", "成功2");
                    }

                    @Override
                    public void onNext(BaseResults baseEntity) {
                        // Only on success is the row flag toggled in the passed object, which is
                        // then cached again for the next filtering. The refresh and toast run
                        // either way.
                        if (baseEntity.getSuccess() == 1) {
                            if (DinYue.equals("1")) {
                                hangQingInfoss.getHangQingInfos().get(i).setDingYuedSms("1");
                            } else if (DinYue.equals("2")) {
                                hangQingInfoss.getHangQingInfos().get(i).setDingYuedSms("0");
                            }
                            myShared.saveInfo(new Gson().toJson(hangQingInfoss), "maketListResults");
                        }
                        // The adapter redraws even after a failure, so the row shows its unchanged
                        // flag again.
                        maketListThreeAdapter.notifyDataSetChanged();
                        Toast.makeText(MaketListLevel3Activity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        loadingDialogUtil.cancelDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialogUtil.cancelDialog();
                        View rootView = getWindow().getDecorView();
                        Log.e("TAG2222", e.getMessage());
                    }
                });

    }
    /**
     * 出现筛选界面
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (intent.getStringExtra("isFree")== null || intent.getStringExtra("isFree").equals("1") || App.GUID == null) {
            shaiXuan();
        }
    }
    /**
     * 筛选
     */
    private void shaiXuan() {
        Gson gson1 = new Gson();
        if (myShared.getInfo("maketListResults") !=null) {

            final MaketListDetails hangQingInfoss = gson1.fromJson((String) myShared.getInfo("maketListResults"), MaketListDetails.class);//实例化本地数据
            final MaketListDetails hangQingInfossTwo = gson1.fromJson((String) myShared.getInfo("maketListResults"), MaketListDetails.class);

            List<MaketListDetails.HangQingInfosBean> hangQingInfossTwoList = hangQingInfoss.getHangQingInfos();//数据
            List<MaketListDetails.HangQingInfosBean> hangQingInfossThreeList = hangQingInfossTwo.getHangQingInfos();//数据

            //内部存放pm,cz,gg,cj的数据
            Map<String, List<String>> map = new HashMap<>();
            if (ScreeningActivity.pm != null) {
                map.put("PinMing", ScreeningActivity.pm);
            }
            if (ScreeningActivity.cz != null) {
                map.put("CaiZhi", ScreeningActivity.cz);
            }
            if (ScreeningActivity.gg != null) {
                map.put("GuiGe", ScreeningActivity.gg);
            }
            if (ScreeningActivity.cj != null) {
                map.put("ChangJia", ScreeningActivity.cj);
            }

            //清除内部保存的多余数据（只保留筛选符合的数据）
            if (hangQingInfossThreeList != null) {
                // Clearing the copy's list leaves the full list intact, because each was decoded
                // from the JSON on its own.
                hangQingInfossThreeList.clear();
            }
            // Example: pm [A, B] and cz [X], with gg and cj null. A row with PinMing B and CaiZhi
            // X matches both groups and is added; a row with PinMing A and CaiZhi Y fails CaiZhi
            // and is skipped. With no filters at all, every row is added.
            loopAll:
            for (MaketListDetails.HangQingInfosBean hangQingInfosBean : hangQingInfossTwoList) {  //循环所有的数据
                boolean flag = true;
                for (Map.Entry<String, List<String>> entry : map.entrySet()) {  //key循环数据
                    // Null filter lists never enter the map, and an empty list is skipped without
                    // changing flag.
                    if (entry != null && entry.getValue().size() > 0) {
                        flag = false;
                        for (String value : entry.getValue()) {  //list循环数据
                            if (entry.getKey().equals("PinMing") && hangQingInfosBean.getPinMing().equals(value)) {
                                flag = true;
                            } else if (entry.getKey().equals("CaiZhi") && hangQingInfosBean.getCaiZhi().equals(value)) {
                                flag = true;
                            } else if (entry.getKey().equals("GuiGe") && hangQingInfosBean.getGuiGe().equals(value)) {
                                flag = true;
                            } else if (entry.getKey().equals("ChangJia") && hangQingInfosBean.getFactory().equals(value)) {
                                flag = true;
                            }
                            if (flag == true) {
                                break;
                            }
                        }
                    }
                    // A group with no matching value moves on to the next row, so this row is
                    // never added.
                    if (flag == false) {
                        continue loopAll;

                    }
                }
                hangQingInfossThreeList.add(hangQingInfosBean);//将符合的数据选中
            }
            Log.e("maketListResultSize=", hangQingInfossTwo.getHangQingInfos().size() + "");
            // The adapter is bound to the filtered copy, whose rows are the same objects as those
            // of the whole list: the click handler finds the row's index in the whole list, so
            // dingYueSMS updates the row shown and caches the whole list.
            maketListThreeAdapter = new MaketListViewAdapterThree(MaketListLevel3Activity.this, hangQingInfossTwo);
            listView.setAdapter(maketListThreeAdapter);

            maketListThreeAdapter.setmOnClickListener(new MaketListViewAdapterThree.click() {
                @Override
                public void myonClick(int i) {
                    // indexOf finds the shown bean in the full list, which holds that same object,
                    // and so turns the filtered position into the full-list index that dingYueSMS
                    // needs.
                    int row = hangQingInfoss.getHangQingInfos().indexOf(hangQingInfossTwo.getHangQingInfos().get(i));
                    if (hangQingInfossTwo.getHangQingInfos().get(i).getDingYuedSms().equals("0")) {
                        DinYue = "1";
                        dingYueSMS(row, hangQingInfoss);
                    } else {
                        DinYue = "2";
                        dingYueSMS(row, hangQingInfoss);
                    }
                }
            });
            maketListThreeAdapter.clickCallTel(new MaketListViewAdapterThree.clickCallTel() {
                @Override
                public void click_CallTel(String Tel) {
                    callTel(Tel);
                }
            });
            maketListThreeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 分享
     */
    OnekeyShare oks;
    /**
     * Sharing first fetches share text for the item with type "1"; the share sheet opens only if
     * that request reports success.
     */
    private void showShare() {
        getNcontentById(intent.getStringExtra("newsid"),"1");
    }
    /**
     * Fills a OnekeyShare with the item title, a page address built from newsid and a logo image,
     * then shows the share sheet. An empty str_Share falls back to the title followed by that page
     * address.
     */
    private void showShare2(String str_Share) {
        oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.setTitle(intent.getStringExtra("title"));
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl("https://news.market-info.example/m"+ intent.getStringExtra("newsid")+".html");
        //imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
        oks.setImageUrl("https://www.market-info.example/images/share_logo.jpg");
        // text是分享文本，所有平台都需要这个字段

        if (str_Share.equals("")){
            str_Share =intent.getStringExtra("title") + "https://news.market-info.example/m" + intent.getStringExtra("newsid")+".html";
        }
        oks.setText(str_Share);
        //url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl("https://news.market-info.example/m"+ intent.getStringExtra("newsid")+".html");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("https://news.market-info.example/m"+ intent.getStringExtra("newsid")+".html");
        // 启动分享GUI
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For the platform named Wework.NAME, the image is set again and the share type is
                // set to 4.
                if (Wework.NAME.equals(platform.getName())) {//判断企业微信分享
                    oks.setImageUrl("https://www.market-info.example/images/share_logo.jpg");
                    paramsToShare.setShareType(4);
                }
            }
        });
        oks.show(this);
    }

    /**
     * 分享回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode==8 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            showShare();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 获取分享内容
     */
    public void getNcontentById(String newsnewid, String type) {
        app.net.callback.SimpleSubscriber<ShareContents> mySubscribers = new app.net.callback.SimpleSubscriber<ShareContents>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ShareContents shareContents) {
                if (shareContents.getSuccess() == 1) {
                    String title = shareContents.getContents();

                    showShare2(title);
                    System.out.println("分享行情内容"+shareContents.getContents());
                }
            }
        };
        app.net.http.ApiLoader apiLoader = new app.net.http.ApiLoader(mySubscribers, this);
        chargeApi = new ApiRequest() {
            @Override
            public rx.Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(ShareContentsApi.class)
                        .getShareContents(ParamFactory.createFratory().getShareContents(newsnewid, type));
            }
        };
        chargeApi.setBaseUrl(ProjectConfig.BASEURL);
        chargeApi.setShwoPd(true);
        try {
            apiLoader.load(chargeApi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 行情详情页广告
     */
    private void getMarketAd() throws JSONException {

        app.net.callback.SimpleSubscriber<MarketAd> mySubscribers = new app.net.callback.SimpleSubscriber<MarketAd>() {//回调
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                    }
            @Override
            public void onNext(MarketAd ad) {
                if (ad.getSuccess() == 1){
                    // Uses the first advert of the first result. Its file name is the image,
                    // fetched on a worker thread, and its URL becomes the click target.
                    String strUrl = ad.getResult().get(0).getAdvInfoList().get(0).getFileName();
                    marketAdUrl=ad.getResult().get(0).getAdvInfoList().get(0).getURL();

                    // The blocking download runs on its own thread, and only setImageBitmap is
                    // posted back; a null bitmap from getHttpBitmap leaves the view without an
                    // image.
                    new Thread(() -> {
                        Bitmap bit;
                        bit=getHttpBitmap(strUrl);
                        runOnUiThread(() -> marketAd.setImageBitmap(bit));
                    }).start();
                    // The view becomes visible right away, before the image has arrived.
                    marketAd.setVisibility(View.VISIBLE);
                    System.out.println("广告地址="+marketAdUrl);
                }

            }
        };

        app.net.http.ApiLoader apiLoader = new app.net.http.ApiLoader(mySubscribers, this);//保存消息回调引用
        chargeApi = new ApiRequest() {
            @Override
            public rx.Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(MaketDetailApi.class)
                        .getMarketAd(ParamFactory.createFratory().createGetMarketAd(intent.getStringExtra("newsid").toString(),"2"));
            }
        };
        chargeApi.setBaseUrl(ProjectConfig.BASEURL);//url
        chargeApi.setShwoPd(true);//是否显示进度条
        apiLoader.load(chargeApi);//网络请求
    }

    /**
     * Opens the URL, decodes the response body with BitmapFactory and closes the stream. An
     * IOException is printed and null is returned. A connect timeout of 0 means the connection
     * attempt waits without limit.
     */
    @SuppressLint("NewApi")
    public static Bitmap getHttpBitmap(String url){
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setConnectTimeout(0);
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 跳广告详情页面
     * 
     */
    public void marketAdClick(){
        marketAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!marketAdUrl.equals("")) {//url不为空

                    Intent intent = new Intent();
                    intent.setClass(MaketListLevel3Activity.this, HtmlActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("url", marketAdUrl);//地址

                    bundle.putInt("htmlType", 3);
                    bundle.putString("title", "广告详情");//标题
                    intent.putExtras(bundle);
                    startActivity(intent);
                    }
                }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==1&&requestCode==250){
            Log.e("11","22");
            tv_ck_pay.setVisibility(View.GONE);
        }else if (requestCode == 4001) {
            // The login click set ispay to "0", so onResume skips its reload; the reload happens
            // here instead.
            initOne();
            try {
                isNeedCharge(intent.getStringExtra("newsid"), "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (requestCode == 4017 && resultCode == 1987 && data != null){
            MibeNiaResult tempResult = data.getParcelableExtra("pay_result");
            // A payCode of "9000" hides the pay button and reloads through onRead(null). "6001"
            // shows a toast with empty text and closes the screen, and any other code shows the
            // code in a toast and closes.
            if (tempResult.payCode.equals("9000")){
                tv_ck_pay.setVisibility(View.GONE);
                onRead(null);
            } else if (tempResult.payCode.equals("6001")){
                ToastUtil.showMsg_By_String(MaketListLevel3Activity.this, "", Toast.LENGTH_SHORT);
                finish();
            }else {
                ToastUtil.showMsg_By_String(MaketListLevel3Activity.this, "支付错误["+tempResult.payCode+"]请联系相关人员", Toast.LENGTH_SHORT);
                finish();
            }
        }
    }
}
