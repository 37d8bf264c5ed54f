/*
 * Holds one parsed face: its box, its pitch, yaw and roll angles, its scale, and its landmark
 * coordinates. offset is where the next face record starts in the raw buffer.
 */
package com.jd.aibdp.jface.model

/**
 * 人脸坐标 检测结果
 */
class FaceInfo(@JvmField var x: Int, @JvmField var y: Int, @JvmField var width: Int, @JvmField var height: Int, @JvmField var point: FloatArray, @JvmField var pitch: Float, @JvmField var yaw: Float, @JvmField var roll: Float, @JvmField var scale: Float, var offset: Int) {
    override fun toString(): String {
        return "FaceInfo(x=$x, y=$y, width=$width, height=$height, point=${point.contentToString()}, pitch=$pitch, yaw=$yaw, roll=$roll, scale=$scale, offset=$offset)"
    }
}
