// Stand-in: maker's library.
package com.ahzy.common.net;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpBuiler {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Request request;

    private HttpBuiler(String url) {
        request = new Request.Builder().url(url).build();
    }

    public static HttpBuiler getBuilder(String url, Object tag) {
        return new HttpBuiler(url);
    }

    public HttpBuiler build() {
        return this;
    }

    public void execute(GenericsCallback<?> callback) {
        CLIENT.newCall(request).enqueue(callback);
    }
}
