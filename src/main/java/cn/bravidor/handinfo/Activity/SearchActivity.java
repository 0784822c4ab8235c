/*
 * Search form: the user types a title, picks one of two categories and may pick a date, then
 * search opens the result screen with these values in the intent. The date arrives through the
 * RxBus. Between onStart and onStop the activity listens for DateBean events, keeps the latest one
 * and shows its day, month and year. It subscribes in onStart and unsubscribes in onStop.
 */
package cn.bravidor.handinfo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravidor.handinfo.Activity.V21.NewSearchResultActivity;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.DateBean;
import cn.bravidor.handinfo.rxjava.RxBus;
import cn.bravidor.handinfo.view.ChangeBirthDialog;

import rx.Subscription;
import rx.functions.Action1;

import java.util.Calendar;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "SearchActivity";
    @BindView(R.id.search_button)
    Button search_button;

    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.monthdate)
    TextView monthdate;
    @BindView(R.id.day)
    TextView day;

    @BindView(R.id.yeardate)
    TextView yeardate;
    @BindView(R.id.type)
    RadioGroup type;

    @BindView(R.id.titleName)
    TextView titleName;
    private Subscription eventBusSubscription;

    private DateBean dateBean;
    /**
     * 1 stands for the first radio option and 2 for the second; the value is sent as the search
     * type.
     */
    private int current_type = 1;
    private Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        type.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener) this);
        // Checking the first option fires onCheckedChanged, so current_type is also set through
        // the listener.
        RadioButton rb = (RadioButton) type.getChildAt(0);
        rb.setChecked(true);

    }

    private void initEventBus() {
        RxBus rxBus = RxBus.getDefault();
        // Missing parts fall back to placeholder text, so the labels never show null; a missing
        // year shows the one-year default.
        eventBusSubscription = rxBus.toObservable(DateBean.class).subscribe(new Action1<DateBean>() {
            @Override
            public void call(DateBean dateBean) {
                SearchActivity.this.dateBean = dateBean;
                if (dateBean.getDay() != null) {
                    day.setText(dateBean.getDay());
                } else {
                    day.setText("请选择");
                }
                if (dateBean.getMonth() != null) {
                    monthdate.setText(dateBean.getMonth());
                } else {
                    monthdate.setText("请选择");
                }
                if (dateBean.getYear() != null) {
                    yeardate.setText(dateBean.getYear());
                } else {
                    yeardate.setText("一年内");
                }

                Log.e(TAG, "选择的时间是:" + dateBean.toString());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
        // The title passed by the caller becomes the hint, and jump uses the hint when the field
        // is left empty.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            title.setHint(mBundle.getString("title"));

        }
    }


    /**
     * 创建出日历选择框
     */
    public void doChooseDate(View v) {//时间选择，没用dialogFragment
        final Calendar cal = Calendar.getInstance();
        ChangeBirthDialog dialog = new ChangeBirthDialog(this);
        // Calendar months start at 0, so adding one presets the dialog to today with months
        // counted 1 to 12.
        dialog.setDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        dialog.show();

    }

    @OnClick({R.id.search_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_button:
                jump();
                break;
        }
    }


    protected void jump() {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        // Concatenating with an empty string turns the Editable into a String. An empty field
        // falls back to the hint text.
        String ttl = title.getText() + "";
        if(ttl.equals("")){
            ttl = title.getHint() + "";
        }

        // dateBean stays null until a date event arrives, so the result screen may receive no
        // date.
        mBundle.putSerializable("dateBean", dateBean);
        mBundle.putString("title", ttl);
        mBundle.putInt("type", current_type);
        intent.putExtras(mBundle);
        intent.setClass(SearchActivity.this, NewSearchResultActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {//选择分类
        // The checked id is compared with the first two children only; any other id leaves
        // current_type unchanged.
        if (radioGroup.getChildAt(0).getId() == i) {
            current_type = 1;
        } else if (radioGroup.getChildAt(1).getId() == i) {
            current_type = 2;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        initEventBus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This pairs with the subscribe in onStart, so each start leaves exactly one live
        // subscription.
        eventBusSubscription.unsubscribe();
    }
}
