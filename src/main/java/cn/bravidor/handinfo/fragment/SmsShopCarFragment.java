/*
 * Shows the SMS package shopping cart in a pull-to-refresh list, totals the package prices, and
 * lets the user delete items or submit the whole cart as an order. On view creation a
 * SmsShopCarPresenter is attached and the list is wired up, and each onStart and pull-to-refresh
 * asks that presenter for the cart. The contract callback showShopList fills the list, recomputes
 * count and moneyTotal, and stores the list in the shared bundle. The submit button opens a
 * confirmation dialog that calls submitShopCar, and jumpOrder later adds the order id to the same
 * bundle and starts SmsOrderConfirmActivity with it.
 */
package cn.bravidor.handinfo.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bravidor.handinfo.Activity.MessageTaoCanActivity;
import cn.bravidor.handinfo.Activity.V21.SmsOrderConfirmActivity;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.activity.AdapterSmsShopCar;
import cn.bravidor.handinfo.base.contact.SmsShopCarContact;
import cn.bravidor.handinfo.bean.AdResults;
import cn.bravidor.handinfo.bean.SMSPackageResults;
import cn.bravidor.handinfo.fragment.presenter.SmsShopCarPresenter;
import cn.bravidor.handinfo.tools.CommonTools;
import cn.bravidor.handinfo.view.MyRecycleView;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SmsShopCarFragment extends BaseFragment implements SmsShopCarContact.View{
    private static final String TAG = "MessageTaoCanActivity";


    @BindView(R.id.recyclerView)
    MyRecycleView mRecyclerView;

    /**
     * Set in onAttach by casting the host, so attaching this fragment to any other activity type
     * throws ClassCastException.
     */
    MessageTaoCanActivity parent;
    @BindView(R.id.returntop)
    ImageButton returntop;
    private AdapterSmsShopCar mAdapter;
    private LinearLayoutManager layoutManager;
    /** 当前页 */
    private int currentPage=1;

    @BindView(R.id.titleSmsName)
    TextView titleSmsName;

    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;

    @BindView(R.id.tv_total)
    TextView tvTotal;

    private SmsShopCarPresenter smsShopCarPresenter;

    private Unbinder unbinder;

    /**
     * Shared extras filled step by step: "data" in showShopList, "totalPrice" in showTotalMoney,
     * the order id in jumpOrder. The whole bundle is then sent to SmsOrderConfirmActivity.
     */
    Bundle bundle=new Bundle();

    /**
     * Computed from the list in showShopList and overwritten whenever showTotalMoney is called;
     * the confirm dialog and jumpOrder read the latest values.
     */
    private int count;
    private double moneyTotal;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        parent=(MessageTaoCanActivity)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned view itself.
        View rootView=inflater.inflate(R.layout.fragment_message_shopcar_layout, null);
        // Kept so onDestroyView can clear the bindings once the view is gone.
        unbinder=ButterKnife.bind(this, rootView);
        _init();
        return rootView;
    }


    private void _init() {
        // Created here in onCreateView, which runs before onStart, so the presenter is already set
        // when onStart requests the list.
        smsShopCarPresenter=new SmsShopCarPresenter();
        smsShopCarPresenter.attachView(this);
        _initView();
        _initValue();
    }

    private void _initRecycler(){
        mAdapter=new AdapterSmsShopCar(getContext(),SmsShopCarFragment.this);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerViewDividerItemDecoration(getActivity(), 0));
        //顶部返回
        mRecyclerView.setReturnTopView(returntop);
        //下拉样式
        mRecyclerView.setRefreshProgressStyle(22);
        //上拉样式
        mRecyclerView.setLoadingMoreProgressStyle(7);
        // Load-more starts off; dataComplete turns it back on only when a result holds exactly 30
        // items.
        mRecyclerView.setLoadingMoreEnabled(false);
        //监听
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                currentPage=1;
                smsShopCarPresenter.getShopCarList(true);
            }


            @Override
            public void onLoadMore() {
                // Only advances the page counter; no request is sent from here.
                currentPage ++;

            }


        });
    }

    private void _initValue(){
        titleSmsName.setText(getResources().getString(R.string.text_sms_shopcar));


    }


    private void _initView() {
        _initRecycler();

    }

    /**
     * Sets load-more state from the result size: 16 to 29 items marks no more data, 1 to 14
     * disables load-more, 0 also disables it, and exactly 30 enables it. Sizes of 15 or above 30
     * match no branch and leave the state as it was.
     */
    private void dataComplete(List<SMSPackageResults.SmsListsBean> result){
        int pageSize=30;
        if(result.size() <pageSize && result.size()>15){
            mRecyclerView.setNoMore(true);
        }else if(result.size() < 15 && result.size()>0){
            mRecyclerView.setLoadingMoreEnabled(false);

        } else if(result.size() ==0){
            if(currentPage>1){
                // An empty result takes back the page step made by onLoadMore; page 1 is never
                // lowered.
                currentPage--;
            }
            mRecyclerView.setLoadingMoreEnabled(false);

        } else if(result.size()== 30){
            mRecyclerView.setLoadingMoreEnabled(true);

        }
    }



    /**
     * Arguments bundle is empty; the fragment takes all its data from the presenter.
     */
    public static SmsShopCarFragment newInstance() {
        Bundle args = new Bundle();
        SmsShopCarFragment fragment = new SmsShopCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showAdView(AdResults adResults) {

    }



    @Override
    public void validateLogin(int type, Bundle bundle) {

    }

    @Override
    public void onActivityResult2(int requestCode, int resultCode, String data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling after unbind prevents a second unbind, which the binding class answers with
        // IllegalStateException.
        if(unbinder!=null){
            unbinder.unbind();
            unbinder=null;
        }

    }
    private void showConfirmDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.info_paymen_title));
        // Count and total come from the last showShopList or showTotalMoney call; the total is
        // shown through CommonTools.numFormat.
        builder.setMessage(getResources().getString(R.string.stext_sms_order_submit_info,""+count,""+ CommonTools.numFormat(moneyTotal)));
        builder.setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {//添加确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                smsShopCarPresenter.submitShopCar();

            }
        });
        // A null listener only closes the dialog; the cart is submitted only from the positive
        // button.
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);//添加返回按钮
        builder.show();
    }



    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so the cart is refreshed each time the fragment becomes visible
        // again, for example after returning from order confirmation.
        smsShopCarPresenter.getShopCarList(true);
    }

    @Override
    public void showShopList(List<SMSPackageResults.SmsListsBean> smsListsBeans) {
        // A null list is handled as an empty cart: the total becomes 0 and the bottom panel is
        // hidden.
        if(smsListsBeans==null){
            smsListsBeans=new ArrayList<>();

        }

        moneyTotal=0;
        for(int i=0;i<smsListsBeans.size();i++){
            String priceDesc=smsListsBeans.get(i).getPriceDesc();
            // Only the part before the first "/" is priced. For a priceDesc such as "12元/月", "12元"
            // becomes "12" and adds 12.0. A string without "/" is used whole, and a text that is
            // not a number throws NumberFormatException.
            String[] price=priceDesc.split("/");
           moneyTotal+=Double.parseDouble(price[0].replace("元",""));


        }
        tvTotal.setText(CommonTools.numFormat(moneyTotal)+"元");
        count=smsListsBeans.size();

        // The cast works for ArrayList, which is Serializable; the list goes to the order
        // confirmation screen under "data".
        bundle.putSerializable("data",(Serializable) smsListsBeans);


        // On page 1 the adapter data is replaced, and the bottom panel rlParent is shown only when
        // the cart has items.
        if(currentPage==1){
            mAdapter.setData(smsListsBeans);
            if(smsListsBeans.size()>0){
                rlParent.setVisibility(View.VISIBLE);
            }else{
                rlParent.setVisibility(View.GONE);
            }
        }else{
            smsListsBeans.size();
        }
        dataComplete(smsListsBeans);
    }

    @Override
    public void jumpOrder(String mibeniaId) {
        // The submitted order goes on to its confirmation with the cart's list and total.
        showTotalMoney(count, moneyTotal);
        // Adds the order id to the bundle that already holds the list and total, so the next
        // screen gets all three.
        bundle.putString(SmsOrderConfirmActivity.FUQIANLAID, mibeniaId);
        startActivity(new Intent(getActivity(), SmsOrderConfirmActivity.class).putExtras(bundle));
    }

    @Override
    public void showDelShopCarDialog(final String shopCarId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.info_paymen_title));
        builder.setMessage(getResources().getString(R.string.text_sms_info_msg));
        builder.setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {//添加确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                smsShopCarPresenter.setSMSSubscribe(2,shopCarId);

            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);//添加返回按钮
        builder.show();
    }

    @OnClick(R.id.submit)
    public void doSubmit(View view){
        showConfirmDialog();
    }

    @Override
    public void showMsg(String msg) {
        // Any message ends both the refresh and load-more indicators, so a failed request does not
        // leave a spinner running.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void showTotalMoney(int count, double moneyTotal) {
        // Overrides the values computed in showShopList. totalPrice is stored as the raw double
        // text, for example 12.5 becomes "12.5", unlike the numFormat text shown on screen.
        this.count=count;
        this.moneyTotal=moneyTotal;
        bundle.putString("totalPrice",moneyTotal+"");

    }
}
