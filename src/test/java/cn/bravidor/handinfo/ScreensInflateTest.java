package cn.bravidor.handinfo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.bravidor.handinfo.Activity.*;
import cn.bravidor.handinfo.Activity.V21.*;
import cn.bravidor.handinfo.bean.DateBean;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.OrderInfo;
import cn.bravidor.handinfo.bean.PinZhongS;
import cn.bravidor.handinfo.bean.SMSPackageResults;
import cn.bravidor.handinfo.bean.UserInfo;
import cn.bravidor.handinfo.bean.UserResult;
import cn.bravidor.handinfo.fragment.presenter.PayPresenter;
import cn.bravidor.handinfo.tools.SharedPreferencesTools;
import cn.bravidor.handinfo.view.LoadingDialog;
import cn.bravidor.handinfo.view.PaymentPopWindow;
import com.mibenia.paysdk.app.MibeNiaActivity;
import com.mibenia.paysdk.wxapi.PaymentActivity;

/**
 * Every activity of the manifest starts once with the extras its launcher gives and inflates its
 * layout, its fragments and tabs, and the dialogs and pop-up windows that are cheap to reach,
 * without a missing resource or a wrong view type, against the replacement server.
 */
public class ScreensInflateTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void deviceUserAndSignature() {
        App.SIGNCS = "test-device";
        // A logged-out user as LoginActivity stores it (names Base64-encoded, "tester").
        UserResult user = new UserResult();
        user.userInfo = new UserInfo();
        user.userInfo.setUserName("dGVzdGVy");
        user.userInfo.setTrueName("dGVzdGVy");
        user.userInfo.setComName("dGVzdGVy");
        user.userInfo.setAdminName("dGVzdGVy");
        user.userInfo.setMobileNumber("13800000000");
        user.userInfo.setExpiredDate("2030-01-01");
        user.userInfo.setMid("0");
        SharedPreferencesTools.newInstance(app, "shareCurrent").saveInfo(user, "currentUser");
        // The details MaketListLevel3Activity caches for ScreeningActivity.
        SharedPreferencesTools.newInstance(app, "maketListResults").saveInfo("{\"GuiGeTitle\":\"\",\"HangQingInfos\":"
                + "[{\"PinMing\":\"p\",\"CaiZhi\":\"c\",\"GuiGe\":\"g\",\"Factory\":\"f\"}]}", "maketListResults");
        // shareDialog saves its picture to external storage.
        shadowOf((Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Bundle extras(Object... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Integer) b.putInt((String) kv[i], (Integer) v);
            else if (v instanceof String) b.putString((String) kv[i], (String) v);
            else b.putSerializable((String) kv[i], (Serializable) v);
        }
        return b;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Ends the activity; a broken one is detached so the screens after it are judged alone. */
    private static void close(ActivityController<? extends Activity> c) {
        try {
            c.pause().stop().destroy();
            idle();
        } catch (Throwable t) {
            try {
                c.get().getWindowManager().removeViewImmediate(c.get().getWindow().getDecorView());
            } catch (Throwable notAttached) {
                // it never got a window
            }
        }
    }

    @Test
    public void everyScreenInflates() {
        News news = new News();
        news.setNewsid("1");
        news.setNtitle("title");
        news.setNdate("2024-01-02 08:00:00");
        news.setType("1");
        news.setSummary("summary");
        OrderInfo order = new OrderInfo();
        order.Price = "1.00";
        ArrayList<SMSPackageResults.SmsListsBean> cart = new ArrayList<>();
        cart.add(new SMSPackageResults.SmsListsBean());
        Consumer<Activity> none = a -> { };
        Object[][] screens = {
                // The first launch asks for the privacy consent ("share" / "is_yinsi"); agreeing stores it.
                {EntryActivity.class, extras(), (Consumer<Activity>) a -> ((AlertDialog) ShadowDialog.getLatestDialog())
                        .getButton(DialogInterface.BUTTON_POSITIVE).performClick()},
                {EntryActivity.class, extras(), (Consumer<Activity>) a -> LoadingDialog.newInstance(a).show("loading")},
                {BindActivity.class, extras("type", "1", "unionid", "u", "openid", "o", "third_login_username", "n"), none},
                {CloudActivity.class, extras(), none},
                {CustomScanActivity.class, extras(), none},
                {FingerActivity.class, extras(), none},
                {ForgotPasswordActivity.class, extras(), none},
                {HelPunBundLingActivity.class, extras(), none},
                {HtmlActivity.class, extras("url", "http://127.0.0.1:1/p.html", "htmlType", 2, "title", "t"), none},
                {HtmlActivity.class, extras("news", news, "url", "http://127.0.0.1:1/n.html", "htmlType", 1, "shoucang", "0", "needPay", "0"),
                        (Consumer<Activity>) a -> {
                            click(a, R.id.ac_fenxiang); // shareDialog, then its picture
                            ShadowDialog.getLatestDialog().findViewById(R.id.fx_img).performClick();
                            new PaymentPopWindow((RxAppCompatActivity) a, extras("orderInfo", order, "news", news, "poppaytype", 2),
                                    null, new PayPresenter((RxAppCompatActivity) a)).show();
                        }},
                {HuiLvGuShiActivity.class, extras(), none},
                {JiaGeZhiShuActivity.class, extras(), none},
                {LiZhongHuanSuanActivity.class, extras(), none},
                {LoginActivity.class, extras(), none},
                {MainActivity.class, extras(), (Consumer<Activity>) a -> {
                    App.GUID = "test-guid"; // the custom tab needs a login
                    for (int id : new int[]{R.id.buttom_menu_item2, R.id.buttom_menu_item3, R.id.buttom_menu_item4,
                            R.id.buttom_menu_item6, R.id.buttom_menu_item}) click(a, id);
                }},
                {MaketListActivity.class, extras("ChannelId", "1", "Cityname", "c", "PinZhongId", "1", "pinZhongName", "p", "pinDaoName", "d"), none},
                {ScreeningActivity.class, extras(), none}, // before MaketListLevel3Activity, whose onDestroy drops the cache
                {MaketListLevel3Activity.class, extras("cityname", "c", "pz_ids", "1", "title", "t", "date", "2024-01-02", "newsid", "1", "isFree", "1"), none},
                {MessageActivity.class, extras(), none},
                {MessageTaoCanActivity.class, extras(), none},
                {MessageTaoCanActivity.class, extras("is_taocan", 0), (Consumer<Activity>) a -> {
                    App.GUID = "test-guid"; // the cart and order tabs need a login
                    for (int i = 1; i <= 4; i++) {
                        ((MessageTaoCanActivity) a).setFragment(i % 4);
                        idle();
                    }
                }},
                {MyAccountInformation.class, extras(), none},
                {PingJiaActivity.class, extras("newsInfo", news, "needPay", 1), none},
                {PriceHuiZongActivity.class, extras("PageType", 1), none},
                {PriceHuiZongDetailActivity.class, extras("pingming", "p"), none},
                {QiHuoShiChangActivity.class, extras(), none},
                {QuDingZhiInfoAndMakertActivity.class, extras("type", "1"), none},
                {QuDingZhiInfoAndMakertActivity.class, extras("type", "2"), none},
                {ReChargeActivity.class, extras(), none},
                {RechargeProtocolActivity.class, extras(), none},
                {RegistActivity.class, extras(), none},
                {SearchActivity.class, extras("title", "t"), (Consumer<Activity>) a -> ((SearchActivity) a).doChooseDate(null)},
                {SearchResultActivity.class, extras("title", "t", "type", 1, "dateBean", new DateBean()), none},
                {ViewPagerActivity.class, extras(), none},
                {LoginOffActivity.class, extras(), none},
                {NewMarketActivity.class, extras("ChannelId", "1", "cityname", "c", "pinDaoName", "d", "PinZhong", new PinZhongS(), "isimport", "0"), none},
                {NewSearchResultActivity.class, extras("title", "t", "type", 1), none},
                {SimpleHtmlActivity.class, extras("urlType", 1), none},
                {SmsAdvancedSearchActivity.class, extras("sms_mode", 0), none},
                {SmsOrderConfirmActivity.class, extras("type", 0, "data", cart, "totalPrice", "100", "createorder", 0),
                        (Consumer<Activity>) a -> click(a, R.id.submit)}, // OrderPaymentWindow
                {SmsSearchActivity.class, extras("sms_mode", 0), none},
                {MibeNiaActivity.class, extras("activity_proxy", "bdwap_proxy", "html", "<html></html>"), none},
                {PaymentActivity.class, extras(), none},
        };
        List<String> failures = new ArrayList<>();
        for (Object[] row : screens) {
            Class<? extends Activity> cls = (Class<? extends Activity>) row[0];
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, new Intent(app, cls).putExtras((Bundle) row[1]));
            try {
                c.setup();
                idle();
                ((Consumer<Activity>) row[2]).accept(c.get());
                idle();
            } catch (Throwable t) {
                failures.add(cls.getSimpleName() + " " + row[1] + ": " + t);
                t.printStackTrace();
            } finally {
                App.GUID = null;
                close(c);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        assertTrue(app.getSharedPreferences("share", Context.MODE_PRIVATE).getBoolean("is_yinsi", false));
    }
}
