/*
 * Shows the business page in a WebView. The page URL is built from ProjectConfig.BASEURL,
 * App.SIGNCS and App.GUID, and it is rebuilt and reloaded when login state changes, after a login
 * result or a logout. BusinessWebViewClient handles every link. tel: links go through a CALL_PHONE
 * check on API 23+, then confirmCall shows the number and places the call. Other links are
 * reloaded with &fromapp=1 appended. The pending phone Uri is kept in the uri field so the
 * permission callback can use it.
 */
package cn.bravidor.handinfo.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.UserResult;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.fragment.presenter.BasePresenter;
import cn.bravidor.handinfo.tools.SharedPreferencesTools;

import java.io.UnsupportedEncodingException;

public class BusinessFragmemt extends MainFragment {
    private static final String TAG = "BusinessFragmemt";
    protected ImageView iv_Login_Logout;
    private ImageView login_img;
    private BasePresenter mPresenter;
    @BindView(R.id.business_webview)
    WebView webView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipe_container;
    /**
     * Built when the fragment object is created, so it carries the GUID of that moment. With no
     * login, Java string concatenation makes it end in GUID=null.
     */
    private String URL = ProjectConfig.BASEURL + "index.php?&mod=business&action=GetBusinessHtml&SignCS="
            + App.SIGNCS + "&GUID=" + App.GUID;
    private Uri uri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("resultCode==",""+resultCode);
        // Request code 1001 with result code 1 counts as a finished login: the URL is rebuilt with
        // the new App.GUID and reloaded.
        switch (requestCode) {
            case 1001:
                if (resultCode == 1) {
                    URL = ProjectConfig.BASEURL + "index.php?&mod=business&action=GetBusinessHtml&SignCS="
                            + App.SIGNCS + "&GUID=" + App.GUID;
                    webView.loadUrl(URL);
                    Log.e("url",URL);
                }
                break;

        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before init(), which uses webView and swipe_container at once.
        View view = inflater.inflate(R.layout.fragment_business, null);
        ButterKnife.bind(this, view);
        init();
        mPresenter = new BasePresenter(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        appBarLayout.setVisibility(View.VISIBLE);

    }

    private void init() {
        webView.getSettings().setJavaScriptEnabled(true);

        Log.e("url", URL);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl(URL);
        webView.setWebViewClient(new BusinessWebViewClient());
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Consumes only the back key-down, and only when the page has history. Otherwise
                // it returns false so the host handles the key.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        swipe_container.setColorSchemeColors(Color.RED);
        swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden immediately rather than when loading ends. reload() keeps
                // the current URL and so the current GUID.
                swipe_container.setRefreshing(false);
                webView.reload();
            }
        });
        webView.getSettings().setBlockNetworkImage(false);//不阻止加载网络图片
        webView.getSettings().setDefaultTextEncodingName("gb2312");//使用设置的字符集编码
        webView.getSettings().setSupportZoom(true);//是否可以缩放，默认true
        webView.getSettings().setBuiltInZoomControls(true);//是否显示缩放按钮，默认false
        webView.getSettings().setUseWideViewPort(true);//支持html中meta的viewport设置

    }

    /**
     * 退出登录的实现
     *
     * @throws UnsupportedEncodingException
     */
    private void initLogout() throws UnsupportedEncodingException {
        // Assumes a UserResult was saved under currentUser. The logout clears the GUID in the
        // stored object and in App.GUID, then reloads the page with GUID=null.
        SharedPreferencesTools sharedPreferencesTools = SharedPreferencesTools.newInstance(getActivity(), "shareCurrent");
        UserResult currentUser = (UserResult) sharedPreferencesTools.getInfo("currentUser");
        currentUser.GUID = null;
        sharedPreferencesTools.saveInfo(currentUser, "currentUser");
        App.GUID = null;
        // login_img is private and never assigned in this class, so this check keeps the icon
        // change from running on null.
        if (login_img != null) {
            login_img.setBackground(getResources().getDrawable(R.drawable.ic_login));
        }
        URL = ProjectConfig.BASEURL + "index.php?&mod=business&action=GetBusinessHtml&SignCS="
                + App.SIGNCS + "&GUID=" + App.GUID;
        webView.loadUrl(URL);
        Log.e("url", URL);
    }

    protected void initLogoutDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(getActivity().getString(R.string.logout_sure));
        dialogBuilder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    initLogout();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
        dialogBuilder.setNegativeButton(getString(R.string.cancel), null);
        dialogBuilder.show();

    }

    private void confirmCall() {
        // Copied into a final local so the button calls the number shown in the title, even if uri
        // changes before the click.
        final Uri callUri = uri;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        // For tel:5551234 the scheme-specific part is 5551234, so the title is just the number.
        dialogBuilder.setTitle(callUri.getSchemeSpecificPart());
        dialogBuilder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_CALL, callUri);
                startActivity(intent);
            }
        });
        dialogBuilder.setNegativeButton(getString(R.string.cancel), null);
        dialogBuilder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 111 is the code used when requesting CALL_PHONE below. An empty result array counts
            // as not granted, so no dialog is shown.
            case 111:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    confirmCall();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }


    }

    private class BusinessWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The number is everything after the last tel:, so a URL ending in tel:5551234 becomes
            // the Uri tel:5551234.
            if (url.contains("tel:")) {
                String phoneNum = url.substring(url.lastIndexOf("tel:") + 4);
                uri = Uri.parse("tel:" + phoneNum);
                // Below API 23 the permission comes with installation, so the dialog is shown
                // directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CALL_PHONE},
                                111);

                    } else {
                        confirmCall();
                    }
                } else {
                    confirmCall();
                }

            } else {
                Log.e(TAG, "处理后的url" + url + "&fromapp=1");
                // Because this method returns true, the WebView does not load the original URL
                // itself. Only the suffixed one is loaded.
                view.loadUrl(url + "&fromapp=1");
            }
            return true;
        }
    }
}
