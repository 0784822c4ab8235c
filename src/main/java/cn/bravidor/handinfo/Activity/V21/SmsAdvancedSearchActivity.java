/*
 * Lets the user pick a variety, a city and a factory from tags laid out in a four-column grid,
 * then passes the choices on to SmsSearchActivity. _init reads sms_mode, starts the tag request
 * for area "0" and sets up the grid. A successful response goes to setTagData, which flattens the
 * three groups into one list of header rows and selectable tags. The span lookup makes the header
 * rows full width based on their special ids. Pressing OK turns the first selected tag of each
 * group into a one-element JSON array string and starts the search with searchType 7.
 */
package cn.bravidor.handinfo.Activity.V21;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import cn.bravidor.handinfo.Activity.BaseActivity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.activity.TagAdapter;
import cn.bravidor.handinfo.bean.TagResults;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.network.api.IndexApi;

import app.net.http.ApiLoader;
import app.net.http.request.ApiRequest;
import app.net.callback.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class SmsAdvancedSearchActivity extends BaseActivity {
    private static final String TAG = "SmsAdvancedSearchActivi";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.info)
    TextView info;

    private GridLayoutManager layoutManage;
    /**
     * Flat list behind the adapter and the span lookup; it is rebuilt from scratch on each
     * successful response.
     */
    private List<TagResults.TagBean> tagBeanList;
    private TagAdapter tagAdapter;
    /**
     * Passed through unchanged from the launching extras to SmsSearchActivity; it stays 0 until
     * _init reads it.
     */
    private int sms_mode;

    public SmsAdvancedSearchActivity() {
        sms_mode = 0;
    }

    private void _init() throws JSONException {
        sms_mode = getIntent().getExtras().getInt("sms_mode");
        getSmsVarsFactsCities("0");
        layoutManage = new GridLayoutManager(this, 4);
        tagAdapter = new TagAdapter(this);
        recyclerView.setLayoutManager(layoutManage);
        recyclerView.setAdapter(tagAdapter);
        // Ids "-1", "-2" and "-3" mark section headers, and "0" marks area title rows; all of
        // these span all 4 columns, while other tags take 1. Example: an area with 6 cities gives
        // a full-width title row, then a row of 4 and a row of 2.
        layoutManage.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                TagResults.TagBean tagBean = tagBeanList.get(position);
                if (tagBean.getId().equals("-3") || tagBean.getId().equals("-1") || tagBean.getId().equals("-2") || tagBean.getId().equals("0")) {
                    return layoutManage.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
    }

    /*
     * 获取高级搜索的品种、城市和钢厂标签
     * */
    private void getSmsVarsFactsCities(final String areaID) throws JSONException {
        SimpleSubscriber<TagResults> subscriber = new SimpleSubscriber<TagResults>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(TagResults tagResults) {
                // Only a response with success equal to 1 updates the list; other results and
                // errors leave the grid as it was.
                if (tagResults.getSuccess() == 1) {
                    setTagData(tagResults);
                    Log.e(TAG, "onNext: sss");
                }
            }
        };
        ApiRequest apiRequest = new ApiRequest() {
            @Override
            public rx.Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(IndexApi.class)
                        .getSmsVarsFactsCities(ParamFactory.createFratory().createSmsVarsFactsCities(areaID));
            }
        };
        apiRequest.setBaseUrl(ProjectConfig.BASEURL);
        new ApiLoader(subscriber, this).load(apiRequest);
    }

    /**
     * Builds the list in this order: header -1 and the vars (type -1); header -2, then for each
     * city area a title row (id "0", isMain 1) and its cities (isMain 0, type -2); header -3 and
     * the factory areas in the same pattern (type -3). Example: 2 vars, one city area with 3
     * cities and one factory area with 2 factories give 1+2+1+1+3+1+1+2 = 12 entries.
     */
    private void setTagData(TagResults tagResults) {
        tagBeanList = new ArrayList<>();
        TagResults.TagBean varBigTitle = new TagResults.TagBean();
        varBigTitle.setId("-1");
        varBigTitle.setName(getResources().getString(R.string.text_sms_advance_choonse_pinzhong));
        tagBeanList.add(varBigTitle);
        for (int i = 0; i < tagResults.getVars().size(); i++) {
            TagResults.VarsBean varsBean = tagResults.getVars().get(i);
            TagResults.TagBean varBean = new TagResults.TagBean();
            // Type -1, -2 or -3 is what getSelectList filters on when OK is pressed, so each tag's
            // type decides which group it is submitted under.
            varBean.setType(-1);
            varBean.setId(varsBean.getId());
            varBean.setName(varsBean.getName());
            varBean.setIsMain(varsBean.getIsMain());
            tagBeanList.add(varBean);
        }

        TagResults.TagBean cityBigTitle = new TagResults.TagBean();
        cityBigTitle.setId("-2");
        cityBigTitle.setName(getResources().getString(R.string.text_sms_advance_choonse_city));
        tagBeanList.add(cityBigTitle);
        for (int i = 0; i < tagResults.getCities().size(); i++) {
            TagResults.CitiesBean cities = tagResults.getCities().get(i);
            TagResults.TagBean cityTitleTag = new TagResults.TagBean();
            cityTitleTag.setId("0");
            cityTitleTag.setName(cities.getArea());
            cityTitleTag.setType(-2);
            cityTitleTag.setIsMain(1);
            tagBeanList.add(cityTitleTag);

            for (int x = 0; x < cities.getList().size(); x++) {
                TagResults.CitiesBean.ListBean listBean = cities.getList().get(x);
                TagResults.TagBean cityTag = new TagResults.TagBean();
                cityTag.setName(listBean.getName());
                cityTag.setId(listBean.getId());
                cityTag.setType(-2);
                cityTag.setIsMain(0);
                tagBeanList.add(cityTag);
            }
        }

        TagResults.TagBean factBigTitle = new TagResults.TagBean();
        factBigTitle.setId("-3");
        factBigTitle.setName(getResources().getString(R.string.text_sms_advance_choonse_fcat));
        tagBeanList.add(factBigTitle);
        for (int i = 0; i < tagResults.getFacts().size(); i++) {
            TagResults.FactsBean factsBean = tagResults.getFacts().get(i);
            TagResults.TagBean factTitleTag = new TagResults.TagBean();
            factTitleTag.setType(-3);
            factTitleTag.setName(factsBean.getArea());
            factTitleTag.setIsMain(1);
            factTitleTag.setId("0");
            tagBeanList.add(factTitleTag);

            for (int k = 0; k < factsBean.getList().size(); k++) {
                TagResults.FactsBean.ListBeanX listBeanFactX = factsBean.getList().get(k);
                TagResults.TagBean factTag = new TagResults.TagBean();
                factTag.setName(listBeanFactX.getName());
                factTag.setId(listBeanFactX.getId());
                factTag.setType(-3);
                factTag.setIsMain(0);
                tagBeanList.add(factTag);
            }
        }
        tagAdapter.setData(tagBeanList);
    }

    private void test() {
        for (int i = 0; i < 100; i++) {
            TagResults.TagBean tagBean = new TagResults.TagBean();
            if (i == 0) {
                tagBean.setId("-1");
                tagBean.setName("我是大标题");
            } else if (i == 30) {
                tagBean.setId("-2");
                tagBean.setName("我是大标题2");
            } else if (i == 60) {
                tagBean.setId("-3");
                tagBean.setName("我是大标题3");
            } else {
                if (i < 30) {
                    tagBean.setType(-1);
                    tagBean.setName("品种" + i);
                } else {
                    if (i < 60 && i >= 30) {
                        tagBean.setType(-2);
                        tagBean.setName("城市" + i);
                    } else {
                        tagBean.setType(-3);
                        tagBean.setName("钢厂" + i);
                    }
                }
                tagBean.setId(i + "");
            }
            tagBeanList.add(tagBean);
        }
    }

    @OnClick(R.id.btn_OK)
    public void getAdvanceSmsData(View view) {
        Gson jsonParser = new Gson();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        try {
            if (!tagAdapter.getSelectList(-1).isEmpty()) {
                JSONArray jsonVars = new JSONArray();
                jsonVars.put(new JSONObject(jsonParser.toJson(tagAdapter.getSelectList(-1).get(0))));
                bundle.putString("var", jsonVars.toString());
            }
            if (!tagAdapter.getSelectList(-3).isEmpty()) {
                JSONArray jsonFact = new JSONArray();
                jsonFact.put(new JSONObject(jsonParser.toJson(tagAdapter.getSelectList(-3).get(0))));
                bundle.putString("fact", jsonFact.toString());
            }
            if (!tagAdapter.getSelectList(-2).isEmpty()) {
                JSONArray jsonCity = new JSONArray();
                jsonCity.put(new JSONObject(jsonParser.toJson(tagAdapter.getSelectList(-2).get(0))));
                bundle.putString("city", jsonCity.toString());
            }

            // The searchType 7 and sms_mode values are handed to SmsSearchActivity along with the
            // selections.
            bundle.putInt("searchType", 7);
            bundle.putInt("sms_mode", sms_mode);
            intent.putExtras(bundle);
            intent.setClass(this, SmsSearchActivity.class);
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_advance_search_layout);
        ButterKnife.bind(this);
        try {
            _init();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showChoosePingZhong(String name) {
        // Replaces the info text with the given name.
        info.setText(name);
    }
}
