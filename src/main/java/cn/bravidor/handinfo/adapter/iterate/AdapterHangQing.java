/*
 * Lays out a selection screen as a RecyclerView: text rows at positions 0, 2 and 4, a grid of
 * PinZhongS items at position 1, a grid at position 3 that shows either city names or ShiChangS
 * items depending on dataType, and one text row per customData entry from position 5 on. The
 * chosen PinZhongS, ShiChangS and city name live in fields shared by both grids' click handlers,
 * and each grid click passes the current choice to PinZhongAndCityChangeListenser. The setters
 * swap in new lists and refresh, and only setPinZhong also wipes the choice. setLinstener has to
 * be called before any grid item is clicked, because every click calls the listener directly.
 */
package cn.bravidor.handinfo.adapter.iterate;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.PinZhongS;
import cn.bravidor.handinfo.bean.QuDingZhiMakets;
import cn.bravidor.handinfo.bean.ShiChangS;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.MyRecycleView;

import java.util.List;

public class AdapterHangQing extends BaseAdapter {
    private static final int TYPE_TITLE = 1;//标题
    private static final int TYPE_PINZHONG = 2;//品种
    private static final int TYPE_CITY = 3;//城市
    private static final int TYPE_CUSTOM = 4;

    /**
     * Static, so the index of the last clicked PinZhongS grid cell is shared by every instance of
     * this adapter and outlives any one of them.
     */
    public static int select_pz_position = -1;

    private List<PinZhongS> pinZhongs;
    private PinZhongS pinZhong;//选择的品种
    private List<ShiChangS> areas;
    private ShiChangS shiChang;//选择的市场
    private List<String> cities;
    private String cityName;//选择的城市名称
    /**
     * Any value other than DATATYPE_CITY makes the position-3 grid show areas.
     */
    private int dataType;//数据类型，城市/市场
    public static final int DATATYPE_CITY = 1;
    public static final int DATATYPE_AREA = 2;
    private PinZhongAndCityChangeListenser listener;
    /**
     * Compared by identity with the next clicked cell view to tell whether the PinZhongS choice
     * changed.
     */
    private View pzTmpView;//用于记录临时选择的品种view
    private View pzCityView;//用于记录城市view
    private List<QuDingZhiMakets.CityPinZhongIDsBean> customData;
    private List<String> isImport;

    public AdapterHangQing(Context context) {
        super(context);
    }

    @Override
    public void setOnItemClickListenser(MyRecycleView.OnItemClickListenser listenser) {

    }

    @Override
    protected void noitfyData() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout is fixed by position, not by data: 0, 2 and 4 are titles, 1 and 3 are grids,
        // and everything from 5 on is a custom row. For example, position 7 is TYPE_CUSTOM and
        // shows customData entry 2.
        int result = 0;
        if (position == 0 || position == 2 || position == 4) result = TYPE_TITLE;
        else if (position == 1) result = TYPE_PINZHONG;
        else if (position == 3) result = TYPE_CITY;
        else result = TYPE_CUSTOM;
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            // Both types are bound as plain text, so their layouts must have a TextView as root,
            // which setTtitle casts to.
            case TYPE_TITLE:
            case TYPE_CUSTOM:
                setTtitle(holder, position);
                break;
            case TYPE_PINZHONG:
            case TYPE_CITY:
                setGridView(holder, position);
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The grid layouts must have a GridView as root, because setGridView casts itemView to
        // GridView.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_TITLE:

                view = LayoutInflater.from(context).inflate(R.layout.item_title_layout, parent, false);
                holder = new HangQingTitleHolder(view);
                break;
            case TYPE_PINZHONG:
                view = LayoutInflater.from(context).inflate(R.layout.item_gridview_layout_4, parent, false);
                holder = new HangQingGridHolder(view);
                break;
            case TYPE_CITY:
                view = LayoutInflater.from(context).inflate(R.layout.item_gridview_layout_5, parent, false);
                holder = new HangQingGridHolder(view);
                break;

