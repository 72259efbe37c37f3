// Stand-in: maker's library.
package com.ahzy.common.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class GenericsCallback<T> implements Callback {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final JsonGenericsSerializator serializator;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    @Override
    public void onFailure(Call call, IOException e) {
        handler.post(() -> onError(call, e, 0));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (response) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            T result = serializator.transform(response.body().string(),
                    ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
            handler.post(() -> onResponse(result, 0));
        } catch (IOException | RuntimeException e) {
            handler.post(() -> onError(call, e, 0));
        }
    }
}
