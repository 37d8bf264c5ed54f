/*
 * Face-shape profile with type code 9 holding two float strengths, eye enlargement and facelift,
 * which toJson writes next to the base fields under eyeenlarge_strength and facelift_strength.
 */
package com.jd.lib.makeup.profile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 美型
 */
public final class FaceShapeMakeup extends MakeupProfile {
    // 大眼强度
    public float eyeEnlargeStrength;
    // 瘦脸强度
    public float faceliftStrength;

    public FaceShapeMakeup() {
        super(9);
    }

    /**
     * Delegates to the no-arg constructor first so mMakeupType is 9 before the strengths are
     * assigned.
     */
    private FaceShapeMakeup(float eyeEnlargeStrength, float faceliftStrength) {
        this();
        this.eyeEnlargeStrength = eyeEnlargeStrength;
        this.faceliftStrength = faceliftStrength;
    }

    private void setEyeEnlargeStrength(float eyeEnlargeStrength) {
        this.eyeEnlargeStrength = eyeEnlargeStrength;
    }

    private void setFaceliftStrength(float faceliftStrength) {
        this.faceliftStrength = faceliftStrength;
    }

    private float getEyeEnlargeStrength() {
        return eyeEnlargeStrength;
    }

    private float getFaceliftStrength() {
        return faceliftStrength;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        // Strengths are written as stored, with no division by 100 as applied to MakeupColor
        // intensities.
        json.put("eyeenlarge_strength", this.eyeEnlargeStrength);
        json.put("facelift_strength", this.faceliftStrength);
        return json;
    }
}
