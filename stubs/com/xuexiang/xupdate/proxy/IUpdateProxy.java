// Stand-in for XUpdate's IUpdateProxy, written for this app: what a prompter may use to show
// itself and to take the update.
package com.xuexiang.xupdate.proxy;

import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateProxy {

    Context getContext();

    /** Opens the entity's download URL (the APK) with an ACTION_VIEW intent. */
    void startDownload(UpdateEntity updateEntity);
}
