/*
 * Base class for the makeup profiles: each subclass passes a fixed type code to the constructor
 * and extends toJson, which here starts the object with makeup_type and the enable flag.
 */
package com.jd.lib.makeup.profile;

import org.json.JSONException;
import org.json.JSONObject;

public class MakeupProfile {
    // 彩妆类别
    public final int mMakeupType;

    // 彩妆是否启用，false：不作用
    public boolean mIsEnable = true;

    public MakeupProfile(int type) {
        this.mMakeupType = type;
    }

    private int getMakeupType() {
        return mMakeupType;
    }

    private void setEnable(boolean enable) {
        mIsEnable = enable;
    }

    private boolean isEnable() {
        return mIsEnable;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("makeup_type", mMakeupType);
        json.put("enable", mIsEnable);
        return json;
    }
}
