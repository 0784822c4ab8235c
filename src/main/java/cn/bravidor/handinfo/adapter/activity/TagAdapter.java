/*
 * Shows search filter tags for the advanced search activity in three kinds, variety (-1), city
 * (-2) and factory (-3). Rows whose id is "-1", "-2" or "-3" are drawn as unclickable group
 * headers, and all other rows are clickable tags. A tap flips the tag's look, keeps at most one
 * selected bean per kind in three lists, and rebuilds a summary string that is sent to the
 * activity through showChoosePingZhong. City and factory share one choice, so picking one clears
 * the other. onBindViewHolder redraws the selection state from the lists, and getSelectList hands
 * those lists to the activity.
 */
package cn.bravidor.handinfo.adapter.activity;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.Activity.V21.SmsAdvancedSearchActivity;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.TagResults;
import cn.bravidor.handinfo.tools.XiangSuTranslated;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tag_tv);
        }
    }

    /**
     * The last tapped variety view, kept so that tapping a different variety can reset the old
     * one's look.
     */
    private TextView pinzhongTag;
    /**
     * Shared by city and factory tags, so only one tag of either kind stays highlighted.
     */
    private TextView city_factoryTag;//城市/厂库
    private List<TagResults.TagBean> tagList;

    private List<TagResults.TagBean> varSelectList;//品种选中列表
    private List<TagResults.TagBean> citySelectList;//城市选中列表
    private List<TagResults.TagBean> factorySelectList;//厂库选中列表
    private SmsAdvancedSearchActivity mContext;
    /**
     * varName and preName keep their values between taps, so the summary shows the latest variety
     * choice and the latest city or factory choice together.
     */
    private String varName = "";
    private String preName = "";
    private String city_factoryMsg = "";
    public TagAdapter(SmsAdvancedSearchActivity context) {
        this.mContext = context;
        varSelectList = new ArrayList<>();
        citySelectList = new ArrayList<>();
        factorySelectList = new ArrayList<>();
        tagList = new ArrayList<>();
    }

    /**
     * Clears the kind's list before adding, so each list holds at most one bean, and unchecking
     * leaves it empty because the remove runs on a list that was just cleared.
     */
    private void addOrRemoveData(boolean isChecked, TagResults.TagBean tagBean) {
        List<TagResults.TagBean> list = null;
        switch (tagBean.getType()) {
            case -1:
                list = varSelectList;
                varSelectList.clear();
                break;
            case -2:
                list = citySelectList;
                citySelectList.clear();
                factorySelectList.clear();
                break;
            case -3:
                list = factorySelectList;
                citySelectList.clear();
                factorySelectList.clear();
                break;
        }

        // Picking city A gives citySelectList [A] and factorySelectList []; then picking factory B
        // gives [] and [B].
        if (isChecked) {
            list.add(tagBean);
        } else {
            list.remove(tagBean);
        }

    }

    /**
     * setTagBg runs first and flips the selected state, so each later isSelected() call reads the
     * new state that drives the data lists and the summary text.
     */
    private void addOrRemoveTag(TextView textView, TagResults.TagBean tagBean) {

        city_factoryMsg = mContext.getResources().getString(R.string.text_sms_advance_choonse_pre)+" ";
        setTagBg(textView, !textView.isSelected(),tagBean.getIsMain(), tagBean.getType() == -1);
        if (tagBean.getType() == -1) {//品种选择
            if (pinzhongTag != null && pinzhongTag != textView) {
                // Reads the isMain flag stored on the old view at bind time, so it goes back to
                // its own main or plain unselected look.
                int tagMain = (int) pinzhongTag.getTag(R.id.tag_isMain);
                setTagBg(pinzhongTag, false,tagMain, true);
            }
            //添加数据
            addOrRemoveData(textView.isSelected(), tagBean);
            pinzhongTag = textView;
            textView.setTag(R.id.tag_check, false);


            // When the tag is selected, this holds the variety prefix string plus the tag text;
            // otherwise it is empty.
            varName = textView.isSelected() ? mContext.getResources().getString(R.string.text_sms_advance_choonse_pinzhong_pre) + textView.getText() : "";

        } else if (tagBean.getType() == -2) {//城市/厂库选择
            if (city_factoryTag != null && city_factoryTag != textView) {
                int tagMain = (int) city_factoryTag.getTag(R.id.tag_isMain);
                setTagBg(city_factoryTag, false,tagMain, false);

            }
            //添加数据
            addOrRemoveData(textView.isSelected(), tagBean);
            city_factoryTag = textView;
            textView.setTag(R.id.tag_check, false);
            preName = "";

            // The city prefix replaces any earlier factory text, because the two kinds share
            // preName.
            preName = textView.isSelected() ? mContext.getResources().getString(R.string.text_sms_advance_choonse_city_pre) + textView.getText() : "";
        } else if (tagBean.getType() == -3) {//城市/厂库选择
            if (city_factoryTag != null && city_factoryTag != textView) {
                int tagMain = (int) city_factoryTag.getTag(R.id.tag_isMain);
                setTagBg(city_factoryTag, false,tagMain, false);
            }
            //添加数据
            addOrRemoveData(textView.isSelected(), tagBean);
            city_factoryTag = textView;
            textView.setTag(R.id.tag_check, false);
            preName ="";

            // The factory prefix replaces any earlier city text in preName.
            preName = textView.isSelected() ? mContext.getResources().getString(R.string.text_sms_advance_choonse_fact_pre) + textView.getText() : "";
        }

        // With nothing selected, the summary becomes the choose prefix followed by two spaces.
        city_factoryMsg= city_factoryMsg + varName + " " + preName;
        mContext.showChoosePingZhong(city_factoryMsg);
    }

    /**
     * Selected tags get the check background and font color. Unselected tags with isMain 0 are
     * gray on the uncheck background. Unselected main tags are red on the main background for
     * varieties, and gray on plain white for city or factory.
     */
    private void setTagBg(TextView textView, boolean isChecked,int tagMain,boolean isPinzhong) {
        if (isChecked) {
            textView.setSelected(true);
            textView.setBackgroundResource(R.drawable.corner_bg_sms_tag_check);
            textView.setTextColor(mContext.getResources().getColor(R.color.message_package_font_color));
        } else {
            textView.setSelected(false);
            if (tagMain == 0) {
                textView.setTextColor(mContext.getResources().getColor(android.R.color.darker_gray));
                textView.setBackgroundResource(R.drawable.corner_bg_sms_tag_uncheck);
            } else {
                if(isPinzhong){
                    textView.setTextColor(mContext.getResources().getColor(android.R.color.holo_red_light));
                    textView.setBackgroundResource(R.drawable.corner_bg_sms_main_tag_uncheck);
                }else{
                    textView.setTextColor(mContext.getResources().getColor(android.R.color.darker_gray));
                    textView.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return tagList.size();
    }

    /**
     * Returns the adapter's own list, not a copy, and returns null for any type other than -1, -2
     * or -3.
     */
    public List<TagResults.TagBean> getSelectList(int type) {
        List<TagResults.TagBean> selectList = null;
        switch (type) {
            case -1:
                selectList = this.varSelectList;
                break;
            case -2:
                selectList = this.citySelectList;
                break;
            case -3:
                selectList = this.factorySelectList;
                break;
            default:
                break;

        }
        return selectList;
    }


    public void setData(List<TagResults.TagBean> tagList) {
        // Keeps the caller's list as given, and the selection lists are not reset.
        this.tagList = tagList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TagResults.TagBean tagBean = tagList.get(position);
        holder.mTextView.setText(tagList.get(position).getName());
        holder.mTextView.setTag(R.id.tag_id, tagList.get(position).getId());
        // Stored here so that addOrRemoveTag can restore this view's unselected look later.
        holder.mTextView.setTag(R.id.tag_isMain, tagList.get(position).getIsMain());
        holder.itemView.setTag(tagList.get(position));

        // Headers are told apart by their id string, not by their type.
        if (tagBean.getId().equals("-3")||tagBean.getId().equals("-1")||tagBean.getId().equals("-2")) {//分组标题
            holder.mTextView.setBackgroundResource(R.color.colorLine);
            holder.mTextView.setTextSize(14);
            holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            // Layout params are set on every bind in both branches, so a recycled view never keeps
            // the other kind's margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.mTextView.setGravity(Gravity.CENTER_VERTICAL);
            params.setMargins(0, 0, 0, 0);

            holder.mTextView.setLayoutParams(params);
            // Clearing the listener stops a recycled view that was a tag from staying clickable as
            // a header.
            holder.mTextView.setOnClickListener(null);
        } else {
            //设置距离
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Tags get a 5 dp margin on each side, converted to pixels.
            params.setMargins(XiangSuTranslated.dip2px(mContext, 5), XiangSuTranslated.dip2px(mContext, 5), XiangSuTranslated.dip2px(mContext, 5), XiangSuTranslated.dip2px(mContext, 5));
            holder.mTextView.setGravity(Gravity.CENTER);
            holder.mTextView.setLayoutParams(params);
            // The look comes from the selection lists rather than from the view, because a
            // recycled view can still show an earlier item's state.
            if(tagBean.getType()==-1){
                //品种标签
                boolean isSelect = varSelectList.contains(tagBean);//已选列表是否存在该标签
                setTagBg(holder.mTextView,isSelect,tagBean.getIsMain(), true);
            }else if(tagBean.getType()==-2){
                //城市标签
                boolean isSelect = citySelectList.contains(tagBean);//已选列表是否存在该标签
                setTagBg(holder.mTextView,isSelect,tagBean.getIsMain(), false);
            }else{
                //厂库标签
                boolean isSelect = factorySelectList.contains(tagBean);//已选列表是否存在该标签
                setTagBg(holder.mTextView,isSelect,tagBean.getIsMain(), false);
            }

            holder.mTextView.setTextSize(12);
            holder.mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("当前位置", "onClick: " + position);
                    // Tags with id "0" ignore taps.
                    if (!tagBean.getId().equals("0")) {
                        addOrRemoveTag(holder.mTextView, tagBean);
                    }

                }
            });
        }

    }
}
