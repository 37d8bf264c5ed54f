// Stand-in for the Baidu search SDK's GeoCodeResult, written for this app: the app reads nothing
// from it, and the stand-in GeoCoder never sends one.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
