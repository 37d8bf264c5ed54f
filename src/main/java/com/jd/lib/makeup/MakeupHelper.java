package com.jd.lib.makeup;

import com.jd.lib.makeup.profile.ShadePathMakeup;
import com.jd.lib.makeup.profile.SkinBeautyMakeup;

/**
 * Turns the screen's makeup actions into profiles for the renderer.
 */
public class MakeupHelper {
    private final GLRender mGLRender;

    public MakeupHelper(GLRender glRender) {
        mGLRender = glRender;
    }

    public void applyBeauty(boolean enable) {
        SkinBeautyMakeup skin = new SkinBeautyMakeup();
        skin.smoothStrength = 0.5f;
        skin.whiteStrength = 0.5f;
        skin.mIsEnable = enable;
        mGLRender.applyMakeup(skin);
    }

    /**
     * Loads a glasses model package (a zip path) as a makeup of type 10.
     */
    public void applyLoadGlass(String path) {
        mGLRender.applyMakeup(new ShadePathMakeup(path, null));
    }

    public void clearSingleMakeup(int makeupType) {
        mGLRender.applyMakeup(makeupType, false, null);
    }
}
