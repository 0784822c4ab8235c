/*
 * Holds a list adapter's backing list and its paging state, shared by every adapter that extends
 * it. setData replaces the list and re-enables loading more, while setMoreData appends the next
 * page and decides from its size whether more can be requested. Both then call the abstract
 * noitfyData hook so the subclass redraws. Callers should read isLoadMore before asking for
 * another page.
 */
package cn.bravidor.handinfo.adapter.iterate;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter extends RecyclerView.Adapter {
    protected Context context;
    /**
     * Created empty in the constructor and filled only by copying from the caller's list with
     * addAll, so later changes to the caller's list are not seen here.
     */
    protected List dataSource;
    private boolean loadMore = true;


    public BaseAdapter(Context context) {
        this.context = context;
        dataSource = new ArrayList();
    }
    protected static String getTag() {
        return BaseAdapter.class.getName();
    }

    /**
     * Clears without calling noitfyData, so the view keeps showing old rows until the next notify.
     */
    public void cleanDataSource(){
        if (dataSource == null) {
            Log.e(getTag(), "cleanDataSource()中dataSource");
        } else {
            dataSource.clear();
        }
    }

    public boolean isLoadMore() {
        return loadMore;
    }
    /**
     * A null list is only logged and the old contents stay, but the view is still told to redraw.
     */
    public void setData(List datalist) {
        if (datalist == null) {
            Log.e(getTag(), "dataSource没有设置");
        } else {
            setLoadMore(true);
            dataSource.clear();
            dataSource.addAll(datalist);

        }
        noitfyData();
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setMoreData(List datalist) {
        // The 1000-row cap is checked before the page is added, and the page is then dropped.
        // Below the cap, a page shorter than 100 rows is taken as the last one. For example, 950
        // rows plus a full page of 100 give 1050 rows with loading still allowed, and the next
        // call stops.
        if(dataSource.size()>=1000){
            ToastUtil.showMsg_By_String(context, context.getResources().getString(R.string.nomore), Toast.LENGTH_SHORT);
            Log.d(getTag(), "超过指定条数了");
            setLoadMore(false);
        }else {
            //数据库limit范围不到的时候
            if(datalist.size()<100){
                Log.d(getTag(), "数据库页码达到上限了");
                if(datalist.size()==0){
                    ToastUtil.showMsg_By_String(context, context.getResources().getString(R.string.nomore), Toast.LENGTH_SHORT);
                }
                setLoadMore(false);
            }else {
                setLoadMore(true);
            }
            dataSource.addAll(datalist);
            noitfyData();

        }

    }

    protected abstract void noitfyData();

    public abstract void setOnItemClickListenser(MyRecycleView.OnItemClickListenser listenser);
}
