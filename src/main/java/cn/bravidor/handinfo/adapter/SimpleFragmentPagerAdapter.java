/*
 * Supplies a ViewPager with prebuilt fragments and tab titles from two parallel arrays given to
 * the four-argument constructor. Position i shows mFragments[i] under titles[i], and the page
 * count is the length of titles, so the fragment array needs at least as many entries. The
 * one-argument constructor leaves both arrays unset.
 */
package cn.bravidor.handinfo.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = "FragmentPagerAdapter";
    public static final int QIHUOHANGQING_FRAGMENT = 2;
    public static final int ZHISHU_FRAGMENT = 1;
    private String[] titles;
    private Fragment[] mFragments;


    private int fragmentFlag;
    private Context mContext;
    private Bundle data;

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {

        // Returns the prebuilt instance; FragmentPagerAdapter asks for it only when the
        // FragmentManager has no fragment for this position yet.
        return mFragments[position];

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public void setFlag(int fragmentFlag) {
        this.fragmentFlag = fragmentFlag;
    }

    public SimpleFragmentPagerAdapter(FragmentManager fm, Context mContext, String[] title, Fragment[] mFragments) {
        super(fm);
        this.mContext = mContext;
        this.titles = title;
        this.data = new Bundle();
        this.mFragments = mFragments;
    }


    public SimpleFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

}
