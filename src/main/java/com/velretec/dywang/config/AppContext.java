/*
 * When the application starts, builds the image options that cache loaded images in memory and on
 * disk; before onCreate, options is null.
 */
package com.velretec.dywang.config;

import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class AppContext extends Application {

    // for every image that the lists load
    public static DisplayImageOptions options;

    @Override
    public void onCreate() {
        super.onCreate();
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }
}
