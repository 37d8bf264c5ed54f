/*
 * Decodes the native detector's raw little-endian byte buffer into a FaceResult. parse checks the
 * 16-byte header, then reads faces one after another. Each record is parsed by parseFace, and the
 * parser takes the next record's start from the offset that parseFace returns inside FaceInfo. A
 * missing buffer gives null, and a short buffer or non-zero state code gives a result with zero
 * faces. The byte helpers read 4-byte values at absolute positions.
 */
package com.jd.aibdp.jface.util

import com.jd.aibdp.jface.Config
import com.jd.aibdp.jface.model.FaceInfo
import com.jd.aibdp.jface.model.FaceResult

/**
 * 内部人脸 检测结果 解析器
 * 原始结果解析
 */
class FaceResultParser {
    companion object {
        private val tag = "ResultParser"
        /*****************************************
         * **************Byte转换原始数据**************
         * 参照结构:
         * 错误码（int）	长度 4
         * 人脸数据偏移（int）	长度 4
         * 人脸个数（int）	长度 4
         * 预留（int）	长度 4
         * 每个人脸:
         * 人脸位置（x, y, 宽, 高 int）
         * 角度 pch/yaw/roll、scall（float）
         * 特征点个数（int）
         * 特征点位置(每个点用2个float表示)
         *******************************************/
        /**
         * 数据头长度
         * 错误码（int）	长度 4
         * offsetFace（int）	长度 4
         * 人脸个数（int）	长度 4
         * 预留（int）	长度 4
         */
        private val headerLength = 16
        private val stateCodeOffset = 0
        private val faceOffsetField = 4
        private val faceCountField = 8
        private val reservedField = 12
        private val xOffset = 0
        private val yOffset = 4
        private val widthOffset = 8
        private val heightOffset = 12
        private val pitchOffset = 16
        private val yawOffset = 20
        private val rollOffset = 24
        private val scaleOffset = 28
        private val pointCountOffset = 32
        private val fixedFieldCount = 9
        /**
         * This is 52 bytes: the 16-byte header plus nine 4-byte fixed face fields (four box ints,
         * four angle and scale floats, and the point count).
         */
        private val faceRecordMinLength = headerLength + fixedFieldCount * 4

        fun parse(result: ByteArray?): FaceResult? {
            if (result == null) {
                return null
            }

            if (!isValid(result)) {
                return FaceResult(readStateCode(result), 0)
            }

            // The first face starts at the position stored in the header, not directly after it;
            // after that, each parsed face supplies the start of the next one.
            var offset = readInt(result, faceOffsetField)
            val faceNumber: Int = readInt(result, faceCountField)
            AppLogger.info(Config.tag,"faceNumber:$faceNumber")
            // 构造人脸数据
            val faceInfo = if (faceNumber > 0) {
                val list = ArrayList<FaceInfo>()
                for (i in 0 until faceNumber) {
                    AppLogger.info(Config.tag,"parse face：$i,offset:$offset")
                    val face = parseFace(result, offset)
                    if (face != null) {
                        list.add(face)
                        offset = face.offset
                        AppLogger.info(Config.tag,"face：$i,${list[i]}")
                    }
                }
                list
            } else {
                null
            }
            // faceNumber is the header's count, so it can be larger than the list when parseFace
            // returned null.
            return FaceResult(readStateCode(result), faceNumber, faceInfo)
        }

        private fun parseFace(result: ByteArray, offset: Int): FaceInfo? {
            // Returns null only when the whole buffer is at most 52 bytes; the record's own
            // position is not part of this check.
            if (result.size <= faceRecordMinLength) {
                return null
            }
            val x = readInt(result, offset + xOffset)
            val y = readInt(result, offset + yOffset)
            val width = readInt(result, offset + widthOffset)
            val height = readInt(result, offset + heightOffset)
            val pitch = readFloat(result, offset + pitchOffset)
            val yaw = readFloat(result, offset + yawOffset)
            val roll = readFloat(result, offset + rollOffset)
            val scale = readFloat(result, offset + scaleOffset)
            val pointCount = readInt(result, offset + pointCountOffset)
            val pointArraySize = pointCount * 2
            // For example, 5 points give (9 + 10) × 4 = 76 bytes, so the next face starts at
            // offset + 76.
            val recordLength = (fixedFieldCount + pointArraySize) * 4

            // Points follow the 36 bytes of fixed fields; point i starts 8·i bytes in, with x
            // first and then y.
            val locationStart = offset + fixedFieldCount * 4
            val point = FloatArray(pointArraySize)
            for (i in 0 until pointCount) {
                val dataOffset = i * 8
                point[i * 2] = readFloat(result, locationStart + dataOffset)
                point[i * 2 + 1] = readFloat(result, locationStart + dataOffset + 4)
            }

            return FaceInfo(x, y, width, height, point, pitch, yaw, roll, scale, offset + recordLength)
        }

        private fun isValid(result: ByteArray): Boolean {
            // A buffer shorter than the header, or any non-zero state code, means no face records
            // are read.
            return result.size >= headerLength && readStateCode(result) == 0
        }

        private fun readStateCode(result: ByteArray): Int {
            // -1 stands for a buffer too short to hold the header.
            return if (result.size >= headerLength) {
                readInt(result, stateCodeOffset)
            } else {
                -1
            }
        }

        private fun readInt(result: ByteArray, offset: Int): Int {
            var l = 0
            // Walking from the highest byte down makes byte offset+3 the most significant one,
            // which is little-endian order: bytes 01 00 00 00 read as 1, and 00 01 00 00 read as
            // 256.
            var i = offset + 3
            while (i >= offset) {
                l = ((l shl 8) or (result[i].toInt() and 0xff))
                --i
            }
            return l
        }

        private fun readFloat(result: ByteArray, offset: Int): Float {
            // Uses the same little-endian order as readInt. The masks clear the high bits that
            // toInt sign-extends from negative bytes, and then the assembled bits are
            // reinterpreted as a float.
            return java.lang.Float.intBitsToFloat((result[offset + 3].toInt() shl 24) or
                    (result[offset + 2].toInt() shl 16 and 0xffffff) or
                    (result[offset + 1].toInt() shl 8 and 0xffff) or
                    (result[offset].toInt() and 0xff))
        }
    }
}
