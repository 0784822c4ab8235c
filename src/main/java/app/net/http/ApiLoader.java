/*
 * Sends one ApiRequest for each call of its public load methods and reports the outcome to a
 * SimpleSubscriber. Every public method ends in start, which does four things in order: it checks
 * the network, builds a Retrofit for the request's base URL, runs the request's observable on an
 * io thread with retries, and passes its events to the subscriber on the main thread. The
 * constructor decides whether the stream is bound to an activity, until it is destroyed, or to a
 * fragment, until its view is destroyed. A progress dialog opens on start when the request asks
 * for one and closes on error or completion.
 */
package app.net.http;

import android.content.Context;

import app.net.callback.SimpleSubscriber;
import app.net.check.NetworkChecker;
import app.net.http.request.ApiRequest;
import app.net.retry.RetryWithDelay;

import cn.bravidor.handinfo.view.LoadingDialog;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.net.ConnectException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs an ApiRequest for an activity or a fragment: the stream ends when the activity is destroyed
 * or the fragment's view is, and the subscriber hears of the result on the main thread.
 */
public class ApiLoader {

    /**
     * Receives the callbacks of every load made through this loader, so several requests started
     * from one loader all report to this same subscriber.
     */
    private final SimpleSubscriber subscriber;
    /**
     * Each constructor sets only one of activity and fragment; start and getContext test activity
     * first and fall back to fragment.
     */
    private RxAppCompatActivity activity;
    private RxFragment fragment;

    public ApiLoader(SimpleSubscriber subscriber, RxAppCompatActivity activity) {
        this.subscriber = subscriber;
        this.activity = activity;
    }

    public ApiLoader(SimpleSubscriber subscriber, RxFragment fragment) {
        this.subscriber = subscriber;
        this.fragment = fragment;
    }

    /**
     * These public methods all delegate to start and behave the same; the lifecycle binding comes
     * from the constructor, not from which method is called.
     */
    public void load(ApiRequest request) throws JSONException {
        start(request);
    }

    public void loadWithActivity(ApiRequest request) throws JSONException {
        start(request);
    }

    public void loadWithFragment(ApiRequest request) throws JSONException {
        start(request);
    }

    public void loadFragment(ApiRequest request) throws JSONException {
        start(request);
    }

    public void startWithActivity(ApiRequest request) throws JSONException {
        start(request);
    }

    public void startWithFragment(ApiRequest request) throws JSONException {
        start(request);
    }

    public void execute(ApiRequest request) throws JSONException {
        start(request);
    }

    private Context getContext() {
        // With a fragment, the context is the fragment's host activity, read when start runs.
        return activity != null ? activity : fragment.getActivity();
    }

    private void start(final ApiRequest request) throws JSONException {
        final Context context = getContext();
        // Without a network the request is never built: the subscriber gets onError with a
        // ConnectException and no onStart before it, and no dialog appears.
        if (!NetworkChecker.isNetworkAvailable(context)) {
            subscriber.onError(new ConnectException("网络不可用"));
            return;
        }
        // Order matters: subscribeOn moves the request's work to an io thread, retryWhen
        // resubscribes upstream on errors as RetryWithDelay decides, and observeOn delivers every
        // later event, including a final error, on the main thread.
        Observable observable = request.getObservable(buildRetrofit(request.getBaseUrl()))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay())
                .observeOn(AndroidSchedulers.mainThread());
        // The binding ends the stream at ActivityEvent.DESTROY or FragmentEvent.DESTROY_VIEW, so
        // the subscriber hears nothing more once the screen or view is gone.
        if (activity != null) {
            observable = observable.compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        } else {
            observable = observable.compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        }
        observable.subscribe(new Subscriber<Object>() {
            private LoadingDialog dialog;

            // onStart runs on the thread that calls subscribe, before any work moves to io, so the
            // dialog is created on the caller's thread and shown before the request goes out.
            @Override
            public void onStart() {
                if (request.isShwoPd()) {
                    dialog = LoadingDialog.newInstance(context);
                    dialog.show("加载中...");
                }
                subscriber.onStart();
            }

            @Override
            public void onNext(Object o) {
                subscriber.onNext(o);
            }

            @Override
            public void onError(Throwable e) {
                // The dialog is closed before the subscriber is told, on either terminal event;
                // onNext leaves it open, so several items can arrive under one dialog.
                dismiss(dialog);
                subscriber.onError(e);
            }

            @Override
            public void onCompleted() {
                dismiss(dialog);
                subscriber.onComplete();
            }
        });
    }

    /**
     * dialog is still null when the request did not ask for a progress dialog.
     */
    private void dismiss(LoadingDialog dialog) {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Built as NetWork builds its Retrofit (30-second timeouts, no body logging, Gson then scalars,
     * RxJava call adapter), for the request's own base URL.
     */
    private static Retrofit buildRetrofit(String baseUrl) {
        // Level NONE keeps the interceptor in the chain but logs nothing.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();
        // A new client and Retrofit are built on every start; nothing is cached between requests.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
