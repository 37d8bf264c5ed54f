// Stand-in for XUpdate's IUpdateParseCallback, written for this app: receives an async parse
// result (named by the app's parser; the checker never asks for one).
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateParseCallback {

    void onParseResult(UpdateEntity updateEntity);
}
