// A small working replacement for RxPermissions of the RxPermissions library, written from the
// app's calls (the library is not served by the registry): asks the platform for the permissions
// not yet granted (PermissionAskFragment) and answers through an Observable.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits one Boolean: whether every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(new Func1<Permission, Boolean>() {
            @Override
            public Boolean call(Permission permission) {
                return permission.granted;
            }
        });
    }

    /**
     * On subscribing, asks for those not yet granted; once the platform has answered (at once if
     * all are granted), emits one Permission per name, in the given order.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Permission>() {
            @Override
            public void call(final Subscriber<? super Permission> subscriber) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    answer(subscriber, permissions);
                    return;
                }
                PermissionAskFragment.ask(activity, missing.toArray(new String[0]), new Runnable() {
                    @Override
                    public void run() {
                        answer(subscriber, permissions);
                    }
                });
            }
        });
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void answer(Subscriber<? super Permission> subscriber, String[] permissions) {
        for (String permission : permissions) {
            boolean granted = isGranted(permission);
            subscriber.onNext(new Permission(granted,
                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)));
        }
        subscriber.onCompleted();
    }
}
