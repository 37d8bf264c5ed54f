package com.jd.aibdp.jface.model

/**
 * 人脸坐标 检测结果
 */
class FaceInfo(var x: Int, var y: Int, var width: Int, var height: Int, var point: FloatArray, var pch: Float, var yaw: Float, var roll: Float, var scall: Float, var offset: Int) {
    override fun toString(): String {
        // point is printed with contentToString because an array's own toString shows only its
        // identity.
        return "FaceInfo(x=$x, y=$y, width=$width, height=$height, point=${point.contentToString()}, pch=$pch, yaw=$yaw, roll=$roll, scall=$scall, offset=$offset)"
    }
}
