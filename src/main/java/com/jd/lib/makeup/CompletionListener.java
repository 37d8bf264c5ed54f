/*
 * Declares a single no-argument callback fired when an operation finishes.
 */
package com.jd.lib.makeup;

/**
 * 完成回调接口
 */
public interface CompletionListener {

    void onComplete();
}
