/*
 * Decides whether a news or market item may be opened and starts the target Activity.
 * getIsFreeForNewsOrMrhq puts the item's url, titles, id and an ErWeiMa into a shared Bundle, then
 * asks the server whether the item is free. onNext stores the answer in isFree, and onCompleted
 * adds needPay and copies the Bundle into the host Activity's intent. It then either jumps at once
 * or lets LoginTools demand a login first. jump reuses the same Bundle and intent fields, so each
 * instance serves one request; getAdsPic is an independent ad-image query.
 */
package cn.bravidor.handinfo.rxjava;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cn.bravidor.handinfo.Activity.HtmlActivity;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.bean.ErWeiMa;
import cn.bravidor.handinfo.bean.IsFreeResults;
import cn.bravidor.handinfo.bean.Purchased;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.tools.LoginTools;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds per-request state in fields, which is why newInstance builds a fresh object each time
 * instead of sharing one.
 */
public class CommonRx {

    /**
     * Filled by onNext and read in onCompleted; the string "0" means the item is not free.
     */
    private String isFree;

    /**
     * The intent is either supplied by the caller or created lazily in jump, while the bundle
     * carries every extra handed to the started Activity.
     */
    private Intent intent;
    private Bundle bundle;
    /**
     * Holds the free-check subscription so its callbacks can unsubscribe it once they finish.
     */
    Subscription subscription;
    private String msg;

    /**
     * The bundle is created here, so every later putString or putInt writes into the same object
     * for the life of this instance.
     */
    private CommonRx() {
        bundle = new Bundle();
    }


