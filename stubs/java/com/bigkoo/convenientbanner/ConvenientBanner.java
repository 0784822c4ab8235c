// A small working replacement for ConvenientBanner of the ConvenientBanner library, written from
// the app's calls (the library is not served by the registry): a pager of the holders' views with
// a row of dots for the pages, turning to the next page on a timer.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

/**
 * The pager is the first child, the dots lie over its bottom. While turning, each time the pager
 * comes to rest the next page is due after the interval, so a finger on the pager holds it.
 */
public class ConvenientBanner extends FrameLayout {

    private final ViewPager pager;
    private final LinearLayout dots;
    private int[] dotImages;
    private OnItemClickListener clickListener;
    /** After the last page the timer turns to the first. */
    private boolean wrap;
    private boolean turning;
    private long interval;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int next = pager.getCurrentItem() + 1;
            if (next < pager.getAdapter().getCount()) {
                pager.setCurrentItem(next);
            } else if (wrap) {
                pager.setCurrentItem(0, false);
            }
            postDelayed(this, interval);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(dots, dotsParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (turning) {
                    removeCallbacks(nextPage);
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        postDelayed(nextPage, interval);
                    }
                }
            }
        });
    }

    /** One page per data item: the creator's holder makes its view and fills it. */
    public ConvenientBanner setPages(final CBViewHolderCreator creator, final List data) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                Holder holder = (Holder) creator.createHolder();
                View page = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, data.get(position));
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(position);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    /** A dot per page: images[1] for the page shown, images[0] for the others. */
    public ConvenientBanner setPageIndicator(int[] images) {
        dotImages = images;
        dots.removeAllViews();
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            dots.addView(dot);
        }
        showDot(pager.getCurrentItem());
        return this;
    }

    private void showDot(int page) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(dotImages[i == page ? 1 : 0]);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setCanLoop(boolean loop) {
        wrap = loop;
    }

    /** Turns to the next page every interval milliseconds. */
    public void startTurning(long interval) {
        this.interval = interval;
        turning = true;
        removeCallbacks(nextPage);
        postDelayed(nextPage, interval);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(nextPage);
    }
}
