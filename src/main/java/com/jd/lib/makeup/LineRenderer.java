/*
 * Draws blue rectangle outlines with OpenGL ES 2.0. setSize stores the view size and compiles the
 * shader program. setPoints turns pixel rectangles into normalized device coordinates, keeps them
 * in a client-side buffer and draws them at once, and drawLines redraws the last stored set.
 * setSize must run before setPoints, because it supplies both the program and the divisors. Every
 * method needs a current GL context.
 */
package com.jd.lib.makeup;

import static android.opengl.GLES20.*;

import java.nio.FloatBuffer;

import com.jd.lib.makeup.engine.GlUtils;

public final class LineRenderer {

    /**
     * Each vertex has three floats: x, y and a zero z.
     */
    private final int componentCount = 3;

    int program = -1;
    int positionLocation = -1;
    String vertexShader = "attribute vec4 a_Position;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position =  a_Position;\n" +
            "    gl_PointSize=7.0;\n" +
            "}";

    String fragmentShader = "precision mediump float;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    gl_FragColor = vec4(0,0,1,1);\n" +
            "}";

    private FloatBuffer vertexBuffer;
    /**
     * 矩形的数量
     */
    private int rectCount;
    int viewWidth;
    int viewHeight;

    /**
     * Compiles a new program and caches the a_Position location on every call. The view size is
     * the divisor for every later setPoints.
     */
    private void setSize(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        program = GlUtils.createProgram(vertexShader, fragmentShader);
        positionLocation = glGetAttribLocation(program, "a_Position");
    }

    private void deleteProgram() {
        if (program != -1) {
            glDeleteProgram(program);
            program = -1;
        }
    }

    /**
     * Reuses the buffer from the last setPoints call and draws each rectangle as a closed
     * four-vertex loop starting at vertex i*4.
     */
    private void drawLines() {
        glUseProgram(program);
        glEnableVertexAttribArray(positionLocation);
        vertexBuffer.position(0);
        glVertexAttribPointer(positionLocation, componentCount, GL_FLOAT, false, 0, vertexBuffer);
        for (int i = 0; i < rectCount; i++) {
            glDrawArrays(GL_LINE_LOOP, i * 4, 4);
            glLineWidth(7.0f);
        }
        glDisableVertexAttribArray(positionLocation);
    }

    /**
     * @param points 为rect，定义为{x,y,w,h} x,y为rect左上角坐标，w,h为宽高
     */
    public void setPoints(float[] points) {
        // Invalid input sets rectCount to 0, so nothing is drawn, while the old buffer stays in
        // place.
        if (points == null || points.length < 4 || points.length % 4 != 0) {
            rectCount = 0;
            return;
        }
        rectCount = points.length / 4;
        // Each rectangle's four numbers become four vertices of three floats, which is 12 floats,
        // hence length*3.
        float[] vertices = new float[points.length * 3];
        for (int i = 0; i < points.length / 4; i++) {
            int index = i * 4;
            float x = points[index];
            float y = points[index + 1];
            float w = points[index + 2] / viewWidth;
            float h = points[index + 3] / viewHeight;
            x /= viewWidth;
            y /= viewHeight;
            // Pixel y grows downward and NDC y grows upward. Example: view 1000x500 and rect
            // {250,125,500,250} give x=y=w=h=0.5 after scaling, so left=-0.5, top=0.5, bottom=-0.5
            // and right=0.5.
            float left = (x - 0.5f) * 2.f;
            float top = (0.5f - y) * 2.f;
            float bottom = top - (h * 2.f);
            float right = left + (w * 2.f);

            float[] rect = new float[]{
                    left, top, 0f,// 左上
                    left, bottom, 0f,   // 左下
                    right, bottom, 0f, // 右下
                    right, top, 0f, // 右上
            };
            // Rectangle i lands at float offset i*12.
            System.arraycopy(rect, 0, vertices, index * 3, rect.length);
        }

        vertexBuffer = GlUtils.createFloatBuffer(vertices);
        glUseProgram(program);
        glEnableVertexAttribArray(positionLocation);
        vertexBuffer.position(0);
        glVertexAttribPointer(positionLocation, componentCount, GL_FLOAT, false, 0, vertexBuffer);
        for (int i = 0; i < rectCount; i++) {
            glDrawArrays(GL_LINE_LOOP, i * 4, 4);
            glLineWidth(7.0f);
        }
        glDisableVertexAttribArray(positionLocation);
    }
}
