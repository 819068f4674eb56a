// Stand-in for OkGo's StringCallback (see com.lzy.okgo.OkGo): the answer's text.
package com.lzy.okgo.callback;

import android.os.Handler;

import java.io.IOException;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response, Handler mainHandler) throws IOException {
        return response.body().string();
    }
}
