package com.zhy.glass.other;

/**
 * One word of the search history.
 */
public class SearchRecord {
    private String word;

    public SearchRecord(String word) {
        this.word = word;
    }

    public String getWord() {
        return word;
    }
}
