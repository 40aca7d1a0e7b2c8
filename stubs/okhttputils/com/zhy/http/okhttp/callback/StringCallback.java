// Stand-in for okhttputils (see OkHttpUtils): told on the main thread how a request ended.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(Call call, String response);
}
