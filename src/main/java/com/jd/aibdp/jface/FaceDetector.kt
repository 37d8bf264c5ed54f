/*
 * Exposes a lazily created singleton that wraps an asynchronous detector fed by a bounded queue
 * and thread pool, plus static pass-throughs to JFace for configuration and model initialization.
 * Callers initialize the model through the companion, get the instance with acquireInstance, set a
 * listener, then submit frames with detect. Construction builds the detector; release shuts the
 * pool down, clears the singleton and frees native resources if a model is loaded.
 */
package com.jd.aibdp.jface

import android.content.Context
import com.jd.aibdp.jface.detector.AsyncFaceDetector
import com.jd.aibdp.jface.listener.FaceListener
import com.jd.aibdp.jface.model.FaceResult
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 人脸检测入口，管理检测器及初始化
 */
class FaceDetector private constructor() {

    @JvmField var detector: AsyncFaceDetector? = null

    companion object {
        /**
         * Stays null until the first acquireInstance call and is set back to null by release, so
         * the next call builds a new detector.
         */
        @JvmField var instance: FaceDetector? = null

        @JvmField
        val factory: InstanceFactory = InstanceFactory()

        /**
         * Locks the companion, then InstanceFactory.getInstance locks the factory, so concurrent
         * first calls still create exactly one FaceDetector.
         */
        @JvmStatic
        @Synchronized
        fun acquireInstance(): FaceDetector {
            return factory.getInstance()
        }

        //////////////////////// 0、配置项 ////////////////////////

        /**
         * 设置是否启用
         */
        fun setEnabled(enabled : Boolean) {
            Config.helper.setEnabled(enabled)
        }

        /**
         * 设置so库的完整路径
         * @param soPath so库完整路径
         */
        private fun setSoFullPath(soPath: String) {
            JFace.setSoFullPath(soPath)
        }

        //////////////////////// 1、初始化模块 ////////////////////////

        private fun initDefault(context: Context) {
            JFace.helper.initialize(context)
        }

        /**
         * 初始化资源文件，默认保存在externalFilesDir的子目录facetrace/下
         * @param context 上下文
         * @param initializeListener 回调监听
         */
        private fun initWithSavePath(context: Context, modelSavePath: String, initializeListener: JFace.InitializeListener) {
            JFace.helper.initialize(context, modelSavePath, initializeListener)
        }

        /**
         * 外部手动指定AI模型路径
         *
         * @param modelPath   ai模型路径
         * @param initializeListener ai模型初始化回调
         */
        fun initWithModelPath(modelPath: String, initializeListener: JFace.InitializeListener) {
            JFace.helper.initWithModelPath(modelPath, initializeListener)
        }

        //////////////////////// 2、检测主方法 ////////////////////////

        /**
         * YUV数据同步检测
         */
        private fun detectYuv( data: ByteArray,  rotate: Int = 0,  flip: Int = 0,  width: Int = 0,  height: Int = 0): FaceResult? {
            return JFace.helper.detectYuv( data, rotate, flip, width, height)
        }

    }

    class InstanceFactory {
        @Synchronized
        fun getInstance(): FaceDetector {
            if (FaceDetector.instance == null) {
                FaceDetector.instance = FaceDetector()
            }
            return FaceDetector.instance!!
        }
    }



    //////////////////////// 4、异步调度 ////////////////////////

    /**
     * 设置结果回调监听
     * @param cb 回调
     */
    fun setCallback(cb: FaceListener?) {
        // Does nothing if detector is null; the listener is stored on the async detector.
        detector?.listener = cb
    }

    /**
     * 提交YUV数据检测
     */
    fun detect(data: ByteArray, width: Int = 0, height: Int = 0, rotate: Int = 0, flip: Int = 0) {
        // Marks the frame as YUV before queueing it; rotate and flip are forwarded and, like width
        // and height, default to 0.
        detector?.isYuv = true
        detector?.detect(data, width, height, rotate, flip)
    }

    private fun detectAsync(data: ByteArray, width: Int = 0, height: Int = 0) {
        // Marks the frame as non-YUV and forwards only the size, without rotate or flip.
        detector?.isYuv = false
        detector?.detect(data, width, height)
    }

    //////////////////////// 0、配置项 ////////////////////////

    private fun setRunning(b: Boolean) {
        detector?.isYuv = b
    }

    //////////////////////// 1、初始化管理集合 ////////////////////////

    private fun createDetector() {
        detector = AsyncFaceDetector().apply {
            taskQueue = LinkedBlockingQueue(queueCapacity)
            // Tasks wait in the bounded queue once core threads are busy; when the queue is full
            // and maxPoolSize threads are running, DiscardOldestPolicy drops the oldest queued
            // frame so the newest one is kept.
            executor = ThreadPoolExecutor(
                corePoolSize, maxPoolSize, keepAliveMs.toLong(),TimeUnit.MILLISECONDS, taskQueue,ThreadPoolExecutor.DiscardOldestPolicy()
            )
            running = true
        }
    }

    //////////////////////// 2、注销 ////////////////////////

    /**
     * 释放服务
     */
    private fun release() {
        detector?.apply {
            // shutdownNow interrupts running tasks and drops queued frames without running them.
            executor?.shutdownNow()
            executor = null
            taskQueue = null
        }
        // Clears the singleton so acquireInstance creates a fresh detector and pool afterwards.
        instance = null
        // Frees native resources only when a model was loaded, then clears the flag so a later
        // init runs native initialization again.
        if (JFace.isSoLoaded()) {
            JFace.release()
            JFace.setSoLoaded(false)
        }
    }

    init {
        createDetector()
    }


}
