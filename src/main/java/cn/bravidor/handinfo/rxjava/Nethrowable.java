/*
 * Rx error action that takes a Context and a View, handed to subscribe as the onError handler.
 */
package cn.bravidor.handinfo.rxjava;

import android.content.Context;
import android.view.View;

import rx.functions.Action1;

public class Nethrowable implements Action1<Throwable> {

    private Context mContext;
    private View view;

    public Nethrowable(Context mContext, View view) {
        this.mContext = mContext;
        this.view = view;
    }

    public static Nethrowable newInstance(Context context, View view) {
        return new Nethrowable(context, view);
    }

    @Override
    public void call(Throwable throwable) {

    }
}
