// Stand-in for OkGo's shared request base, written for this app: collects params, headers and a
// tag, sends the call with OkHttp and reports to the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public R params(HttpParams httpParams) {
        params.values.putAll(httpParams.values);
        return (R) this;
    }

    public R params(String key, int value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, double value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Builds the method, URL and body; headers and tag are added by execute. */
    protected abstract okhttp3.Request.Builder build();

    /**
     * Unlike OkGo, no onStart is called before the request is sent.
     */
    public void execute(final Callback<T> callback) {
        okhttp3.Request.Builder builder = build().tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            // A null value (e.g. no token yet) sends no header.
            if (e.getValue() != null) builder.header(e.getKey(), e.getValue());
        }
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) report(callback, false, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (response.isSuccessful()) {
                        report(callback, true, callback.convertResponse(response));
                    } else {
                        report(callback, false, null);
                    }
                } catch (Exception e) {
                    if (!call.isCanceled()) report(callback, false, null);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Failures reach onError with only a null body, whereas OkGo's error Response also carries the
     * exception and the raw reply.
     */
    private void report(final Callback<T> callback, final boolean ok, final T body) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                com.lzy.okgo.model.Response<T> response = new com.lzy.okgo.model.Response<>(body);
                if (ok) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
