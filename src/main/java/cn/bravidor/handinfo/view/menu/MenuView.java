/*
 * Builds a paged grid menu from a list of MenuBean items. The list is cut into pages of defalutRow
 * × defalutCol items. Each page is a vertical LinearLayout of horizontal rows holding weighted
 * TextViews, with separator lines between the rows. The pages are registered with a MenuViewPager,
 * which gets an adapter and a listener that resizes it to the selected page. A click goes to the
 * registered listener, or is posted on RxBus when there is none. When highlighting is on, the tmp
 * field tracks the highlighted TextView, so isNeedChangeBg and setFontColor must be called before
 * getViews for the first highlight to appear.
 */
package cn.bravidor.handinfo.view.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.MenuPagerAdapter;
import cn.bravidor.handinfo.bean.MenuBean;
import cn.bravidor.handinfo.rxjava.RxBus;
import cn.bravidor.handinfo.tools.XiangSuTranslated;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MenuView {

	private static final String TAG = "MenuView";
	public static final int PADDING = 8;// dp

	private Context mContext;
	private LayoutInflater inflater;

	private int defalutRow = 4;// 默认每行个数
	private int defalutCol = 2;// 默认每页有几行
	private int defalutPage = 1;// 默认有几页

	/**
	 * Compared in setItemMenu against each item's index within its own page's sublist. It is
	 * changed only by clicks on the two titles below, so it affects later rebuilds.
	 */
	private int bgindex = 0;// 默认选中项的位置
	private boolean isChangeBg = false;// 默认不改变颜色
	private int defalutColorID = R.color.colorGrayGrid;

	private MenuView.OnMenuItemClickListenser menuItemClickListenser; // 菜单点击监听器

	/**
	 * Shared across all pages. A click swaps the highlight from this view to the clicked one.
	 */
	private TextView tmp;// 保存颜色的变换

	private List<View> views;
	private Map<String, Integer> menus;

	public MenuView(Context mContext) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * 创建菜单项
	 *
	 * @param bean
	 *            菜单数据
	 * @return {@link TextView}
	 */
	private TextView createTextView(final MenuBean bean) {
		TextView tmp = new TextView(mContext);
		tmp.setTextSize(14);
		tmp.setText(bean.getTitleName());
		tmp.setGravity(Gravity.CENTER);
		setImage(tmp, bean.getDrawableName(), R.color.colorTitleFont);
		tmp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(isChangeBg){
					if(bean.getTitleName().equals("专栏")){

						bgindex = 1;

					}else if(bean.getTitleName().equals("行情")){
						bgindex = 0;
					}
					// If nothing is highlighted yet, the clicked view is only recorded and no
					// colors change. A click on the already highlighted view also changes nothing.
					if (MenuView.this.tmp != null&& MenuView.this.tmp != v) {
						((TextView)v).setBackgroundColor(
								mContext.getResources().getColor(defalutColorID));
						MenuView.this.tmp.setBackgroundColor(mContext
								.getResources().getColor(R.color.colorWhite));
					}
					MenuView.this.tmp = (TextView) v;

				}
				// The listener is read at click time, so it can be set after the views are built.
				if (menuItemClickListenser == null) {
					RxBus.getDefault().post(bean);
					Log.e(TAG, "menuItemClickListenser没有设置");
				} else {
					menuItemClickListenser.onMenuClick(bean);
				}
			}
		});
		return tmp;
	}

	/**
	 * 创建到每行的水平条
	 */
	private LinearLayout createLinearLayout(LinearLayout parent) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout tmp = new LinearLayout(mContext);
		tmp.setOrientation(LinearLayout.HORIZONTAL);
		parent.addView(tmp, params);
		return tmp;
	}

	/**
	 * 添加菜单下面的分类线
	 */
	private void addLine(LinearLayout parent) {
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 2);

		View view = new View(mContext);
		// Adds a 2px-tall line with 8dp of margin above and below, converted to pixels.
		params1.setMargins(0, XiangSuTranslated.dip2px(mContext, 8), 0,
				XiangSuTranslated.dip2px(mContext, 8));
		view.setBackgroundColor(mContext.getResources()
				.getColor(R.color.colorLine));
		parent.addView(view, params1);
	}

	/**
	 * 计算总共有多少行
	 *
	 * @param list
	 * @return
	 */
	private int getCol(List<MenuBean> list) {
		// Rounds up: 9 items with 4 per row give 2 rows plus a remainder, so 3 rows.
		int tmp = list.size() / defalutRow;
		if ((list.size() % defalutRow) != 0) {
			tmp += 1;
		}
		return tmp;
	}

	private void initPageView(final MenuViewPager pager) {
		for (int i = 0; i < views.size(); i++) {
			pager.setObjectForPosition(views.get(i), i);
		}
		MenuPagerAdapter pagerAdpter = new MenuPagerAdapter(mContext, views);
		// Pages are registered with the pager before the adapter is set, so that onMeasure can
		// find the current page's view.
		pager.setAdapter(pagerAdpter);
		// Only MenuView adds page-change listeners to a MenuViewPager; a rebuild, also from a new
		// MenuView, replaces the earlier one.
		pager.clearOnPageChangeListeners();
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// The pager resizes to the height of the newly selected page.
				pager.resetHeight(position);

			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void setImage(TextView tv, int drawbleID, int textColor) {
		Drawable drawable = mContext.getResources().getDrawable(drawbleID);
		tv.setTextColor(mContext.getResources().getColor(textColor));
		// setCompoundDrawables does not size the drawable, so its bounds come from the drawable's
		// minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		tv.setCompoundDrawables(null, drawable, null, null);
	}

	/**
	 * 设置一页的菜单
	 *
	 * @param list
	 *            该页的菜单数据
	 * @param parent
	 *            菜单添加到的布局
	 */
	private void setItemMenu(List<MenuBean> list, LinearLayout parent) {
		LinearLayout tmp = null;
		int i = 0;// 用来计算是每行的第几个
		int j = 0;// 用来计算是第几行
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				0,LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		for (MenuBean bean : list) {
			TextView tmp1 = createTextView(bean);
			// indexOf returns the first equal bean, and the check runs on every page. The last
			// page that matches is the one left in this.tmp.
			if((list.indexOf(bean) == bgindex) && this.isChangeBg){
				this.tmp = tmp1;
				tmp1.setBackgroundColor(
						mContext.getResources().getColor(defalutColorID));
			}
			// A new row starts with the first item and after every defalutRow items. Resetting i
			// to 0 before i++ counts the new row's first item.
			if (i == 0 || i == defalutRow) {
				tmp=createLinearLayout(parent);
				i = 0;
				j += 1;
				// A line follows every row except the last: 9 items at 4 per row give 3 rows and
				// lines after rows 1 and 2.
				if (j < getCol(list)) {
					addLine(parent);
				}
			}

			i++;
			tmp.setWeightSum(defalutRow);
			tmp.addView(tmp1, params);
		}

	}

	private List<View> setView(List<MenuBean> list, final MenuViewPager pager) {
		// Sets the pager to page 0 before the new pages exist, so the height applied here comes
		// from the previous measurement.
		pager.resetHeight(0);
		views=new ArrayList<View>();
		int size = 0;
		size = defalutCol * defalutRow;
		// With 4 per row and 2 rows, a page holds 8 items. 17 items give 2 pages plus a remainder,
		// so 3 pages covering [0,8), [8,16) and [16,17).
		int page = list.size() / size;
		if ((list.size() % (size)) != 0) {
			page += 1;
		}
		// An empty list still yields one empty page, so the pager always gets at least one view.
		if (page == 0) {
			page = 1;
		}
		LinearLayout tmp = null;
		List<MenuBean> tmpList = null;
		for (int i = 0; i < page; i++) {
			tmp = new LinearLayout(mContext);
			tmp.setOrientation(LinearLayout.VERTICAL);
			// The comparison is strict, so an exactly full final page takes the else branch, which
			// has the same bounds.
			if (defalutRow * (i + 1) * defalutCol < list.size()) {

				tmpList = list.subList(i * defalutRow * defalutCol,
						defalutRow * (i + 1) * defalutCol);
			} else {

				tmpList = list.subList(i * defalutRow * defalutCol,
						list.size());
			}

			setItemMenu(tmpList, tmp);
			views.add(tmp);
		}
		initPageView(pager);
		return views;
	}

	public List<View> getViews(List<MenuBean> list, int defalutRow,
							   int defalutCol, MenuViewPager pager) {
		// Returns null without touching the pager. Both counts must be positive because they are
		// used as divisors.
		if (list == null) {
			return null;
		}
		// Stored values are overwritten, so a later getViews(list, pager) reuses these counts.
		this.defalutRow = defalutRow;
		this.defalutCol = defalutCol;
		return setView(list, pager);
	}

	/**
	 * 是否需要按钮变颜色
	 *
	 * @param flag
	 */
	public MenuView isNeedChangeBg(boolean flag){
		// This flag is read both while the pages are built and on each click.
		this.isChangeBg=flag;
		return this;
	}

	/**
	 * 设置选中项的背景颜色，不设置就用默认的
	 *
	 * @param colorID
	 * @return
	 */
	public MenuView setFontColor(int colorID){
		this.defalutColorID=colorID;
		return this;
	}

	public void setOnMenuItemClickListenser(OnMenuItemClickListenser menuItemClickListenser) {
		this.menuItemClickListenser = menuItemClickListenser;
	}

	public List<View> getViews(List<MenuBean> list,MenuViewPager pager){
		return getViews(list, this.defalutRow, this.defalutCol, pager);
	}

	public interface OnMenuItemClickListenser{
		void onMenuClick(MenuBean bean);
	}
}
