/*
 * Shows a web page inside HtmlFragment for one of seven page types read from the launching
 * intent's extras. Depending on the type, it adds a news header, a share button, a market ad
 * banner and a paid-article check. onCreate reads the extras into bundle and, for every type
 * except news, builds the fragment at once. onStart sets the titles and, for news whose type isn't
 * "1", requests the ad; onResume runs the purchase check and rebuilds the fragment. The same
 * bundle object goes to every HtmlFragment.newInstance call, so keys added later (hq_type,
 * checkcode, needPay) reach the next fragment built, and PayPresenter reports back through onRead,
 * which rebuilds it again.
 */
package cn.bravidor.handinfo.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.MarketAd;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.fragment.HtmlFragment;
import cn.bravidor.handinfo.fragment.presenter.PayPresenter;
import cn.bravidor.handinfo.fragment.shareDialog;
import cn.bravidor.handinfo.network.api.MaketDetailApi;
import cn.bravidor.handinfo.network.api.ShouCangApi;
import cn.bravidor.handinfo.tools.ToastUtil;

import com.mibenia.paysdk.bean.MibeNiaResult;

import rx.Observable;

import app.net.http.ApiLoader;
import app.net.http.request.ApiRequest;
import app.net.callback.SimpleSubscriber;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;

import retrofit2.Retrofit;

public class HtmlActivity extends BaseActivity implements  PayPresenter.NewsStatusListenser
{
    private static final String TAG = "HtmlActivity";
    public final static String URLFLAG = "url";//参数KEY
    public final static String NEWSID = "newsId";//参数KEY 文章ID
    public final static String NEWSTITLE = "newsTitle";//参数KEY 文章标题
    public final static String NAME = "titelname";
    public final static String TITLE = "title";//参数KEY 标题
    /**
     * The HTMLTYPE value picks the branch in _initPageType, _initShare and _initTitle. 1 (news)
     * defers the fragment to onResume, and 3 (ad) is the type marketAdClick sends.
     */
    public final static String HTMLTYPE = "htmlType";//参数KEY 页面类型
    public final static int HTMLTYPE_NEWS = 1;
    public final static int HTMLTYPE_ORD = 2;
    public final static int HTMLTYPE_AD = 3;
    public final static int HTMLTYPE_DATA_CENTER = 4;
    public final static int HTMLTYPE_HANGQINGMAP= 5;//行情地图
    public final static int HTMLTYPE_PRICEHUIZONG= 6;//价格汇总
    public final static int HTMLTYPE_GONGHUOSHANG = 7;//供货商详情

    public final static String KEY_NEWS = "news";//参数KEY 文章
    public final static String BUNDLE_FLAT_SHOUCANG = "shoucang";
    public final static String SHAREURL = "shareurl";
    public final static String SHARE_WX_TITLE = "shareWxTitle";
    public final static String SHARE_DESC = "shareDesc";
    public final static String LOGO_URL = "logoUrl";
    public final static String SHARETITLE = "shareTitle";
    /**
     * Holds a string flag: "0" lets _initPayMent run the purchase check, and onRead stores "1"
     * before rebuilding the page.
     */
    public final static String NEEDPAY = "needPay";
    public final static String BUNDLE_FLAT_CHECKCODE = "checkcode";
    @BindView(R.id.tv_newstitle)
    TextView tvNewstitle;
    @BindView(R.id.tv_newsdate)
    TextView tvNewsdate;
    @BindView(R.id.title_login_logout)
    ImageView titleLoginLogout;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ac_fenxiang)
    ImageButton ac_fenxiang;
    @BindView(R.id.marketAd)
    ImageView marketAd;
    HtmlFragment fragment;
    /**
     * Extras of the launching intent, kept and changed in place; each HtmlFragment is created from
     * this same object.
     */
    private Bundle bundle;
    private PayPresenter mPresenter;
    private News news;
    /**
     * Read once in init, with "-1" when the extra is absent; only "0" makes _initPayMent check the
     * purchase.
     */
    private String needPay;
    private ApiRequest chargeApi;
    /**
     * Click target of the market ad; it stays "" until getMarketAd succeeds, so taps before then
     * do nothing.
     */
    private String marketAdUrl="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_html);
        ButterKnife.bind(this);
        try {
            init();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        marketAdClick();

    }
