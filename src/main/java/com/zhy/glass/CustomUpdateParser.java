/*
 * Update-check parser for the XUpdate library: both parseJson variants run the same synchronous
 * Gson parse of the server response into a VersionBean and map it to an UpdateEntity saying
 * whether the server's version code is newer than the installed one.
 */
package com.zhy.glass;

import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.zhy.glass.bean.VersionBean;
import com.zhy.glass.other.StringUtil;

public class CustomUpdateParser implements IUpdateParser {
    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        return getParseResult(json);
    }

    @Override
    public void parseJson(String json, IUpdateParseCallback callback) throws Exception {
        callback.onParseResult(getParseResult(json));
    }

    @Override
    public boolean isAsyncParser() {
        return false;
    }

    private UpdateEntity getParseResult(String response) {
        VersionBean postBean = new Gson().fromJson(response,VersionBean.class);
        Log.i("adiloglogloglog", "getParseResult: ver" + response);
        if (postBean != null) {
            int installedVersionCode = AppUtils.getAppVersionCode();

            // The server code is converted with StringUtil.parseInt, and an update is flagged only
            // when it is strictly greater, so equal codes such as 106 against 106 report none.
            int serverVersionCode = StringUtil.parseInt(postBean.data.versionCode);
            boolean hasUpdate = installedVersionCode < serverVersionCode;
            boolean isIgnorable = postBean.data.cancelable;
            String updateLog = postBean.data.updateInfo;



            String downloadUrl = postBean.data.url;
            // The version name is filled with the numeric server code, not a separate name string.
            return new UpdateEntity()
                    .setHasUpdate(hasUpdate)
                    .setIsIgnorable(isIgnorable)
                    .setVersionCode(serverVersionCode)
                    .setVersionName(serverVersionCode+"")
                    .setUpdateContent(updateLog)
                    .setDownloadUrl(downloadUrl);
        }
        // A null bean, which Gson returns for an empty body, yields a null entity.
        return null;
    }


}
