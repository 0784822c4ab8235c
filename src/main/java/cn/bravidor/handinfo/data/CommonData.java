/*
 * Wraps a lifecycle owner, either an RxAppCompatActivity or an RxFragment. Each constructor sets
 * one field and leaves the other null.
 */
package cn.bravidor.handinfo.data;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

public class CommonData {
    private RxAppCompatActivity activity;
    private RxFragment fragment;

    public CommonData(RxFragment fragment) {
        this.fragment = fragment;
    }

    public CommonData(RxAppCompatActivity activity) {
        this.activity = activity;
    }

}
