/*
 * Binds the native face library: it loads the shared object, initializes its model, runs YUV or
 * RGB detection and frees it, with the Kotlin side parsing the raw bytes into FaceResult. Two
 * flags order the work: initialized records that the library loaded, and soLoaded records that
 * native model init returned successCode; detection runs only when soLoaded is true. InitHelper
 * loads the library once, then initializes from a model path or from assets copied to a directory,
 * returning the code or reporting to a listener on a new thread.
 */
package com.jd.aibdp.jface

import android.content.Context
import android.text.TextUtils
import com.jd.aibdp.jface.model.FaceResult
import com.jd.aibdp.jface.util.AppLogger
import com.jd.aibdp.jface.util.AssetCopier
import com.jd.aibdp.jface.util.FaceResultParser
import com.jd.aibdp.jface.util.NativeLoader

object JFace {

    /**
     * Read once when JFace is first used, so a tag set later through Config.helper.setTag does not
     * change the tag logged here.
     */
    private val logTag = Config.getTag()
    private var dirName = "facetrace"
    private var soName = "JFace"
    /**
     * Native init results are compared against successCode (1); failCode (0) is what failures
     * return and what listeners receive.
     */
    private var successCode = 1
    private val failCode = 0
    /**
     * True only after native model initialization returned successCode; the detection methods
     * return null while it is false.
     */
    private var soLoaded = false
    /**
     * True once the native library itself loaded; it does not mean a model is ready.
     */
    private var initialized = false
    private var soFullPath: String? = null
    @JvmField val helper = InitHelper()

     init {
        dirName = "facetrace"
        soName = "JFace"
        successCode = 1
     }

    /**
     * 初始化结果回调
     */
    interface InitializeListener {
        fun onInitSuccess()
        fun onInitFailure(code: Int)
    }


    /**
     * 初始化本地人脸so以及配置
     * @param saveOrAssetDirName
     * @param callMode
     */
    @JvmStatic
    private external fun initializationNative(saveOrAssetDirName: String, callMode: Int): Int

    /**
     * 根据RGB格式的图像帧人脸检测数据，返回检测到的人脸信息
     * @param model
     * @param width
     * @param height
     * @return
     */
    @JvmStatic
    private external fun detectFaceRGBNative(model: ByteArray, width: Int, height: Int): ByteArray


    /**
     * 根据YUV格式的图像帧人脸检测数据，返回检测到的人脸信息
     * @param yuvModel
     * @param rotate
     * @param flip
     * @param width
     * @param height
     */
    @JvmStatic
    private external fun detectFaceYUVNative(yuvModel: ByteArray, rotate:Int, flip:Int, width: Int, height: Int): ByteArray


    /**
     * 释放当前资源
     */
    @JvmStatic
    private external fun destroyFace()


    /**
     * 释放本地资源
     */
    @JvmStatic fun release() {
        // Calls the native destroy without checking soLoaded and leaves both flags unchanged;
        // releaseIfLoaded adds the check and clears soLoaded.
        destroyFace()
    }

    fun detectYuv(yuvData: ByteArray, rotate: Int, flip: Int, width: Int, height: Int) = detectFaceYUVNative(yuvData, rotate, flip, width, height)

    /**
     * Takes height before width but hands them to the native call as width, height.
     */
    fun detectRgb(rgbData: ByteArray, height: Int, width: Int) = detectFaceRGBNative(rgbData, width, height)

    fun initialize(modelPath: String, callMode: Int = 0) = initializationNative(modelPath, callMode)

    fun getSoFullPath(): String? {
        return soFullPath
    }

    fun setSoFullPath(soFullPath: String?) {
        this.soFullPath = soFullPath
    }

