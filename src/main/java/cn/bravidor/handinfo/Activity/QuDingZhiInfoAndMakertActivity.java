/*
 * Hosts one fragment chosen by the TYPE string extra. "1" installs NewHangQingFragment with
 * marketType 1 and a market title, and "2" installs NewInformationFragment with adaptertype 2 and
 * an info title. The fragment replaces whatever is in the container, and the title goes into the
 * header TextView.
 */
package cn.bravidor.handinfo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.fragment.NewHangQingFragment;
import cn.bravidor.handinfo.fragment.NewInformationFragment;

public class QuDingZhiInfoAndMakertActivity extends BaseActivity {

    public static final String TYPE = "type";
    public static final String TYPE_MARKEY ="1";
    public static final String TYPE_INFO="2";
    private Intent intent;
    private FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qudinzhi_info_and_makert);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // tv_title is not declared here, so it is a field inherited from BaseActivity.
        tv_title=(TextView)findViewById(R.id.titleName);
        intent=getIntent();
        fm=getSupportFragmentManager();
        String title=null;
        Fragment fragment=null;
        Bundle bundle=new Bundle();
        // The intent must carry TYPE as "1" or "2", because title and fragment are assigned only
        // in these two branches.
        if(intent.getStringExtra(TYPE).equals(TYPE_MARKEY)){
            bundle.putInt("marketType",1);
            fragment=new NewHangQingFragment();
            title="行情定制";
        }else if(intent.getStringExtra(TYPE).equals(TYPE_INFO)){
            bundle.putInt("adaptertype",2);
            fragment=new NewInformationFragment();
            title="资讯定制";
        }
        tv_title.setText(title);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes any fragment already in the container, so a repeated init leaves a
        // single fragment.
        transaction.replace(R.id.qudinzhi_info_market,fragment);
        transaction.commit();
    }

}
