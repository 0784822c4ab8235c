/*
 * Fills a ListView with the market price rows of one MaketListDetails, one row per entry of its
 * getHangQingInfos list. getCount shows at most four rows when App.GUID is null or nedPay is "0",
 * and all rows otherwise. getView reuses recycled rows through an ItemViewHolder kept in the
 * view's tag and writes the price fields. It also attaches click handlers that report back through
 * the click and clickCallTel callbacks or open HtmlActivity. Each callback must be set, through
 * setmOnClickListener and clickCallTel, before its view is tapped.
 */
package cn.bravidor.handinfo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravidor.handinfo.Activity.HtmlActivity;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.MaketListDetails;
import cn.bravidor.handinfo.rxjava.RxBus;

public class MaketListViewAdapterThree extends android.widget.BaseAdapter implements View.OnClickListener {
			private clickCallTel click_CallTel;
			private MaketListDetails list;
			private Context context;
			private click mclick;
			/**
			 * Defaults to "1", and setNedPay ignores null. Together with App.GUID it decides
			 * whether the list is cut to four rows.
			 */
			private String nedPay = "1";

			public MaketListViewAdapterThree(Context context, MaketListDetails list) {
				this.context = context;
				this.list = list;
			}

			public void clickCallTel(clickCallTel click_CallTel) {
				this.click_CallTel = click_CallTel;
			}

			/**
			 * With App.GUID null, five entries give 4 rows and three entries give 3; once both
			 * checks pass, every entry is counted.
			 */
			@Override
			public int getCount() {
				if (App.GUID == null || nedPay.equals("0")) {
					if (list.getHangQingInfos().size() > 4) {
						return 4;
					} else {
						return list.getHangQingInfos().size();
					}
				} else {
					return list.getHangQingInfos().size();
				}
			}

			@Override
			public Object getItem(int position) {
				return list.getHangQingInfos().get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				ItemViewHolder mHolder = null;
				// A row is inflated only when there is nothing to recycle, using the pad layout on
				// pads. Its views are looked up once and kept in the tag, so recycled rows skip
				// the lookups.
				if (convertView == null ) {
					if(App.isPad()){
						convertView = View.inflate(context, R.layout.maketlist_item_ipad,null);
					}else{
						convertView = View.inflate(context, R.layout.maketlist_item,null);
					}
					mHolder = new ItemViewHolder();
					mHolder.nameView = (TextView) convertView.findViewById(R.id.maketlist_item_tv1);
					mHolder.materialView = (TextView) convertView.findViewById(R.id.maketlist_item_tv2);
					mHolder.specView = (TextView) convertView.findViewById(R.id.maketlist_item_tv3);
					mHolder.factoryView = (TextView) convertView.findViewById(R.id.maketlist_item_tv4);
					mHolder.priceView = (TextView) convertView.findViewById(R.id.maketlist_item_tv5);
					mHolder.changeView = (TextView) convertView.findViewById(R.id.maketlist_item_tv6);
					mHolder.remarkView = (TextView) convertView.findViewById(R.id.maketlist_item_tv7);
					mHolder.subscribeView = (TextView) convertView.findViewById(R.id.maketlist_item_tv8);
					mHolder.companyLayout = (LinearLayout) convertView.findViewById(R.id.ghs_layout);
					mHolder.companyView = (TextView) convertView.findViewById(R.id.ghs_compabb);
					mHolder.phoneView = (TextView) convertView.findViewById(R.id.ghs_contactphone);
					mHolder.detailView = (TextView) convertView.findViewById(R.id.ghs_chakan);
					convertView.setTag(mHolder);
				} else {
					mHolder = (ItemViewHolder) convertView.getTag();
				}

				mHolder.nameView.setText(list.getHangQingInfos().get(position).getPinMing());

				if (list.getGuiGeTitle().equals("")) {
					mHolder.materialView.setText(list.getHangQingInfos().get(position).getCaiZhi());
					mHolder.specView.setText(list.getHangQingInfos().get(position).getGuiGe());
				} else {
					mHolder.materialView.setText(list.getHangQingInfos().get(position).getCaiZhi());
					// With a non-empty getGuiGeTitle, the spec column is hidden and the material
					// column takes weight 2 with centered text, filling the freed space; an empty
					// title keeps both columns.
					LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,2f);
					mHolder.materialView.setLayoutParams(layout);
					mHolder.materialView.setGravity(Gravity.CENTER);
					mHolder.specView.setVisibility(View.GONE);
				}

				mHolder.factoryView.setText(list.getHangQingInfos().get(position).getFactory());
				mHolder.priceView.setText(list.getHangQingInfos().get(position).getPrice());
				mHolder.remarkView.setText(list.getHangQingInfos().get(position).getRemark());