    fun getSoName(): String {
        return soName
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    fun getDirName(): String {
        return dirName
    }

    @JvmStatic fun isSoLoaded(): Boolean {
        return soLoaded
    }

    @JvmStatic fun setSoLoaded(soLoaded: Boolean) {
        this.soLoaded = soLoaded
    }

    fun getFailCode(): Int {
        return failCode
    }

    fun getSuccessCode(): Int {
        return successCode
    }

    fun getLogTag(): String {
        return logTag
    }




    class InitHelper{

        /**
         * 外部的初始化方式
         * @param context 上下文
         * @param path 模型路径
         * @param listener 回调监听
         */

        fun initialize(context: Context, path: String? = null, listener: JFace.InitializeListener? = null) = initWithContext( context, path, null, listener)

        /**
         * Skips context and asset copying and initializes the native model straight from
         * modelPath.
         */
        fun initWithModelPath(modelPath: String, listener: JFace.InitializeListener? = null) = initInternal(false, null, null, modelPath, listener)

        /**
         * Context mode: model files are copied from assets into savePath, or into the external
         * files subdirectory named by getDirName when savePath is null.
         */
        private fun initWithContext(context: Context, savePath: String?, modelPath: String?, cb: JFace.InitializeListener?): Int =
            initInternal(true, context, savePath, modelPath, cb)

        /**
         * 内部的模型初始化方式
         */
        private fun initInternal(isContextMode: Boolean, context: Context?, savePath: String?, modelPath: String?, cb: JFace.InitializeListener? = null): Int {
            // Loads the library at most once; a failed load leaves initialized false, so the next
            // call tries again.
            if (!isInitialized()) {
                // 加载so方式
                val isOk = if (getSoFullPath() != null) {
                    val task = NativeLoader.LoadExternalSoTask(getSoFullPath() ?: "")
                    NativeLoader.runSafely( task )
                } else {
                    val task = NativeLoader.LoadLibrarySoTask(soName)
                    NativeLoader.runSafely( task )
                }
                setInitialized(isOk)
            }
            // Without a listener everything runs on the calling thread and a code is returned:
            // successCode if a model is already loaded, failCode if the library could not load,
            // otherwise the native init result.
            if (cb == null) {
                if (isSoLoaded()) {
                    return successCode
                }
                if (!isInitialized()) {
                    return failCode
                }
                val code = if (isContextMode) {
                    resolveAndInit(context, null, savePath)
                } else {
                    initFromPath(modelPath)
                }
                // Only a successCode result marks the model as loaded; any other code leaves
                // soLoaded false so a later call retries.
                if (code == successCode) {
                    setSoLoaded(true)
                    AppLogger.debug(getLogTag(), "JFace init succeed.")
                } else {
                    AppLogger.debug(getLogTag(), "JFace init failed , code：$code" )
                }
                return code
            } else {
                // With a listener the model step runs on a new thread, and each outcome calls
                // exactly one listener method.
                Thread(Runnable {
                    if (isSoLoaded()) {
                        cb.onInitSuccess()
                        return@Runnable
                    }
                    if (!isInitialized()) {
                        Exception()
                        // Listeners always receive failCode, not the native code, which is only
                        // logged.
                        cb.onInitFailure(failCode)
                        return@Runnable
                    }
                    val code = if (isContextMode) {
                        resolveAndInit(context, null, savePath)
                    } else {
                        initFromPath(modelPath)
                    }

                    when(code){
                        successCode->{
                            setSoLoaded(true)
                            AppLogger.debug(getLogTag(), "JFace init succeed.")
                            cb.onInitSuccess()
                        }
                        else->{
                            AppLogger.debug(getLogTag(), "JFace init failed , code：$code")
                            Exception()
                            cb.onInitFailure(failCode)
                        }
                    }
                }).start()
            }
            // Reached only in listener mode: the call returns 0 at once, before the thread
            // finishes, so the real outcome comes only through the listener.
            return 0
        }

        // so库加载
        private fun loadSoLibrary() {
            if (isInitialized()) {
                return
            }
            val isOk = if (getSoFullPath() != null) {
                val task = NativeLoader.LoadExternalSoTask(getSoFullPath() ?: "")
                NativeLoader.runSafely( task )
            } else {
                val task = NativeLoader.LoadLibrarySoTask(soName)
                NativeLoader.runSafely( task )
            }
            setInitialized(isOk)
        }


        // 方式1. 指定模型路径
        fun initFromPath(modelPath: String?): Int {
            // A null or empty path fails with failCode before any native call.
            if (TextUtils.isEmpty(modelPath)) {
                AppLogger.info(getLogTag(), "JFace model file empty.please check it~")
                return failCode
            }
            return initWithDebugFlag(modelPath!!)
        }

        // 方法2.  先将模型文件从抽取到指定的目录中，然后再初始化
        fun resolveAndInit(context: Context?, assetDirName: String?, targetDir: String? = null): Int {
            var assetDir = targetDir
            // Example: resolveAndInit(context, null) with no targetDir copies the asset folder
            // named getDirName() into getExternalFilesDir(getDirName()) and initializes from that
            // directory.
            if (targetDir == null) {
                assetDir = context?.getExternalFilesDir(getDirName())?.absolutePath
            }
            // context must be non-null whenever a directory is available; a null or empty
            // directory gives -1 without copying.
            val resolveCode = if (!TextUtils.isEmpty(assetDir)) {
                AssetCopier.copyAssets(context!!, assetDirName ?: getDirName(), assetDir!!)
            } else {
                -1
            }
            // Only -1 counts as a copy failure; any other value goes on to native init with the
            // directory path.
            if (resolveCode == -1) {
                return failCode
            }
            return initWithDebugFlag(assetDir!!)
        }


        fun detectRgb(data: ByteArray, height: Int, width: Int): FaceResult? {
            if (isSoLoaded()) {
                // The timer starts before the native call, so algorithmRunTime covers detection
                // plus parsing.
                val now = System.currentTimeMillis()

                val result = JFace.detectRgb(data, height, width)
                // 解析原模型数据返回的数据为标准的FaceResult
                val faceResult = FaceResultParser.parse(result)
                // 将检测数据保存
                faceResult?.faceImage = data
                // When the parser yields null, null is returned and nothing is attached.
                faceResult?.algorithmRunTime = System.currentTimeMillis() - now
                return faceResult
            }
            return null
        }

        /**
         * Same flow as detectRgb for YUV frames, forwarding rotate and flip to the native
         * detector.
         */
        fun detectYuv(data: ByteArray, rotate: Int, flip: Int, width: Int, height: Int): FaceResult? {
            if (isSoLoaded()) {
                val now = System.currentTimeMillis()
                // 原模型算法的人脸检测处理
                val result = JFace.detectYuv( data, rotate, flip, width, height)
                // 解析原模型数据返回的数据为标准的FaceResult
                val faceResult = FaceResultParser.parse(result)
                // 将检测数据保存
                faceResult?.faceImage = data
                faceResult?.algorithmRunTime = System.currentTimeMillis() - now
                return faceResult
            }
            return null
        }

        /**
         * 初始化方法，并调用初始化
         * 注：此方法在so加载之后调用
         * @param modelPath 模型的路径
         */
        private fun initWithDebugFlag(modelPath: String): Int {
            // An enabled Config maps to callMode 1 and a disabled one to 0; the flag does not stop
            // initialization itself.
            val flag = if (Config.isEnabled()) 1 else 0
            return JFace.initialize(modelPath, flag)
        }

        /**
         * 释放资源
         */
        fun releaseIfLoaded() {
            // Clearing soLoaded makes detection return null and lets the next initInternal rerun
            // native model init; initialized stays true, so the library is not loaded again.
            if (isSoLoaded()) {
                JFace.release()
                setSoLoaded(false)
            }
        }

    }

}
