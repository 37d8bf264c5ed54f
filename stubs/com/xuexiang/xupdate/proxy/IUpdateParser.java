// Stand-in for XUpdate's IUpdateParser, written for this app: turns the update URL's reply into
// an UpdateEntity. The app's parser is synchronous, so the checker calls parseJson(String) only.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;

public interface IUpdateParser {

    UpdateEntity parseJson(String json) throws Exception;

    void parseJson(String json, IUpdateParseCallback callback) throws Exception;

    boolean isAsyncParser();
}
