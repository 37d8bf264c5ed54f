/*
 * Counts frames in fixed-size batches and remembers when the last batch finished. recordFrame
 * increments frameCount; on reaching frameInterval (10 by default) it resets the count to zero and
 * stores the current time in lastTimeMillis. The listener is held in a field.
 */
package com.jd.lib.makeup.engine;

public final class FrameRateCounter {
    public int frameCount;
    public int frameInterval;
    public FrameListener listener;
    public long lastTimeMillis;

    public FrameRateCounter() {
        this.frameInterval = 10;
        this.lastTimeMillis = System.currentTimeMillis();
        this.frameCount = 0;
    }

    private FrameRateCounter(int frameInterval, FrameListener listener) {
        this.frameInterval = 10;
        this.lastTimeMillis = System.currentTimeMillis();
        this.frameCount = 0;
        this.frameInterval = frameInterval;
        this.listener = listener;
    }

    private void recordFrame() {
        this.frameCount++;
        // This is an equality test, and the count is already 1 after the first increment, so an
        // interval of 0 or below is never reached and the count keeps growing.
        if (this.frameCount == this.frameInterval) {
            long now = System.currentTimeMillis();
            this.frameCount = 0;
            this.lastTimeMillis = now;
        }
    }

    private void setListener(FrameListener listener) {
        this.listener = listener;
    }

    public interface FrameListener {
        void onFrame();
    }
}
