/*
 * Serves a fixed list of prebuilt views as ViewPager pages. Each page object is the view itself,
 * added to the pager when instantiated and removed when destroyed.
 */
package cn.bravidor.handinfo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class MenuPagerAdapter extends PagerAdapter {

    private List<View> viewContainter;

    public MenuPagerAdapter(Context context, List<View> viewContainter) {
        this.viewContainter = viewContainter;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(viewContainter.get(position));
    }

    @Override
    public int getCount() {
        return viewContainter.size();
    }


    /**
     * The PagerAdapter default reports POSITION_UNCHANGED, so pages already shown are not rebuilt
     * after notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(viewContainter.get(position));
        return viewContainter.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view as its key.
        return view == object;
    }
}
