// Stand-in for the Baidu search SDK's SearchResult, written for this app: the error state every
// search answer carries.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
