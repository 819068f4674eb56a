/*
 * A singleton wrapper around one OkHttpClient that sends GET requests, signed JSON POST requests
 * and multipart image uploads to paths appended to BASE_URL. All three go through requestNetWork,
 * which queues the call and decodes a JSON reply with resCode, resStatus, data and errorMsg. It
 * reports the outcome to a CallBack on the main thread. POST also adds the stored login token
 * header and writes signing fields into the caller's map. OkGoFiles instead sends files through
 * the OkGo library and leaves reply handling to the caller's StringCallback.
 */
package com.lorritia.liedetector.http;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lorritia.liedetector.activity.LoginActivity;
import com.lorritia.liedetector.application.MyApplication;
import com.lorritia.liedetector.utils.LogUtil;
import com.lorritia.liedetector.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {

    /**
     * Read from the api.base.url system property, with a built-in fallback; every request path is
     * concatenated to it directly, with no separator added.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "https://api.example");
    // 请求成功的相应码（此码是根据项目后台返回进行设定）
    public static final int REQUEST_SUCCEED_CODE = 1;
    // 请求失败的相应码（此码是根据项目后台返回进行设定）
    public static final int REQUEST_FAIL_CODE = 0;
    // OkHttpClient
    private OkHttpClient mOkHttpClient;
    // 操作运行在主线程的Handler
    private Handler mHandler;
    // 单例
    private static HttpUtils instance;

    /**
     * These hold the timestamp and signature of the most recent POST, and each POST overwrites
     * them.
     */
    private Long timestamp;
    private String md5;
    private String sign;

    /**
     * Connect, read and write each time out after 30 seconds. The Handler is bound to the main
     * Looper so results can be handed to the UI thread.
     */
    private HttpUtils() {
        mOkHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(30, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // 获取主线程的handler
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 1.构造一个单例的HttpUtils类的对外方法
     *
     * @return 返回一个HttpUtils实例
     */
    public static HttpUtils getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer one from each creating a client.
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 2.提供一个回调的接口CallBack
     */
    public interface CallBack {
        /**
         * code is REQUEST_SUCCEED_CODE or REQUEST_FAIL_CODE; data is the server's "data" on
         * success and null on failure.
         */
        void onCallback(int code, String msg, Object data);
    }

    /**
     * 3.GET方式获取数据
     *
     * @param url      请求的url
     * @param param    键值对
     * @param callback 回调
     */
    public void GET(String url, Map<String, String> param, CallBack callback) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("Content-Type", "application/json; charset=utf-8");
        // The query string is appended to the path: path "/a" with {k=v} gives BASE_URL +
        // "/a?k=v"; a null map adds nothing.
        final Request request = requestBuilder.url(BASE_URL + url + serializationUrl(param))
                .get()
                .build();

        /**
         * 3.1 将请求进行加入队列中的操作
         */
        requestNetWork(request, callback);
        // The call is already queued, so this logging runs whatever the outcome; the null check
        // only chooses the log text.
        if (param == null) {
            LogUtil.e(
                    "Http发起GET请求" + "\n " +
                            "请求URL=   " + request.url() + "\n " +
                            "请求参数=  " + "无");
        } else {
            LogUtil.e(
                    "Http发起GET请求" + "\n " +
                            "请求URL=   " + request.url() + "\n " +
                            "请求参数 = " + param.toString());
        }
    }

    /**
     * 4.POST方式获取数据
     *
     * @param url   请求的url
     * @param param 键值对
     */
    public void POST(String url, Map<String, Object> param, CallBack callback) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("Content-Type", "application/json; charset=utf-8");
        // The AuthorizeCode header is added only when a loginToken has been stored in Hawk.
        if (Hawk.contains("loginToken")) {
            //已经登录过了，直接用登录返回来的带过去谅解即可
            requestBuilder.addHeader("AuthorizeCode", Hawk.get("loginToken"));
        }
        url = BASE_URL + url;
        timestamp = System.currentTimeMillis();
        try {
            // The MD5 covers appKey, timestamp, appSecretKey, str and UUID in that order. The
            // secret key goes into the hash but is not itself added to the parameters below.
            md5 = Utils.getMD5(MyApplication.appKey + timestamp + MyApplication.appSecretKey + MyApplication.str + MyApplication.UUID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These puts change the caller's map, so it must be mutable; existing entries under the
        // same keys are replaced, and the caller sees the added keys afterwards.
        param.put("appKey", MyApplication.appKey);
        param.put("timestamp", String.valueOf(timestamp));
        param.put("str", MyApplication.str);
        param.put("uuid", MyApplication.UUID);
        param.put("sign", md5);

        String jsonParam = new JSONObject(param).toString();
        LogUtil.e("Http发起POST请求" + "\n " + "请求参数 ====" + jsonParam);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonParam);

        final Request request = requestBuilder.url(url)
                .post(body)
                .build();

        requestNetWork(request, callback);
        LogUtil.e("Http发起POST请求" + "\n " +
                "请求URL=   " + request.url() + "\n " +
                "请求参数=  " + param.toString());
    }

    /**
     * The image goes in the part named imagePath, with the full path as its file name, and is
     * always labelled image/png. The ip argument travels as the id field. No login token header is
     * added here.
     */
    public void uploadImage(String url, String imagePath, String ip, CallBack callback) {
        Log.d("imagePath", imagePath);
        File file = new File(imagePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);

        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("id", ip)
                .addFormDataPart("imagePath", imagePath, fileBody)
                .build();
        url = BASE_URL + url;
        Request request = new Request.Builder().url(url).post(multipartBody).build();
        requestNetWork(request, callback);
    }

    /**
     * 5.将url进行序列化操作(拼接参数)
     *
     * @param param Map<String, String>键值对参数
     * @return 拼接好的参数串
     */
    private String serializationUrl(Map<String, String> param) {
        // A null map yields an empty string, so GET sends the bare path.
        String url = "";
        // 如果参数存在，进行拼接操作，不存在返回空字符串
        if (param != null) {
            StringBuilder stringBuilder = new StringBuilder("");
            stringBuilder.append("?");
            for (Map.Entry<String, String> entry : param.entrySet()) {
                stringBuilder.append(entry.getKey()).append("=").append(Uri.encode(entry.getValue())).append("&");
            }
            // Drops the trailing "&", so {a=1, b=2} gives "?a=1&b=2", and an empty map gives "".
            // Pairs follow the map's iteration order; values are percent-encoded, so "a&b" stays one value.
            url = stringBuilder.substring(0, stringBuilder.length() - 1);
        }
        return url;
    }

    /**
     * 6.执行请求网络数据的操作
     *
     * @param request  Request对象
     * @param callback 回调接口
     */
    private void requestNetWork(final Request request, final CallBack callback) {
        // OkHttp runs these callbacks on a background thread, so every path that reports to the
        // CallBack posts through mHandler first.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors and timeouts end here with a generic failure message.
                mHandler.post(() -> callback.onCallback(REQUEST_FAIL_CODE, "服务器异常", null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only HTTP 2xx replies are parsed; any other status goes to the else branch.
                if (response.isSuccessful()) {
                    ResponseBody body = null;
                    try {
                        body = response.body();
                        String data = null;
                        try {
                            // string() reads the whole body into memory and closes it, so the
                            // response is released on this path too.
                            data = body.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            mHandler.post(() -> callback.onCallback(REQUEST_FAIL_CODE, "服务器异常", null));
                            return;
                        }
                        LogUtil.e("\n Http请求URL= " + request.url() + "\n Http请求成功返回=  " + data);
                        JSONObject object = new JSONObject(data);
                        // resCode 200 is success: resStatus becomes the message and data is passed
                        // through as parsed, which may be an object, an array or a plain value.
                        if (object.getInt("resCode") == 200) {
                            mHandler.post(() -> {
                                try {
                                    // If resStatus or data is missing, the getter throws before
                                    // onCallback runs, so the caller gets only the failure call.
                                    callback.onCallback(REQUEST_SUCCEED_CODE, object.getString("resStatus"), object.get("data"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callback.onCallback(REQUEST_FAIL_CODE, "服务器异常", null);
                                }
                            });
                        } else if (object.getInt("resCode") == 401) {
                            // resCode 401 opens LoginActivity from the application context, which
                            // needs FLAG_ACTIVITY_NEW_TASK. The CallBack is not called on this
                            // path.
                            Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getInstance().startActivity(intent);
                        } else {
                            mHandler.post(() -> {
                                try {
                                    // Any other resCode reports the server's errorMsg as a
                                    // failure; a missing errorMsg falls to the generic message
                                    // instead.
                                    callback.onCallback(REQUEST_FAIL_CODE, object.getString("errorMsg"), null);
                                    LogUtil.e("Http\n" +
                                            "Http请求URL= " + request.url() + "\n" +
                                            "Http请求失败信息返回=  " + response.message() + "errorMsg= " + object.getString("errorMsg"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callback.onCallback(REQUEST_FAIL_CODE, "服务器异常", null);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON, or lacks resCode, fails the call.
                        e.printStackTrace();
                        mHandler.post(() -> callback.onCallback(REQUEST_FAIL_CODE, "服务器异常", null));
                    }
                } else {
                    Log.e("Http", "\n" +
                            "Http请求URL= " + request.url() + "\n" +
                            "Http请求失败信息返回=  " + response.message());
                    // The body was never read here, so closing the response frees its connection
                    // before the failure is reported.
                    response.close();
                    mHandler.post(() -> callback.onCallback(REQUEST_FAIL_CODE, "服务器异常", null));
                }
            }
        });
    }

    public void OkGoFiles(Context context, String url, List<File> files, StringCallback stringCallback) {
        // Tagging with the context lets OkGo group these requests by that context. Unlike POST, no
        // signing fields are added, and the token header is read from Hawk without first checking
        // that it exists.
        PostRequest result = OkGo.<String>post(BASE_URL + url)
                .tag(context)
                .headers("AuthorizeCode", Hawk.get("loginToken"));
        // All files share the form field name "file".
        result.addFileParams("file", files);
        result.execute(stringCallback);
    }

}
