/*
 * Profile with type code 7 for a texture path, an intensity and a radius; toJson writes all three
 * beside the base fields.
 */
package com.jd.lib.makeup.profile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过 texture 设置
 */
public final class TextureMakeup extends MakeupProfile {
    // 纹理素材路径
    private String mTexturePath;
    // 0-1, 强度
    private float mIntensity;
    // 范围
    private float mRadius;

    public TextureMakeup() {
        super(7);
    }

    private void setRadius(float radius) {
        mRadius = radius;
    }

    private void setTexturePath(String path) {
        mTexturePath = path;
    }

    /**
     * Takes a 0–100 percentage and stores it as 0–1, so 45 becomes 0.45; the radius setter stores
     * its value unchanged.
     */
    private void setIntensity(int intensity) {
        mIntensity = intensity / 100f;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("texture_path", mTexturePath);
        json.put("intensity", mIntensity);
        json.put("radius", mRadius);
        return json;
    }
}
