/*
 * Copies an asset file or directory tree from the app package to a filesystem path, recursing
 * through directories. It returns 1 on success and -1 as soon as any level throws. Files that
 * already exist with content are left untouched, so calling it again only fills in what is
 * missing.
 */
package com.jd.aibdp.jface.util

import android.content.Context
import com.jd.aibdp.jface.Config
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * 资产复制
 */
class AssetCopier {


    companion object {
        private val tag = Config.tag

        /**
         *  复制资产到外存
         *
         * @param oldPath old
         * @param newPath new
         */
        fun copyAssets(context: Context, oldPath: String, newPath: String): Int {
            var inputStream: InputStream? = null
            var fos: FileOutputStream? = null
            try {
                val fileNames = context.assets.list(oldPath)
                // An empty listing is taken to mean a file, so a directory with no entries also
                // goes to the file branch. A null listing throws here and is caught as -1.
                if (fileNames!!.isNotEmpty()) {//如果是目录
                    val file = File(newPath)
                    // mkdir creates only the last path level, so the parent of newPath must
                    // already exist; its result is ignored, so a folder that already exists is
                    // fine.
                    file.mkdir()//创建目标文件夹
                    for (fileName in fileNames) {
                        // The first failing child stops the remaining ones and returns -1, and
                        // children already copied are kept.
                        if (copyAssets(context, "$oldPath/$fileName", "$newPath/$fileName") == -1) return -1
                    }
                } else {//如果是文件
                    inputStream = context.assets.open(oldPath)

                    val file = File(newPath)
                    // A non-empty target counts as already copied, while a zero-length file is
                    // overwritten.
                    if (file.exists() && file.length() != 0L) {
                        inputStream.close()
                        AppLogger.info(tag, "文件文件存在，复制跳过~")
                    } else {
                        fos = FileOutputStream(file)
                        val buffer = ByteArray(1024)
                        var byteCount: Int = inputStream.read(buffer)
                        while (byteCount != -1) {
                            fos.write(buffer, 0, byteCount)
                            byteCount = inputStream.read(buffer)
                        }
                        fos.flush()//刷新缓冲区
                        inputStream.close()
                        fos.close()
                        AppLogger.info(tag, "文件复制完毕")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Returns -1 for a failure at this level; the loop above passes a nested -1 on.
                return -1
            } finally {
                // Closed here too, so a failed read or write leaves neither stream open.
                inputStream?.close()
                fos?.close()
            }

            return 1
        }
    }
}
