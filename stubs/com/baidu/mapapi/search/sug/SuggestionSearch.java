// Stand-in for the Baidu search SDK's SuggestionSearch, written for this app: each request answers
// (posted to the main thread) with the known places (Place) of the city that match the keyword,
// after the districts whose name holds it, which come as Baidu's region suggestions do: no point.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Place;

import java.util.LinkedHashSet;
import java.util.Set;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = new SuggestionResult();
        Set<String> districts = new LinkedHashSet<>();
        for (Place p : Place.find(option.city, "")) {
            if (p.district.contains(option.keyword) && districts.add(p.district)) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = p.district;
                info.address = p.province + p.city;
                result.getAllSuggestions().add(info);
            }
        }
        for (Place p : Place.find(option.city, option.keyword)) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = p.name;
            info.address = p.address;
            info.pt = p.location;
            info.district = p.district;
            result.getAllSuggestions().add(info);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetSuggestionResult(result);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
