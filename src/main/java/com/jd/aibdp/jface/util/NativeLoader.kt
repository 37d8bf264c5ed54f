/*
 * Wraps native library loading so that a failure returns false instead of propagating. The two
 * factory functions build loader lambdas, one from a library name and one from a full file path,
 * and runSafely runs such a lambda, printing the stack trace if it fails.
 */
package com.jd.aibdp.jface.util

import com.jd.aibdp.jface.Config

class NativeLoader {
    companion object {
        private val tag = Config.tag

        /**
         * 安全地执行 so逻辑
         *
         * @param loader so
         */
        fun runSafely(loader: () -> Unit): Boolean {
            var success = false
            try {
                loader()
                success = true
            } catch (error: UnsatisfiedLinkError) {
                error.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return success
        }

        fun LoadLibrarySoTask(soName: String): () -> Unit = {
            System.loadLibrary(soName)
            AppLogger.info(tag, "loadLibrarySo finished! soName = $soName")
        }

        fun LoadExternalSoTask(soFullPath: String): () -> Unit = {
            System.load(soFullPath)
            AppLogger.info(tag, "loadExternalStorageSo finished! soFullPath = $soFullPath")
        }
    }
}
