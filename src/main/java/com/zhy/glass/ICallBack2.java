/*
 * Callback with separate methods for the success and error outcomes.
 */
package com.zhy.glass;

public interface ICallBack2 {
    void success();
    void error();
}
