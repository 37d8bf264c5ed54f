package com.jd.lib.makeup;

import static android.opengl.GLES30.*;

import com.jd.lib.makeup.engine.JdArMakeupBridge;

import java.nio.ByteBuffer;

/**
 * Reads the bound framebuffer as RGBA through two pixel buffers in turn: each call starts a read
 * into one and returns a copy of the other, which holds the previous call's read. The caller
 * allocates pboIds and sets width, height and bufferSize. Runs on the GL thread.
 */
public class PboImageReader {
    public int width;
    public int height;
    public int bufferSize;
    public final int[] pboIds = new int[2];
    private int index;

    public ByteBuffer acquireImage() {
        glBindBuffer(GL_PIXEL_PACK_BUFFER, pboIds[index]);
        JdArMakeupBridge.readPixels(width, height);
        glBindBuffer(GL_PIXEL_PACK_BUFFER, pboIds[1 - index]);
        ByteBuffer mapped = (ByteBuffer) glMapBufferRange(GL_PIXEL_PACK_BUFFER, 0, bufferSize, GL_MAP_READ_BIT);
        ByteBuffer image = null;
        if (mapped != null) {
            image = ByteBuffer.allocateDirect(bufferSize);
            image.put(mapped);
            image.position(0);
            glUnmapBuffer(GL_PIXEL_PACK_BUFFER);
        }
        glBindBuffer(GL_PIXEL_PACK_BUFFER, 0);
        index = 1 - index;
        return image;
    }
}
