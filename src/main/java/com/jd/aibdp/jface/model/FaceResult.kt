package com.jd.aibdp.jface.model

/**
 * 人脸检测 返回信息
 */
data class FaceResult private constructor(

        /**
         * 调用结果
         */
        private var stateCode: Int,

        /**
         * 检测到人脸数量
         */
        @JvmField var faceNumber: Int,

        /**
         * 检测到的人脸信息数组
         */
        @JvmField var faceInfo: List<FaceInfo>?,

        /**
         *人脸截图
         */
        @JvmField var faceImage: ByteArray?,

        /**
         * 检测算法耗时
         */
        @JvmField var algorithmRunTime: Long) {

    /**
     * Used by the parser: no face image, and the algorithm run time is left at 0.
     */
    constructor(stateCode: Int,
                faceNumber: Int,
                faceInfo: List<FaceInfo>? = null) : this(stateCode, faceNumber, faceInfo, null, 0)

    override fun toString(): String {
        // faceImage is printed through the array's own toString, so only its identity appears, not
        // its bytes.
        return "FaceResult(stateCode=$stateCode, faceNumber=$faceNumber, faceInfo=$faceInfo,algorithmRunTime=$algorithmRunTime,faceImage =$faceImage)"
    }
}
