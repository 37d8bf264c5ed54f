package com.jd.lib.makeup;

import com.jd.lib.makeup.engine.GlUtils;

/**
 * An off-screen framebuffer with one RGBA texture of the given size. Must be built on the GL thread.
 */
public class FrameBuffer {
    public final int texture;
    public final int framebufferId;

    public FrameBuffer(int width, int height) {
        texture = GlUtils.createTexture();
        framebufferId = GlUtils.createFramebuffer(texture, width, height);
    }
}
