/*
 * Drives HttpUtils' GET, POST and upload calls against the local API server, then checks what
 * reaches the server and what the callback gets back. Every HttpUtils call reports through keep(),
 * which stores code, message and data into the shared answer array, and await() polls until a code
 * arrives. await() only looks at answer[0], so a test must clear it between two calls, or the
 * second await returns the first result at once. Failure cases swap a static secret or the
 * singleton's private OkHttpClient, and put the original back in a finally block so later tests
 * see the usual setup.
 */
package com.lorritia.liedetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorritia.liedetector.application.MyApplication;
import com.lorritia.liedetector.http.HttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class HttpUtilsTest extends AppTest {
    /**
     * Holds the last callback's code, message and data. Data is stored through String.valueOf, so
     * null data reads "null" in the asserts.
     */
    private final Object[] answer = new Object[3];

    private HttpUtils.CallBack keep() {
        return (code, msg, data) -> {
            answer[0] = code;
            answer[1] = msg;
            answer[2] = String.valueOf(data);
        };
    }

    /**
     * Returns the same array that keep() fills, not a copy, so its values change if another
     * callback arrives.
     */
    private Object[] await() {
        waitFor(() -> answer[0] != null);
        return answer;
    }

    @Test
    public void getSerializesTheQuery() throws Exception {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("lang", "zh");
        query.put("optionKey", "ENABLE_AD");
        // LinkedHashMap keeps lang before optionKey. The server finds optionKey anywhere in the
        // query string and returns only the matching option, hence exactly one entry.
        HttpUtils.getInstance().GET("/api/app/options/list", query, keep());
        JSONArray options = new JSONArray(await()[2].toString());
        assertEquals(1, options.length());
        assertEquals("ENABLE_AD", options.getJSONObject(0).getString("optionKey"));
        answer[0] = null;
        // An empty map sends no optionKey, so the server returns every option, and the data file
        // holds two.
        HttpUtils.getInstance().GET("/api/app/options/list", new HashMap<>(), keep());
        assertEquals(2, new JSONArray(await()[2].toString()).length());
    }

    @Test
    public void postIsSignedAndAWrongSignIsRefused() {
        HttpUtils.getInstance().POST("/api/app/product/list", new HashMap<>(), keep());
        assertEquals(HttpUtils.REQUEST_SUCCEED_CODE, await()[0]);
        answer[0] = null;
        // The server captured the secret when it started, so changing it here only changes the
        // client's signature. That signature no longer matches, and the server refuses it with its
        // sign message and no data.
        String secret = MyApplication.appSecretKey;
        MyApplication.appSecretKey = "another secret";
        try {
            HttpUtils.getInstance().POST("/api/app/product/list", new HashMap<>(), keep());
            assertEquals(Arrays.asList(HttpUtils.REQUEST_FAIL_CODE, "签名错误", "null"), Arrays.asList(await()));
        } finally {
            // Restored because the field is static and read by every test that runs after this
            // one.
            MyApplication.appSecretKey = secret;
        }
    }

    @Test
    public void aBodyThatIsNotJsonOrBreaksOffFailsTheCall() {
        // The PNG bytes are not JSON, so HttpUtils reports its failure code and server error
        // message instead of passing the body on.
        HttpUtils.getInstance().GET("/files/head.png", null, keep());
        assertEquals(Arrays.asList(HttpUtils.REQUEST_FAIL_CODE, "服务器异常", "null"), Arrays.asList(await()));
        answer[0] = null;
        OkHttpClient client = ReflectionHelpers.getField(HttpUtils.getInstance(), "mOkHttpClient");
        // Wraps the real client so the request still reaches the server. The real response is
        // closed and its body replaced by one that claims 10 bytes and throws on the first read,
        // as a connection dropped mid-body would.
        ReflectionHelpers.setField(HttpUtils.getInstance(), "mOkHttpClient", client.newBuilder().addInterceptor(chain -> {
            okhttp3.Response whole = chain.proceed(chain.request());
            whole.close();
            return whole.newBuilder().body(ResponseBody.create(null, 10, Okio.buffer(new ForwardingSource(new Buffer()) {
                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    throw new IOException("connection reset");
                }
            }))).build();
        }).build());
        try {
            HttpUtils.getInstance().POST("/api/app/product/list", new HashMap<>(), keep());
            assertEquals(Arrays.asList(HttpUtils.REQUEST_FAIL_CODE, "服务器异常", "null"), Arrays.asList(await()));
        } finally {
            // HttpUtils is a singleton, so the original client must go back, or later tests would
            // keep reading the broken body.
            ReflectionHelpers.setField(HttpUtils.getInstance(), "mOkHttpClient", client);
        }
    }

    @Test
    public void uploadsArriveWithTheirNamesAndSizes() throws Exception {
        File image = File.createTempFile("head", ".png");
        image.deleteOnExit();
        Files.write(image.toPath(), new byte[1234]);
        // Sends the id "42" as a form part and the image as a file part. The server measures each
        // part's body, so the id part counts 2 bytes and the file counts 1234.
        HttpUtils.getInstance().uploadImage("/api/app/upload", image.getPath(), "42", keep());
        JSONArray parts = new JSONArray(await()[2].toString());
        assertEquals("id", parts.getJSONObject(0).getString("name"));
        assertEquals(2, parts.getJSONObject(0).getInt("size"));
        // uploadImage names the file part with the full path, while OkGoFiles below sends only the
        // file name.
        assertEquals(image.getPath(), parts.getJSONObject(1).getString("fileName"));
        assertEquals(1234, parts.getJSONObject(1).getInt("size"));

        File log = File.createTempFile("log", ".txt");
        log.deleteOnExit();
        Files.write(log.toPath(), new byte[99]);
        // A one-element array, because the anonymous callback can only capture an effectively
        // final local, yet must hand the body back.
        String[] text = {null};
        HttpUtils.getInstance().OkGoFiles(app, "/api/app/upload", Arrays.asList(image, log), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                text[0] = response.body();
            }
        });
        waitFor(() -> text[0] != null);
        // OkGoFiles hands back the raw body, so the data array is read out of the server's JSON
        // envelope by hand. Index 1 is the second file, the log.
        JSONArray files = new org.json.JSONObject(text[0]).getJSONArray("data");
        assertEquals("file", files.getJSONObject(1).getString("name"));
        assertEquals(log.getName(), files.getJSONObject(1).getString("fileName"));
        assertEquals(99, files.getJSONObject(1).getInt("size"));
        // Two parts from uploadImage and two files from OkGoFiles make at least four recorded
        // uploads.
        assertTrue(server.uploads.size() >= 4);
    }
}
