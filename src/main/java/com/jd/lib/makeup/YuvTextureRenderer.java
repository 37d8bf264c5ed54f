/*
 * Renders a camera-style YUV frame to the full viewport as RGB. The frame holds a width*height Y
 * plane followed by interleaved chroma bytes. init compiles the program, caches uniform and
 * attribute locations, uploads a full-screen quad to a VBO, creates two textures and allocates
 * direct buffers for one frame. drawFrame splits each frame into those buffers and uploads Y as a
 * luminance texture and chroma as a luminance-alpha texture. It then applies the rotation matrix
 * from setRotation and the flip uniform, and draws. init must run before drawFrame, and release
 * clears the initialized flag so drawing stops. All of these calls need a current GL context.
 */
package com.jd.lib.makeup;

import static android.opengl.GLES20.*;

import android.opengl.GLES30;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import com.jd.lib.makeup.engine.GlUtils;

/**
 * 渲染器，Y 与 UV 平面分别作为纹理传入并转换为 RGB
 *
 */
final class YuvTextureRenderer {

    // 宽高、Buffer缓存
    int width;
    int height;
    ByteBuffer yBuffer;
    /**
     * Both buffers are sized once in init, so frames larger than the init size overflow them.
     */
    ByteBuffer uvBuffer;

    // 着色器程序
    int program = -1;

    // 着色器中的变量索引
    int yTextureLocation = -1;
    int uvTextureLocation = -1;
    int mvpMatrixLocation = -1;
    int positionLocation = -1;
    int texCoordLocation = -1;

    // 纹理
    int yTexture = -1;
    int uvTexture = -1;

    // 绑定缓存
    int[] bufferIds = new int[]{-1};

    // 初始化标记
    boolean initialized = false;

    // 顶点着色器源码
    String vertexShaderSource = "attribute vec4 a_Position;\n" +
            "attribute vec2 a_TexCoordinate;\n" +
            "varying vec2 v_texCoord;\n" +
            "uniform mat4 u_MVPMatrix;" +
            "uniform float u_flip;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    vec2 tempCoord = vec2(1.0 - a_TexCoordinate.x, a_TexCoordinate.y);\n" +
            "    v_texCoord = mix(a_TexCoordinate, tempCoord, u_flip);\n" +
            "    gl_Position = u_MVPMatrix * a_Position;\n" +
            "}";

    // 片段着色器源码
    String fragmentShaderSource = "#ifdef GL_ES\n" +
            "precision highp float;\n" +
            "#endif\n" +
            "varying vec2 v_texCoord;\n" +
            "uniform sampler2D y_texture;\n" +
            "uniform sampler2D uv_texture;\n" +
            "const mat3 yuv2rgb_forHD = mat3(1.0, 1.0, 1.0, 0.0, -0.343, 1.765, 1.400, -0.711, 0.0);\n" +
            "const mat3 yuv2rgb_forSD = mat3(1.0, 1.0, 1.0, 0.0, -0.344, 1.772, 1.402, -0.714, 0.0);\n" +
            "void main() \n" +
            "{ \n" +
            "   vec3 yuv;\n" +
            "   yuv.x = texture2D(y_texture, v_texCoord).r;\n" +
            "   yuv.yz = texture2D(uv_texture, v_texCoord).ar;\n" +
            "   vec3 rgb;\n" +
            "   rgb = yuv2rgb_forHD * (yuv - vec3(0.0, 0.5, 0.5));\n" +
            "   gl_FragColor = vec4(rgb, 1.0);\n" +
            "}";

    // 变换矩阵，初始为单位矩阵
    float[] mvpMatrix = new float[16];


    // 水平翻转，1.0开启 0.0关闭
    int flipLocation = -1;

    // 顶点数据
    FloatBuffer quadVertices;

    /**
     * Each vertex is x, y, s, t, and the quad spans the whole NDC square.
     */
    public YuvTextureRenderer() {
        float[] quadVerticesData = new float[]{
                -1.0f, -1.0f, 0.0f, 0.0f, // 左下角
                1.0f, -1.0f, 1.0f, 0.0f,  // 右下角
                -1.0f, 1.0f, 0.0f, 1.0f,  // 左上角
                1.0f, 1.0f, 1.0f, 1.0f    // 右上角
        };
        quadVertices = GlUtils.createFloatBuffer(quadVerticesData);
        // 初始化变换矩阵为单位矩阵
        Matrix.setIdentityM(mvpMatrix, 0);
    }


    /**
     * Resets to identity before rotating about z, so successive calls replace the rotation instead
     * of adding to it.
     */
    private void setRotation(int rotationInDegrees) {
        Matrix.setIdentityM(mvpMatrix, 0);
        Matrix.rotateM(mvpMatrix, 0, rotationInDegrees, 0.0f, 0.0f, 1.0f);
    }

