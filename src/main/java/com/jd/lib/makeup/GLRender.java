/*
 * Renders camera frames with a makeup overlay on a GLSurfaceView. updateResults, callable from any
 * thread, queues the latest YUV frame and face data onto the GL thread and requests a render.
 * doDrawFrame then uploads the frame as two textures, draws it into an offscreen framebuffer, and
 * hands that texture to the native makeup library, which draws onto the framebuffer that was bound
 * when the surface was created. load runs on surface creation and sizes every GL object and the
 * native handle from CameraInfo, so setCameraInfo must come first. Makeup changes, the rectangle
 * toggle and release are queued to the GL thread, so the shared drawing fields are written there;
 * the native side calls loadTexture and onMouthTypeDetected back by name.
 */
package com.jd.lib.makeup;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.jd.jdfacetracker.JdArMakeup;
import com.jd.lib.makeup.engine.GlUtils;
import com.jd.lib.makeup.engine.JdArMakeupBridge;
import com.jd.lib.makeup.engine.MakeupLog;
import com.jd.lib.makeup.profile.MakeupProfile;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONException;

public class GLRender implements GLSurfaceView.Renderer {

    private static final String TAG = "ArMakeupView";
    private int mSurfaceWidth, mSurfaceHeight;
    private final GLSurfaceView glSurfaceView;
    private CameraInfo mCameraInfo;
    private PhotoCapture mPhotoCapture;
    /**
     * Native handles use -1 for "none". isReady tests only mMakeupLibHandle, and
     * mMouthTypeDetectorHandle starts at 0 and is set only when init takes its native branch.
     */
    private int mMakeupLibHandle, mDefaultFbo, mAnimationHandle = -1, mGlassHandle = -1, mMouthTypeDetectorHandle;

    /**
     * Latest camera frame: a Y plane of width*height bytes followed by interleaved chroma of
     * width*height/2 bytes. It stays null until the first updateResults, and doDrawFrame skips
     * drawing until then.
     */
    private byte[] mYuvData;
    private final YuvTextureRenderer mYUVCameraRender;
    private FrameBuffer mFrameBuffer;
    /**
     * Identity scaled by -1 on y (a vertical flip), built in load and passed to the native onDraw.
     */
    private float[] mRotateMat = new float[16];
    private float[] mAngles = new float[3];
    private float mScale = 0.5f;
    /**
     * Face landmarks as flattened x,y pairs, so a 10-float array gives 5 points. While it is null,
     * the native draw is skipped.
     */
    private float[] mLastShape;

    private OnReadyListener onReadyListener;
    private float[] mRects;
    private LineRenderer mRectLineRender;
    private boolean mShowRect;
    private GLSurfaceView.Renderer glRenderCallback;
    private MouthTypeDetectedListener onMouthTypeDetectedListener;

    public GLRender(GLSurfaceView glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
        mMakeupLibHandle = -1;
        mYUVCameraRender = new YuvTextureRenderer();
        mRectLineRender = new LineRenderer();
    }

    /**
     * load passes mGlassHandle, mAnimationHandle and mMouthTypeDetectorHandle to
     * applyExtendRender, so init should run before the surface is created.
     */
    public void init() {
        InitHelper.isDebug();

        if (InitHelper.isLoadFrostfireLib()) {
            try {
                AssetManager assets = glSurfaceView.getContext().getAssets();
                if (assets != null) {
                    // Inside this branch isLoadFrostfireLib is already true, so these ternaries
                    // take the com.jd.jdfacetracker side.
                    mAnimationHandle = InitHelper.isLoadFrostfireLib() ?
                            JdArMakeup.arAnimationCreate(assets) :
                            com.jd.jdfacetrackercore.JdArMakeup.arAnimationCreate(assets);
                    mGlassHandle = InitHelper.isLoadFrostfireLib() ?
                            JdArMakeup.arGlassCreate(assets) :
                            com.jd.jdfacetrackercore.JdArMakeup.arGlassCreate(assets);
                }

                // The detector gets this object and a method name, so renaming onMouthTypeDetected
                // breaks the native lookup.
                mMouthTypeDetectorHandle = InitHelper.isLoadFrostfireLib() ?
                        JdArMakeup.mouthTypeDetectorCreate(this, "onMouthTypeDetected")
                        : com.jd.jdfacetrackercore.JdArMakeup.mouthTypeDetectorCreate(this, "onMouthTypeDetected");
            } catch (UnsatisfiedLinkError e) {
                onCallJniMethodError(e, "init");
            }
        }
        mDefaultFbo = -1;
    }

