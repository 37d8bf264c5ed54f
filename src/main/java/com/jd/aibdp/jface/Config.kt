/*
 * Holds process-wide face settings: the log tag and an enabled flag, written only through the
 * nested ConfigHelper and read through the getters by the other code.
 */
package com.jd.aibdp.jface

/**
 * 设置jface的配置，如是否启用，打印的tag名
 **/
object Config {
    internal var tag: String = "JFace"
    private var enabled = true

    val helper = ConfigHelper()



    class ConfigHelper{

        /**
         * 设置日志tag
         */
        fun setTag(tag: String) {
            Config.tag = tag
        }

        /**
         * 设置是否启用
         */
        fun setEnabled(enabled: Boolean) {
            Config.enabled = enabled
        }

    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun getTag(): String {
        return tag
    }



}
