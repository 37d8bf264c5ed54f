package com.zhy.glass.other;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The search history, kept in SharedPreferences as a JSON list: newest first, each word once.
 */
public class SearchRecordUtils {
    private static final String KEY = "searchrecord";

    public static ArrayList<SearchRecord> getFromSharedPre() {
        ArrayList<SearchRecord> list = new Gson().fromJson(SPUtils.getInstance().getString(KEY),
                new TypeToken<ArrayList<SearchRecord>>() {
                }.getType());
        return list == null ? new ArrayList<SearchRecord>() : list;
    }

    /**
     * Puts the word first, removing an earlier entry of the same word.
     */
    public static void add(SearchRecord record) {
        ArrayList<SearchRecord> list = getFromSharedPre();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getWord().equals(record.getWord())) {
                list.remove(i);
            }
        }
        list.add(0, record);
        SPUtils.getInstance().put(KEY, new Gson().toJson(list));
    }

    public static void clear() {
        SPUtils.getInstance().remove(KEY);
    }
}
