// Stand-in for OkGo's callback base (see com.lzy.okgo.OkGo): every method runs on the main thread
// but convertResponse, which reads the answer on okhttp's thread.
package com.lzy.okgo.callback;

import android.os.Handler;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

public abstract class AbsCallback<T> {
    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    /**
     * This takes the main-thread handler as well, unlike OkGo's convertResponse, which takes only
     * the response.
     */
    public abstract T convertResponse(okhttp3.Response response, Handler mainHandler) throws IOException;
}
