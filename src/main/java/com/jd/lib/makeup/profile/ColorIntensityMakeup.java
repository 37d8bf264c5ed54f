/*
 * Makeup profile with type code 0 that serializes one MakeupColor: toJson extends the base JSON
 * with that color as a normalized RGBA array and its intensity scaled from 0–100 to 0–1.
 */
package com.jd.lib.makeup.profile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过颜色设置彩妆
 */
public class ColorIntensityMakeup extends MakeupProfile {
    // 颜色
    private MakeupColor color;

    public ColorIntensityMakeup() {
        super(0);
    }

    private void setColor(MakeupColor color) {
        this.color = color;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("color", this.color.toJsonArray());
        json.put("intensity", this.color.getIntensity());
        return json;
    }
}
