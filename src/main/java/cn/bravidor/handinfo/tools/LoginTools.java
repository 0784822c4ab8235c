/*
 * Sends a user who is not logged in to LoginActivity for a result. The activity or fragment given
 * to newInstanceWithAc or newInstanceWithFragMent starts it. The private constructor leaves those
 * factories as the only way in; each sets the target and isAc, and setNeedLogin then checks
 * App.GUID and jumps.
 */
package cn.bravidor.handinfo.tools;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cn.bravidor.handinfo.Activity.LoginActivity;
import cn.bravidor.handinfo.App;

import rx.Subscription;

/**
 * Fragment 或 Activity 快速登录类
 */
public class LoginTools implements View.OnClickListener {

    private Subscription subscription;

    /**
     * Each LoginTools keeps the target given to its newInstanceWith* call. isAc picks which of
     * the two jump2LoginAc uses.
     */
    private AppCompatActivity mActivity;
    private Fragment mFragment;

    private boolean isAc = false;//判断是否用户Acvtivity调用

    private void jump2LoginAc(int requestCode) {
        if (isAc) {
            // Reuses the calling activity's own intent and only retargets it. Its extras go along
            // to LoginActivity, and the caller's getIntent now names LoginActivity.
            Intent intent = mActivity.getIntent();
            intent.setClass(mActivity, LoginActivity.class);
            mActivity.startActivityForResult(intent, requestCode);
        } else {
            // Fragment.startActivityForResult delivers the result to the fragment. The fragment
            // must be attached, since getActivity() supplies both the intent and the context.
            Intent intent = mFragment.getActivity().getIntent();
            intent.setClass(mFragment.getActivity(), LoginActivity.class);
            mFragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 用户快速登陆类构造函数
     *
     * @param mActivity 对应Activity 的实例
     * @return login工具类实例
     */
    public static LoginTools newInstanceWithAc(AppCompatActivity mActivity) {
        LoginTools tools = new LoginTools();
        tools.mActivity = mActivity;
        tools.isAc = true;
        return tools;
    }

    public static LoginTools newInstanceWithFragMent(Fragment mFragment) {
        LoginTools tools = new LoginTools();
        tools.mFragment = mFragment;
        tools.isAc = false;
        return tools;
    }

    private LoginTools() {
    }


    /**
     * 未登录时跳转到登录页面
     *
     * @param requestCode 用户设置的跳转Activity跳转code
     * @return 是否需要登录（未登录时为 true）
     */
    public boolean setNeedLogin(int requestCode) {
        // Any non-null App.GUID counts as logged in; only null triggers the jump and returns true.
        if (App.GUID == null) {
            jump2LoginAc(requestCode);
            return true;
        }
        return false;
    }


    @Override
    public void onClick(View v) {

    }
}