            case TYPE_CUSTOM:
                view = LayoutInflater.from(context).inflate(R.layout.item_hangqing_custom, parent, false);
                holder = new HangQingTitleHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }


    @Override
    public int getItemCount() {
        // Without customData only rows 0 to 3 exist, so the title at 4 is not shown. With 3
        // entries the count is 3 + 5 = 8, covering positions 5 to 7.
        if (customData == null) {
            return 4;
        } else {
            return customData.size() + 5;

        }
    }

    private void setGridView(RecyclerView.ViewHolder holder, final int position) {
        // A new GridAdapter and click listener are built on every bind, so each bind picks up the
        // latest lists and dataType.
        final GridAdapter gridAdapter = new GridAdapter(context);
        if (position == 1) {
            gridAdapter.setData(pinZhongs);
            ((GridView) holder.itemView).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pinZhong = (PinZhongS) gridAdapter.getItem(position);
                    Log.e("点击的是:", pinZhong.toString() + "--" + position);
                    select_pz_position = position;
                    // Picking a different PinZhongS cell view drops the earlier city or market
                    // choice, while tapping the same cell view again keeps it.
                    if (pzTmpView != null && pzTmpView != view) {
                        clearCity();
                    }
                    pzTmpView = view;
                    // The hint is shown when no city or market is chosen yet, but the listener is
                    // still told about the new PinZhongS.
                    if (shiChang == null && cityName == null) {
                        ToastUtil.showMsg_By_String(context, context.getResources().getString(R.string.info_choosec_city), 0);
                    }
                    listener.onChange(pinZhong, shiChang, cityName);
                }
            });
        } else {
            if (dataType == DATATYPE_CITY) {
                gridAdapter.setData(cities, isImport);
            } else {
                gridAdapter.setData(areas);
            }
            ((GridView) holder.itemView).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // In each mode the other choice is passed to the listener as null, though its
                    // field is left as it was.
                    if (dataType == DATATYPE_CITY) {
                        cityName = gridAdapter.getItem(position).toString();
                        listener.onChange(pinZhong, null, cityName);
                    } else {
                        shiChang = (ShiChangS) gridAdapter.getItem(position);
                        listener.onChange(pinZhong, shiChang, null);
                    }
                    setItemBackGroud(view, true);

                    if (pzCityView != null && pzCityView != view) {
                        setItemBackGroud(pzCityView, false);
                    }
                    pzCityView = view;
                }
            });
        }
        ((GridView) holder.itemView).setAdapter(gridAdapter);
    }

    private void setItemBackGroud(View view, boolean isClick) {
    }

    private void setTtitle(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            ((TextView) holder.itemView).setText(context.getResources().getString(R.string.xuanzepinzhong));
        } else if (position == 2) {
            ((TextView) holder.itemView).setText(context.getResources().getString(R.string.xuanzechengshi));
        } else if (position == 4) {
            ((TextView) holder.itemView).setText(context.getResources().getString(R.string.customed_hangqing));
        } else {
            // Custom rows are offset by the five fixed rows, so position 5 reads entry 0.
            QuDingZhiMakets.CityPinZhongIDsBean bean = customData.get(position - 5);
            ((TextView) holder.itemView).setText(context.getResources().getString(R.string.custom_info, bean.getCityName(), bean.getPinZhongName()));
        }
    }

    public void setPinZhong(List<PinZhongS> pinZhongs) {
        // New PinZhongS data invalidates all three earlier choices, so they are cleared before the
        // refresh.
        this.pinZhongs = pinZhongs;
        clearData();
        notifyDataSetChanged();
    }

    private void clearData() {
        pinZhong = null;
        shiChang = null;
        cityName = null;
    }

    /**
     * Keeps pinZhong, so only the choice from the position-3 grid is reset.
     */
    private void clearCity() {
        setItemBackGroud(pzCityView, false);
        cityName = null;
        shiChang = null;
    }

    /**
     * Unlike setPinZhong, this keeps the current choices.
     */
    public void setArea(List<ShiChangS> areas, int type) {
        this.areas = areas;
        dataType = type;
        notifyDataSetChanged();
    }

    public void setCity(List<String> cities, List<String> isImport, int type) {
        this.cities = cities;
        dataType = type;
        this.isImport = isImport;
        notifyDataSetChanged();
    }

    public void setCustomData(List<QuDingZhiMakets.CityPinZhongIDsBean> customData) {
        this.customData = customData;
        notifyDataSetChanged();
    }

    public void setLinstener(PinZhongAndCityChangeListenser listener) {
        this.listener = listener;
    }

    public interface PinZhongAndCityChangeListenser {
        void onChange(PinZhongS pinZhong, ShiChangS shiChang, String city);

    }

    class HangQingGridHolder extends RecyclerView.ViewHolder {
        public HangQingGridHolder(View itemView) {
            super(itemView);
        }
    }

    class HangQingTitleHolder extends RecyclerView.ViewHolder {
        public HangQingTitleHolder(View itemView) {
            super(itemView);
        }
    }
}
