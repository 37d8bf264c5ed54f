package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateEntity;

/**
 * Stand-in for XUpdate's IUpdateParseCallback, written for this app: receives an async parse
 * result.
 */
public interface IUpdateParseCallback {

    void onParseResult(UpdateEntity updateEntity);
}
