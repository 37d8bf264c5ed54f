// Stand-in for OkGo's GetRequest, written for this app: params go into the query string.
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder build() {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> e : params.values.entrySet()) {
            if (e.getValue() != null) u.addQueryParameter(e.getKey(), e.getValue().toString());
        }
        return new okhttp3.Request.Builder().url(u.build()).get();
    }
}
