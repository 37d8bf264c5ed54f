/*
 * Eyelash profile with type code 5: a texture path plus a MakeupColor, serialized by toJson as
 * lash_texture, a normalized RGBA lash_color array and a 0–1 lash_intensity.
 */
package com.jd.lib.makeup.profile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 睫毛
 */
public final class LashMakeup extends MakeupProfile {

    // 睫毛素材路径
    private String mLashTexture;
    // 睫毛颜色和强度
    private MakeupColor mLashColor;

    public LashMakeup() {
        super(5);
    }

    private void setLashTexture(String path) {
        mLashTexture = path;
    }

    private void setLashColor(MakeupColor color) {
        mLashColor = color;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("lash_texture", mLashTexture);
        json.put("lash_color", mLashColor.toJsonArray());
        // An intensity of 80 on mLashColor is written here as 0.8.
        json.put("lash_intensity", mLashColor.getIntensity());
        return json;
    }
}
