// Stand-in for OkGo's request base (see com.lzy.okgo.OkGo): builds an okhttp3 request, runs it on
// okhttp's threads and hands every callback to the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request> {
    protected final okhttp3.Request.Builder builder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected Request(String url) {
        builder = new okhttp3.Request.Builder().url(url);
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        // The tag only marks the okhttp request, and there is no OkGo cancelTag here to cancel by
        // it.
        builder.tag(tag);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (value != null) {
            builder.header(key, value);
        }
        return (R) this;
    }

    protected abstract okhttp3.Request build();

    public void execute(AbsCallback<T> callback) {
        callback.onStart(this);
        OkGo.CLIENT.newCall(build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The error response carries no exception, nothing is retried, and no onFinish
                // follows, unlike OkGo.
                mainHandler.post(() -> callback.onError(new Response<T>(null)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    T body = callback.convertResponse(r, mainHandler);
                    mainHandler.post(() -> callback.onSuccess(new Response<>(body)));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
