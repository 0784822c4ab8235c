/*
 * Shows a list fetched for the stored current user in a RecyclerView with pull-to-refresh.
 * onCreateView inflates the layout, binds the views with ButterKnife, and sets up the list and its
 * adapter. Every onResume and every pull calls getData, which reads the user's mobile number from
 * shared preferences, shows a loading dialog and requests the list on the io scheduler. Results
 * are handled on the main thread: the adapter gets the records together with a message type and
 * text, and completion or an error hides the dialog and the refresh spinner.
 */
package cn.bravidor.handinfo.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.DuanXinRecycAdapter;
import cn.bravidor.handinfo.bean.DaunXinResult;
import cn.bravidor.handinfo.bean.UserResult;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.tools.LoadingDialogUtil;
import cn.bravidor.handinfo.tools.NetWorkTools;
import cn.bravidor.handinfo.tools.SharedPreferencesTools;
import cn.bravidor.handinfo.view.MyLinearLayoutManager2;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;

import rx.functions.Action0;

import java.util.ArrayList;
import java.util.Map;

public class MessageFragment extends MainFragment {
    private static final String TAG = "MessageFragment";


    /**
     * Looked up from the activity in init, not from this fragment's own view.
     */
    ImageView btn_login;
    private LoadingDialogUtil loadingDialogUtil;
    private LinearLayoutManager mLayoutManager;

    private DuanXinRecycAdapter duanXinRecycAdapter;


    @BindView(R.id.customent_swipe_refresh)
    SwipeRefreshLayout customent_swipe_refresh;

    @BindView(R.id.msag_recyclerView)
    RecyclerView masg_recyclerview;

    @BindView(R.id.message_tishi)
    TextView message_tishi;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params of the XML root are not resolved
        // against the container.
        View rootMessageView = inflater.inflate(R.layout.fragment_message, null);
        // Binding must come before init, which uses the bound RecyclerView and SwipeRefreshLayout.
        ButterKnife.bind(this, rootMessageView);
        init();
        return rootMessageView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume makes a return to this screen reload the list.
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadingDialogUtil.cancelDialog();
    }

    private void init() {

        btn_login = getActivity().findViewById(R.id.title_login_logout);
        //recycleView
        mLayoutManager = new MyLinearLayoutManager2(getActivity());
        masg_recyclerview.setLayoutManager(mLayoutManager);
        duanXinRecycAdapter = new DuanXinRecycAdapter(getActivity());
        duanXinRecycAdapter.isNeedAdsAndMenu(true, false);
        // The adapter is set to show ads without a menu, one header layout and no footer refresh,
        // and setAdsId passes it two fixed ids.
        duanXinRecycAdapter.addHeaderView(R.layout.view_dingzhi_header);
        duanXinRecycAdapter.isNeedFooterRefresh(false);
        duanXinRecycAdapter.setAdsId("5", "0");
        RecyclerView.ItemDecoration itemDecoration = new RecyclerViewDividerItemDecoration(getActivity(),
                LinearLayoutManager.HORIZONTAL);
        masg_recyclerview.addItemDecoration(itemDecoration);
        masg_recyclerview.setAdapter(duanXinRecycAdapter);
        customent_swipe_refresh.setColorSchemeColors(Color.RED);

        // A pull turns the spinner on and reloads; onCompleted or onError turns it off again.
        customent_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                customent_swipe_refresh.setRefreshing(true);
                getData();
            }
        });
    }

    private void getData() {
        // With no stored user, the request still goes out, carrying an empty mobile number.
        String hanMobile = "";
        UserResult currentutran = (UserResult) SharedPreferencesTools.newInstance(getActivity(),
                "shareCurrent").getInfo("currentUser");
        if (currentutran != null) {
            hanMobile = currentutran.userInfo.getMobileNumber();
        }
        // Each request creates a new dialog helper and replaces the field, closing any earlier
        // dialog first. onDestroy cancels only the latest one.
        if (loadingDialogUtil != null) {
            loadingDialogUtil.cancelDialog();
        }
        loadingDialogUtil = LoadingDialogUtil.newInstance();
        loadingDialogUtil.initShowDialog(getActivity());
        // The subscriber closes this captured helper rather than the field, so a late response
        // cannot close the dialog of a newer request.
        final LoadingDialogUtil requestDialog = loadingDialogUtil;
        Map<String, Object> params = ParamFactory.createFratory().creaDuanXinList(hanMobile);
        // Work runs on the io scheduler, and everything after observeOn runs on the main thread,
        // which the adapter and spinner updates need.
        addSubscription(netSubscription = NetWork.getDuanXinList(getActivity()).getDuanxinList(params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        customent_swipe_refresh.setRefreshing(true);
                    }
                })
                .subscribe(new rx.Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // In Rx, onCompleted follows onNext, so the dialog closes only after the
                        // adapter has been given the data.
                        requestDialog.cancelDialog();
                        customent_swipe_refresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(Object o) {
                        DaunXinResult daunXinResult = (DaunXinResult) o;
                        // A getSuccess of 0 is handled as failure: the adapter gets type 0, the
                        // server message and an empty list instead of records. Any other value
                        // gives type 1 and the returned list.
                        if (daunXinResult.getSuccess() == 0) {
                            ArrayList list = new ArrayList<>();
                            duanXinRecycAdapter.setMeasgType(0, daunXinResult.getMessage());
                            duanXinRecycAdapter.setDatas(list);
                            Log.e(TAG, daunXinResult.getMessage());
                        } else {
                            duanXinRecycAdapter.setMeasgType(1, daunXinResult.getMessage());
                            duanXinRecycAdapter.setDatas(daunXinResult.duanxinList);
                            Log.e(TAG, daunXinResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog and spinner are closed here as well, because Rx does not call
                        // onCompleted after onError. NetException then gets the activity, the
                        // error and this fragment's view.
                        customent_swipe_refresh.setRefreshing(false);
                        requestDialog.cancelDialog();
                        NetWorkTools.NetException(getActivity(), e, getView());
                    }
                }));
    }

}
