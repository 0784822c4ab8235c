package cn.bravidor.handinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.material.navigation.NavigationView;

import cn.bravidor.handinfo.Activity.BindActivity;
import cn.bravidor.handinfo.Activity.ForgotPasswordActivity;
import cn.bravidor.handinfo.Activity.HelPunBundLingActivity;
import cn.bravidor.handinfo.Activity.LoginActivity;
import cn.bravidor.handinfo.Activity.MainActivity;
import cn.bravidor.handinfo.Activity.MyAccountInformation;
import cn.bravidor.handinfo.Activity.RegistActivity;
import cn.bravidor.handinfo.Activity.V21.LoginOffActivity;
import cn.bravidor.handinfo.bean.UserResult;
import cn.bravidor.handinfo.tools.SharedPreferencesTools;
import cn.sharesdk.framework.SignedIn;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Login, registration and the account screens, from the program's start against the replacement server,
 * and the rules they rest on. Users whose state a test changes are its own (newUser); the SMS a phone would
 * receive is read through the server's test hook (smsCode).
 */
public class AccountJobsTest extends AppTestBase {

    static final String DEVICE = "a1b2c3d4e5f60718";

    /** What a new process starts with: no channels picked (RegistActivity keeps them in a static map). */
    @Before
    public void freshProcess() {
        RegistActivity.select_pd_arr.clear();
        ShadowDialog.reset();
    }

    @After
    public void signOutOfPlatforms() {
        SignedIn.set(Wechat.NAME, null);
        SignedIn.set(QQ.NAME, null);
    }

    // ------------------------------------------------------------------ jobs

