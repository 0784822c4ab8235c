/*
 * Shows a looping image banner of ads and opens an ad's page in HtmlActivity when it is tapped.
 * getAdPic fetches the ad list through CommonRx and keeps the delivered result in ads. On
 * completion it shows the banner and calls jump, or hides it when the list is empty; setData feeds
 * a list straight into jump. jump sets looping, pages, the dot indicator and the tap handler. On a
 * tap, a URL carrying a SignCS query segment has that segment and the GUID placeholder filled in
 * through getValueByName, and needs a logged-in user.
 */
package cn.bravidor.handinfo.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;

import cn.bravidor.handinfo.Activity.HtmlActivity;
import cn.bravidor.handinfo.Activity.LoginActivity;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.AdResults;
import cn.bravidor.handinfo.bean.UserResult;
import cn.bravidor.handinfo.holder.ImageHolderView;
import cn.bravidor.handinfo.rxjava.CommonRx;
import cn.bravidor.handinfo.tools.SharedPreferencesTools;

import rx.Subscriber;

public class AdsView extends ConvenientBanner {


    /**
     * Last ad list from getAdPic's onNext or from setData; jump reads ads.ads directly, so this
     * must be set before jump runs.
     */
    private AdResults ads = null;


    private UserResult userResult;

    public AdsView(Context context) {
        super(context);

    }

    public AdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 替换Url中的参数
     *
     * @param url
     * @param str
     * @return 替换后的完整Url，没有匹配参数时返回null
     */
    public static String getValueByName(String url, String str) {
        // Takes everything after the first '?'; with no '?' indexOf gives -1, so the whole URL is
        // scanned. Example: for "p?a=1&SignCS=x" and str "SignCS", the whole segment "SignCS=x" is
        // replaced in the full URL by "SignCS=" plus App.SIGNCS.
        String query = url.substring(url.indexOf("?") + 1);
        String[] arrSplit = query.split("&");

        for (String strSplit : arrSplit) {
            if (strSplit.contains(str)) {
                //SignCS参数替换为cs码，<{GUID}>参数替换为GUID
                if (str == "SignCS") {
                    return url.toString().replace(strSplit, str + "=" + App.SIGNCS);
                } else if (str == "<{GUID}>") {
                    return url.toString().replace(strSplit, "GUID=" + App.GUID);
                }
                break;
            }
        }
        return null;
    }

    /**
     * 添加广告位的内容
     */
    private void jump() {

        if (ads.ads != null) {

            // More than one ad rotates every 5000 ms with looping, a single ad stays still, and an
            // empty list hides the banner and asks for a new layout pass.
            if (ads.ads.size() > 1) {
                setVisibility(View.VISIBLE);
                setCanLoop(true);
                startTurning(5000);
            } else if (ads.ads.size() == 1) {
                setVisibility(View.VISIBLE);
                setCanLoop(false);
            } else {
                setVisibility(View.GONE);
                requestLayout();
            }

            // Pages are set even for an empty list; ImageHolderView builds each page, and the
            // indicator array gives the unselected dot first and the selected dot second.
            setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<ImageHolderView>() {
                @Override
                public ImageHolderView createHolder() {
                    return new ImageHolderView();
                }
            }, ads.ads).setPageIndicator(new int[]{R.drawable.dot_unselected, R.drawable.dot_selected}).setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {


                @Override
                public void onItemClick(int position) {


                    // Ads with an empty URL ignore taps; without App.GUID a signed URL opens the
                    // login screen instead of the ad.
                    if (!"".equals(ads.ads.get(position).getURL())) {
                        String result = getValueByName(ads.ads.get(position).getURL(), "SignCS");//含SignCS参数时返回替换后的链接，否则为null
                        Intent intent = new Intent();
                        if (result != null) {
                            if (App.GUID == null) {
                                intent.setClass(getContext(), LoginActivity.class);
                                getContext().startActivity(intent);
                            } else {
                                //每次点击重新读取当前登录用户
                                userResult = (UserResult) (SharedPreferencesTools.newInstance(getContext(), "shareCurrent").getInfo("currentUser"));
                                // token is null when the signed URL has no segment containing the
                                // GUID placeholder, and then the tap opens nothing.
                                String token = getValueByName(result, "<{GUID}>");
                                if (!userResult.userInfo.getMid().equals("1") && token != null) {
                                    intent.setClass(getContext(), HtmlActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", token);
                                    bundle.putInt("htmlType", 3);
                                    bundle.putString("title", "活动详情");
                                    intent.putExtras(bundle);
                                    getContext().startActivity(intent);
                                }
                            }
                        } else {
                            intent.setClass(getContext(), HtmlActivity.class);
                            Bundle b = new Bundle();
                            b.putString("url", ads.ads.get(position).getURL());
                            b.putInt("htmlType", 3);
                            b.putString("title", getContext().getResources().getString(R.string.addetail));
                            intent.putExtras(b);
                            getContext().startActivity(intent);
                        }
                    }
                }
            });
        }
    }


    /**
     * 获取轮播图片的地址
     *
     * @param appCode
     * @param timespand
     */
    public void getAdPic(String appCode, String timespand) {

        // The request runs on the io scheduler and the callbacks run on the main thread, so they
        // may change the view's visibility and pages.
        CommonRx.newInstance().getAdsPic(getContext(), appCode, timespand).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<AdResults>() {

            @Override
            public void onCompleted() {
                // onNext only stores the result; the show-or-hide choice waits for completion,
                // when the last delivered list is known.
                if (ads.ads != null && ads.ads.size() > 0) {
                    setVisibility(View.VISIBLE);
                    jump();
                } else {
                    setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                setVisibility(View.GONE);
            }

            @Override
            public void onNext(AdResults adResults) {

                ads = adResults;


            }
        });
    }

    /**
     * 获取ADapter需要传入的个数
     *
     * @return
     */
    public int getAdsCount() {

        int count = 0;

        // Gives 0 before any data arrives or when the response has no list.
        if (ads != null && ads.ads != null) {
            count = ads.ads.size();
        }

        return count;
    }


    public void setData(AdResults data) {
        // Skips the network: the given data is shown at once and jump picks visibility from its
        // size, so data must not be null.
        this.ads = data;
        jump();
    }

}
