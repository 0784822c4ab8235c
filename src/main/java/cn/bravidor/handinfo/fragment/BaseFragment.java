/*
 * Base for the app's fragments, built on RxFragment. Subclasses register Rx subscriptions through
 * addSubscription; they all go into one lazily created CompositeSubscription, which onDestroy
 * cancels. A separate netSubscription can be cancelled on its own. onCreate prepares a default
 * title and a ParamFactory for subclasses. setNeedLogin opens LoginActivity when App.GUID is null.
 * The remaining hooks are empty defaults for subclasses to override.
 */
package cn.bravidor.handinfo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.bravidor.handinfo.Activity.LoginActivity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.AdResults;
import cn.bravidor.handinfo.bean.MenuBean;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.impl.AdsLoadCompleteListenser;
import cn.bravidor.handinfo.tools.LoadingDialogUtil;

import com.trello.rxlifecycle.components.support.RxFragment;

import rx.Subscription;

import rx.subscriptions.CompositeSubscription;

import java.util.List;

public class BaseFragment extends RxFragment implements AdsLoadCompleteListenser {
    private CompositeSubscription mCompositeSubscription;
    protected String URL_FLAG = null;
    protected String title = null;
    private News news;
    protected List<MenuBean> menuViewList;
    protected AdResults adResults;
    private static final String DEFALUT_MENUID = "1";
    private static final String DEFALUT_CHINALEDID = "0";
    protected ParamFactory paramFactory;
    protected Subscription netSubscription;
    LoadingDialogUtil loadingDialog;

    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onAdsLoadComplete(AdResults adResults) {

    }

    public void onActivityResult2(int requestCode, int resultCode, String data) {

    }

    /**
     * Runs from onDestroy; a null composite means nothing was ever added, so there is nothing to
     * cancel.
     */
    private void unsubcrible() {
        if (mCompositeSubscription != null)
            mCompositeSubscription.unsubscribe();
    }

    /**
     * The composite is created on first use, so a fragment that never subscribes allocates none.
     */
    protected void addSubscription(Subscription s) {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(s);
    }


    protected void isHtmlNeedLogin(News news, String type) {
        Log.e("BaseFragment", "BaseFragment");
        this.news = news;
    }

    /**
     * Cancels only the call held in netSubscription, and skips it if it has already finished or
     * been cancelled.
     */
    protected void netUnsubscribe() {
        if (netSubscription != null && !netSubscription.isUnsubscribed()) {
            netSubscription.unsubscribe();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("sss", "我调用了" + this.toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getResources needs the fragment to be attached, which holds by onCreate.
        title = getResources().getString(R.string.zixundetail);
        super.onCreate(savedInstanceState);
        paramFactory = ParamFactory.createFratory();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubcrible();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 判断是否需要登陆
     * 若需要则启动登录页面
     *
     * @param request 登录页面的请求码
     */
    protected boolean setNeedLogin(int request) {
        // A null App.GUID is the only logged-out test. The method returns true when it has
        // launched login. The result comes back through onActivityResult with the same request
        // code.
        boolean isNeedLogin = false;
        if (App.GUID == null) {
            isNeedLogin = true;
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            startActivityForResult(intent, request);
        }
        return isNeedLogin;

    }
}