				// A leading "-" shows a green down arrow with the text after the dash, so "-30"
				// becomes "↓30". Otherwise a positive number shows a red up arrow, and anything
				// else (a lone "-", text) shows a black dash. A null or empty value shows nothing.
				if (!TextUtils.isEmpty(list.getHangQingInfos().get(position).getZhangDie())) {
					String symbol = (String) list.getHangQingInfos().get(position).getZhangDie().subSequence(0, 1);
					if (symbol.equals("-") && list.getHangQingInfos().get(position).getZhangDie().length() > 1) {
						mHolder.changeView.setText("↓" + list.getHangQingInfos().get(position).getZhangDie().split("-")[1]);
						mHolder.changeView.setTextColor(Color.parseColor("#497D11"));
					} else if (list.getHangQingInfos().get(position).getZhangDie().matches("\\+?\\d+(\\.\\d+)?")
							&& Double.valueOf(list.getHangQingInfos().get(position).getZhangDie()) > 0) {
						// Only values that match an optional plus, digits and an optional
						// fraction, and are above zero, reach here. "+5" and "3.2" do, while "0"
						// passes the pattern but not the test and falls through to the dash.
						mHolder.changeView.setText("↑" + list.getHangQingInfos().get(position).getZhangDie());
						mHolder.changeView.setTextColor(Color.RED);
					} else {
						mHolder.changeView.setText("-");
						mHolder.changeView.setTextColor(Color.BLACK);
					}
				} else {
					mHolder.changeView.setText("");
				}

				// Without App.GUID the subscribe button is hidden but keeps its space, and it
				// ignores taps. With it, the label depends on getDingYuedSms: "0" offers
				// subscribing, and any other value offers cancelling.
				if (App.GUID == null) {
					mHolder.subscribeView.setEnabled(false);
					mHolder.subscribeView.setVisibility(View.INVISIBLE);
				} else {
					mHolder.subscribeView.setEnabled(true);
					mHolder.subscribeView.setVisibility(View.VISIBLE);
					if (list.getHangQingInfos().get(position).getDingYuedSms().equals("0")) {
						mHolder.subscribeView.setText("订阅");
						mHolder.subscribeView.setTextColor(Color.BLUE);
					} else {
						mHolder.subscribeView.setText("取消订阅");
						mHolder.subscribeView.setTextColor(Color.BLUE);
					}
				}

				// New listeners are set on every bind and capture this row's position, so a
				// recycled view reports the position it now shows. A tap posts the whole
				// MaketListDetails on RxBus, then calls mclick with the position.
				mHolder.subscribeView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						RxBus.getDefault().post(list);
						Log.e("position=", position+"");
						mclick.myonClick(position);
					}
				});

				mHolder.detailView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens HtmlActivity for the row's company, passing its name as title, its
						// page url, the share texts and image, and a fixed htmlType of 7.
						Intent intent = new Intent();
						Bundle bubdle = new Bundle();
						bubdle.putString("title", list.getHangQingInfos().get(position).getCompabb());
						bubdle.putInt("htmlType", 7);
						bubdle.putString("url", list.getHangQingInfos().get(position).getWdsurl());
						bubdle.putString("logoUrl",list.getHangQingInfos().get(position).getWx_imgUrl());
						bubdle.putString("shareDesc",list.getHangQingInfos().get(position).getWx_desc());
						bubdle.putString("shareWxTitle",list.getHangQingInfos().get(position).getWx_title());
						intent.putExtras(bubdle);
						intent.setClass(context, HtmlActivity.class);
						context.startActivity(intent);
					}
				});

				// The supplier block shows only when the company abbreviation is non-null and
				// non-empty; otherwise it is removed from the layout.
				if (list.getHangQingInfos().get(position).getCompabb() != null && !list.getHangQingInfos().get(position).getCompabb().equals("")) {
					mHolder.companyLayout.setVisibility(View.VISIBLE);
					mHolder.companyView.setText(list.getHangQingInfos().get(position).getCompabb());
					mHolder.phoneView.setText(list.getHangQingInfos().get(position).getContactphone());
					mHolder.phoneView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// When several numbers are joined by "、", only the first one is passed
							// on, so "A、B" gives "A".
							String[] mobiles = list.getHangQingInfos().get(position).getContactphone().split("、");
							click_CallTel.click_CallTel(mobiles[0]);
						}
					});
				} else {
					mHolder.companyLayout.setVisibility(View.GONE);
				}

				return convertView;
			}

			private static class ItemViewHolder {
				private TextView nameView;
				private TextView materialView;
				private TextView specView;
				private TextView factoryView;
				private TextView priceView;
				private TextView changeView;
				private TextView remarkView;
				private TextView subscribeView;
				private LinearLayout companyLayout;
				private TextView companyView;
				private TextView phoneView;
				private TextView detailView;
			}

			public void setNedPay(String ned) {
				if (ned != null) {
					this.nedPay = ned;
				}
			}

			@Override
			public void onClick(View v) {

			}

			/**
			 * Reports a tap on a row's subscribe button, along with that row's position.
			 */
			public interface click {
				void myonClick(int position);
			}

			public void setmOnClickListener(click click) {
				this.mclick = click;
			}

			/**
			 * Receives the first phone number of a row's supplier when that number is tapped.
			 */
			public interface clickCallTel {
				void click_CallTel(String tel);
			}
		}
