package com.jd.lib.makeup;

/**
 * The release that InitHelper.register keeps under its key.
 */
public interface OnUnregisterListener {
    void unregister();
}
