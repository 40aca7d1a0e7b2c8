/*
 * Shows the content list for one app account. newInstance stores the AppAccountEntity in the
 * fragment's arguments, and onRequest reads it back. It then points the base list at the account
 * content URL, with the entity's uid as a parameter, and starts the first POST page request.
 */
package com.velretec.dywang.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velretec.dywang.adapter.AppAccountContentAdapter;
import com.velretec.dywang.bean.entity.AppAccountEntity;
import com.velretec.dywang.bean.model.AppAccountContentModel;
import com.velretec.dywang.config.Url;
import com.velretec.dywang.ui.base.BzBaseListFragment;

import java.util.ArrayList;

public class AppAccountListFragment extends BzBaseListFragment<AppAccountContentModel> {

    private ViewGroup viewGroup;
    private AppAccountEntity appAccountEntity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.viewGroup = container;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static AppAccountListFragment newInstance(AppAccountEntity appAccountEntity) {
        AppAccountListFragment appAccountListFragment = new AppAccountListFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", appAccountEntity);
        appAccountListFragment.setArguments(bundle);

        return appAccountListFragment;
    }

    @Override
    public void onRequest() {
        // getArguments is null unless the fragment was made through newInstance, so any other way
        // of creating it fails here.
        appAccountEntity = (AppAccountEntity) getArguments().get("DATA");
        postUrl = Url.BZ_APP_ACCOUNT_CONTENT_LIST_URL;
        cls = AppAccountContentModel.class;
        params.put("uid", appAccountEntity.getUid());
        // The adapter starts empty, and the base class appends each page's items to it.
        baseMyAdapter = new AppAccountContentAdapter(mContext, new ArrayList<>());
        requestUrl();
    }


    @Override
    public void onFabClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
