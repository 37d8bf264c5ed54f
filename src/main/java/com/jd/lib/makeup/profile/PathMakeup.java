/*
 * Profile with type code 11 holding one resource-bundle path, which toJson writes under path after
 * the base makeup_type and enable fields.
 */
package com.jd.lib.makeup.profile;

import org.json.JSONException;
import org.json.JSONObject;

public final class PathMakeup extends MakeupProfile {

    // 资源包路径
    private String mPath;

    public PathMakeup() {
        super(11);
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
