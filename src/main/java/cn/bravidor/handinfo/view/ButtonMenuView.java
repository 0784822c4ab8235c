/*
 * Builds a bottom tab bar of five tabs, each a text with an icon, and swaps the fragment shown in
 * a host container when a tab is chosen. A tab click, or setFragmentByIndex from code, turns the
 * tab held in tmp back to its off icon and white text and highlights the new one. It then builds a
 * fresh fragment for that index and commits a replace into the container id given by
 * setFragmentLayout. The custom tab at index 3 needs App.GUID; without it a login screen opens for
 * result instead. currentIndex and the last built fragment can be read back by the host.
 */
package cn.bravidor.handinfo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.bravidor.handinfo.Activity.LoginActivity;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.fragment.BusinessFragmemt;
import cn.bravidor.handinfo.fragment.NewCustomFragment;
import cn.bravidor.handinfo.fragment.NewHangQingFragment;
import cn.bravidor.handinfo.fragment.NewHomeFragemt;
import cn.bravidor.handinfo.fragment.NewInformationFragment;
import cn.bravidor.handinfo.tools.XiangSuTranslated;

public class ButtonMenuView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = ButtonMenuView.class.getName();
    private static final String[] names = {"首页", "资讯", "行情", "定制", "商务"};
    /**
     * images_off, images_on, names and tv_ids are parallel arrays indexed by tab position 0 to 4.
     */
    private static final int[] images_off = {R.drawable.ic_buttom_meun_item1, R.drawable.ic_buttom_meun_item2, R.drawable.ic_buttom_meun_item3,
            R.drawable.ic_buttom_meun_item4, R.drawable.ic_buttom_meun_item5};
    private static final int[] images_on = {R.drawable.ic_buttom_meun_item1_on, R.drawable.ic_buttom_meun_item2_on,
            R.drawable.ic_buttom_meun_item3_on, R.drawable.ic_buttom_meun_item4_on, R.drawable.ic_buttom_meun_item5_on};
    private static final int[] tv_ids = {R.id.buttom_menu_item, R.id.buttom_menu_item2, R.id.buttom_menu_item3,//顺序须与names一致，getTvIndex依此找到index
            R.id.buttom_menu_item4, R.id.buttom_menu_item6};
    private static final int fontColor = android.R.color.white;
    private static final int fontColor_On = R.color.colorButtomMenuFont;

    /**
     * The constructor casts the context, so the view must be inflated inside an AppCompatActivity;
     * that activity's fragment manager performs the tab switches.
     */
    private AppCompatActivity mContext;
    private FragmentManager fm;
    /**
     * setFragmentLayout should set this before any tab switch; only the value -1 triggers the
     * missing-layout log.
     */
    private int targetContentID = 0;//目标布局
    /**
     * The tab currently drawn as highlighted; it starts as the first tab and is switched off
     * before another tab is highlighted.
     */
    private TextView tmp;

    private static final int PADDINGT0P = 10;
    /**
     * 4097, passed to startActivityForResult when the custom tab needs a login, so the host
     * activity can tell that result apart.
     */
    public static final int REQUEST_CUSTOM_CODE = 4096 + 1;
    public static final int REQUEST_MSG_CODE = 4096 + 2;
    public static final int RESULT_BUTTOMMENU_CODE = 17762;
    private Fragment fragment = null;
    private Intent intent = null;

    private int currentIndex;//当前活动fragment index

    public ButtonMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = (AppCompatActivity) context;
        init();

    }


    private void init() {
        setBackgroundColor(mContext.getResources().getColor(R.color.colorButtomMenuBg));
        fm = mContext.getSupportFragmentManager();
        setPadding(0, XiangSuTranslated.dip2px(mContext, PADDINGT0P), 0, 0);
        initButtonMenu();
    }

    /***
     * 初始化按钮
     */
    private void initButtonMenu() {


        // Width 0, height -1 (match parent) and weight 1 give the five tabs equal shares of the
        // bar's width.
        LayoutParams p = new LayoutParams(0,
                -1, 1);

        // The background is the color set in init, which runs before this; alpha 100 of 255 makes
        // it partly transparent.
        getBackground().setAlpha(100);
        for (int i = 0; i < names.length; i++) {
            TextView tv = new TextView(mContext);

            if (i == 0) {
                tmp = tv;
            }
            tv.setGravity(Gravity.CENTER);
            setTv(tv, fontColor, i);
            addView(tv, p);
        }
    }

    private void initFragment(int index) {

        FragmentTransaction transaction = fm.beginTransaction();

        // The transaction is begun before setFragment, so when the custom tab redirects to login
        // it is dropped uncommitted and the shown fragment stays.
        if (targetContentID == -1) {
            Log.e(TAG, "没有设置没目标布局");
        } else {
            if (setFragment(index))
                return;
            transaction.replace(targetContentID, fragment);
            transaction.commit();
        }


    }

    /**
     * @param index 决定currentFragemt
     * @return 未登录而跳转登录页时返回true
     */
    private boolean setFragment(int index) {
        Bundle bundle = new Bundle();
        // Every call builds a new fragment, so a tab's fragment keeps no state between switches;
        // tabs 1 and 2 get the arguments adaptertype=1 and marketType=2.
        switch (index) {
            case 0:
                fragment = new NewHomeFragemt();


                break;
            case 1:
                bundle.putInt("adaptertype", 1);
                fragment = new NewInformationFragment();
                fragment.setArguments(bundle);

                break;
            case 2:
                bundle.putInt("marketType", 2);
                fragment = new NewHangQingFragment();
                fragment.setArguments(bundle);
                break;
            case 3:
                // Without App.GUID the custom tab opens the login screen for result and returns
                // true, leaving fragment as it was.
                if (App.GUID == null) {
                    intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivityForResult(intent, REQUEST_CUSTOM_CODE);
                    return true;
                }

                fragment = new NewCustomFragment();

                break;
            case 4:

                fragment = new BusinessFragmemt();
                break;
            default:
                break;
        }
        return false;
    }

    private void setImage(TextView textView, int resImageID, int textColor) {
        Drawable drawable;
        @SuppressLint("UseCompatLoadingForDrawables") Drawable dr = getResources().getDrawable(resImageID);
        // textColor is a color resource id, resolved to a color here.
        textView.setTextColor(mContext.getResources().getColor(textColor));
        drawable = dr;
        // setCompoundDrawables draws nothing without bounds, so the drawable is given its minimum
        // size; it sits above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());

        textView.setCompoundDrawables(null, drawable, null, null);
    }

    private void setTv(TextView tv, int fontColor, int cuffentTag) {
        tv.setId(tv_ids[cuffentTag]);
        tv.setOnClickListener(this);
        setImage(tv, images_off[cuffentTag], fontColor);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public Fragment getcurrentFragment() {
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // The old tab in tmp is reset before tmp points at the clicked one, so clicking the same
        // tab resets it and then highlights it again. The highlight changes even when the custom
        // tab then redirects to login.
        currentIndex = getTvIndex(v.getId());
        Log.e(TAG, "当前index" + currentIndex);
        if (tmp != null) {
            Log.e(TAG, "上一个index" + getTvIndex(tmp.getId()));
            setImage(tmp, images_off[getTvIndex(tmp.getId())], android.R.color.white);
        }
        tmp = (TextView) v;
        setImage(tmp, images_on[currentIndex], fontColor_On);
        initFragment(currentIndex);

    }

    /**
     * @param currentCount 要切换到的fragment index
     */
    public void setFragmentByIndex(int currentCount) {
        Log.e(TAG, "setFragmentByIndex: 当前count =" + currentCount + "   guid =" + App.GUID);
        currentIndex = currentCount;
        if (tmp != null) {
            setImage(tmp, images_off[getTvIndex(tmp.getId())], android.R.color.white);
        }

        // Indexes 0 to 4 each pick their own tab view here. Other indexes keep tmp as the previous tab.
        if (currentCount == 0)
            tmp = findViewById(R.id.buttom_menu_item);
        if (currentCount == 1)//资讯
            tmp = findViewById(R.id.buttom_menu_item2);
        if (currentCount == 2)//行情
            tmp = findViewById(R.id.buttom_menu_item3);
        if (currentCount == 3)//定制
            tmp = findViewById(R.id.buttom_menu_item4);
        if (currentCount == 4)//商务
            tmp = findViewById(R.id.buttom_menu_item6);
        // currentCount must be 0 to 4, since it indexes images_on directly.
        setImage(tmp, images_on[currentCount], fontColor_On);
        initFragment(currentCount);
    }

    public void setFragmentLayout(int layoutID) {
        targetContentID = layoutID;
    }


    /***
     * @return 返回文本textview在数组中的位置-->index
     */
    private int getTvIndex(int id) {
        // Ids not in tv_ids give -1.
        int index = -1;
        switch (id) {
            case R.id.buttom_menu_item:
                index = 0;
                break;
            case R.id.buttom_menu_item2:
                index = 1;
                break;
            case R.id.buttom_menu_item3:
                index = 2;
                break;
            case R.id.buttom_menu_item4:
                index = 3;
                break;
            case R.id.buttom_menu_item6:
                index = 4;
                break;
            default:
                break;
        }
        return index;
    }
}