    /**
     * Asks the payment API whether the item in the ErWeiMa has been bought, on an IO thread, and
     * handles the answer on the main thread. A bought item opens jumpclass directly; otherwise
     * LoginTools decides, and the jump happens only when setNeedLogin returns false. ac must be an
     * AppCompatActivity or a Fragment, because any non-Activity is cast to Fragment.
     */
    private void IsNewsHasPurchased(final ErWeiMa erweimaflag, final Context context, final int login, final Class jumpclass, final Object ac) {//判断
        NetWork.getPayMentApi(context).IsNewsHasPurchased(ParamFactory.createFratory().createIsNewsHasPurchased(erweimaflag, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Purchased>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Purchased purchased) {
                        // A Purchased value of 1 means bought; any other value falls through to
                        // the login check.
                        if (purchased.Purchased == 1) {
                            jump(context, jumpclass);//有这个数据，用户已经购买成功了
                        } else {
                            if (ac instanceof Activity) {//先登录，再跳转
                                if (!LoginTools.newInstanceWithAc((AppCompatActivity) ac).setNeedLogin(login))
                                    jump(context, jumpclass);
                            } else
                                //先登录，再跳转
                                if (!LoginTools.newInstanceWithFragMent((Fragment) ac).setNeedLogin(login))
                                    jump(context, jumpclass);
                        }
                    }
                });
    }

    /**
     * Starts jumpclass with the accumulated bundle as extras, reusing the stored intent if one was
     * passed to getIsFreeForNewsOrMrhq.
     */
    private void jump(Context context, Class jumpclass) {//登录后的跳转函数
        if (intent == null)
            intent = new Intent();
        // The extras are added again at jump time so that keys written after the first copy, such
        // as needPay, reach the new Activity.
        intent.putExtras(bundle);
        intent.setClass(context, jumpclass);
        context.startActivity(intent);
    }

    /**
     * Each call returns a new instance, so the bundle and isFree of one request never leak into
     * another.
     */
    public static CommonRx newInstance() {
        return new CommonRx();
    }


    /**
     * Returns the ad-list request unsubscribed; the caller must subscribe, and the result is
     * delivered on the main thread while the network work runs on IO.
     */
    public Observable getAdsPic(Context context, String advtype, String advposition) {//获取广告图片
        return NetWork.getHomePageApi(context, false)
                .getAdvList(ParamFactory.createFratory().createGetAdvList(advtype, advposition))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Only isFree, the Activity and the class decide the outcome here: "0" routes through
     * LoginTools with request code 1001, and any other value jumps directly.
     */
    private void setIntentWithAc(Class clazz, Activity ac, String newsid, String ntype, String isFree,
                                 String newsTitle2, String url, int needpay, String newsTitle) {
        // isFree must be non-null here, since equals is called on it.
        if (isFree.equals("0")) {
            if (!LoginTools.newInstanceWithAc((AppCompatActivity) ac).setNeedLogin(1001))//先登录，再跳转
                jump(ac, clazz);
        } else {
            jump(ac, clazz);//免费就直接跳转
        }
    }

    /**
     * Same rule as setIntentWithAc, but the Fragment drives the login check and its host Activity
     * is used as the context for jump.
     */
    private void setIntentWithFragment(Class clazz, Fragment fragment, String newsid, String ntype, String isFree,
                                       String newsTitle2, String url, int needpay, String newsTitle) {
        if (isFree.equals("0")) {
            if (!LoginTools.newInstanceWithFragMent(fragment)
                    .setNeedLogin(1001))
                jump(fragment.getActivity(), clazz);
        } else {
            jump(fragment.getActivity(), clazz);
        }
    }

    public void getCheckCode(Context context, String titlename) {

    }


    /**
     * Stores the item data in the bundle, then subscribes to the free check on an IO thread with
     * callbacks on the main thread. The returned Subscription lets the caller cancel before
     * completion. When fragment is non-null it is used; otherwise ac must be an Activity, because
     * onCompleted casts it.
     */
    public Subscription getIsFreeForNewsOrMrhq(Intent intent, final Class clazz, final Fragment fragment, Context ac, final String mrhqid, final String ntype, final String newsTitle, final String url, final int needPay, final int login, final String newsTitle2) {
        bundle.putString("url", url);
        bundle.putString("titelname", newsTitle);
        bundle.putString("newsTitle", newsTitle2);
        bundle.putString("newsId", mrhqid);
        ErWeiMa jsondingzhi = new ErWeiMa();
        jsondingzhi.newsid = mrhqid;
        jsondingzhi.ntype = ntype;
        // ErWeiMa goes in as a Serializable, so the receiving Activity reads it back with
        // getSerializable using the key "erweimaflag".
        bundle.putSerializable("erweimaflag", jsondingzhi);//参数全部存到bundle里
        this.intent = intent;
        // This copy is made before needPay exists; needPay only reaches an Activity through the
        // later copies in onCompleted and jump.
        if (intent != null)
            intent.putExtras(bundle);
        final Context finalAc = ac;
        return subscription = NetWork.isFree(ac)//返回一个请求是否免费的订阅，这里采用的是subscriber而不是Action
                .isFree(ParamFactory.createFratory().creaIsFree(mrhqid, ntype))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IsFreeResults>() {
                    @Override
                    public void onCompleted() {
                        // Releases the request once the server answer has been fully received.
                        subscription.unsubscribe();
                        // isFree "0" maps to needPay 1, and any other value, for example "1", maps
                        // to needPay 0.
                        if (isFree.equals("0")) {
                            bundle.putInt("needPay", 1);
                        } else {
                            bundle.putInt("needPay", 0);
                        }
                        if (fragment != null) {
                            // Writing the bundle into the host's own intent lets the current
                            // screen read the same item data after the jump decision.
                            fragment.getActivity().getIntent().putExtras(bundle);
                            setIntentWithFragment(clazz, fragment, mrhqid, ntype, isFree, newsTitle, url, needPay, newsTitle2);
                        } else {
                            ((Activity) finalAc).getIntent().putExtras(bundle);
                            setIntentWithAc(clazz, (Activity) finalAc, mrhqid, ntype, isFree, newsTitle, url, needPay, newsTitle2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscription.unsubscribe();
                        e.printStackTrace();
                        // A Fragment's Activity is preferred for the toast; if neither context is
                        // available, the error is only printed.
                        Context toastContext = fragment != null ? fragment.getActivity() : finalAc;
                        if (toastContext != null)
                            Toast.makeText(toastContext, R.string.toast_info_error_1, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(IsFreeResults isFreeResults) {
                        // Only the last onNext value survives, and onCompleted acts on it.
                        isFree = isFreeResults.getIsFree();
                    }
                });
    }

    /**
     * Convenience overload that starts HtmlActivity and lets jump create the intent.
     */
    public Subscription getIsFreeForNewsOrMrhq(Fragment fragment, Context ac, String mrhqid, String ntype, final String newsTitle, String url, int needPay, int login, String newstitle2) {

        return getIsFreeForNewsOrMrhq(null, HtmlActivity.class, fragment, ac, mrhqid, ntype, newsTitle, url, needPay, login, newstitle2);
    }
}
