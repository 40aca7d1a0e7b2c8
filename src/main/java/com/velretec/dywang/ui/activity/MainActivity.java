/*
 * Fetches a list of apps from a server with one POST when data is initialised and parses the reply
 * into AppAccountListModel. On a successful reply it builds one ViewPager page per entry of
 * getMyApps and links a TabLayout to that pager. A network failure, or any exception while parsing
 * or building the pages, shows the same error alert. A reply that parses but is not successful
 * leaves the screen empty with no alert.
 */
package com.velretec.dywang.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.velretec.dywang.R;
import com.velretec.dywang.adapter.MyFragmentPagerAdapter;
import com.velretec.dywang.bean.model.AppAccountListModel;
import com.velretec.dywang.ui.base.BzBaseActivity;
import com.velretec.dywang.utils.JSONHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MainActivity extends BzBaseActivity {

    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * Stays null until a reply has parsed, and init reads it, so init may only run after that.
     */
    private AppAccountListModel listModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    protected void initOperate() {

    }

    /**
     * The tabs take their titles from the pager's adapter, so the adapter must be set on the pager
     * before the tab layout is linked to it.
     */
    private void init() {
        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this, listModel.getData().getMyApps());
        vpContent.setAdapter(fragmentPagerAdapter);
        tl.setupWithViewPager(vpContent);
        tl.setTabsFromPagerAdapter(fragmentPagerAdapter);
    }

    private void requestData() {
        OkHttpUtils.post().url("http://api.appservice.example:8080/public/index.php/appapi/MyService/getUserApps").build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                alert(R.string.net_work_error_1);
            }

            @Override
            public void onResponse(Call call, String response) {
                try {
                    listModel = JSONHelper.fromJSONObject(response, AppAccountListModel.class);
                    if (listModel.isSuccess()) {
                        init();
                    }
                } catch (Exception e) {
                    alert(R.string.net_work_error_1);
                }
            }
        });
    }
}
