/*
 * Posts form data through one shared OkHttpClient and turns the JSON reply into the callback's
 * declared type with Gson. postwww sends asynchronously and reports through OKHttpDataResponse on
 * an OkHttp background thread.
 */
package com.pririzo.util;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OKHTTPTool {
    private static final OkHttpClient client = new OkHttpClient();

    public static <T> void postwww(String url, Map<String, String> params, final OKHttpDataResponse<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        // The callback class must directly implement OKHttpDataResponse with a concrete type, such
        // as an anonymous class; otherwise this cast throws before any request is sent.
        final Type type = ((ParameterizedType) callback.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                T data;
                try {
                    // The status code is not checked, so any body is parsed; read or parse
                    // failures go to onError.
                    data = new Gson().fromJson(response.body().string(), type);
                } catch (Exception e) {
                    callback.onError(e);
                    return;
                }
                callback.onSuccess(data);
            }
        });
    }
}
