package cn.bravidor.handinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.net.callback.SimpleSubscriber;
import app.net.http.ApiLoader;
import app.net.http.request.ApiRequest;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.network.YanZhengMaApi;
import retrofit2.Retrofit;
import rx.Observable;

/** The request pipeline: ParamFactory's map through ApiLoader to the server, back on the main thread. */
public class ApiPipelineTest extends AppTestBase {

    private final BaseResults[] result = new BaseResults[1];
    private final Throwable[] error = new Throwable[1];
    private final Thread[] deliveredOn = new Thread[1];
    private final boolean[] completed = new boolean[1];

    private final SimpleSubscriber<BaseResults> subscriber = new SimpleSubscriber<BaseResults>() {
        @Override
        public void onNext(BaseResults n) {
            result[0] = n;
            deliveredOn[0] = Thread.currentThread();
        }

        @Override
        public void onError(Throwable e) {
            error[0] = e;
        }

        @Override
        public void onComplete() {
            completed[0] = true;
        }
    };

    private static ApiRequest constTokenRequest() {
        return new ApiRequest() {
            @Override
            public Observable<BaseResults> getObservable(Retrofit retrofit) {
                return retrofit.create(YanZhengMaApi.class).GetConstToken(ParamFactory.createFratory().createGetConstToken());
            }
        };
    }

    @Test
    public void beanReachesOnNextOnTheMainThread() throws Exception {
        RxAppCompatActivity host = Robolectric.buildActivity(RxAppCompatActivity.class).setup().get();
        new ApiLoader(subscriber, host).load(constTokenRequest());
        idleUntil(() -> completed[0]);
        assertEquals(1, result[0].getSuccess());
        assertNotNull(result[0].Token);
        assertSame(Looper.getMainLooper().getThread(), deliveredOn[0]);
    }

    @Test
    public void failingRequestReachesOnError() throws Exception {
        RxAppCompatActivity host = Robolectric.buildActivity(RxAppCompatActivity.class).setup().get();
        ApiRequest request = constTokenRequest();
        request.setBaseUrl("http://127.0.0.1:1/v1.4/");
        new ApiLoader(subscriber, host).load(request);
        idleUntil(() -> error[0] != null);
        assertFalse(completed[0]);
    }
}
