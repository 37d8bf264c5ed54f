// Stand-in for PhotoView: an ImageView that two fingers can zoom between its minimum and maximum
// scale; taps still reach its click listeners. Written for this app.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final float minimumScale = 1f;
    private final float mediumScale = 1.75f;
    private float maximumScale = 3f;
    private final ScaleGestureDetector detector;

    public PhotoView(Context context) {
        super(context);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float scale = Math.max(minimumScale, Math.min(maximumScale, getScaleX() * d.getScaleFactor()));
                // Scales the view itself about its centre, not the image inside it as PhotoView
                // does, so a zoomed picture cannot be panned.
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    public float getMediumScale() {
        return mediumScale;
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    /**
     * No check is made here, unlike PhotoView, which throws IllegalArgumentException unless the
     * maximum scale exceeds the medium one.
     */
    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return detector.isInProgress() || super.onTouchEvent(event);
    }
}
