// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache), written for this app: no local caching proxy is run; getProxyUrl hands back the original URL, so players stream straight from the source.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
