/*
 * Shows AppAccountContentEntity items as list rows by overriding three BaseMyAdapter hooks:
 * createCellView inflates a row, createCellHolder finds its child views once and keeps them in a
 * holder, and buildData fills that holder for one position. The constructor sets up the shared
 * Universal Image Loader instance, which buildData then uses to load the cover image and the
 * author logo into each row.
 */
package com.velretec.dywang.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velretec.dywang.R;
import com.velretec.dywang.adapter.base.BaseMyAdapter;
import com.velretec.dywang.bean.entity.AppAccountContentEntity;
import com.velretec.dywang.config.AppContext;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class AppAccountContentAdapter extends BaseMyAdapter {

    private ImageLoader mImageLoader;

    public AppAccountContentAdapter(Context context, List dataList) {
        super(context, dataList);
        // ImageLoader is a singleton, so this adapter shares it with the rest of the app; the init
        // call must come before any displayImage call made in buildData.
        mImageLoader = ImageLoader.getInstance();
        mImageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
    }

    @Override
    protected View createCellView() {
        return mInflater.inflate(R.layout.app_account_content_list_url, null);
    }

    @Override
    public BusinessHolder createCellHolder(View cellView) {
        // Finds each child view once and keeps it in a holder field, so buildData can fill the row
        // without searching the view tree again.
        final AppAccountContentAdapterHolder businessHolder = new AppAccountContentAdapterHolder();
        businessHolder.imageView = cellView.findViewById(R.id.imageView);
        businessHolder.title = cellView.findViewById(R.id.title);
        businessHolder.describe = cellView.findViewById(R.id.describe);
        businessHolder.time = cellView.findViewById(R.id.time);
        businessHolder.name = cellView.findViewById(R.id.name);
        businessHolder.commentNum = cellView.findViewById(R.id.comment_num);
        businessHolder.logo = cellView.findViewById(R.id.logo);
        return businessHolder;
    }

    @Override
    protected View buildData(int position, View cellView, BusinessHolder cellHolder) {

        final AppAccountContentAdapterHolder businessHoder = (AppAccountContentAdapterHolder)cellHolder;
        // dataList is a raw List, so every element must be an AppAccountContentEntity or this cast
        // throws ClassCastException.
        AppAccountContentEntity contentEntity = (AppAccountContentEntity) dataList.get(position);

        // Both images load through the shared AppContext.options display settings.
        mImageLoader.displayImage(contentEntity.getImage_url(), businessHoder.imageView, AppContext.options);
        mImageLoader.displayImage(contentEntity.getHeader(), businessHoder.logo, AppContext.options);

        businessHoder.title.setText(contentEntity.getTitle());
        businessHoder.time.setText(contentEntity.getTime());
        // The count is joined to the suffix as a string, so a count of 12 shows as "12评论".
        businessHoder.commentNum.setText(contentEntity.getReply_all_count() + "评论");
        // Content is parsed as HTML with no image getter and no tag handler, so markup is shown as
        // styled text.
        businessHoder.describe.setText(Html.fromHtml(contentEntity.getContent(), null, null));
        businessHoder.name.setText(contentEntity.getUname());

        return cellView;
    }

    /**
     * Holds the seven child views of one row; createCellHolder sets them and buildData reads them.
     */
    private class AppAccountContentAdapterHolder extends BusinessHolder {

        private ImageView imageView;
        private TextView title;
        private TextView describe;
        private TextView time;
        private TextView name;
        private TextView commentNum;
        private ImageView logo;
    }
}