//    初始化 广告点击
    public void marketAdClick(){
        marketAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!marketAdUrl.equals("")){
                    // Opens a new HtmlActivity as an ad page (type 3) for the ad link; the literal
                    // keys match URLFLAG, HTMLTYPE and TITLE.
                    Intent intent = new Intent();
                    intent.setClass(HtmlActivity.this, HtmlActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url",marketAdUrl);
                    bundle.putInt("htmlType", 3);
                    bundle.putString("title","广告详情");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
    }

    @SuppressLint("NewApi")
    public static Bitmap getHttpBitmap(String imgUrl) {
        URL url = null;
        Bitmap bm = null;
        try {
            url = new URL(imgUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection httpCon = (HttpURLConnection) url.openConnection();
            // A timeout of 0 means the connect waits with no time limit.
            httpCon.setConnectTimeout(0);
            httpCon.setDoInput(true);
            httpCon.connect();
            InputStream is = httpCon.getInputStream();
            bm = BitmapFactory.decodeStream(is);
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }
    /**
     * Wires the share button, then replaces whatever is in html_content with a new HtmlFragment
     * built from the current bundle. It runs from onCreate (non-news), every onResume, onRead and
     * the payment and reload results, so the page reloads each time.
     */
    private void _initFragment()
    {
        _initShare();
        fragment = HtmlFragment.newInstance(bundle);
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.html_content,fragment);
        transaction.commit();

    }
    private void _initPageType() throws JSONException {
        // News pages wait for onResume, where _initPayMent builds the fragment after the purchase
        // check.
        if (bundle.getInt(HTMLTYPE)!=HTMLTYPE_NEWS){
            _initFragment();
        }
    }
    private void _initShare(){
        // Only news, price summary, market map and supplier pages wire the share button; other
        // types leave it as the layout sets it.
        if (bundle.getInt(HTMLTYPE)== HTMLTYPE_NEWS){
            //文章
            ac_fenxiang.setVisibility(View.VISIBLE);
            ac_fenxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog();
                }
            });

        }else if(bundle.getInt(HTMLTYPE) == HTMLTYPE_PRICEHUIZONG){
            ac_fenxiang.setVisibility(View.VISIBLE);
            ac_fenxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.showOrdShare(bundle.getString(SHAREURL),bundle.getString(SHARETITLE));

                }
            });
        }else if(bundle.getInt(HTMLTYPE) == HTMLTYPE_HANGQINGMAP){
            ac_fenxiang.setVisibility(View.VISIBLE);
            ac_fenxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.showOrdShare("https://news.example/wap/site_new/dynamic_view/marketdata/marketmap.php?view=wapmarketmapnew&channel=dt","行情地图");
                }
            });
        }else if(bundle.getInt(HTMLTYPE) == HTMLTYPE_GONGHUOSHANG){
            //供货商分享
            ac_fenxiang.setVisibility(View.VISIBLE);
            ac_fenxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Supplier shares reuse the page url plus the SHARE_WX_TITLE, LOGO_URL and
                    // SHARE_DESC extras.
                    mPresenter.showOrdShare(bundle.getString("url"),bundle.getString(SHARE_WX_TITLE),bundle.getString(LOGO_URL),bundle.getString(SHARE_DESC));
                }
            });
        }

    }
    private void shareDialog(){
        shareDialog customBottomDialog = new shareDialog();
        // Without a summary, the presenter's plain share is used; with one, the bottom dialog is
        // shown and handed the presenter and the article.
        if(news.getSummary() == null || news.getSummary().equals("")){
            mPresenter.showShare(news);
        }else{
            customBottomDialog.customBottomDialog(this, 0,mPresenter, news, 0);
        }
    }
    private void _initTitle(){
        if (bundle.getInt(HTMLTYPE) == HTMLTYPE_AD){
            String title=bundle.getString(TITLE);
            tv_title.setText(title);
        }
        else if (bundle.getInt(HTMLTYPE) == HTMLTYPE_NEWS){
            // Stored in the bundle before onResume builds the fragment, so the news fragment
            // receives the article type.
            bundle.putString("hq_type", news.getType());
            // Type "1" is titled as news detail. Any other type is titled as market detail and
            // also loads a market ad for the article id with ad type "2".
            if(news.getType().equals("1")){
                tv_title.setText(getResources().getString(R.string.zixundetail));
                _initNewsTitle();
            }else{
                tv_title.setText(getResources().getString(R.string.hangqingdetail));
                _initNewsTitle();
                try {
                    getMarketAd(news.getNewsid(),"2");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            if ( bundle.getString(TITLE)!=null){
                tv_title.setText(bundle.getString(TITLE));
            }
        }
    }

    /**
     * Called by PayPresenter: it keeps any check code in the bundle, marks needPay "1" and
     * rebuilds the fragment so the new values reach it.
     */
    @Override
    public void onRead(String checkCode)
    {
        if (checkCode!=null){
            bundle.putString(BUNDLE_FLAT_CHECKCODE,checkCode);
            Log.e(TAG,"onRead 接收到的验证码");
        }
        bundle.putString(NEEDPAY,"1");
        _initFragment();
    }

    private void init() throws JSONException {
        // Must run before anything reads bundle, mPresenter or news, since onStart and onResume
        // depend on them being set here.
        bundle =getIntent().getExtras();
        mPresenter = new PayPresenter(HtmlActivity.this);
        mPresenter.setNewsStatusListenser(this);
        needPay = bundle.getString(NEEDPAY,"-1");
        news = (News) bundle.getSerializable(KEY_NEWS);
        _initPageType();
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    //隐藏支付弹出框
    public void hidenPay(){
        mPresenter.hidePayMent();
    }
    //支付时验证是否已经购买过
    private void _initPayMent() throws JSONException {
        // Only a free article with a logged-in user (App.GUID set) hides the payment prompt and
        // asks the server whether it was bought; in every case the page is rebuilt afterwards.
        if (needPay.equals("0")){
            //文章免费
            if (App.GUID!=null){
                //已登录
                mPresenter.hidePayMent();

                //网络验证文章是否已购买
                mPresenter.IsNewsHasPurchased(news);
            }
        }
        _initFragment();

    }
    @Override
    protected void onResume()
    {

        super.onResume();
        try {
            _initPayMent();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the news header and the ad request repeat each time the activity
        // comes back to the foreground.
        _initTitle();
    }
    private void setShouCang(){
        if (bundle.getString(BUNDLE_FLAT_SHOUCANG).equals("1")){
        }
    }
    //初始化文章标题信息
    private void _initNewsTitle(){
        llTitle.setVisibility(View.VISIBLE);
        tvNewstitle.setText(news.getNtitle());
        tvNewsdate.setText(news.getNdate());
        // The login icon appears only when no user is logged in.
        if (App.GUID==null){
            titleLoginLogout.setVisibility(View.VISIBLE);
        }else{
            titleLoginLogout.setVisibility(View.GONE);
        }
    }
    /**
     * Adds the article to favourites (checked true) or removes it through ShouCangApi; the server
     * message is toasted whatever the success value.
     */
    public void setShouCang(final boolean checked, final News news) throws JSONException {
        SimpleSubscriber<BaseResults> simpleSubscriber = new SimpleSubscriber<BaseResults>() {
            @Override
            public void onNext(BaseResults t) {
                if (t.getSuccess()==0){
                }
                ToastUtil.showMsg_By_String(HtmlActivity.this, t.getMessage(), Toast.LENGTH_SHORT);
            }
        };
        ApiLoader apiLoader = new ApiLoader(simpleSubscriber, HtmlActivity.this);
        if (checked){
            //收藏
            apiLoader.load(new ApiRequest() {
                @Override
                public Observable getObservable(Retrofit retrofit) throws JSONException {
                    return retrofit.create(ShouCangApi.class).setShouCang(ParamFactory.createFratory().createShouCang(news));
                }
            });
        }else{
            //取消收藏
            apiLoader.load(new ApiRequest() {
                @Override
                public Observable getObservable(Retrofit retrofit) throws JSONException {
                    return retrofit.create(ShouCangApi.class).cancelShouCang(ParamFactory.createFratory().createCancelShouCang(news));
                }
            });
        }
    }
    private void getMarketAd(String id, String type) throws JSONException {
        SimpleSubscriber<MarketAd> simpleSubscriber = new SimpleSubscriber<MarketAd>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
            @Override
            public void onNext(MarketAd t) {
                if(t.getSuccess()==1){//成功返回
                    // Uses only the first result and its first ad entry: the file name is the
                    // image to download, and the URL is the click target.
                    String adUrl = t.getResult().get(0).getAdvInfoList().get(0).getFileName();
                    marketAdUrl = t.getResult().get(0).getAdvInfoList().get(0).getURL();

                    // The download runs off the main thread and the bitmap is set back on the UI
                    // thread; the view is made visible right away, before the image arrives.
                    new Thread(() -> {
                        Bitmap http_Bitmap= getHttpBitmap(adUrl);
                        runOnUiThread(() -> marketAd.setImageBitmap(http_Bitmap));
                    }).start();
                    marketAd.setVisibility(View.VISIBLE);
                    System.out.println("广告地址="+marketAdUrl);
                }

            }
        };
        ApiLoader apiLoader = new ApiLoader(simpleSubscriber, HtmlActivity.this);
        chargeApi = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(MaketDetailApi.class).getMarketAd(ParamFactory.createFratory().createGetMarketAd(id,  type));
            }
        };
        // The request goes to ProjectConfig.BASEURL and is kept in chargeApi.
        chargeApi.setBaseUrl(ProjectConfig.BASEURL);
        chargeApi.setShwoPd(true);
        apiLoader.load(chargeApi);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request/result code pair carries a MibeNiaResult under "pay_result". "9000"
        // reloads the page, and "6001" shows the cancelled-payment message. Any other code is
        // shown to the user.
        if (requestCode == 4017 && resultCode == 1987) {
            if (data != null) {
                MibeNiaResult result = data.getParcelableExtra("pay_result");
                if (result.payCode.equals("9000")) {
                    //刷新数据

                    _initFragment();

                } else if (result.payCode.equals("6001")) {
                    ToastUtil.showMsg_By_String(HtmlActivity.this, "您取消了支付", Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.showMsg_By_String(HtmlActivity.this, "支付错误[" + result.payCode + "]请联系相关人员", Toast.LENGTH_SHORT);
                }
            }
        }else if(resultCode == 1){
            //重新加载页面信息
            _initFragment();
        }
    }
}