    private void onCallJniMethodError(UnsatisfiedLinkError e, String methodName) {
        InitHelper.onCallJniMethodError(e, "GLRender", methodName);
    }

    /**
     * load reads width, height, orientation and flip from this object, so a change made after load
     * takes effect only at the next surface creation.
     */
    public void setCameraInfo(CameraInfo cameraInfo) {
        "ArMakeupView:setCameraInfo():: cameraInfo = ".concat(String.valueOf(cameraInfo));
        InitHelper.isDebug();
        if (this.mCameraInfo != cameraInfo) this.mCameraInfo = cameraInfo;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        InitHelper.isDebug();
        if (gl != null) {
            gl.glClearColor(0, 0, 0, 0);
        }
        // load must run here because its GL calls need the context that is current in this
        // callback.
        load();
        if (glRenderCallback != null) {
            glRenderCallback.onSurfaceCreated(gl, config);
        }

    }

    //创建各个类的实例
    public void load() {
        InitHelper.isDebug();
        int[] ids = new int[1];
        // Records the framebuffer the view has bound now. doDrawFrame rebinds it after the
        // offscreen pass, so the native makeup draw lands on the view.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, ids, 0);
        mDefaultFbo = ids[0];
        // release is only queued here and runs after this load finishes. Its handle check then
        // keeps the new handle and the GL objects created below.
        if (isReady()) {
            release();
        }
        // YUV 摄像头画面渲染：着色器程序、顶点缓冲和 Y/UV 纹理
        mYUVCameraRender.width = mCameraInfo.width;
        mYUVCameraRender.height = mCameraInfo.height;
        mYUVCameraRender.program = GlUtils.createProgram(mYUVCameraRender.vertexShaderSource, mYUVCameraRender.fragmentShaderSource);
        mYUVCameraRender.yTextureLocation = GLES20.glGetUniformLocation(mYUVCameraRender.program, "y_texture");
        mYUVCameraRender.uvTextureLocation = GLES20.glGetUniformLocation(mYUVCameraRender.program, "uv_texture");
        mYUVCameraRender.mvpMatrixLocation = GLES20.glGetUniformLocation(mYUVCameraRender.program, "u_MVPMatrix");
        mYUVCameraRender.flipLocation = GLES20.glGetUniformLocation(mYUVCameraRender.program, "u_flip");
        mYUVCameraRender.positionLocation = GLES20.glGetAttribLocation(mYUVCameraRender.program, "a_Position");
        mYUVCameraRender.texCoordLocation = GLES20.glGetAttribLocation(mYUVCameraRender.program, "a_TexCoordinate");
        GLES20.glGenBuffers(1, mYUVCameraRender.bufferIds, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mYUVCameraRender.bufferIds[0]);
        // 64 bytes = 4 vertices × 4 floats (x, y, u, v) × 4 bytes. doDrawFrame reads them with
        // stride 16 and a texcoord offset of 8 to match.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 64, mYUVCameraRender.quadVertices, GLES20.GL_STATIC_DRAW);
        mYUVCameraRender.yTexture = GlUtils.createTexture();
        mYUVCameraRender.uvTexture = GlUtils.createTexture();
        mYUVCameraRender.initialized = true;
        // For a 640x480 frame this gives 307200 Y bytes and 153600 chroma bytes, 460800 in all,
        // which each mYuvData must cover or the puts in doDrawFrame throw.
        mYUVCameraRender.yBuffer = ByteBuffer.allocateDirect(mYUVCameraRender.width * mYUVCameraRender.height);
        mYUVCameraRender.uvBuffer = ByteBuffer.allocateDirect(mYUVCameraRender.width * mYUVCameraRender.height / 2);
        Matrix.setIdentityM(mYUVCameraRender.mvpMatrix, 0);
        // rotateM takes degrees about the z axis, so an orientation of 90 turns the camera quad a
        // quarter turn.
        Matrix.rotateM(mYUVCameraRender.mvpMatrix, 0, mCameraInfo.orientation, 0.0f, 0.0f, 1.0f);
        // 人脸框渲染
        mRectLineRender.viewWidth = mCameraInfo.width;
        mRectLineRender.viewHeight = mCameraInfo.height;
        mRectLineRender.program = GlUtils.createProgram(mRectLineRender.vertexShader, mRectLineRender.fragmentShader);
        mRectLineRender.positionLocation = GLES20.glGetAttribLocation(mRectLineRender.program, "a_Position");
        Matrix.setIdentityM(mRotateMat, 0);
        Matrix.scaleM(mRotateMat, 0, 1, -1, 1);
        mFrameBuffer = new FrameBuffer(mCameraInfo.width, mCameraInfo.height);
        try {
            // The returned handle makes isReady true. If the call throws, mMakeupLibHandle keeps
            // its previous value.
            mMakeupLibHandle = InitHelper.isLoadFrostfireLib() ?
                    JdArMakeup.init(this, "loadTexture", mCameraInfo.width, mCameraInfo.height) :
                    com.jd.jdfacetrackercore.JdArMakeup.init(this, "loadTexture", mCameraInfo.width, mCameraInfo.height);
            if (InitHelper.isLoadFrostfireLib()) {
                // Attaches the handles made in init to the makeup handle under fixed type codes;
                // applySkinRender uses 27 the same way.
                JdArMakeupBridge.applyExtendRender(mMakeupLibHandle, mGlassHandle, 25);
                JdArMakeupBridge.applyExtendRender(mMakeupLibHandle, mAnimationHandle, 26);
                JdArMakeupBridge.applyExtendRender(mMakeupLibHandle, mMouthTypeDetectorHandle, 28);
            }
        } catch (UnsatisfiedLinkError e) {
            onCallJniMethodError(e, "load");
        }
        // The listener runs on the GL thread, and it runs even when the native init above threw.
        if (onReadyListener != null) {
            InitHelper.isDebug();
            onReadyListener.onReady();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        new StringBuilder("ArMakeupView:onSurfaceChanged() width:").append(width).append(" height:").append(height);
        InitHelper.isDebug();
        setSurfaceSize(width, height); //这两个值用于onDraw计算渲染位置
        if (glRenderCallback != null) {
            glRenderCallback.onSurfaceChanged(gl, width, height);
        }
    }

    public void setSurfaceSize(int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // This renderer draws first, and the external callback then runs on top of the same
        // framebuffer state.
        doDrawFrame();
        if (glRenderCallback != null) {
            glRenderCallback.onDrawFrame(gl);
        }
    }

    public void doDrawFrame() {
        new StringBuilder("ArMakeupView:doDrawFrame() mYuvData = ").append(mYuvData).append(" mShowRect =")
                .append(mShowRect);
        InitHelper.isDebug();
        // Both checks guard the later buffer puts and native calls: no frame yet, or no native
        // handle.
        if (mYuvData == null) return;
        if (!isReady()) return;

        //将YUV数据绘制到FrameBuffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer.framebufferId);
        boolean flip = mCameraInfo.flip == 1;
        if (mYUVCameraRender.initialized) {
            GLES20.glViewport(0, 0, mYUVCameraRender.width, mYUVCameraRender.height);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glUseProgram(mYUVCameraRender.program);
            // put advances the buffer position. Resetting it to 0 lets GL read from the start, and
            // lets the next frame's put begin at index 0 instead of overflowing. The Buffer cast
            // keeps the call on Buffer.position, avoiding the covariant ByteBuffer override added
            // in Java 9 that older runtimes lack.
            mYUVCameraRender.yBuffer.put(mYuvData, 0, mYUVCameraRender.width * mYUVCameraRender.height);
            ((Buffer) mYUVCameraRender.yBuffer).position(0);
            mYUVCameraRender.uvBuffer.put(mYuvData, mYUVCameraRender.width * mYUVCameraRender.height,
                    mYUVCameraRender.width * mYUVCameraRender.height / 2);
            ((Buffer) mYUVCameraRender.uvBuffer).position(0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mYUVCameraRender.yTexture);
            // The Y texture is allocated height wide and width tall at one byte per texel. The mvp
            // rotation set in load orients the result.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, mYUVCameraRender.height,
                    mYUVCameraRender.width, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, mYUVCameraRender.yBuffer);
            // Sampler value 2 matches GL_TEXTURE2 bound above; the chroma texture uses unit 1 the
            // same way.
            GLES20.glUniform1i(mYUVCameraRender.yTextureLocation, 2);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mYUVCameraRender.uvTexture);
            // LUMINANCE_ALPHA takes two bytes per texel, so each chroma pair becomes one texel at
            // half size in each direction. For 640x480 that is 240x320 texels, or 153600 bytes.
            GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_LUMINANCE_ALPHA, mYUVCameraRender.height / 2,
                    mYUVCameraRender.width / 2, 0, GLES30.GL_LUMINANCE_ALPHA, GLES30.GL_UNSIGNED_BYTE,
                    mYUVCameraRender.uvBuffer);
            GLES20.glUniform1i(mYUVCameraRender.uvTextureLocation, 1);
            GLES20.glUniformMatrix4fv(mYUVCameraRender.mvpMatrixLocation, 1, false, mYUVCameraRender.mvpMatrix, 0);
            GLES20.glUniform1f(mYUVCameraRender.flipLocation, flip ? 1.0f : 0.0f);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mYUVCameraRender.bufferIds[0]);
            GLES20.glVertexAttribPointer(mYUVCameraRender.positionLocation, 2, GLES20.GL_FLOAT, false, 16, 0);
            GLES20.glVertexAttribPointer(mYUVCameraRender.texCoordLocation, 2, GLES20.GL_FLOAT, false, 16, 8);
            GLES20.glEnableVertexAttribArray(mYUVCameraRender.positionLocation);
            GLES20.glEnableVertexAttribArray(mYUVCameraRender.texCoordLocation);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            // Restores unit 0 and unbinds the array buffer, so the native draw and loadTexture,
            // which binds on unit 0, start from default state.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        }
        try {
            //手机画美妆的时候需要把自温为美妆的输入贴图
            if (InitHelper.isLoadFrostfireLib()) {
                // The offscreen texture just filled with the camera frame becomes the native
                // library's input.
                JdArMakeup.setInputTexture(mMakeupLibHandle, mFrameBuffer.texture);
            } else {
                com.jd.jdfacetrackercore.JdArMakeup.setInputTexture(mMakeupLibHandle, mFrameBuffer.texture);
            }
            // --- 绘制美妆到缺省的Frame Buffer
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mDefaultFbo);
            // With no face shape, nothing is drawn to the default framebuffer this frame.
            if (mLastShape != null) {
                int pointCount = mLastShape.length / 2;
                if (InitHelper.isLoadFrostfireLib()) {
                    JdArMakeup.updateFaceFeaturePoints(
                            mMakeupLibHandle, mLastShape, pointCount, mAngles, mScale);
                    // mSurfaceWidth and mSurfaceHeight come from onSurfaceChanged, and mRotateMat
                    // is the flip built in load.
                    JdArMakeup.onDraw(mMakeupLibHandle, mSurfaceWidth, mSurfaceHeight, mRotateMat);
                } else {
                    com.jd.jdfacetrackercore.JdArMakeup.updateFaceFeaturePoints(
                            mMakeupLibHandle, mLastShape, pointCount, mAngles, mScale);
                    com.jd.jdfacetrackercore.JdArMakeup.onDraw(mMakeupLibHandle, mSurfaceWidth, mSurfaceHeight, mRotateMat);
                }
                // This only passes the rectangles to mRectLineRender.
                if (mShowRect) mRectLineRender.setPoints(mRects);

            }
        } catch (UnsatisfiedLinkError e) {
            onCallJniMethodError(e, "doDrawFrame");
        }

    }

    /**
     * Readiness tracks only the makeup handle. release sets it to -1 on the GL thread.
     */
    private boolean isReady() {
        return mMakeupLibHandle != -1;
    }

    public CameraInfo getCameraInfo() {
        return mCameraInfo;
    }

    /**
     * The runnable writes these fields on the GL thread, the same thread that reads them in
     * doDrawFrame, so no lock is used. The arrays are stored as given, so a caller that refills
     * the same arrays changes what a later frame draws.
     */
    void updateResults(final byte[] data, final float[] shape, final float[] angles, final float scale, final float[] rects) {
        new StringBuilder("ArMakeupView:updateResults() data=").append(mYuvData).append(" shape=").append(shape)
                .append(" angle=").append(angles).append(" scale=").append(scale).append(" rects=").append(rects);
        InitHelper.isDebug();
        queueEvent(new Runnable() {
            @Override
            public void run() {
                mLastShape = shape;
                mAngles = angles;
                mScale = scale;
                mYuvData = data;
                mRects = rects;
                requestRender();
            }
        });

    }

    //这个方法会在jni部分被反射执行
    public void loadTexture(String path, int texture, boolean needGenerateMipmap) {
        "ArMakeupView:loadTexture(): ".concat(String.valueOf(path));
        InitHelper.isDebug();
        // Decodes the path as given first. If that fails, it retries with the SDK folder as a
        // prefix, and if both fail it returns, leaving the texture id unfilled.
        Bitmap texBitmap = BitmapFactory.decodeFile(path);
        if (texBitmap == null) {
            texBitmap = BitmapFactory.decodeFile(InitHelper.getInstance().getSdkFolder() + path);
            "ArMakeupView:bitmap = ".concat(String.valueOf(texBitmap));
            InitHelper.isDebug();
        }
        if (texBitmap == null) return;
        // These GL calls need the context current on this thread. After the upload the bitmap is
        // recycled, because texImage2D has already copied its pixels to GL.
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, texture);
        GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, texBitmap, 0);
        if (needGenerateMipmap) GLES30.glGenerateMipmap(GLES30.GL_TEXTURE_2D);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
        texBitmap.recycle();
    }

    /**
     * 根据json加载单一素材哪个部位取多少值
     */
    public void applyMakeup(MakeupProfile makeup) {
        // A null profile is ignored and nothing is queued.
        if (makeup == null) {
            InitHelper.isDebug();
            return;
        }
        int makeupType = makeup.mMakeupType;
        boolean enable = makeup.mIsEnable;
        String jsonStr = null;
        // A disabled profile sends a null JSON string. A JSONException is logged, and the call
        // still goes out with enable true and a null string.
        if (enable) {
            try {
                jsonStr = makeup.toJson().toString();
                "applyMakeupProfile jsonStr: ".concat(String.valueOf(jsonStr));
                InitHelper.isDebug();
            } catch (JSONException e) {
                MakeupLog.logException(e);
            }
        }
        applyMakeup(makeupType, enable, jsonStr);
    }

    /**
     * The runnable reads mMakeupLibHandle when it runs, not when it is queued, so it passes -1 if
     * release has already run.
     */
    public void applyMakeup(final int makeupType, final boolean enable, final String jsonStr) {
        //这些接口是在GLThread中完成的
        queueEvent(new Runnable() {
            @Override
            public void run() {
                try {
                    if (InitHelper.isLoadFrostfireLib()) {
                        JdArMakeup.applyMakeup(mMakeupLibHandle,
                                makeupType, enable, jsonStr);
                    } else {
                        com.jd.jdfacetrackercore.JdArMakeup.applyMakeup(mMakeupLibHandle,
                                makeupType, enable, jsonStr);
                    }
                } catch (UnsatisfiedLinkError e) {
                    onCallJniMethodError(e, "applyMakeup");
                }
            }
        });
    }

    /**
     * This runs later on the GL thread, not before it returns, and releases the handle current at
     * the call. Once it runs, isReady is false and frames are skipped, unless a load (from a new
     * surface, which calls this) has made a new handle in between: that one and its GL objects stay.
     */
    public void release() {
        InitHelper.isDebug();
        final int handle = mMakeupLibHandle;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                try {
                    if (InitHelper.isLoadFrostfireLib()) {
                        JdArMakeup.uninit(handle);
                    } else {
                        com.jd.jdfacetrackercore.JdArMakeup.uninit(handle);
                    }
                } catch (UnsatisfiedLinkError e) {
                    onCallJniMethodError(e, "uninit");
                }
                if (mMakeupLibHandle != handle) return;
                mMakeupLibHandle = -1;
                // Deletes the pair of pixel buffer ids but keeps mPhotoCapture, so a later
                // takePicture reuses the same object.
                if (mPhotoCapture != null)
                    GLES30.glDeleteBuffers(2, mPhotoCapture.pixelBuffer.pboIds, 0);
                // Each id is set back to -1 after deletion, so a second release skips these
                // deletes.
                if (mYUVCameraRender.program != -1) {
                    GLES20.glDeleteProgram(mYUVCameraRender.program);
                    mYUVCameraRender.program = -1;
                }
                if (mYUVCameraRender.bufferIds[0] != -1) {
                    GLES20.glDeleteBuffers(1, mYUVCameraRender.bufferIds, 0);
                    mYUVCameraRender.bufferIds[0] = -1;
                }
                if (mYUVCameraRender.yTexture != -1) {
                    GLES20.glDeleteTextures(2, new int[]{mYUVCameraRender.yTexture, mYUVCameraRender.uvTexture}, 0);
                    mYUVCameraRender.yTexture = mYUVCameraRender.uvTexture = -1;
                }
                if (mFrameBuffer != null) {
                    GLES20.glDeleteFramebuffers(1, new int[]{mFrameBuffer.framebufferId}, 0);
                    GLES20.glDeleteTextures(1, new int[]{mFrameBuffer.texture}, 0);
                    mFrameBuffer = null;
                }
                mYUVCameraRender.initialized = false;
                if (mRectLineRender.program != -1) {
                    GLES20.glDeleteProgram(mRectLineRender.program);
                    mRectLineRender.program = -1;
                }
                InitHelper.isDebug();
            }
        });
    }

    /**
     * If there is no view, the runnable is dropped without running.
     */
    private void queueEvent(Runnable runnable) {
        if (glSurfaceView != null) {
            glSurfaceView.queueEvent(runnable);
        }
    }

    private void requestRender() {
        if (glSurfaceView != null) {
            glSurfaceView.requestRender();
        }
    }

    /**
     * Runs on the calling thread, not queued, and uses whatever handle is current at the call.
     */
    public void applySkinRender(int skinHandle) {
        JdArMakeupBridge.applyExtendRender(mMakeupLibHandle, skinHandle, 27);
    }

    /**
     * Queued so that mShowRect is written on the GL thread like the other drawing state.
     */
    public void applyRectRender(final boolean show) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                mShowRect = show;
            }
        });

    }

    public interface OnReadyListener {
        void onReady();
    }

    /**
     * The value accept returns is what onMouthTypeDetected hands back to the native side.
     */
    public interface MouthTypeDetectedListener {
        boolean accept();
    }

    public void setOnReadyListener(OnReadyListener onReadyListener) {
        this.onReadyListener = onReadyListener;
    }

    //这个方法会在jni部分被反射执行
    public boolean onMouthTypeDetected(int type) {
        // The detected type is not forwarded; the listener only decides the boolean, and with no
        // listener the answer is true.
        if (onMouthTypeDetectedListener != null)
            return onMouthTypeDetectedListener.accept();
        return true;
    }

    public void setOnMouthTypeDetectedListener(MouthTypeDetectedListener onMouthTypeDetectedListener) {
        this.onMouthTypeDetectedListener = onMouthTypeDetectedListener;
    }

    public void takePicture(PhotoCapture.OnPhotoTakenListener listener) {
        // The PhotoCapture is built once, with the handle current at the first call. Later calls
        // only replace the listener, and release deletes its two pixel buffers.
        if (mPhotoCapture == null) mPhotoCapture = new PhotoCapture(mMakeupLibHandle);
        mPhotoCapture.listener = listener;
    }

    /**
     * The callback receives each of the three renderer events after this class has handled them.
     */
    public void setGlRenderCallback(GLSurfaceView.Renderer glRenderCallback) {
        this.glRenderCallback = glRenderCallback;
    }

}
