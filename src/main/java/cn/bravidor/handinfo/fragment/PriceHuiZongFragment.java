/*
 * Shows a channel's product varieties as a grid of three cells per row and, depending on the page
 * type argument, either opens a detail screen for a tapped variety or lets the user add it to a
 * custom list. newInstance stores the channel id and page type in the arguments, and onCreateView
 * binds the views and then calls init, which reads them back to choose the network requests and
 * whether the custom section is visible. Channels 8 and 10 skip the variety request, build a
 * one-entry list locally and then fetch the custom list. For other channels, the custom page
 * chains the variety request into the custom-list request, while the summary page only fetches
 * varieties. The custom list is kept in hasDingZhiPinZhongs: each custom-list response replaces
 * it, a successful submission appends to it, and the dialog refuses new submissions once it holds
 * 10 entries.
 */
package cn.bravidor.handinfo.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.Activity.PriceHuiZongDetailActivity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.PingZhong;
import cn.bravidor.handinfo.bean.Preice2List;
import cn.bravidor.handinfo.bean.Price2Results;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.tools.NetWorkTools;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.tools.XiangSuTranslated;
import cn.bravidor.handinfo.view.AutoFitTextView;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriceHuiZongFragment extends BaseFragment {

    /**
     * Receives the clickable variety rows built by setPingZhong.
     */
    @BindView(R.id.pingmingparent)
    LinearLayout pingmingparent;
    /**
     * Receives the non-clickable rows of varieties already in the custom list.
     */
    @BindView(R.id.haspingmingparent)
    LinearLayout haspingmingparent;
    /**
     * Visible only on the custom page and hidden on the summary page.
     */
    @BindView(R.id.dingzhi_maket_linearlayout)
    LinearLayout dingzhi_maket_linearlayout;

    /**
     * Cells per row; also used as each row's weight sum, so every cell with weight 1 takes one
     * third of the row.
     */
    private static final int DEFAULTROW = 3;
    /**
     * Set in onNext of a submission so that onCompleted, which runs after it, can show the
     * server's message.
     */
    private BaseResults baseResult;
    /**
     * Starts empty so the size check in the dialog and the append after a submission work before
     * any custom-list response arrives.
     */
    private List<Preice2List> hasDingZhiPinZhongs = new ArrayList<>();
    public static final int PAGETYPE_DINGZHI = 2;
    public static final int PAGETYPE_HUIZONG = 1;

    private BaseFragment fragment;
    public static final String CHANNELID = "ChannelId";
    public static final String PAGETYPE = "PageType";
    public static final String TAG = "PriceHuiZongFragment";
    /**
     * Variety tapped on the summary page, read by jumpPriceHuiZongDetailActivity as the extra it
     * sends.
     */
    private String current_pm;

    /**
     * For example, newInstance(5, PAGETYPE_DINGZHI) yields a fragment whose init fetches channel
     * 5's varieties and then the custom list.
     */
    public static PriceHuiZongFragment newInstance(int channelId,int pageType) {
        Bundle args = new Bundle();
        args.putInt(PriceHuiZongFragment.CHANNELID, channelId);
        args.putInt(PAGETYPE, pageType);
        PriceHuiZongFragment fragment = new PriceHuiZongFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pricehuizong, null);
        // Binding must come before init, because init and the request callbacks write into the
        // bound containers.
        ButterKnife.bind(this, view);
            init();
        return view;
    }

    private void init() {
        // The request is started before the section visibility is set; for channels 8 and 10 the
        // variety grid is filled synchronously inside this call.
        getPricePinZhongs(getArguments().getInt(CHANNELID));
        if(getArguments().getInt(PAGETYPE) == PAGETYPE_DINGZHI) { // 定制跟汇总不一样
            initDingZhiView();
            initDingZhiPager();
        }else {
            initHuiZhongView();
        }
    }

    private void initHuiZhongView() {
        dingzhi_maket_linearlayout.setVisibility(View.GONE);
    }

    private void initDingZhiPager() {

    }

    private void initDingZhiView() {
        dingzhi_maket_linearlayout.setVisibility(View.VISIBLE);
    }

    /**
     * 获取品种
     *
     * @param channelId
     */
    private void getPricePinZhongs(int channelId) {
        // Channel 8 yields a single "有色" cell and channel 10 a single "水泥" cell. The custom list
        // is then fetched whatever the page type is.
        if (channelId == 8 || channelId == 10) {  //有色和水泥直接使用固定品种
            List<String> infoList = new ArrayList<>();
            if (channelId == 8) {
                infoList.add("有色");
            } else {
                infoList.add("水泥");
            }
            PingZhong p = new PingZhong();
            p.setInfoList(infoList);
            setPingZhong(p, pingmingparent);
            getDingZhi();
        } else {
            // The page type is read from the arguments again, and the channel id passed on equals
            // channelId.
            if(getArguments().getInt(PAGETYPE) == PAGETYPE_DINGZHI) { // 定制跟汇总不一样
                getDataAndDingZhi(getArguments().getInt(CHANNELID));
            }else {

                getData(getArguments().getInt(CHANNELID));
            }
        }
    }

    private void getData(int channelId) {
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // onNext can add views directly; netSubscription is overwritten by each request and holds
        // only the latest one.
        addSubscription(netSubscription = NetWork.getPriceHuiZongApi(getActivity()).getPricePinZhongs(ParamFactory.createFratory().createPricePinZhongs(channelId))
                .subscribeOn(rx.schedulers.Schedulers
                        .io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The summary path, the second custom request and the submission report
                        // network errors to the user; the other callbacks just log.
                        NetWorkTools.NetException(getActivity(),e, getView());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The response is cast to PingZhong without a type check, unlike
                        // getDataAndDingZhi.
                        setPingZhong((PingZhong) o, pingmingparent);
                    }
                }));
    }
    /**
     * 填充品种
     *
     * @param pingZhong
     * @param parent
     */
    private void setPingZhong(PingZhong pingZhong, ViewGroup parent) {
        // Clears earlier rows so that a repeated response does not duplicate the grid.
        parent.removeAllViewsInLayout();
        int row = pingZhong.getInfoList().size() / DEFAULTROW;      //行数向下取整
        int yu = pingZhong.getInfoList().size() % DEFAULTROW;      //余数
        // Zero width with weight 1 in a row whose weight sum is 3 keeps each cell at one third of
        // the width, even on a short last row.
        LinearLayout.LayoutParams ltyparams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        LinearLayout pingMing0 = null;
        int countRow = 0;
        // A new row starts when countRow is 0 or 3. For example, 7 entries give rows of 3, 3 and 1
        // cells, and an empty list adds no rows.
        for (int i = 0; i < pingZhong.getInfoList().size(); i++) {
            // Each entry of the info list is cast to String.
            final String text = (String) pingZhong.getInfoList().get(i);
            TextView textView = createTextView(text,true);  //每个TextView
            // 每行放满 DEFAULTROW 个后新建一行
            if (countRow == 0 || countRow == 3) {
                pingMing0 = createLinearLayout(parent);
                pingMing0.setWeightSum(DEFAULTROW);
                countRow = 0;
            }
            countRow++ ;
            pingMing0.addView(textView, ltyparams);
        }

    }

    /**
     * 文字View
     *
     * @param text
     * @param isClick
     * @return
     */
    private TextView createTextView(final String text, boolean isClick) {
        TextView textView = new AutoFitTextView(getActivity());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(12);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        // The same 8dp padding is applied on all four sides, converted to pixels for the current
        // display.
        textView.setPadding(XiangSuTranslated.dip2px(getActivity(), 8), XiangSuTranslated.dip2px(getActivity(), 8), XiangSuTranslated.dip2px(getActivity(), 8), XiangSuTranslated.dip2px(getActivity(), 8));
        textView.setTextColor(getResources().getColor(R.color.colorBlack));
        if (isClick) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the summary page the name is stored before the detail screen opens. On
                    // the custom page the text read from the clicked view, which matches text,
                    // goes to the confirmation dialog.
                    if(getArguments().getInt(PAGETYPE) == PAGETYPE_HUIZONG) {
                        current_pm = text;
                        jumpPriceHuiZongDetailActivity();
                    } else if(getArguments().getInt(PAGETYPE) == PAGETYPE_DINGZHI) {
                        String s= ((TextView) v).getText().toString() ;
                        setDingZhiDialog(s);
                    }
                }
            });
        }
        return textView;
    }

    /**
     * 把品名Linearlayout添加进容器
     *
     * @param container
     * @return
     */
    private LinearLayout createLinearLayout(ViewGroup container) {
        // Each call appends one full-width horizontal row at the end of the container and returns
        // it so that cells can be added.
        LinearLayout.LayoutParams mPlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout mPlayout = new LinearLayout(getActivity());
        mPlayout.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(mPlayout, mPlayoutParams);
        return mPlayout;
    }

    /**
     * 设置分割线
     */
    private void addLine(ViewGroup container) {
        // Adds a 2-pixel-high, full-width divider with 16dp margins above and below.
        LinearLayout.LayoutParams lineparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        View line = new View(getActivity());
        lineparams.setMargins(0, XiangSuTranslated.dip2px(getActivity(), 16), 0, XiangSuTranslated.dip2px(getActivity(), 16));
        line.setBackgroundColor(getActivity().getResources().getColor(R.color.colorLine));
        container.addView(line, lineparams);
    }


    //====================================定制界面==========================================

    private void getDingZhi() {
        // Fetches the custom list for channels 8 and 10. Errors are only logged, which leaves the
        // previous custom rows in place.
        addSubscription(netSubscription = NetWork.getPriceHuiZongApi(getActivity()).getPriceList2(ParamFactory.createFratory().createDingZhiJieGeHuiZong()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Object o) {
                            // Casts without the type check that getDataAndDingZhi2 performs.
                            Price2Results results2 = (Price2Results) o;
                            hasDingZhiPinZhongs = results2.pinZhongs;
                        // A missing list becomes an empty one, so later size checks and appends do
                        // not hit null.
                        if (hasDingZhiPinZhongs==null) {
                            hasDingZhiPinZhongs=new ArrayList<>();
                        }
                        setHasDingZhi(hasDingZhiPinZhongs);
                    }
                })
        );
    }

    /**
     * Used by the custom page for channels other than 8 and 10: varieties first, then the custom
     * list.
     */
    private void getDataAndDingZhi(int channelId) {   //现在是定值的，跟汇总经不一样
        addSubscription(netSubscription = NetWork.getPriceHuiZongApi(getActivity()).getPricePinZhongs(ParamFactory.createFratory().createPricePinZhongs(channelId))
                .subscribeOn(rx.schedulers.Schedulers
                        .io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getDataAndDingZhi2();
                    }

                    @Override
                    public void onNext(Object o) {
                        // Responses of another type are skipped, but the custom-list request still
                        // follows. If this request fails, onError still requests the custom list.
                        if(o instanceof PingZhong){
                            setPingZhong((PingZhong) o, pingmingparent);
                        }

                        // Starting the second request only from here keeps the order fixed: the
                        // variety grid is drawn before the custom list is requested.
                        getDataAndDingZhi2();
                    }
                }));
    }

    private void getDataAndDingZhi2() {
        // Sends the same request as getDingZhi, but ignores responses of other types and reports
        // errors to the user.
        addSubscription(netSubscription = NetWork.getPriceHuiZongApi(getActivity()).getPriceList2(ParamFactory.createFratory().createDingZhiJieGeHuiZong()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        NetWorkTools.NetException(getActivity(),e,getView());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Object o) {
                        if(o instanceof Price2Results){
                            Price2Results results2 = (Price2Results) o;
                            hasDingZhiPinZhongs = results2.pinZhongs;
                            if (hasDingZhiPinZhongs==null) {
                                hasDingZhiPinZhongs=new ArrayList<>();
                            }
                            setHasDingZhi(hasDingZhiPinZhongs);
                        }

                    }
                })
        );
    }

    /**
     * Ignores a null list, which leaves the rows already shown unchanged.
     */
    public void setHasDingZhi(List<Preice2List> o){
        if(o != null){
            setHasDingZhiPingZhong(o, haspingmingparent);
        }
    }

    /**
     * Uses the same three-per-row layout as setPingZhong, but the cells take names from
     * getPingZhongName and are not clickable; for example, 10 entries give rows of 3, 3, 3 and 1.
     */
    private void setHasDingZhiPingZhong(List<Preice2List> pingZhong, ViewGroup parent) {
        parent.removeAllViewsInLayout();
        int row = pingZhong.size() / DEFAULTROW;      //行数向下取整
        int yu = pingZhong.size() % DEFAULTROW;      //余数
        LinearLayout.LayoutParams ltyparams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        LinearLayout pingMing0 = null;
        int countRow = 0;
        for (int i = 0; i < pingZhong.size(); i++) {
            final String text = pingZhong.get(i).getPingZhongName();
            TextView textView = createTextView(text,false);  //每个TextView
            // 每行放满 DEFAULTROW 个后新建一行
            if (countRow == 0 || countRow == 3) {
                pingMing0 = createLinearLayout(parent);
                pingMing0.setWeightSum(DEFAULTROW);
                countRow = 0;
            }
            countRow++ ;
            pingMing0.addView(textView, ltyparams);
        }
    }

    //提交定制行情
    private void dingZhiPrice(final String pinZhongName) throws JSONException {
        // The request body is a JSON array holding one object, {"pinZhongName": name}, passed as a
        // string to creaJiaGeHuizong.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pinZhongName", pinZhongName);
        jsonArray.put(jsonObject);
        addSubscription(netSubscription = NetWork.getPriceHuiZongApi(getActivity()).sendDingZhiPrice(paramFactory.creaJiaGeHuizong(jsonArray.toString()))
                        .subscribeOn(rx.schedulers.Schedulers
                                .io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new rx.Subscriber<BaseResults>() {
                            @Override
                            public void onCompleted() {
                                // Relies on onNext having already stored this response in
                                // baseResult.
                                ToastUtil.showMsg_By_String(getActivity(), baseResult.getMessage(), Toast.LENGTH_SHORT);
                                Log.e("TAG", "成功");
                            }

                            @Override
                            public void onError(Throwable e) {
                                NetWorkTools.NetException(getActivity(), e, getView());
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(BaseResults o) {
                                baseResult = o;
                                // Only an exact match of the success message appends the name
                                // locally and redraws the custom grid, with no refetch from the
                                // server.
                                if (o.getMessage().equals("定制价格汇总成功！")) {
                                    Preice2List p = new Preice2List();
                                    p.setPingZhongName(pinZhongName);
                                    hasDingZhiPinZhongs.add(p);
                                    setHasDingZhiPingZhong(hasDingZhiPinZhongs, haspingmingparent);
                                }
                            }
                        }));
    }

    /**
     * The dialog shows the variety name as its message; confirming submits it unless the local
     * custom list is full.
     */
    private void setDingZhiDialog(final String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.dingzhihuizong));
        builder.setMessage(s);
        builder.setPositiveButton(getResources().getString(R.string.queren), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // With 10 entries in the local list, a limit message is shown and no request
                    // is sent.
                    if (hasDingZhiPinZhongs.size() == 10) {
                        ToastUtil.showMsg_By_String(getActivity(), getResources().getString(R.string.outmore), Toast.LENGTH_SHORT);
                    } else {
                        dingZhiPrice(s);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e(TAG, "确认");
            }
        });
        // A null listener makes the cancel button simply dismiss the dialog.
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        builder.show();
    }

    /**
     * 跳转价格汇总详情页
     */
    private void jumpPriceHuiZongDetailActivity() {
        // The detail activity receives the tapped variety under the "pingming" key.
        Intent intent = new Intent();
        intent.setClass(getActivity(), PriceHuiZongDetailActivity.class);
        Bundle bundle = new Bundle();//发送的消息
        bundle.putString("pingming", current_pm);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 设置一个DrawableLeft图片
     *
     * @param TextView
     */
    private void setImage(TextView TextView, int resId) {
        // Bounds must be set because setCompoundDrawables draws using the drawable's own bounds;
        // without them the icon would have zero size.
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        TextView.setCompoundDrawables(drawable, null, null, null);
    }


}
