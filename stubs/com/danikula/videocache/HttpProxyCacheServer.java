// Stand-in for the video-cache library (not served here): only its constructor is called.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    /**
     * Opens no local proxy server, unlike the library's constructor.
     */
    public HttpProxyCacheServer(Context context) {
    }
}
