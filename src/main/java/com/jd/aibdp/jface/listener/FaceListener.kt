package com.jd.aibdp.jface.listener

import com.jd.aibdp.jface.model.FaceResult

/**
 * 检测结果 回调
 */
interface FaceListener {

    /**
     * 人脸检测结果
     */
    fun onFaceResult(result: FaceResult)
}
