/*
 * Hosts MessageFragment in main_content inside a drawer whose navigation menu offers the update
 * check, cache clearing, account info, logout and unbinding. The drawer header shows either a
 * login button or the user's name, depending on whether App.GUID is set. The header is built in
 * onCreate and rebuilt after a successful login result with request code 1009. The back key closes
 * the drawer, pops the fragment back stack, or exits the app on a second press within two seconds.
 */
package cn.bravidor.handinfo.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.UserResult;
import cn.bravidor.handinfo.cache.DiskGildeCache;
import cn.bravidor.handinfo.fragment.MessageFragment;
import cn.bravidor.handinfo.tools.CommonTools;
import cn.bravidor.handinfo.tools.SharedPreferencesTools;
import cn.bravidor.handinfo.tools.UpdateApkUtils;

import com.google.android.material.navigation.NavigationView;

import java.io.UnsupportedEncodingException;

/**
 * 消息页面
 */
public class MessageActivity extends BaseActivity {
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.btn_cancel)
    ImageButton btnCancel;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.titleName)
    TextView titleName;
    Fragment fragment;
    TextView tv_username;
    Button btn_login;


    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long exitTime = 0;

    private void _init() {
        btnCancel.setVisibility(View.GONE);
    }

    private void _initNavigationView() throws UnsupportedEncodingException {

        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.item_jiancegengxin:
                        menuItem.getItemId();
                        // On API 23 and above the storage permission is requested first, and
                        // request code 8 is matched in onRequestPermissionsResult to start the
                        // update check. Below 23 the update check starts at once.
                        if (Build.VERSION.SDK_INT >= 23) {
                            MessageActivity.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 8);
                        } else {
                            UpdateApkUtils.detectionUpdateHttp(MessageActivity.this);
                        }
                        break;
                    case R.id.item_clear_cache:

                        DiskGildeCache.deleteFilesByDirectory(MessageActivity.this);
                        break;
                    case R.id.item_account_info:  // 我的账户信息
                        // Requires a logged-in user; _setNavigationView also hides this item when
                        // App.GUID is null.
                        if (App.GUID != null) {
                            Intent intent = new Intent(MessageActivity.this, MyAccountInformation.class);
                            startActivity(intent);
                        }
                        break;
                    case R.id.item_logout:
                        initLogoutDialog(drawerLayout);
                        break;

                    case R.id.item_zizhujiebang:
                        Intent buinBangClick = new Intent(MessageActivity.this, HelPunBundLingActivity.class);
                        startActivity(buinBangClick);

                        break;



                }
                // Every menu item is reported as handled, including ids not listed in the switch.
                return true;
            }
        });
        // The header and the visible items are set after the listener is attached.
        _setNavigationView();
    }


    /**
     * 判断fragmentManage中是否有fragment，有则弹出一个
     */
    private boolean isHasFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    /**
     * 获得用户昵称
     */
    private void setUserName() throws UnsupportedEncodingException {
        // The user is read from the "shareCurrent" preferences under the key "currentUser". A
        // missing value gives the please-login text.
        SharedPreferencesTools temSharedPreferencesTools = SharedPreferencesTools.newInstance(MessageActivity.this, "shareCurrent");
        UserResult currentUser = (UserResult) (temSharedPreferencesTools.getInfo("currentUser"));
        if (currentUser != null) {
            String userUserName = CommonTools.decode2String(currentUser.userInfo.getTrueName());
            // An empty decoded name is shown as a placeholder name.
            tv_username.setText(userUserName.equals("") == true ? "测试用户" : userUserName);
        } else {
            tv_username.setText(this.getResources().getString(R.string.please_login));
        }

    }

    /**
     * 头部判断是否登录的id控件
     */


    public void _setNavigationView() throws UnsupportedEncodingException {
        // The recharge item is hidden in both the logged-in and the logged-out state.
        mNavigationView.getMenu().findItem(R.id.item_recharge).setVisible(false);
        tv_username = (TextView) mNavigationView.getHeaderView(0).findViewById(R.id.username);
        btn_login = (Button) mNavigationView.getHeaderView(0).findViewById(R.id.login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent temIntent = new Intent();
                temIntent.setClass(MessageActivity.this, LoginActivity.class);
                // Request code 1009 is the one onActivityResult checks before rebuilding the
                // header.
                startActivityForResult(temIntent, 1009);

            }
        });
        // A null GUID is treated as logged out: the login button and no logout, logoff or account
        // items. Otherwise the name is shown and those items appear.
        if (App.GUID == null) {
            tv_username.setVisibility(View.GONE);
            btn_login.setVisibility(View.VISIBLE);
            mNavigationView.getMenu().findItem(R.id.item_logout).setVisible(false);
            mNavigationView.getMenu().findItem(R.id.item_logoff).setVisible(false);

            mNavigationView.getMenu().findItem(R.id.item_account_info).setVisible(false);
        } else {
            btn_login.setVisibility(View.GONE);
            tv_username.setVisibility(View.VISIBLE);
            mNavigationView.getMenu().findItem(R.id.item_logout).setVisible(true);
            mNavigationView.getMenu().findItem(R.id.item_logoff).setVisible(true);

            mNavigationView.getMenu().findItem(R.id.item_account_info).setVisible(true);
            setUserName();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Rebuilds the header only when the login screen returns resultCode 1.
        if (resultCode == 1 && requestCode == 1009) {
            try {
                _setNavigationView();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 创建activity
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measage);
        ButterKnife.bind(this);
        _init();
        try {
            _initNavigationView();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Replaces main_content without adding to the back stack, so isHasFragment() never pops
        // this fragment.
        fragment = new MessageFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.main_content,
                fragment);
        fragmentTransaction.commit();
    }


    /**
     * 监听返回键
     */


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the drawer is open, any key only closes it and the method returns false.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isHasFragment()) {
                // The first press shows the toast and stores the time. A second press within 2000
                // ms exits, for example at t+1500. At t+2500 the toast shows again and the timer
                // restarts.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序",
                            Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {

                    System.exit(0);
                }
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Returned for the drawer and back-key cases handled above; other keys go to super.
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // The update check starts only if the first permission result is granted. A denial or an
        // empty result array does nothing.
        if (requestCode == 8 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            UpdateApkUtils.detectionUpdateHttp(this);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
