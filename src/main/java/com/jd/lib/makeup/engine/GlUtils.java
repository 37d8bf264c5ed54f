/*
 * Helpers for GLES 2.0 setup: building a shader program, packing float arrays into native-order
 * direct buffers, and creating a texture plus a framebuffer that renders into it. createProgram
 * drives compileShader, linkProgram and validateProgram, each of which reports 1 for success or 0
 * for failure, and it returns 0 if any step failed. The id from createTexture can be passed to
 * createFramebuffer, which gives it storage and attaches it. Every call needs a current GL context
 * on the calling thread.
 */
package com.jd.lib.makeup.engine;

import android.app.ActivityManager;
import android.content.Context;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class GlUtils {
    public static final int FLOAT_BYTES = 4;
    public static final String GL_ERROR_TAG = "glerrorxxx";
    public static final int INT_BYTES = 4;
    public static final short SHORT_VALUE = 2;
    /**
     * reqGlEsVersion keeps the major version in the upper 16 bits and the minor in the lower. The
     * test is at least 131072 (0x20000), GLES 2.0.
     */
    private static boolean supportsGles20(Context context) {
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqGlEsVersion >= 131072;
    }

    public static int createProgram(String vertexShaderSource, String fragmentShaderSource) {
        int[] vertexShaderId = new int[1];
        int[] fragmentShaderId = new int[1];
        int program = GLES20.glCreateProgram();
        // Both shaders are compiled before the product is taken, and their ids come back through
        // the one-element arrays. Each status is 1 or 0, so the product is 0 if either compile
        // failed.
        int compileStatus = compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderSource, vertexShaderId) * compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource, fragmentShaderId);
        StringBuilder sb = new StringBuilder();
        sb.append("compile shader error:");
        sb.append(vertexShaderSource);
        sb.append("\n");
        sb.append(fragmentShaderSource);
        checkGlError(sb.toString());
        GLES20.glAttachShader(program, vertexShaderId[0]);
        GLES20.glAttachShader(program, fragmentShaderId[0]);
        // Any failed compile, link or validate step yields a zero product
        if (compileStatus * linkProgram(program) * validateProgram(program) <= 0) {
            // Java evaluates every factor before comparing, so linking and validation still run
            // after a failed compile. On failure the program is deleted and 0 is returned.
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        // The shaders are not needed once the program is linked. GL only frees a deleted shader
        // after it has been detached from every program.
        if (vertexShaderId[0] > 0) {
            GLES20.glDeleteShader(vertexShaderId[0]);
            GLES20.glDetachShader(program, vertexShaderId[0]);
        }
        if (fragmentShaderId[0] > 0) {
            GLES20.glDeleteShader(fragmentShaderId[0]);
            GLES20.glDetachShader(program, fragmentShaderId[0]);
        }
        checkGlError(" create program");
        return program;
    }

    private static int linkProgram(int programId) {
        int[] linkStatus = new int[1];
        GLES20.glLinkProgram(programId);
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // GL_LINK_STATUS is 1 (GL_TRUE) on success; any other value counts as failure.
        if (linkStatus[0] != 1) {
            new StringBuilder("linking program: ").append(GLES20.glGetProgramInfoLog(programId));
            return 0;
        }
        return 1;
    }

    private static int validateProgram(int programId) {
        int[] validateStatus = new int[1];
        GLES20.glValidateProgram(programId);
        GLES20.glGetProgramiv(programId, GLES20.GL_VALIDATE_STATUS, validateStatus, 0);
        if (validateStatus[0] != 1) {
            new StringBuilder("validating program: ").append(GLES20.glGetProgramInfoLog(programId));
            return 0;
        }
        return 1;
    }

    private static int compileShader(int type, String source, int[] shaderId) {
        shaderId[0] = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shaderId[0], source);
        GLES20.glCompileShader(shaderId[0]);
        int[] statusOfs = new int[1];
        GLES20.glGetShaderiv(shaderId[0], GLES20.GL_COMPILE_STATUS, statusOfs, 0);
        // The raw status is returned for createProgram to multiply; a shader that failed to
        // compile is deleted here.
        if (statusOfs[0] == 0) {
            new StringBuilder("failed to compile shader: ").append(GLES20.glGetShaderInfoLog(shaderId[0]));
            GLES20.glDeleteShader(shaderId[0]);
        }
        return statusOfs[0];
    }

    private static void checkGlError(String msg) {
        int error = GLES20.glGetError();
        if (error != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(msg);
            sb.append(": glError 0x");
            sb.append(Integer.toHexString(error));
        }
    }

    public static FloatBuffer createFloatBuffer(float[] coords) {
        // Four bytes per float, in a direct buffer with native byte order, the layout GL expects
        // for client-side vertex data.
        ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(coords);
        ((Buffer) fb).position(0);
        return fb;
    }

    public static int createTexture() {
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        // Leaves texture unit 1 active with the new texture bound, so later texture calls in this
        // context act on unit 1.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return texture[0];
    }

    public static int createFramebuffer(int textureId, int width, int height) {
        int[] framebuffer = new int[1];
        GLES20.glGenFramebuffers(1, framebuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // Allocates width by height RGBA bytes with no initial data, then attaches the texture as
        // color attachment 0.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
        GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        // Only the texture is unbound; the new framebuffer stays bound, so draws go into the
        // texture until another framebuffer is bound.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return framebuffer[0];
    }
}
