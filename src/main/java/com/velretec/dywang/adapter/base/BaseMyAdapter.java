/*
 * Base for list adapters that keep their rows' data in one raw List and leave each row's look to
 * subclasses. When the list passes no recycled view, getView has createCellView make a row and
 * createCellHolder wrap it, and stores the holder in the view's tag. Every call, for a new or a
 * recycled row, ends in buildData, which fills the row for its position.
 */
package com.velretec.dywang.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

// A row is made by createCellView and createCellHolder, then reused and filled by buildData.
public abstract class BaseMyAdapter extends BaseAdapter {

    public List dataList;
    public Context mContext;
    public LayoutInflater mInflater;

    public BaseMyAdapter(Context context, List dataList) {
        this.mContext = context;
        this.dataList = dataList;
        this.mInflater = LayoutInflater.from(context);
    }

    @SuppressWarnings("unchecked")
    public void addList(List list) {
        // Appends to the same list the constructor was given, so the caller's list grows too. A
        // ListView shows the new rows only after notifyDataSetChanged.
        dataList.addAll(list);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BusinessHolder holder;
        if (convertView == null) {
            convertView = createCellView();
            holder = createCellHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BusinessHolder) convertView.getTag();
        }
        return buildData(position, convertView, holder);
    }

    protected abstract View createCellView();

    public abstract BusinessHolder createCellHolder(View cellView);

    protected abstract View buildData(int position, View cellView, BusinessHolder cellHolder);

    public static class BusinessHolder {
    }
}
