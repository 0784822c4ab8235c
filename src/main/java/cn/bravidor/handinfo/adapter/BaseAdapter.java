/*
 * Base RecyclerView adapter for lists with an optional header row and an optional footer row. The
 * header is inflated from a chosen layout and filled with an ad banner, a menu pager, or both,
 * according to flags set through the chainable isNeed… and setMenuItem calls. Those calls
 * therefore have to run before the header is created. Subclasses supply view types, item holders,
 * item binding and the item count. This class creates and binds the header and footer, and
 * setDatas and setMoreDatas judge from batch sizes whether the footer shows a loading message or a
 * no-more message.
 */
package cn.bravidor.handinfo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.AdResults;
import cn.bravidor.handinfo.bean.MenuBean;
import cn.bravidor.handinfo.view.AdsView;
import cn.bravidor.handinfo.view.menu.MenuView;
import cn.bravidor.handinfo.view.menu.MenuViewPager;

import java.util.List;

public abstract class BaseAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes checked by onCreateViewHolder. A subclass's own item types must differ from
     * HEADERFLAG and FOOTERFLAG, or those rows would be built as a header or footer.
     */
    protected static final int HEADERFLAG = 10000;
    protected static final int NEWSFLAG = 10001;
    protected static final int NEWSFLAG2 = 10002;
    protected static final int FOOTERFLAG = 11111;
    private static final int DEFAULTHEADERLAYOUT = R.layout.view_header;
    private static final int DEFAULTNEWSLAYOUT = R.layout.item_news;
    private static final String TAG = "BaseAdapter";
    /**
     * Raw item list: set by setDatas, grown by setMoreDatas, and null until setDatas runs.
     */
    protected List datas;
    protected List<MenuBean> menus;
    protected AdResults adResults;
    /**
     * Header container once addAdsAndMenu has filled it. setDatas passes it back to setHeaderView
     * for DuanXinRecycAdapter.
     */
    protected View headerView;
    /**
     * header 后 的第一个数据
     */
    protected int newsStartPosition = 0;
    protected Context mContext;
    private int headerLayout = DEFAULTHEADERLAYOUT;
    /**
     * Menu grid size handed to MenuView when the menu pager is filled.
     */
    private int rows = 0;
    private int cols = 0;
    private boolean isNeedBg = false;
    /**
     * Banner from the last bound header; startBanner, stopBanner and setAdsId do nothing until it
     * is set.
     */
    private AdsView adsView;

    protected boolean isNeedAds = false;
    protected boolean isNeedMenu = false;
    protected boolean isNeedFooter = false;
    protected boolean isNeedHeader = false;
    protected int itemViewType = -1;
    /**
     * True while the last batch suggests more pages follow; selects the footer's loading message
     * over the no-more message.
     */
    protected boolean isMoreData = false;
    /**
     * Ad ids passed to AdsView.getAdPic each time the header is bound. These defaults apply until
     * setAdsId changes them.
     */
    private String MainMenuId = "1";
    private String SubMenuId = "0";

    public BaseAdapter(Context context) {
        menuView = new MenuView(context);
        mContext = context;
    }

    /**
     * Collapses a row to zero width and zero height so a disabled footer takes no space.
     */
    private void hideView(View view) {
        view.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Hook for subclasses, called with the header after the ads and menu are added; it does
     * nothing here.
     */
    protected void setHeaderView(View view) {

    }

    private MenuView menuView;

    /**
     * Ads go at child index 0. The menu goes at index 1 after them, or at 0 when there are no ads,
     * so both come ahead of whatever the header layout already holds.
     */
    private void addAdsAndMenu(ViewGroup builder) {
        if (isNeedAds) {
            View view = null;
            if (App.isPad()) {
                view = LayoutInflater.from(mContext).inflate(
                        R.layout.view_ads_ipad, null);
                WindowManager windowManager = (WindowManager) mContext
                        .getSystemService(Context.WINDOW_SERVICE);

                // On tablets the banner gets a minimum height of one sixth of the display height,
                // e.g. 2048 / 6 = 341 pixels.
                int minHeight = windowManager.getDefaultDisplay().getHeight() / 6;
                View covePanel = view.findViewById(R.id.convenientBanner);
                covePanel.setMinimumHeight(minHeight);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.view_ads,
                        null);
            }
            builder.addView(view, 0);
        }

        if (isNeedMenu && isNeedAds) {
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_menu, null);
            initMenuView(view);
            builder.addView(view, 1);
        } else if (isNeedMenu && !isNeedAds) {
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_menu, null);
            initMenuView(view);
            builder.addView(view, 0);
        }
        headerView = builder;

    }

    private void initMenuView(View view) {
        MenuViewPager menuViewPager = (MenuViewPager) view
                .findViewById(R.id.menuview);
        // The pager is filled only when the menu layout contains it and setMenuItem has supplied
        // menus; otherwise the menu row stays empty.
        if (menuViewPager != null && menus != null) {
            menuView.isNeedChangeBg(true);
            menuView.getViews(menus, rows, cols, menuViewPager);
        }
    }

    public BaseAdapter addHeaderView(int layoutID) {
        headerLayout = layoutID;

        return this;
    }

    @Override
    public int getItemViewType(int position) {

        // Hands the choice to one of two subclass methods, chosen by whether a header row is
        // present.
        if (!isNeedHeader) {
            return getItemViewTypeWithoutHeader(position);
        }

        return getItemViewTypeWithHeader(position);
    }

    protected abstract int getItemViewTypeWithoutHeader(int position);

    protected abstract int getItemViewTypeWithHeader(int position);

    public int getNewsStartPosition() {
        return newsStartPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Header rows inflate the chosen layout into the list and then get ads and the menu. The
        // layout's root must be a ViewGroup for the cast to succeed.
        if (viewType == HEADERFLAG) {
            View view = LayoutInflater.from(mContext).inflate(headerLayout,
                    parent, false);
            addAdsAndMenu((ViewGroup) view);
            setHeaderView(view);
            viewHolder = new AdsViewHolder(view);

        } else if (viewType == FOOTERFLAG) {
            // The footer is always built; when it is not wanted, it is collapsed rather than left
            // out.
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_footer_view, parent, false);
            if (!isNeedFooter) {
                hideView(view);
            }

            viewHolder = new FooterViewHolder(view);
        } else {

            // Every other type is left to the subclass; this base version returns null.
            viewHolder = onMoreCreateViewHolder(parent, viewType);
        }

        return viewHolder;
    }

    protected RecyclerView.ViewHolder onMoreCreateViewHolder(
            ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FooterViewHolder) {
            // With footers on, more data shows the progress bar and the loading text, and
            // otherwise only the no-more text. With footers off, both views are hidden again,
            // since a reused holder may still show them.
            if (isNeedFooter) {
                if (isMoreData) {
                    ((FooterViewHolder) holder).footerProgress
                            .setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).footerText
                            .setText(mContext.getResources().getString(
                                    R.string.loading));
                    ((FooterViewHolder) holder).footerText
                            .setVisibility(View.VISIBLE);
                } else {
                    ((FooterViewHolder) holder).footerText
                            .setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).footerText
                            .setText(mContext.getResources().getString(
                                    R.string.nomore));
                    ((FooterViewHolder) holder).footerProgress
                            .setVisibility(View.GONE);
                }
            } else {
                ((FooterViewHolder) holder).footerProgress
                        .setVisibility(View.GONE);
                ((FooterViewHolder) holder).footerText
                        .setVisibility(View.GONE);
            }
        } else if (holder instanceof AdsViewHolder) {
            // Keeps the bound banner for later start, stop and id changes, and asks it for
            // pictures with the current ids.
            adsView = ((AdsViewHolder) holder).adsBanner;
            if (adsView != null)
                adsView.getAdPic(MainMenuId, SubMenuId);
        }



        // Runs for every holder, header and footer included, so subclass code has to check the
        // holder's type.
        onBindViewHolderValue(holder,position);
    }

    protected abstract void onBindViewHolderValue(RecyclerView.ViewHolder holder, int position);

    /**
     * Reports no rows; a subclass has to override this for anything to appear.
     */
    @Override
    public int getItemCount() {

        return 0;
    }

    /**
     * @param adResults
     */
    public void setAdData(AdResults adResults) {
        // Stores the ad data and refreshes position 0, the header's row.
        this.adResults = adResults;
        notifyItemChanged(0);
    }

    public void setAdsId(String mainID,
                         String subID) {
        // Saves the ids for later header binds and, if a banner is already bound, reloads it at
        // once.
        MainMenuId = mainID;
        SubMenuId = subID;
        if (adsView != null)
            adsView.getAdPic(mainID, subID);

    }

    /**
     * 设置ADapter 的数据 源
     *
     * @param list 数据列表
     */
    public void setDatas(List list) {
        Log.e(TAG, "条数" + list.size());
        // The list must be non-null. It is kept by reference, so setMoreDatas later grows this
        // same list.
        datas = list;
        // A batch of fewer than 100 items is taken as the last page.
        if (datas.size() < 100) {
            isMoreData = false;
        } else {
            isMoreData = true;
        }
        // The refreshed range starts at newsStartPosition and spans the list size, or one row when
        // the list is empty: 0 items refresh only the row at newsStartPosition.
        if (datas.size() == 0) {
            notifyItemRangeChanged(newsStartPosition, 1);
        } else {
            notifyItemRangeChanged(newsStartPosition, datas.size());
        }
        if (this instanceof DuanXinRecycAdapter) {
            setHeaderView(headerView);
        }
    }

    /**
     * 设置加载更多的 数据源
     *
     * @param list 数据列表
     */
    public void setMoreDatas(List list) {
        Log.e(TAG, "总条数" + list.size());
        // A batch of 100 or more means more may follow. The total is capped, though: once the list
        // holds 1000 items, no further loading is signalled.
        if (list.size() < 100) {
            isMoreData = false;

        } else {
            isMoreData = true;

        }
        // setDatas must have run first, because this appends to the list it stored.
        datas.addAll(list);
        if (datas.size() >= 1000) {
            isMoreData = false;
        }
        // New rows follow the old ones: with 300 items held and 100 added, 100 rows are inserted
        // starting at newsStartPosition + 300.
        notifyItemRangeInserted(newsStartPosition + datas.size() - list.size(), list.size());
    }

    /**
     * Must run before the header is created, because initMenuView reads menus, rows and cols at
     * that point.
     */
    public BaseAdapter setMenuItem(List<MenuBean> menus, int maxrows,
                                   int maxcols, boolean isNeedBG) {
        this.isNeedBg = isNeedBG;
        rows = maxrows;
        cols = maxcols;
        this.menus = menus;
        return this;
    }

    public BaseAdapter isNeedHeader(boolean is) {
        isNeedHeader = is;
        return this;
    }

    /**
     * Asking for ads or a menu forces the header on; clearing both leaves the header flag as it
     * was.
     */
    public BaseAdapter isNeedAdsAndMenu(boolean needAds, boolean needMenu) {
        isNeedAds = needAds;
        isNeedMenu = needMenu;
        if (isNeedAds || isNeedMenu) {
            isNeedHeader = true;
        }
        return this;
    }

    public BaseAdapter isNeedFooterRefresh(boolean is) {
        isNeedFooter = is;
        return this;
    }

    public boolean isMore() {
        return isMoreData;
    }

    /**
     * Acts only after a header has been bound and its banner kept.
     */
    public void startBanner() {
        if (adsView != null)
            adsView.startTurning(5000);
    }

    public void stopBanner() {
        if (adsView != null)
            adsView.stopTurning();
    }

    /**
     * Footer holder: a progress bar and a message text, both found by id.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar footerProgress;
        TextView footerText;

        public FooterViewHolder(View arg0) {
            super(arg0);
            footerText = (TextView) itemView.findViewById(R.id.footerInfo);
            footerProgress = (ProgressBar) itemView.findViewById(R.id.footerPb);
        }
    }

    /**
     * Header holder. Its banner is null if the header layout lacks the banner id, and binding then
     * skips it.
     */
    class AdsViewHolder extends RecyclerView.ViewHolder {

        AdsView adsBanner;

        public AdsViewHolder(View arg0) {
            super(arg0);
            adsBanner = (AdsView) arg0.findViewById(R.id.convenientBanner);
        }
    }

}
