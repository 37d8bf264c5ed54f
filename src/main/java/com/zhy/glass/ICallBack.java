/*
 * Single-method callback for reporting that an operation succeeded.
 */
package com.zhy.glass;

public interface ICallBack {
    void success();
}
