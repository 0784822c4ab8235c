/*
 * Shows a scrollable row of ten price-index tabs, each backed by an HtmlFragment that loads one
 * server page given by URL. onCreate sets the layout, binds the tab strip and pager, then calls
 * init, which builds the fragments through getFragments and wires the pager adapter to the tabs.
 */
package cn.bravidor.handinfo.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.SimpleFragmentPagerAdapter;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.fragment.HtmlFragment;

import com.google.android.material.tabs.TabLayout;

/**
 * 价格指数
 */
public class JiaGeZhiShuActivity extends BaseActivity {

	private static final String TAG = JiaGeZhiShuActivity.class.getSimpleName();

	/**
	 * Tab titles; the array's length sets the number of pages, and each title's position plus one
	 * becomes the IndexCode sent for that page.
	 */
	private static final String[] datas = new String[] { "钢材", "铁矿石", "钢坯", "煤炭", "焦炭", "废钢", "铁合金", "有色金属","水泥", "全球钢材" };

	@BindView(R.id.tab_menu_layout)
	protected TabLayout tabMenuLayout;
	@BindView(R.id.viewpager)
	protected ViewPager viewpager;

	private SimpleFragmentPagerAdapter fpAdapter;
	private Bundle data;

	private Fragment[] getFragments() {
		Fragment[] fragments = new Fragment[datas.length];
		for (int i = 0; i < datas.length; i++) {
			data = new Bundle();
			// E.g. the third title gives BASEURL + "index.php?mod=shpi&SignCS=" + App.SIGNCS +
			// "&action=GetShpiHtml&IndexCode=3", with "&GUID=..." added only when App.GUID is set.
			String url = ProjectConfig.BASEURL + "index.php?mod=shpi"+"&SignCS=" + App.SIGNCS+"&action=GetShpiHtml&IndexCode="+(i+1);
			if (App.GUID != null) {
				url=url+"&GUID="+App.GUID;
			}
			data.putInt("htmlType",2);
			data.putString("url", url);
			Fragment tabFragment = new HtmlFragment();
			tabFragment.setArguments(data);
			fragments[i] = tabFragment;
		}
		return fragments;
	}

	/**
	 * Fragments are sized from the static titles, not from this argument, so the titles passed in
	 * should have the same length and order.
	 */
	protected void init(String[] datas, int flag){
		fpAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), JiaGeZhiShuActivity.this, datas, getFragments());
		fpAdapter.setFlag(flag);
		viewpager.setAdapter(fpAdapter);
		tabMenuLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		tabMenuLayout.setVisibility(View.VISIBLE);
		tabMenuLayout.setupWithViewPager(viewpager);
		tabMenuLayout.setTabsFromPagerAdapter(fpAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiagezhishu);
		// Must follow setContentView so the tab strip and pager exist before init uses them.
		ButterKnife.bind(this);
		init(datas,1);
	}
}
