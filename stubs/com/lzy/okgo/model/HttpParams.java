// Stand-in for OkGo's HttpParams, written for this app: named values (text or File) in the order
// they were put; a later put under the same key replaces the earlier one.
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {

    public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void put(String key, int value) {
        values.put(key, String.valueOf(value));
    }

    public void put(String key, boolean value) {
        values.put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        values.put(key, file);
    }
}
