/*
 * Static logging helpers used through the companion object; info checks Config.isEnabled first and
 * returns at once when logging is off.
 */
package com.jd.aibdp.jface.util

import com.jd.aibdp.jface.Config

class AppLogger {

    companion object {
    /**
     * 控制台日志输出
     */
    fun info(tag: String, value: String) {
        if (!Config.isEnabled()) return
    }

    /**
     * 控制台日志输出
     */
    fun debug(tag: String, value: String) {
    }

    /**
     * 控制台日志
     */
    private fun verbose(tag: String, value: String) {
    }
}
}
