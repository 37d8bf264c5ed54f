/*
 * Eyeliner profile with type code 6 pairing a texture path with a MakeupColor; toJson adds
 * line_texture plus the color's normalized RGBA array and its 0–1 intensity to the base JSON.
 */
package com.jd.lib.makeup.profile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 眼线
 */
public final class EyelinerMakeup extends MakeupProfile {
    // 眼线素材路径
    private String mLineTexture;
    // 眼线颜色和强度
    private MakeupColor mLineColor;

    public EyelinerMakeup() {
        super(6);
    }

    /**
     * Chains to the no-arg constructor so the type code 6 is set before the color and path are
     * stored.
     */
    private EyelinerMakeup(final MakeupColor makeupColor, String path) {
        this();
        this.mLineColor = makeupColor;
        this.mLineTexture = path;
    }

    private void setLineTexture(String path) {
        mLineTexture = path;
    }

    private void setLineColor(MakeupColor color) {
        mLineColor = color;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("line_texture", mLineTexture);
        json.put("line_color", mLineColor.toJsonArray());
        json.put("line_intensity", mLineColor.getIntensity());
        return json;
    }
}
