/*
 * Builds a view pager with one AppAccountListFragment page for each AppAccountEntity in the list.
 * Each entity's like_name becomes that page's title, and the number of pages is the size of the
 * list.
 */
package com.velretec.dywang.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velretec.dywang.bean.entity.AppAccountEntity;
import com.velretec.dywang.ui.fragment.AppAccountListFragment;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<AppAccountEntity> datalist;

    public MyFragmentPagerAdapter(FragmentManager fm, Context context, List<AppAccountEntity> datalist) {
        super(fm);
        this.context = context;
        this.datalist = datalist;
    }

    /**
     * FragmentPagerAdapter calls this only when the FragmentManager does not already hold a
     * fragment for the position, so the entity is passed in when the page is first created.
     */
    @Override
    public Fragment getItem(int position) {
        // return the appropriate fragment for the given position
        return AppAccountListFragment.newInstance(datalist.get(position));
    }

    @Override
    public int getCount() {
        // An empty list gives a pager with no pages.
        return datalist.size();
    }

    /**
     * 配置每个Item对应的Title
     * @param position
     * @return
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the entity's like_name, so a null name gives a page with no title.
        return datalist.get(position).getLike_name();
    }
}
