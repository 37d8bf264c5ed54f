// Stand-in for XUpdate's DefaultUpdateChecker, written for this app: GETs the update URL, then on
// the main thread runs onAfterCheck, the parser and, when there is an update, the prompter.
package com.xuexiang.xupdate.proxy.impl;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DefaultUpdateChecker {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public void onBeforeCheck() {
    }

    public void onAfterCheck() {
    }

    public void checkVersion(String url, final IUpdateParser parser, final IUpdatePrompter prompter,
                             final IUpdateProxy proxy) {
        onBeforeCheck();
        final Handler main = new Handler(Looper.getMainLooper());
        // Requests go through this class's own OkHttp client, whereas XUpdate sends them through
        // the IUpdateHttpService the app registers.
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed check is only logged here, whereas XUpdate reports it to its
                // update-failure listener.
                Log.e("XUpdate", "update check failed", e);
                main.post(() -> onAfterCheck());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.isSuccessful() ? response.body().string() : null;
                response.close();
                main.post(() -> {
                    onAfterCheck();
                    if (body == null) return;
                    try {
                        // The app's parser is synchronous (isAsyncParser() is false).
                        UpdateEntity entity = parser.parseJson(body);
                        if (entity != null && entity.isHasUpdate()) {
                            prompter.showPrompt(entity, proxy, new PromptEntity());
                        }
                    } catch (Exception e) {
                        Log.e("XUpdate", "update reply not understood", e);
                    }
                });
            }
        });
    }
}
