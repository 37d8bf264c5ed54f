// Stand-in for OkGo's PostRequest, written for this app: a JSON body when upJson was given,
// otherwise the params as a form (multipart when a value is a File).
package com.lzy.okgo.request;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private JSONObject json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(JSONObject json) {
        this.json = json;
        return this;
    }

    @Override
    protected okhttp3.Request.Builder build() {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(json.toString(), MediaType.get("application/json; charset=utf-8"));
        } else if (!hasFile()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.values.entrySet()) {
                if (e.getValue() != null) form.add(e.getKey(), e.getValue().toString());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.values.entrySet()) {
                Object v = e.getValue();
                if (v instanceof File) {
                    File f = (File) v;
                    // Every file part goes as application/octet-stream here, while OkGo guesses
                    // the type from the file name.
                    multi.addFormDataPart(e.getKey(), f.getName(),
                            RequestBody.create(f, MediaType.get("application/octet-stream")));
                } else if (v != null) {
                    multi.addFormDataPart(e.getKey(), v.toString());
                }
            }
            body = multi.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body);
    }

    private boolean hasFile() {
        for (Object v : params.values.values()) {
            if (v instanceof File) return true;
        }
        return false;
    }
}
