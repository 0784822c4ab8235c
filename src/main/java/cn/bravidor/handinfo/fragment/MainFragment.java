/*
 * Acts as a base for screens that have a toolbar, a side drawer and login icons, as
 * MessageFragment does by extending it. On every start it looks up the drawer, the toolbars, the
 * login icons and a text banner, sets the icons from App.GUID, and makes the toolbar navigation
 * buttons open the drawer. When attached, it registers itself as the host BaseActivity's logout
 * listener. A logout shows the login icons again and switches the bottom menu to index 0. On
 * resume it gives the banner a click handler that opens SearchActivity with the clicked text as
 * the title.
 */
package cn.bravidor.handinfo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.bravidor.handinfo.Activity.BaseActivity;
import cn.bravidor.handinfo.Activity.SearchActivity;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.view.ButtonMenuView;

import com.google.android.material.appbar.AppBarLayout;
import com.zhaofy.textbannerlibrary.TextBannerView;
import com.zhaofy.textbannerlibrary.ITextBannerItemClickListener;

public class MainFragment extends BaseFragment implements BaseActivity.onLogoutListener {
    protected Toolbar toolbar;
    protected AppBarLayout appBarLayout;
    protected Toolbar mToolbar;

    protected DrawerLayout drawerLayout;
    /**
     * A layout may lack the second login icon, so iv_Login_Logout2 is null-checked wherever it is
     * used.
     */
    protected ImageView iv_Login_Logout,iv_Login_Logout2;
    /**
     * Found inside toolbar by _initView; it stays null when there is no toolbar, and then onResume
     * attaches no listener.
     */
    protected TextBannerView textBannerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart runs before onResume, so _initView has already looked up the banner by the time
        // this check runs.
        if (textBannerView != null) {
            initTextBannerViewListener();
        }

    }

    private void initTextBannerViewListener() {
        textBannerView.setItemOnClickListener(new ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String text, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Both fixed prefixes ending in "|" are removed, so an item such as prefix|keyword
                // passes only keyword as the title.
                text = text.replace("资讯|", "");
                text = text.replace("行情|", "");
                bundle.putString("title", text);
                intent.putExtras(bundle);
                intent.setClass(getActivity(), SearchActivity.class);
                startActivity(intent);


            }
        });
    }


    /**
     * A null App.GUID is treated as logged out: the icons are shown, with ic_login as the first
     * icon's background. Any other value hides both icons.
     */
    private void setLoginIcon() {
        if (App.GUID==null) {
            iv_Login_Logout.setVisibility(View.VISIBLE);
            iv_Login_Logout.setBackground(getResources().getDrawable(R.drawable.ic_login));
            if(iv_Login_Logout2!=null){
                iv_Login_Logout2.setVisibility(View.VISIBLE);
            }
        }else {
            iv_Login_Logout.setVisibility(View.GONE);
            if(iv_Login_Logout2!=null) {
                iv_Login_Logout2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Views are looked up again on every start, so the fields follow the current view
        // hierarchy. The drawer comes from the activity's layout; the other views come from this
        // fragment's view.
        _initView();
    }

    private void _initView() {
        drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
         appBarLayout = (AppBarLayout) getView().findViewById(R.id.appBarLayout);
         toolbar = (Toolbar)getView().findViewById(R.id.toolbar);
        mToolbar = (Toolbar) getView().findViewById(R.id.main_toolbar);
        iv_Login_Logout = (ImageView) getView().findViewById(R.id.title_login_logout);
        iv_Login_Logout2 = (ImageView) getView().findViewById(R.id.title_login_logout2);
        setLoginIcon();
        if(toolbar!=null){
            // The drawer button shows only where there is a drawer to open.
            if(drawerLayout!=null) toolbar.setNavigationIcon(R.drawable.ic_drawer_menu);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            });
            textBannerView = (TextBannerView) toolbar.findViewById(R.id.search_text2);
        }
        // main_toolbar gets the same drawer wiring as toolbar; a layout may hold either, both or
        // neither.
        if(mToolbar!=null){
            if(drawerLayout!=null) mToolbar.setNavigationIcon(R.drawable.ic_drawer_menu);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            });
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAttach(Activity activity) {
        // After the base attach, the host is cast to BaseActivity and this fragment is registered
        // as its logout listener, so the host activity must be a BaseActivity.
        super.onAttach(activity);
        ((BaseActivity) activity).setOnLogoutListenser(this);
    }

    /**
     * Unlike setLoginIcon, this does not check App.GUID: it always shows both icons with the login
     * background, then selects index 0 of the activity's bottom ButtonMenuView.
     */
    private void logout() {
        //把图标换成登录
           iv_Login_Logout.setBackground(getResources().getDrawable(R.drawable.ic_login));
           iv_Login_Logout.setVisibility(View.VISIBLE);

        if(iv_Login_Logout2!=null){
            iv_Login_Logout2.setBackground(getResources().getDrawable(R.drawable.ic_login));
            iv_Login_Logout2.setVisibility(View.VISIBLE);
        }

        ButtonMenuView view = getActivity().findViewById(R.id.buttom_menu);
        view.setFragmentByIndex(0);

    }

    @Override
    public void onLogout() {
        logout();
    }

}
