/*
 * A bottom-anchored popup that shows an amount due and offers two payment options plus a cancel
 * button. All three controls forward their clicks to one listener supplied by the caller.
 * ButterKnife injects the views from the inflated layout in the constructor, before any text or
 * listener is set. show dims the host activity window to 0.7 alpha, and the dismiss listener
 * restores it to 1.
 */
package cn.bravidor.handinfo.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.R;

public class OrderPaymentWindow extends PopupWindow {
    private View view;
    @BindView(R.id.alipay)
    TextView alipay;
    @BindView(R.id.wxpay)
    TextView wxpay;
    @BindView(R.id.btn_cancel)
    ImageButton btnCancel;
    @BindView(R.id.payinfo)
    TextView payinfo;
    @BindView(R.id.tv_paymoney)
    TextView tvPaymoney;
    private AppCompatActivity mContext;
    private WindowManager.LayoutParams lp;


    public static final String HASPREMONEY = "HasPreMoney";
    public static final String NEWS = "news";
    public static final String ORDERINFO = "orderInfo";
    public static final String POP_TITLE = "popWindow_title";
    public static final String POP_PAYTYPE = "poppaytype";
    public static final int POP_PAYTYPE_PRE = 1;
    public static final int POP_PAYTYPE_PAY = 2;

    public OrderPaymentWindow(final AppCompatActivity activity, View.OnClickListener listener,String money) {
        view = LayoutInflater.from(activity).inflate(R.layout.popwindow_orderpaymen_choose, null);
        mContext = activity;
        // Must run before setText and setClickListener below, because the annotated fields stay
        // null until binding fills them.
        ButterKnife.bind(OrderPaymentWindow.this, view);
        setContentView(view);
        // Keeps the activity window's attribute object so show can change its alpha later.
        lp = activity.getWindow().getAttributes();
        //内容，高度，宽度
        setHeight((int) (activity.getResources().getDisplayMetrics().heightPixels *1 / 2));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setFocusable(false);
        this.setAnimationStyle(R.style.login_payment_choose_anim);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        // The amount is shown exactly as passed, with only a currency sign in front and no number
        // formatting.
        tvPaymoney.setText("￥"+money);
        setClickListener(listener);
    }

    /**
     * Because one listener gets all three clicks, the caller tells them apart by view id.
     */
    private void setClickListener(View.OnClickListener listener){
        btnCancel.setOnClickListener(listener);
        alipay.setOnClickListener(listener);
        wxpay.setOnClickListener(listener);
    }



    public void setMoney(String money){
        tvPaymoney.setText("￥"+money);
    }


    public void show() { // 显示dialog
        // The guard avoids a second showAtLocation call and a second dimming while the popup is
        // already up.
        if (!isShowing()) {
            lp.alpha = 0.7f; //设置灰度
            mContext.getWindow().setAttributes(lp);
            showAtLocation((View) mContext.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置

        }
    }
}
