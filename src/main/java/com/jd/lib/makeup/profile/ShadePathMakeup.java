/*
 * Profile with type code 10 pairing a resource-bundle path with a matching shade bundle path;
 * toJson adds them as path and shade_path to the base fields.
 */
package com.jd.lib.makeup.profile;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShadePathMakeup extends MakeupProfile {
    // 资源包路径
    private String mPath;
    // 匹配的shade资源包路径
    private String mShadePath;

    public ShadePathMakeup() {
        super(10);
    }

    /**
     * Runs the no-arg constructor first so the type code is set before both paths are stored.
     */
    public ShadePathMakeup(String path, String shadePath) {
        this();
        this.mPath = path;
        this.mShadePath = shadePath;
    }

    private void setPath(String path) {
        mPath = path;
    }

    private void setShadePath(String shadePath) {
        mShadePath = shadePath;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("path", mPath);
        json.put("shade_path", mShadePath);
        return json;
    }
}