    /**
     * Example: a 640x480 frame gets a 307,200-byte Y buffer and a 153,600-byte chroma buffer, so
     * each frame passed to drawFrame must hold at least 460,800 bytes.
     */
    private void init(int width, int height) {
        this.width = width;
        this.height = height;

        program = GlUtils.createProgram(vertexShaderSource, fragmentShaderSource);
        yTextureLocation = glGetUniformLocation(program, "y_texture");
        uvTextureLocation = glGetUniformLocation(program, "uv_texture");
        mvpMatrixLocation = glGetUniformLocation(program, "u_MVPMatrix");
        flipLocation = glGetUniformLocation(program, "u_flip");
        positionLocation = glGetAttribLocation(program, "a_Position");
        texCoordLocation = glGetAttribLocation(program, "a_TexCoordinate");
        // 将顶点数据放入 VBO
        glGenBuffers(1, bufferIds, 0);
        glBindBuffer(GL_ARRAY_BUFFER, bufferIds[0]);
        // 64 bytes is four vertices times four floats times four bytes.
        glBufferData(GL_ARRAY_BUFFER, 64, quadVertices, GL_STATIC_DRAW);
        // 创建 Y 纹理和 UV 纹理
        yTexture = GlUtils.createTexture();
        uvTexture = GlUtils.createTexture();
        initialized = true;
        yBuffer = ByteBuffer.allocateDirect(width * height);
        uvBuffer = ByteBuffer.allocateDirect(width * height / 2);
    }

    private void release() {
        if (program != -1) {
            glDeleteProgram(program);
            program = -1;
        }

        if (bufferIds[0] != -1) {
            glDeleteBuffers(1, bufferIds, 0);
            bufferIds[0] = -1;
        }

        initialized = false;
    }

    /**
     * Draws one frame into the full viewport. When flip is true, the shader mixes fully to the
     * mirrored s coordinate, flipping the image horizontally.
     */
    private void drawFrame(byte[] data, boolean flip) {
        // Without a prior init the buffers and program do not exist, so the frame is skipped.
        if (!initialized) {
            return;
        }
        glViewport(0, 0, width, height);
        glClear(GL_COLOR_BUFFER_BIT);
        glUseProgram(program);

        // 将数据拆分为 Y 平面和 UV 平面
        yBuffer.put(data, 0, width * height);
        // Resetting the position lets GL read from the start, and lets the next frame's put begin
        // at 0 instead of overflowing.
        yBuffer.position(0);
        uvBuffer.put(data, width * height, width * height / 2);
        uvBuffer.position(0);
        // 绑定y纹理
        glActiveTexture(GL_TEXTURE2);
        glBindTexture(GL_TEXTURE_2D, yTexture);
        // The texture is height texels wide and width texels tall, so each texture row takes
        // height bytes of the Y plane.
        glTexImage2D(GL_TEXTURE_2D, 0, GL_LUMINANCE, height, width,
                0, GL_LUMINANCE, GL_UNSIGNED_BYTE, yBuffer);
        glUniform1i(yTextureLocation, 2);
        // 绑定uv纹理
        glActiveTexture(GL_TEXTURE1);
        glBindTexture(GL_TEXTURE_2D, uvTexture);
        // The chroma texture is half size each way with two bytes per texel. For 640x480 that is
        // 240x320 texels times 2, or 153,600 bytes. The shader takes alpha as U and luminance as
        // V.
        GLES30.glTexImage2D(GL_TEXTURE_2D, 0, GL_LUMINANCE_ALPHA, height / 2, width / 2,
                0, GL_LUMINANCE_ALPHA, GL_UNSIGNED_BYTE, uvBuffer);
        // Sampler values must match the units chosen above: Y on unit 2 and chroma on unit 1.
        glUniform1i(uvTextureLocation, 1);
        // 设置变换矩阵
        glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0);
        // 设置是否翻转
        glUniform1f(flipLocation, flip ? 1.0f : 0.0f);
        // 绑定VBO
        glBindBuffer(GL_ARRAY_BUFFER, bufferIds[0]);
        // 传递顶点属性
        glVertexAttribPointer(positionLocation, 2, GL_FLOAT, false, 16, 0);
        glVertexAttribPointer(texCoordLocation, 2, GL_FLOAT, false, 16, 8);
        glEnableVertexAttribArray(positionLocation);
        glEnableVertexAttribArray(texCoordLocation);
        // Four strip vertices form two triangles that cover the viewport.
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
        // Leaves unit 0 active and no array buffer bound for GL code that runs afterwards.
        glActiveTexture(GL_TEXTURE0);
        glBindBuffer(GL_ARRAY_BUFFER, 0);
    }
}
