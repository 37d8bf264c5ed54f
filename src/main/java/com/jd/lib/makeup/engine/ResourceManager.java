/*
 * Builds the directory paths for the SDK's files under the app's internal files directory and
 * copies bundled asset trees there. getSdkDirBuffer gives <filesDir>/makeupsdk, getTrackerDir adds
 * jdfacetracker with a trailing separator, and getSoDir adds so/<abi>/ on top of that. Each
 * returns null while InitHelper has no Context. copyAssetDir walks an asset folder recursively and
 * writes each file through copyStream.
 */
package com.jd.lib.makeup.engine;

import android.content.Context;
import android.content.res.AssetManager;

import com.jd.lib.makeup.InitHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ResourceManager {
    public static final String ABI_ARM64_DIR = "arm64-v8a";
    public static final String ABI_ARMV7_DIR = "armeabi-v7a";
    private static final String FACE_TRACKER_DIR_NAME = "jdfacetracker";
    public static final String LIB_EXTENSION_NAME = "JdArMakeupExtension";
    public static final String LIB_NAME = "JdArMakeup";
    public static final String MODEL_DIR = "model";
    private static final String SDK_DIR_NAME = "makeupsdk";
    public static final String SO_DIR = "so";
    public static final String FACE_DIR = "JFace";
    public static final String RESOURCE_DIR = "MakeupResource";
    public static String getTrackerDir() {
        StringBuffer dirBuffer = getSdkDirBuffer();
        if (dirBuffer == null) {
            return null;
        }
        return dirBuffer.append(File.separator).append(FACE_TRACKER_DIR_NAME).append(File.separator).toString();
    }
    private static StringBuffer getSdkDirBuffer() {
        Context context = InitHelper.getInstance().getContext();
        if (context == null) {
            return null;
        }
        return new StringBuffer().append(context.getFilesDir().getAbsolutePath()).append("/").append(SDK_DIR_NAME);
    }
    private static String getSoDir(String abi) {
        String trackerDir = getTrackerDir();
        if (trackerDir == null) {
            return null;
        }
        // With ABI_ARM64_DIR this yields <tracker dir>so/arm64-v8a/. The path ends in a separator,
        // so file names can be appended directly.
        return new StringBuilder(trackerDir).append(SO_DIR).append(File.separator).append(abi).append(File.separator).toString();
    }

    // Writes the stream to the target file, replacing any existing file; both streams are closed afterwards
    private static boolean copyStream(InputStream inputStream, String targetPath) {
        File file = new File(targetPath);
        File parentFile = file.getParentFile();
        // Creates any missing parent directories and removes an old file, so the copy starts from
        // an empty file.
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        OutputStream outputStream = null;
        try {
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            while (true) {
                // Copies in 1024-byte chunks until read returns -1 at end of stream, flushing
                // after every chunk.
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
                outputStream.flush();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The finally block runs on success and failure alike, and it closes the input stream
            // too, so callers hand over ownership of that stream.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        }
    }

    // Recursively copies an asset directory; returns false for a missing or empty directory or on any failure
    public static boolean copyAssetDir(Context context, String assetPath, String targetDir) {
        AssetManager assets = context.getAssets();
        try {
            String[] list = assets.list(assetPath);
            if (list == null || list.length == 0) {
                return false;
            }
            boolean success = true;
            for (String name : list) {
                String childAssetPath = assetPath + "/" + name;
                String childTargetPath = targetDir + "/" + name;
                String[] childList = assets.list(childAssetPath);
                // An entry whose own listing is non-empty is treated as a directory and recursed
                // into; anything else is opened and copied as a file. For example, assetPath model
                // with entry a.bin writes targetDir/a.bin.
                if (childList != null && childList.length != 0) {
                    success = copyAssetDir(context, childAssetPath, childTargetPath);
                    // The first failure stops the loop and is returned, and files copied before it
                    // stay in place.
                    if (!success) {
                        break;
                    }
                } else {
                    success = copyStream(assets.open(childAssetPath), childTargetPath);
                    if (!success) {
                        break;
                    }
                }
            }
            return success;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
