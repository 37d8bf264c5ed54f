package com.jd.lib.makeup;

/**
 * Called when the key it was registered under with InitHelper.register is unregistered.
 */
public interface OnUnregisterListener {
    void unregister();
}