    /** Log in from the drawer with remember me and push off; the next login screen is filled in. */
    @Test
    public void loginWithPasswordRemembersAccount() {
        MainActivity main = startMain();
        LoginActivity login = openLogin(main);
        ((CheckBox) login.findViewById(R.id.remember)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.ispush)).setChecked(false);
        submit(login, "zhangsan", "123456");
        finishLogin(main, login);
        assertEquals("张三", text(drawer(main).getHeaderView(0), R.id.username));
        assertTrue(drawer(main).getMenu().findItem(R.id.item_logout).isVisible());
        assertNull(prefs("phoneInfo").getInfo("xg_push_token"));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.remember)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.ispush)).isChecked());
        assertEquals("zhangsan", text(again, R.id.phone));
        assertEquals("123456", text(again, R.id.psw));
    }

    /** The tel_login tab, the code button with its countdown, and a login with the SMS code. */
    @Test
    public void loginWithSmsCode() {
        startMain();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tel_login);
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_yzm).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.psw).getVisibility());
        TextView button = login.findViewById(R.id.yzm);
        fill(login, R.id.phone, "13800000001");
        tap(button);
        idleUntil(() -> !button.isEnabled());
        assertTrue(button.getText().toString().contains("s后"));
        fill(login, R.id.et_yzm, smsCode("13800000001"));
        tap(login, R.id.login);
        idleUntil(login::isFinishing);
        assertNotNull(App.GUID);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(button.isEnabled());
        assertEquals(login.getString(R.string.info_resend, ""), button.getText().toString());
    }

    /**
     * WeChat sign-in of an unbound account goes to BindActivity, binds it, logs in; next time directly.
     * QQ's goes through the unionid look-up to BindActivity too.
     */
    @Test
    public void wechatSignInBindsAccount() {
        startMain();
        String mobile = newUser("pw4", "SignCS", DEVICE);
        SignedIn.set(Wechat.NAME, account("wx-" + mobile));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.weichat);
        BindActivity bind = launch(waitStarted(login));
        assertEquals(bind.getString(R.string.wx_bind), text(bind, R.id.login));
        submit(bind, mobile, "pw4");
        LoginActivity bound = launch(waitStarted(bind));
        idleUntil(bound::isFinishing);
        String guid = App.GUID;
        assertNotNull(guid);

        App.GUID = null;
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(next, R.id.weichat);
        idleUntil(next::isFinishing);
        assertNotEquals(guid, App.GUID);
        assertNull(nextStarted(next));

        Map<String, String> qq = account("qq-" + mobile);
        qq.put("token", "qq-token-" + mobile);
        SignedIn.set(QQ.NAME, qq);
        LoginActivity byQq = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(byQq, R.id.qq);
        BindActivity qqBind = launch(waitStarted(byQq));
        assertEquals(qqBind.getString(R.string.qq_bind), text(qqBind, R.id.login));
    }

    /** Register with channels (at most 3), then logged in through LoginActivity. */
    @Test
    public void registerWithChannels() {
        startMain();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.regist);
        RegistActivity regist = launch(nextStarted(login));
        GridView grid = regist.findViewById(R.id.channel_gridview);
        idleUntil(() -> grid.getChildCount() >= 4);
        for (int i = 0; i < 4; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
        }
        assertEquals("关注频道最多不能超过3个！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, RegistActivity.select_pd_arr.size());
        String mobile = freeMobile();
        fill(regist, R.id.phone, mobile, R.id.truename, "王五", R.id.psw, "pw5", R.id.psw2, "pw5");
        tap(regist, R.id.regist);
        LoginActivity next = launch(waitStarted(regist));
        assertTrue(ShadowToast.showedToast("注册成功"));
        idleUntil(next::isFinishing);
        assertNotNull(App.GUID);
        assertEquals(mobile, current().userInfo.getMobileNumber());
    }

    /** Channels picked on a register screen that was left are not kept by the next one. */
    @Test
    public void reopenedRegisterStartsWithNoChannels() {
        startMain();
        RegistActivity first = Robolectric.buildActivity(RegistActivity.class).setup().get();
        GridView grid = first.findViewById(R.id.channel_gridview);
        idleUntil(() -> grid.getChildCount() >= 4);
        for (int i = 0; i < 3; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
        }
        first.onBackPressed();
        RegistActivity again = Robolectric.buildActivity(RegistActivity.class).setup().get();
        GridView grid2 = again.findViewById(R.id.channel_gridview);
        idleUntil(() -> grid2.getChildCount() >= 4);
        grid2.performItemClick(grid2.getChildAt(3), 3, 3);
        assertEquals(1, RegistActivity.select_pd_arr.size());
    }

    /** Forgot password: code, new password twice; the new password logs in. */
    @Test
    public void forgotPasswordSetsNewPassword() {
        startMain();
        String mobile = newUser("old6", "SignCS", DEVICE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.forgot_password);
        ForgotPasswordActivity forgot = launch(nextStarted(login));
        fill(forgot, R.id.number, mobile);
        TextView button = forgot.findViewById(R.id.btn_huoquyzm);
        tap(button);
        idleUntil(() -> !button.isEnabled());
        fill(forgot, R.id.et_yzm, smsCode(mobile), R.id.psw, "new6", R.id.psw2, "new6");
        tap(forgot, R.id.btn_forgotpassword);
        idleUntil(forgot::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        login(mobile, "new6");
    }

    /**
     * With error 1004: an account bound to another device is refused with "unbind first"; its
     * confirm opens the self-service unbind, which frees the account for this device.
     */
    @Test
    public void selfServiceUnbindAfterError1004() {
        startMain();
        String mobile = newUser("pw7", "SignCS", "another-device-77");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, mobile, "pw7");
        Dialog dialog = awaitDialog("点击确认去解绑");
        assertNull(App.GUID);
        click(dialog, "确认");
        HelPunBundLingActivity unbind = launch(nextStarted(login));
        fill(unbind, R.id.number, mobile, R.id.psw, "pw7");
        TextView button = unbind.findViewById(R.id.btn_huoquyzm);
        tap(button);
        idleUntil(() -> !button.isEnabled());
        fill(unbind, R.id.et_yzm, smsCode(mobile));
        tap(unbind, R.id.btn_jiebang);
        idleUntil(unbind::isFinishing);
        assertEquals("解绑成功！", ShadowToast.getTextOfLatestToast());
        login(mobile, "pw7");
    }

    /** Log out from the drawer (confirm): logged out, drawer offers login, the stored user has no GUID. */
    @Test
    public void logoutFromDrawer() {
        MainActivity main = startMain();
        finishLogin(main, submit(openLogin(main), "zhangsan", "123456"));
        drawer(main).getMenu().performIdentifierAction(R.id.item_logout, 0);
        confirmLogout(main);
        settle();
        assertNull(App.GUID);
        assertNull(current().GUID);
        assertEquals(View.VISIBLE, drawer(main).getHeaderView(0).findViewById(R.id.login).getVisibility());
        assertFalse(drawer(main).getMenu().findItem(R.id.item_logout).isVisible());
    }

    /** Delete the account with a check code (drawer, confirm); the server no longer knows it. */
    @Test
    public void deleteAccount() {
        MainActivity main = startMain();
        String mobile = newUser("pw9", "SignCS", DEVICE);
        finishLogin(main, submit(openLogin(main), mobile, "pw9"));
        drawer(main).getMenu().performIdentifierAction(R.id.item_logoff, 0);
        LoginOffActivity off = launch(nextStarted(main));
        assertEquals(mobile, text(off, R.id.logoff_phone));
        tap(off, R.id.logoff_yzm);
        idleUntil(() -> !off.findViewById(R.id.logoff_yzm).isEnabled());
        fill(off, R.id.logoff_et_yzm, smsCode(mobile));
        tap(off, R.id.logoff);
        onTop(off);
        click(awaitDialog(off.getString(R.string.logoff_sure)), off.getString(R.string.sure));
        idleUntil(() -> App.GUID == null);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertEquals("0", call("user", "ExistMobile", "Value", mobile, "Pid", "1").get("Status").getAsString());
    }

    /** My account from the drawer: names, expiry rows, balance and coupons. */
    @Test
    public void myAccountShowsNamesBalanceAndCoupons() {
        MainActivity main = startMain();
        finishLogin(main, submit(openLogin(main), "zhangsan", "123456"));
        drawer(main).getMenu().performIdentifierAction(R.id.item_account_info, 0);
        MyAccountInformation info = launch(nextStarted(main));
        assertEquals("张三", text(info, R.id.truename));
        assertEquals("华东钢贸有限公司", text(info, R.id.comName));
        assertEquals("李经理", text(info, R.id.adminName));
        assertEquals("zhangsan", text(info, R.id.user_name));
        assertEquals("13800000001", text(info, R.id.zhucenumber));
        assertEquals("2099-12-31", text(info, R.id.overduedate));
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_gc).getVisibility());
        String balance = call("pay", "GetPrePayShenYu").getAsJsonObject("PrePayInfo").get("PrePayShenYu").getAsString();
        TextView yue = info.findViewById(R.id.yue);
        idleUntil(() -> yue.getText().toString().equals(balance + "元"));
        ViewGroup coupon = (ViewGroup) ((ViewGroup) info.findViewById(R.id.base_ll))
                .getChildAt(((ViewGroup) info.findViewById(R.id.base_ll)).getChildCount() - 1);
        assertEquals("优惠券金额1:", ((TextView) coupon.getChildAt(0)).getText().toString());
        assertEquals("20元", ((TextView) coupon.getChildAt(1)).getText().toString());
        assertEquals("2099-12-31", ((TextView) coupon.getChildAt(3)).getText().toString());
    }

    /** Unbind WeChat from the drawer; unbinding QQ that was never bound is refused. */
    @Test
    public void unbindWechatAndQqFromDrawer() {
        MainActivity main = startMain();
        String mobile = newUser("pw11", "SignCS", DEVICE, "UnionId", "wx-u11", "RegisterType", "3");
        finishLogin(main, submit(openLogin(main), mobile, "pw11"));
        drawer(main).getMenu().performIdentifierAction(R.id.item_wxjiebang, 0);
        idleUntil(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", call("user", "IsBind", "Type", "1", "UnionId", "wx-u11").get("Status").getAsString());
        drawer(main).getMenu().performIdentifierAction(R.id.item_qqjiebang, 0);
        idleUntil(() -> "尚未绑定QQ".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ------------------------------------------------------------------ rules and error paths

    /** Login: empty account and password are refused on the device; a wrong password gives 1021. */
    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() {
        startMain();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, "", "");
        assertEquals(login.getString(R.string.hint_shoujihao), ShadowToast.getTextOfLatestToast());
        submit(login, "zhangsan", "");
        assertEquals(login.getString(R.string.hint_inputmima), ShadowToast.getTextOfLatestToast());
        submit(login, "zhangsan", "wrong");
        assertTrue(dialogText(awaitDialog("密码错误！")).contains("忘记密码"));
        assertNull(App.GUID);
        assertFalse(login.isFinishing());
    }

    /** SMS login: no number, no code, or a code that does not match are refused. */
    @Test
    public void smsLoginRefusesMissingOrWrongCode() {
        startMain();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tel_login);
        tap(login, R.id.yzm);
        assertEquals("手机号码不为空", text(login, R.id.ts));
        fill(login, R.id.phone, "13800000001");
        tap(login, R.id.login);
        assertEquals("请输入您的验证码", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.yzm);
        idleUntil(() -> !login.findViewById(R.id.yzm).isEnabled());
        String code = smsCode("13800000001");
        fill(login, R.id.et_yzm, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.login);
        awaitDialog("验证码错误");
        assertNull(App.GUID);
    }

    /** WeChat unbound -> BindActivity -> register instead: the new account is bound and signs in by WeChat. */
    @Test
    public void wechatUnboundRegistersFromBindActivity() {
        startMain();
        SignedIn.set(Wechat.NAME, account("wx-reg"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.weichat);
        BindActivity bind = launch(waitStarted(login));
        tap(bind, R.id.regist);
        RegistActivity regist = launch(nextStarted(bind));
        assertEquals(regist.getString(R.string.wx_bind_regist), text(regist, R.id.regist));
        String mobile = freeMobile();
        fill(regist, R.id.phone, mobile, R.id.psw, "pwr", R.id.psw2, "pwr");
        tap(regist, R.id.regist);
        launch(waitStarted(regist));
        idleUntil(() -> App.GUID != null);
        assertEquals("1", call("user", "IsBind", "Type", "1", "UnionId", "wx-reg").get("Status").getAsString());
    }

    /** Register: passwords that differ are refused on the device; a mobile already registered by the server. */
    @Test
    public void registerRefusesDifferentPasswordsAndTakenMobile() {
        startMain();
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        fill(regist, R.id.phone, freeMobile(), R.id.psw, "a1", R.id.psw2, "a2");
        tap(regist, R.id.regist);
        assertEquals("两次输入的密码不一样", ShadowToast.getTextOfLatestToast());
        fill(regist, R.id.phone, "13800000001", R.id.psw2, "a1");
        tap(regist, R.id.regist);
        idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted(regist));
    }

    /** Forgot password: a bad number, passwords that differ, and a wrong code keep the screen open. */
    @Test
    public void forgotPasswordRefusesBadInput() {
        startMain();
        String mobile = newUser("old6r", "SignCS", DEVICE);
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        fill(forgot, R.id.number, "12345");
        tap(forgot, R.id.btn_huoquyzm);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        fill(forgot, R.id.number, mobile, R.id.et_yzm, "123", R.id.psw, "n1", R.id.psw2, "n2");
        tap(forgot, R.id.btn_forgotpassword);
        assertEquals("两次输入的密码不一致，请再次确认", ShadowToast.getTextOfLatestToast());
        fill(forgot, R.id.psw2, "n1");
        tap(forgot, R.id.btn_forgotpassword);
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forgot.isFinishing());
    }

    /** Self-service unbind: empty fields, a wrong code and a wrong password are refused. */
    @Test
    public void selfServiceUnbindRefusesBadInput() {
        startMain();
        String mobile = newUser("pw7r", "SignCS", "another-device-78");
        HelPunBundLingActivity unbind = Robolectric.buildActivity(HelPunBundLingActivity.class).setup().get();
        tap(unbind, R.id.btn_jiebang);
        assertEquals(unbind.getString(R.string.hint_shoujihao), ShadowToast.getTextOfLatestToast());
        fill(unbind, R.id.number, mobile);
        tap(unbind, R.id.btn_huoquyzm);
        assertEquals(unbind.getString(R.string.hint_inputmima), ShadowToast.getTextOfLatestToast());
        fill(unbind, R.id.psw, "pw7r");
        tap(unbind, R.id.btn_huoquyzm);
        idleUntil(() -> !unbind.findViewById(R.id.btn_huoquyzm).isEnabled());
        String code = smsCode(mobile);
        fill(unbind, R.id.et_yzm, code.equals("000000") ? "111111" : "000000");
        tap(unbind, R.id.btn_jiebang);
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        fill(unbind, R.id.et_yzm, code, R.id.psw, "wrong");
        tap(unbind, R.id.btn_jiebang);
        idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unbind.isFinishing());
    }

    /** Delete the account: no code, or a code that does not match the one sent, is refused on the device. */
    @Test
    public void deleteAccountRefusesMissingOrWrongCode() {
        MainActivity main = startMain();
        String mobile = newUser("pw9r", "SignCS", DEVICE);
        finishLogin(main, submit(openLogin(main), mobile, "pw9r"));
        LoginOffActivity off = Robolectric.buildActivity(LoginOffActivity.class).setup().get();
        tap(off, R.id.logoff);
        assertEquals("请输入您的验证码", ShadowToast.getTextOfLatestToast());
        tap(off, R.id.logoff_yzm);
        idleUntil(() -> !off.findViewById(R.id.logoff_yzm).isEnabled());
        String code = smsCode(mobile);
        fill(off, R.id.logoff_et_yzm, code.equals("000000") ? "111111" : "000000");
        tap(off, R.id.logoff);
        assertEquals(off.getString(R.string.ssdk_sms_dialog_error_code), ShadowToast.getTextOfLatestToast());
        assertNull(dialog(off.getString(R.string.logoff_sure)));
        assertEquals("1", call("user", "ExistMobile", "Value", mobile, "Pid", "1").get("Status").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    /** One call of the server's API as the app makes it (this device, the logged-in user); its answer. */
    static JsonObject call(String mod, String action, String... kv) {
        String[] app = {"mod", mod, "action", action, "SignCS", App.SIGNCS, "GUID", App.GUID};
        String[] all = Arrays.copyOf(app, app.length + kv.length);
        System.arraycopy(kv, 0, all, app.length, kv.length);
        return JsonParser.parseString(api(all)).getAsJsonObject();
    }

    /** The check code the server last sent by SMS to the mobile. */
    static String smsCode(String mobile) {
        return JsonParser.parseString(hook("test/code?Mobile=" + mobile)).getAsJsonObject().get("CheckCode").getAsString();
    }

    /** A signed-in third-party account (PlatformDb fields). */
    static Map<String, String> account(String unionid) {
        Map<String, String> m = new HashMap<>();
        m.put("unionid", unionid);
        m.put("openid", "open-" + unionid);
        m.put("nickname", "nick-" + unionid);
        m.put("userID", "id-" + unionid);
        return m;
    }

    static SharedPreferencesTools prefs(String name) {
        return SharedPreferencesTools.newInstance(RuntimeEnvironment.getApplication(), name);
    }

    /** The stored current user. */
    static UserResult current() {
        return (UserResult) prefs("shareCurrent").getInfo("currentUser");
    }

    static NavigationView drawer(MainActivity main) {
        return main.findViewById(R.id.navigation_view);
    }

    /** The drawer's login button: LoginActivity for result 1006. */
    static LoginActivity openLogin(MainActivity main) {
        tap(drawer(main).getHeaderView(0).findViewById(R.id.login));
        return launch(nextStarted(main));
    }

    /** Waits for the login to finish and hands its result back to MainActivity. */
    static void finishLogin(MainActivity main, LoginActivity login) {
        idleUntil(login::isFinishing);
        assertEquals(1, shadowOf(login).getResultCode());
        shadowOf(main).receiveResult(login.getIntent(), 1, shadowOf(login).getResultIntent());
        assertNotNull(App.GUID);
    }

    /** Types account and password into a login-like screen and presses its login button. */
    static <T extends Activity> T submit(T screen, String account, String password) {
        fill(screen, R.id.phone, account, R.id.psw, password);
        tap(screen, R.id.login);
        return screen;
    }

    /** A click, then the main looper runs (button handlers and ButterKnife's re-enable are posted). */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    static void fill(Activity screen, Object... idText) {
        for (int i = 0; i + 1 < idText.length; i += 2) {
            ((TextView) screen.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
        }
    }

    /** The shown dialog whose texts contain the text, once it shows. */
    static Dialog awaitDialog(String containing) {
        idleUntil(() -> dialog(containing) != null);
        return dialog(containing);
    }

    static Dialog dialog(String containing) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && dialogText(d).contains(containing)) {
                return d;
            }
        }
        return null;
    }

    /** The host's part: the activity is the top of the running task (BaseActivity reads it on logout). */
    static void onTop(Activity activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Confirms the logout that the drawer or the title button asked for. */
    static void confirmLogout(Activity from) {
        onTop(from);
        click(awaitDialog(from.getString(R.string.logout_sure)), from.getString(R.string.sure));
    }

    /** All texts of a dialog's views, joined. */
    static String dialogText(Dialog dialog) {
        StringBuilder sb = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Clicks the dialog's view that shows the text. */
    static void click(Dialog dialog, String label) {
        View v = find(dialog.getWindow().getDecorView(), label);
        assertNotNull("no " + label + " in the dialog", v);
        tap(v);
        shadowOf(Looper.getMainLooper()).idle();
    }

}
