/*
 * Profile with type code 13 that carries a single resource-bundle path; toJson adds it under path
 * to the base makeup_type and enable fields.
 */
package com.jd.lib.makeup.profile;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImagePathMakeup extends MakeupProfile {

    // 资源包路径
    private String mPath;

    public ImagePathMakeup() {
        super(13);
    }

    private void setPath(String path) {
        mPath = path;
    }

    private String getPath() {
        return mPath;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("path", mPath);
        return json;
    }
}
