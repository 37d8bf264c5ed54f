/*
 * Runs face detection on frames off the caller's thread: detect hands each frame to a small thread
 * pool, and the pool task calls the JFace helper for YUV or RGB data and passes any non-null
 * result to the listener. The pool is built once at construction from the size fields, so changing
 * those fields later does not affect the existing pool.
 */
package com.jd.aibdp.jface.detector

import com.jd.aibdp.jface.Config
import com.jd.aibdp.jface.JFace
import com.jd.aibdp.jface.listener.FaceListener
import com.jd.aibdp.jface.util.AppLogger
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 人脸检测
 *
 *
 * 异步执行
 */
class AsyncFaceDetector {

    companion object {
        /**
         * Shared by every instance, so only one frame is detected at a time across all detectors,
         * even if a pool had more threads.
         */
        private val lock = Object()
    }

    @JvmField var executor: ThreadPoolExecutor? = null
    @JvmField var taskQueue: LinkedBlockingQueue<Runnable>? = null

    /**
     * 任务队列
     */
    var queueCapacity = 1

    /**
     * 核心线程数
     */
    var corePoolSize = 1

    /**
     * 最大线程数
     */
    var maxPoolSize = 1

    /**
     * 线程存活时间 毫秒
     */
    var keepAliveMs = 1000

    var running = false

    /**
     * 监听器 检测结果回调
     */
    var listener: FaceListener? = null

    var isYuv = true

    /**
     * 检测任务提交
     *
     * @param data       图片/视频帧数据
     * @param width      图片/视频帧宽
     * @param height     图片/视频帧高
     * @param rotate     图片矫正角度
     * @param flip       是否翻转
     */
    fun detect(data: ByteArray, width: Int, height: Int, rotate: Int = 0, flip: Int = 0) {
        // Frames are dropped silently until initExecutor has set running; once release has cleared
        // the executor, the null-safe call skips execute as well.
        if (!running) return
        executor?.execute {
            //当前处理该分析任务
            synchronized(lock) {
                AppLogger.info(Config.tag, "execute face params isYuvData:$isYuv width:$width height:$height angle:$rotate isFlip:$flip")
                val result = if (isYuv) {
                    JFace.helper.detectYuv(data, rotate, flip, width, height)
                } else {
                    JFace.helper.detectRgb(data, height, width)
                }
                AppLogger.info(Config.tag, "faceresult:$result")
                // A null result from the helper is not reported, and the listener is called on the
                // pool thread rather than the caller's thread.
                result?.let { listener?.onFaceResult(it) }
            }
        }
    }


    /**
     * 资产初始化
     */
    private fun initExecutor() {
        taskQueue = LinkedBlockingQueue(queueCapacity)
        // The pool has one thread and one queue slot and uses DiscardOldestPolicy. A frame that
        // arrives while one frame is running and another is waiting replaces the waiting frame, so
        // the newest frame runs next instead of stale frames piling up.
        executor = ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveMs.toLong(), TimeUnit.MILLISECONDS, taskQueue, ThreadPoolExecutor.DiscardOldestPolicy())
        running = true
    }

    /**
     * 释放资产
     */
    private fun release() {
        executor?.shutdownNow()
        executor = null
        taskQueue = null
    }

    /**
     * Runs at construction, after the fields above are set, so a new detector takes frames.
     */
    init {
        initExecutor()
    }
}
