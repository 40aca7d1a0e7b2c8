/*
 * Provides a paged, pull-to-refresh list on an XListView. Subclasses supply the URL, model class,
 * extra params and adapter in onRequest, and this class then fetches pages by POST or GET and
 * appends their items. Each request sends the extra params plus page (the 1-based index) and count
 * (size), and a successful non-empty reply advances index by one. isLoading keeps more than one
 * request from going out at once. Pull-to-refresh resets to page 1 and clears the list, while
 * pull-up and the retry controls ask for the next page; a reply is dropped if index has changed
 * since its request was sent.
 */
package com.velretec.dywang.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velretec.dywang.R;
import com.velretec.dywang.adapter.base.BaseMyAdapter;
import com.velretec.dywang.bean.model.BaseModel;
import com.velretec.dywang.utils.JSONHelper;
import com.velretec.dywang.widget.XListView;
import com.velretec.dywang.widget.XListViewFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public abstract class BzBaseListFragment<T extends BaseModel> extends BzBaseFragment
        implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.null_pager)
    FrameLayout nullPager;

    @BindView(R.id.xlistview)
    public XListView xListview;

    public BaseMyAdapter baseMyAdapter;

    @BindView(R.id.again_request)
    TextView againRequest;

    @BindView(R.id.net_error_layout)
    LinearLayout netErrorLayout;

    public String postUrl;
    public String getUrl;
    public Class<T> cls;

    public HashMap<String, String> params;

    /**
     * Number of the next page to request, starting at 1; only a successful non-empty reply
     * advances it, and a refresh or a destroyed view sets it back to 1.
     */
    private int index = 1;

    /**
     * Page size sent as count; a reply with fewer items than this is taken as the last page.
     */
    private int size = 20;

    public RequestType requestType = RequestType.POST;

    /**
     * True while a request is out; it goes back to false when a reply or error for the current
     * page arrives, or in onRefresh.
     */
    private boolean isLoading = false;

    /**
     * Forwards clicks to the subclass's onFabClick.
     */
    private View.OnClickListener lisen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onFabClick(v);
        }
    };

    @Override
    public View initContentView() {
        return inflater.inflate(R.layout.xlistview_refresh_content, null);
    }


    @Override
    public void initData() {
        xListview.setXListViewListener(this);
        xListview.setPullLoadEnable(true);
        xListview.setPullRefreshEnable(true);
        xListview.setOnItemClickListener(this);
        // The map must exist before onRequest runs, since subclasses put their own parameters into
        // it there.
        params = new HashMap<>();

        onRequest();
    }



    @Override
    public void initOperation() {
        againRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestUrl();
            }
        });
        // Subclasses assign baseMyAdapter in onRequest, so that must have run before this for the
        // list to get a real adapter.
        xListview.setAdapter(baseMyAdapter);
    }

    @Override
    public Fragment getInstance() {
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return null;
    }

    public void requestUrl() {
        // The footer shows loading even when a request is already in flight and no new one is
        // sent.
        xListview.mFooterView.setState(XListViewFooter.STATE_LOADING);
        if (isLoading == false) {
            isLoading = true;
            if (RequestType.POST.equals(requestType)) {
                postUrl();
            } else {
                getUrl();
            }

        }
    }

    /**
     * Tapping the empty view hides the error layout and requests the current page again.
     */
    @OnClick(R.id.null_pager)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.null_pager:
                netErrorLayout.setVisibility(View.GONE);
                requestUrl();
                break;
        }
    }

    private void postUrl() {
        PostFormBuilder builder = OkHttpUtils.post().url(postUrl);
        for (String key : params.keySet()) {
            builder.addParams(key, params.get(key));
        }
        builder.addParams("page", String.valueOf(index));
        builder.addParams("count", String.valueOf(size));
        // a reply for a page asked for before a refresh is dropped
        final int page = index;
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // This is the same stale-page check as in onResponse, so an error for a page
                // requested before a refresh leaves the current loading state alone.
                if (page != index) {
                    return;
                }
                isLoading = false;
                netErrorLayout.setVisibility(View.VISIBLE);
                onLoad();
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Call call, String response) {
                if (page != index) {
                    return;
                }
                netErrorLayout.setVisibility(View.GONE);
                isLoading = false;
                onLoad();
                BaseModel model = JSONHelper.fromJSONObject(response, cls);
                if (model != null) {
                    if (model.isSuccess()) {
                        // The payload is cast to a list, so T's data must be a list of items; they
                        // are appended and index advances. For example, a 45-item result with size
                        // 20 arrives as 20, 20 and 5 items, ending with index 4 and the footer
                        // reading no more.
                        if (model.getData() != null && ((List<Object>) model.getData()).size() > 0) {
                            baseMyAdapter.dataList.addAll((List<Object>) model.getData());
                            baseMyAdapter.notifyDataSetChanged();
                            index++;
                            Log.i("index:  "+index," ++++addOhterInfo++++++");
                            if (((List<Object>) model.getData()).size() < size) {
                                nullPager.setVisibility(View.GONE);
                                xListview.mFooterView.mHintView.setText(R.string.no_more);
                                xListview.mFooterView.setClickable(false);
                            }
                        } else {
                            // An empty first page means there is nothing at all, so the empty view
                            // shows; an empty later page only means the previous page was exactly
                            // full.
                            if (index == 1) {
                                nullPager.setVisibility(View.VISIBLE);
                            } else {
                                nullPager.setVisibility(View.GONE);
                                xListview.mFooterView.mHintView.setText(R.string.no_more);
                                xListview.mFooterView.setClickable(false);
                            }
                        }
                    } else {
                        alert(model.getMsg());
                    }
                } else {
                    // A reply that cannot be parsed into a model is shown the same way as a
                    // network failure.
                    netErrorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Works like postUrl but sends the parameters over GET, adds items through addList, and also
     * hides the footer progress bar when the list ends.
     */
    private void getUrl() {
        GetBuilder builder = OkHttpUtils.get().url(getUrl);
        for (String key : params.keySet()) {
            builder.addParams(key, params.get(key));
        }
        builder.addParams("page", String.valueOf(index));
        builder.addParams("count", String.valueOf(size));
        // Captured for the same stale-reply check as in postUrl.
        final int page = index;
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (page != index) {
                    return;
                }
                isLoading = false;
                netErrorLayout.setVisibility(View.VISIBLE);
                onLoad();
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Call call, String response) {
                if (page != index) {
                    return;
                }
                netErrorLayout.setVisibility(View.GONE);
                isLoading = false;
                onLoad();
                BaseModel model = JSONHelper.fromJSONObject(response, cls);
                if (model != null) {
                    if (model.isSuccess()) {
                        if (model.getData() != null && ((List<Object>) model.getData()).size() > 0) {
                            baseMyAdapter.addList((List<Object>) model.getData());
                            baseMyAdapter.notifyDataSetChanged();
                            index++;
                            if (((List<Object>) model.getData()).size() < size) {
                                nullPager.setVisibility(View.GONE);
                                xListview.mFooterView.mHintView.setText(R.string.no_more);
                                xListview.mFooterView.mProgressBar.setVisibility(View.GONE);
                                xListview.mFooterView.setClickable(false);
                            }
                        } else {
                            if (index == 1) {
                                nullPager.setVisibility(View.VISIBLE);
                            } else {
                                nullPager.setVisibility(View.GONE);
                                xListview.mFooterView.mHintView.setText(R.string.no_more);
                                xListview.mFooterView.mProgressBar.setVisibility(View.GONE);
                                xListview.mFooterView.setClickable(false);
                            }
                        }
                    } else {
                        alert(model.getMsg());
                    }
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        xListview.setRefreshTime();
        xListview.removeFooterView(xListview.mFooterView);
        // Resetting index also makes any reply still pending for a later page fail the page check
        // and be dropped.
        index = 1;
        baseMyAdapter.dataList.clear();
        baseMyAdapter.notifyDataSetChanged();
        // Cleared so the refresh request goes out even if a load-more request is still pending.
        isLoading = false;
        requestUrl();
    }

    @Override
    public void onLoadMore() {
        // Asks for page index; if a request is still in flight, only the footer state changes.
        requestUrl();
    }

    @Override
    public void onLoad() {
        xListview.stopRefresh();
        xListview.stopLoadMore();
        xListview.setRefreshTime();
    }

    public XListView getxListview() {
        return xListview;
    }

    public enum RequestType {
        POST, GET ;
    }

    /**
     * Subclasses set postUrl or getUrl, cls, params and baseMyAdapter here and start the first
     * request; it runs from initData after params exists.
     */
    public abstract void onRequest();

    public abstract void onFabClick(View v);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binds the @BindView fields to the view returned by the parent, so they can be used only
        // after this.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view starts from page 1 again.
        index = 1;
    }
}
