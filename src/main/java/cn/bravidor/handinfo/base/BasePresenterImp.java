/*
 * Keeps the attached view and sends API requests through ApiLoader, picking the lifecycle host by
 * the view's runtime type. getAds builds two things and hands both to doConnect: a subscriber that
 * passes ad results or an error message to the view, and a request that calls
 * HomePageApi.getAdvList at ProjectConfig.BASEURL. attachView must run before getAds, because the
 * callbacks read mView.
 */
package cn.bravidor.handinfo.base;

import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.bean.AdResults;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.network.api.HomePageApi;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import app.net.http.ApiLoader;
import app.net.http.request.ApiRequest;
import app.net.callback.SimpleSubscriber;

import rx.Observable;

import org.json.JSONException;

import retrofit2.Retrofit;

public abstract class BasePresenterImp<T extends BaseView> implements BasePresenter<T> {
    /**
     * Null until attachView is called; every callback below reads it.
     */
    protected T mView;


    @Override
    public void attachView(T mView) {
        this.mView = mView;
    }


    /**
     * If mView is neither an RxAppCompatActivity nor an RxFragment, nothing is loaded and the
     * subscriber is never called.
     */
    protected void doConnect(SimpleSubscriber subscriber, ApiRequest request) throws JSONException {
        if (mView instanceof RxAppCompatActivity) {
            new ApiLoader(subscriber, (RxAppCompatActivity) mView).load(request);
        } else if (mView instanceof com.trello.rxlifecycle.components.support.RxFragment) {
            // Fragment hosts go through loadFragment instead of load.
            new ApiLoader(subscriber, (com.trello.rxlifecycle.components.support.RxFragment) mView).loadFragment(request);
        }
    }


    protected void getAds(final String advType, final String advPosition) throws JSONException {
        SimpleSubscriber<AdResults> subscriber = new SimpleSubscriber<AdResults>() {
            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, then the view shows a fixed failure message.
                super.onError(e);
                mView.showMsg("图片加载失败");

            }

            @Override
            public void onNext(AdResults resultsLoginBean) {
                // The whole AdResults object goes to the view, without any check of Success.
                mView.showAdView(resultsLoginBean);
            }
        };
        ApiRequest apiRequest = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                // Parameters come from ParamFactory with the advType and advPosition captured by
                // the enclosing call.
                return retrofit.create(HomePageApi.class)
                        .getAdvList(ParamFactory
                                .createFratory().createGetAdvList(advType, advPosition));
            }
        };
        apiRequest.setBaseUrl(ProjectConfig.BASEURL);
        doConnect(subscriber, apiRequest);
    }
}
