/*
 * A ViewPager whose height follows the height of the current page's view. Views are registered by
 * position, and onMeasure measures the current one with unbounded height. It then forces that
 * height plus padding as an exact spec. resetHeight records the current page and writes the last
 * measured height into LinearLayout params, which triggers a layout and so a fresh measurement.
 */
package cn.bravidor.handinfo.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 当必须要设定ViewPager的高度时使用该类
 *
 */
public class MenuViewPager extends ViewPager {

	private Map<Integer, View> mChildrenViews = new LinkedHashMap<Integer, View>();// 保存每页里面显示的View

	private int height = 0;

	private int current;// 当前页
	
	
	public MenuViewPager(Context context) {
		super(context);
	}

	public MenuViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}



	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With no view registered for current, the last computed height is reused, which is 0
		// before the first measurement.
		if (mChildrenViews.size() > current) {
			View child = mChildrenViews.get(current);
            child.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));// 采用测量的大小
           height = child.getMeasuredHeight() + getPaddingBottom() + getPaddingTop();
		}
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
				MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 重新设置高度
	 */
	public void resetHeight(int current) {
		this.current = current;
		if (mChildrenViews.size() > current) {// 获取当前页面的view

			// Casts to LinearLayout params, so this relies on the pager's existing params being of
			// that type.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.getLayoutParams();
			if (layoutParams == null) {
				layoutParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, height);
			} else {
				// This is the height from the latest onMeasure. The new current page is measured
				// in the layout pass that setLayoutParams requests.
				layoutParams.height = height;
			}
			this.setLayoutParams(layoutParams);
		}
	}

	
	/**
	 * 保存position与对于的View
	 */
	public void setObjectForPosition(View view, int position) {
		mChildrenViews.put(position, view);
	}
}
