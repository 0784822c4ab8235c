package cn.bravidor.handinfo.data;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.a_2;

/**
 * Each constructor sets one host. The other field stays null.
 */
public class CommonData {
    private RxAppCompatActivity activity;
    private a_2 fragment;

    public CommonData(a_2 fragment) {
        this.fragment = fragment;
    }

    public CommonData(RxAppCompatActivity activity) {
        this.activity = activity;
    }

}
