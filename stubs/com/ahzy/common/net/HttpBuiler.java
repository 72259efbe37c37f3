// Stand-in: maker's library.
package com.ahzy.common.net;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpBuiler {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Request request;

    private HttpBuiler(String url, Object tag) {
        request = new Request.Builder().url(url).tag(tag).build();
    }

    public static HttpBuiler getBuilder(String url, Object tag) {
        return new HttpBuiler(url, tag);
    }

    public HttpBuiler build() {
        return this;
    }

    public void execute(GenericsCallback<?> callback) {
        CLIENT.newCall(request).enqueue(callback);
    }
}
