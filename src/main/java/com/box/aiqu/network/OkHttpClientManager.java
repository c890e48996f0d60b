package com.box.aiqu.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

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

/**
 * Asynchronous form POSTs and GETs over one shared OkHttpClient. The reply is parsed with Gson
 * into the callback's type argument (String gets the raw body), and both callback methods run on
 * the main thread.
 */
public class OkHttpClientManager {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static <T> void postAsyn(String url, ResultCallback<T> callback) {
        postAsyn(url, callback, null);
    }

    /**
     * Posts params as a form; entries with a null value are left out.
     */
    public static <T> void postAsyn(String url, ResultCallback<T> callback, Map<String, String> params) {
        enqueue(new Request.Builder().url(url).post(form(params)).build(), callback);
    }

    /**
     * Posts params as a form on the calling thread (so not the main thread) and returns the reply
     * body, or "" when the request fails.
     */
    public static String postSync(String url, Map<String, String> params) {
        try (Response response = client.newCall(new Request.Builder().url(url).post(form(params)).build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            return "";
        }
    }

    private static FormBody form(Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return body.build();
    }

    /**
     * Sends params in the query string; entries with a null value are left out.
     */
    public static <T> void getAsyn(String url, ResultCallback<T> callback, Map<String, String> params) {
        okhttp3.HttpUrl.Builder builder = okhttp3.HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    private static <T> void enqueue(final Request request, final ResultCallback<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    String body = response.body().string();
                    final Object result;
                    if (callback.mType == String.class) {
                        result = body;
                    } else {
                        result = gson.fromJson(body, callback.mType);
                    }
                    handler.post(new Runnable() {
                        @Override
                        @SuppressWarnings("unchecked")
                        public void run() {
                            callback.onResponse((T) result);
                        }
                    });
                } catch (Exception e) {
                    deliverError(request, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliverError(final Request request, final Exception e, final ResultCallback<?> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    /**
     * Subclassed anonymously with a concrete type argument, which is read here to parse the reply.
     */
    public static abstract class ResultCallback<T> {
        final Type mType;

        public ResultCallback() {
            Type superclass = getClass().getGenericSuperclass();
            if (!(superclass instanceof ParameterizedType)) {
                throw new RuntimeException("Missing type parameter.");
            }
            mType = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
