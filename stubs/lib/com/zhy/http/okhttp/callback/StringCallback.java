// Stand-in for okhttputils (com.zhy.http.okhttp.callback.StringCallback), not served by any registry: the callback a request
// answers with its body text or its error.
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;

public abstract class StringCallback {
    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(String response);
}
