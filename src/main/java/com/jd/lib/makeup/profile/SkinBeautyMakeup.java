/*
 * Skin-beauty profile with type code 8 holding smoothing and whitening strengths and an optional
 * filter LUT path. Each constructor chains down to the no-arg one so the type is always set, and
 * toJson writes both strengths as stored and adds filter_lut only when the path is non-empty.
 */
package com.jd.lib.makeup.profile;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 美肤
 */
public final class SkinBeautyMakeup extends MakeupProfile {
    // 滤镜素材路径
    private String mFilterLut;
    // 磨皮强度
    public float smoothStrength;
    // 美白强度
    public float whiteStrength;

    public SkinBeautyMakeup() {
        super(8);
    }

    private SkinBeautyMakeup(float smoothStrength, float whiteStrength) {
        this();
        this.smoothStrength = smoothStrength;
        this.whiteStrength = whiteStrength;
    }

    private SkinBeautyMakeup(float smoothStrength, float whiteStrength, String filterLut) {
        this(smoothStrength, whiteStrength);
        mFilterLut = filterLut;
    }

    private void setSmoothStrength(float smoothStrength) {
        this.smoothStrength = smoothStrength;
    }

    private void setWhiteStrength(float whiteStrength) {
        this.whiteStrength = whiteStrength;
    }

    private void setFilterLut(String filterLut) {
        mFilterLut = filterLut;
    }

    private float getSmoothStrength() {
        return smoothStrength;
    }

    private float getWhiteStrength() {
        return whiteStrength;
    }

    private String getFilterLut() {
        return mFilterLut;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("smooth_strength", this.smoothStrength);
        json.put("white_strength", this.whiteStrength);
        // TextUtils.isEmpty treats null and an empty string alike, so in both cases the filter_lut
        // key is left out of the JSON instead of written blank.
        if (!TextUtils.isEmpty(mFilterLut)) {
            json.put("filter_lut", mFilterLut);
        }
        return json;
    }
}
