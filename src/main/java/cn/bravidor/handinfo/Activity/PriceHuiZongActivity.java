/*
 * Hosts a price-summary screen: a paged menu of eleven categories, an ad banner, and a content
 * frame showing a PriceHuiZongFragment for the selected category. Menu taps reach the activity as
 * MenuBean events on RxBus, and the handler swaps the fragment to the bean's position. That
 * subscription exists only between onStart and onStop. The "PageType" extra, defaulting to 1, goes
 * to every fragment. A value of 2 hides the banner, skips ad reloads and lengthens the title.
 */
package cn.bravidor.handinfo.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.MenuPagerAdapter;
import cn.bravidor.handinfo.bean.MenuBean;
import cn.bravidor.handinfo.fragment.BaseFragment;
import cn.bravidor.handinfo.fragment.PriceHuiZongFragment;
import cn.bravidor.handinfo.rxjava.RxBus;
import cn.bravidor.handinfo.view.AdsView;
import cn.bravidor.handinfo.view.menu.MenuView;
import cn.bravidor.handinfo.view.menu.MenuViewPager;

import rx.Subscription;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class PriceHuiZongActivity extends BaseActivity {

    private static final String TAG = "PriceHuiZongActivity";

    private Subscription eventBusSubscription;

    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.convenientBanner)
    AdsView convenientBanner;
    @BindView(R.id.pricecontent)
    FrameLayout pricecontent;
    @BindView(R.id.vocabulary_nested_scroll)
    NestedScrollView vocabularyNestedScroll;
    @BindView(R.id.menuviewpager)
    MenuViewPager menuviewpager;
    @BindView(R.id.titleName)
    TextView titleName;

    private MenuView menuView;
    private List<MenuBean> menus;
    /**
     * The current content fragment, replaced on each category change.
     */
    private BaseFragment fragment;


    //在内容区显示对应分类的Fragment
    private void initFragment(int stype) {
        // stype is the category position from the menu. The fragment also receives PageType, read
        // with a default of 1.
        fragment = PriceHuiZongFragment.newInstance(stype,getIntent().getIntExtra("PageType",1));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace drops the previous category's fragment, so only one fragment sits in the frame
        // at a time.
        transaction.replace(R.id.pricecontent, fragment);
        transaction.commit();
    }

    private void initMenu() {
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once. A refresh only reloads the banner ads, and skips even
                // that when PageType is 2.
                swipeRefreshWidget.setRefreshing(false);
                if (getIntent().getIntExtra("PageType",1) != 2){
                    convenientBanner.getAdPic("1","3");
                }
            }
        });

        // menus is null only on the first call, so the eleven entries and the pager adapter are
        // built once per activity instance.
        if (menus == null) {
            menuView = new MenuView(PriceHuiZongActivity.this);
            menus = new ArrayList<>();
            // The third argument, running 1 to 11, is the position later read back through
            // getPoistion and passed to initFragment as the category.
            menus.add(new MenuBean(getResources().getString(R.string.gangcai), R.drawable.ic_menu_gangcai, 1));
            menus.add(new MenuBean(getResources().getString(R.string.tegang), R.drawable.ic_menu_tegang, 2));
            menus.add(new MenuBean(getResources().getString(R.string.buxiu), R.drawable.ic_menu_buxiu, 3));
            menus.add(new MenuBean(getResources().getString(R.string.luliao), R.drawable.ic_menu_luliao, 4));
            menus.add(new MenuBean(getResources().getString(R.string.tiekuang), R.drawable.ic_menu_tiekuang, 5));
            menus.add(new MenuBean(getResources().getString(R.string.meijiao),R.drawable.ic_menu_meijiao, 6));

            menus.add(new MenuBean(getResources().getString(R.string.tiehejin), R.drawable.ic_menu_tiehejin, 7));
            menus.add(new MenuBean(getResources().getString(R.string.youse), R.drawable.ic_menu_youse, 8));
            menus.add(new MenuBean(getResources().getString(R.string.huagong), R.drawable.ic_menu_huagong, 9));
            menus.add(new MenuBean(getResources().getString(R.string.shuini),R.drawable.ic_menu_shuini, 10));
            menus.add(new MenuBean(getResources().getString(R.string.xinnengyuan),R.drawable.ic_menu_xinnengyuan, 11));
            menuView.isNeedChangeBg(true);

            // Tablets and phones pass different layout arguments to getViews for the same eleven
            // entries.
            if (App.isPad()){
                menuviewpager.setAdapter(new MenuPagerAdapter(PriceHuiZongActivity.this, menuView.getViews(menus, 11, 1, menuviewpager)));
            }else{
                menuviewpager.setAdapter(new MenuPagerAdapter(PriceHuiZongActivity.this, menuView.getViews(menus, 6, 2, menuviewpager)));
            }
        }

    }
    private void inntEventBus() {
        // Every object posted to RxBus arrives here. Only MenuBean events act, and the empty error
        // handler swallows failures.
        eventBusSubscription = RxBus.getDefault().toObservable(Object.class)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object s) {
                        if (s instanceof MenuBean) {
                            initFragment(((MenuBean)s).getPoistion());
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiagehuizong);
        ButterKnife.bind(this);

        initMenu();

        if (getIntent().getIntExtra("PageType",1) != 2){
            convenientBanner.getAdPic("1","3");
        }else{
            convenientBanner.setVisibility(View.GONE);
        }
        // Category 1 is shown before any menu event arrives.
        initFragment(1);
    }

    @Override
    public void onResume() {
        super.onResume();

        // For PageType 2 the title joins the huizong and dingzhi strings.
        if (getIntent().getIntExtra("PageType",1)== 2){
            titleName.setText(getResources().getString(R.string.huizong)+getResources().getString(R.string.dingzhi));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new subscription is made on every start, matched by the unsubscribe in onStop.
        inntEventBus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart always runs before onStop, so eventBusSubscription is set by this point.
        if (!eventBusSubscription.isUnsubscribed()) {
            eventBusSubscription.unsubscribe();
        }
    }
}
