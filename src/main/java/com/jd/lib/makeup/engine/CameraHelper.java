/*
 * Chooses a camera preview size that fits the current screen, and finds the front camera index.
 * findBestPreviewSize reads the display size through InitHelper. It keeps only sizes listed for
 * both preview and picture within a pixel-count window, sorts them by ascending area, and returns
 * the one whose short-to-long side ratio is closest to the screen's. On one device brand with two
 * model strings it skips the ratio search and accepts only 1280x720. It returns null when display
 * info is missing or no size fits, so callers must handle null.
 */
package com.jd.lib.makeup.engine;

import android.hardware.Camera;
import android.os.Build;
import android.util.DisplayMetrics;

import com.jd.lib.makeup.DisplayInfo;
import com.jd.lib.makeup.InitHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class CameraHelper {
    /**
     * Inclusive bounds on width*height for a candidate; for example 640x480 gives exactly 307200
     * and passes.
     */
    private static final int MAX_PIXELS = 4000000;
    private static final int MIN_PIXELS = 307200;

    public static Camera.Size findBestPreviewSize(Camera.Parameters parameters) {
        float screenRatio;
        DisplayInfo displayInfo = InitHelper.getInstance().getDisplayInfo();
        if (displayInfo != null) {
            DisplayMetrics metrics = displayInfo.getDisplayMetrics();
            int width = 0;
            int height = 0;
            if (metrics != null) {
                width = metrics.widthPixels;
                height = metrics.heightPixels;
            }
            // The ratio is short side over long side, so orientation does not matter; 1080x2340
            // gives about 0.4615. With null metrics both sides are 0, the ratio is NaN, no
            // comparison below succeeds, and the method returns null.
            screenRatio = ((float) Math.min(width, height)) / ((float) Math.max(width, height));
        } else {
            return null;
        }
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        // Sizes supported for both preview and picture, within the pixel limits
        List candidates = new ArrayList();
        Iterator<Camera.Size> previewIterator = supportedPreviewSizes.iterator();
        while (previewIterator.hasNext()) {
            Camera.Size previewSize = previewIterator.next();
            Iterator<Camera.Size> pictureIterator = supportedPictureSizes.iterator();
            while (pictureIterator.hasNext()) {
                Camera.Size pictureSize = pictureIterator.next();
                // A size listed more than once in the picture list is added once per match, so it
                // only repeats in the candidate list.
                if (previewSize.width == pictureSize.width && previewSize.height == pictureSize.height && previewSize.width * previewSize.height <= MAX_PIXELS && previewSize.width * previewSize.height >= MIN_PIXELS) {
                    candidates.add(previewSize);
                }
            }
        }
        // Ascending area puts smaller sizes first, so among candidates that fit at the same
        // threshold step the smallest one is returned.
        Collections.sort(candidates, new Comparator() {
            @Override // java.util.Comparator
            public final int compare(Object first, Object second) {
                return CameraHelper.compareByArea((Camera.Size) first, (Camera.Size) second);
            }
        });
        float deviationThreshold = 0.005f;
        // For one device brand with either of two model strings, the ratio search is skipped and
        // only an exact 1280x720 candidate is accepted.
        if (!"vivo".equalsIgnoreCase(Build.BRAND) || (!"V1932A".equalsIgnoreCase(Build.MODEL) && !"V1932T".equalsIgnoreCase(Build.MODEL))) {
            // Widen the allowed aspect ratio deviation step by step until a candidate matches the screen
            for (; deviationThreshold < 1.0f; deviationThreshold += 0.005f) {
                Iterator<Camera.Size> ratioIterator = candidates.iterator();
                while (ratioIterator.hasNext()) {
                    Camera.Size candidate = ratioIterator.next();
                    float sizeRatio = ((float) Math.min(candidate.width, candidate.height)) / ((float) Math.max(candidate.width, candidate.height));
                    if (Math.abs(screenRatio - sizeRatio) <= deviationThreshold) {
                        return candidate;
                    }
                }
            }
            return null;
        }
        if (candidates.size() > 0) {
            Iterator<Camera.Size> candidateIterator = candidates.iterator();
            while (candidateIterator.hasNext()) {
                Camera.Size itemSize = candidateIterator.next();
                if (itemSize.width == 1280 && itemSize.height == 720) {
                    return itemSize;
                }
            }
        }
        return null;
    }

    /**
     * Returns the index of the first front-facing camera, or 0 when there is none, including when
     * no cameras are reported. So 0 may name a back camera or no camera at all.
     */
    public static int findFrontCameraId() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Negative when first has fewer pixels; for example 640x480 against 1280x720 gives 307200 -
     * 921600 = -614400.
     */
    private static int compareByArea(Camera.Size first, Camera.Size second) {
        return (first.width * first.height) - (second.width * second.height);
    }
}
