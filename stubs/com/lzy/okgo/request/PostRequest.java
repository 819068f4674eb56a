// Stand-in for OkGo's POST request (see com.lzy.okgo.OkGo): a multipart form of the added files.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private final MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> addFileParams(String key, List<File> files) {
        for (File file : files) {
            // Every file goes as application/octet-stream, where OkGo guesses the type from the
            // file name.
            form.addFormDataPart(key, file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        return this;
    }

    @Override
    protected okhttp3.Request build() {
        return builder.post(form.build()).build();
    }
}
