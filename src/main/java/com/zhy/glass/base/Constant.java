/*
 * Holds app-wide string constants, a chat page address, and the camera photo folder path under
 * external storage's DCIM directory.
 */
package com.zhy.glass.base;

import android.os.Environment;

import java.io.File;

public class Constant {
    public static final String islogin="islogin";
    public static final String usermodel="usermodel";
    public static final String url="https://glive.easyliao.com/live/chat.do?c=YOUR_COMPANY_ID&g=YOUR_GROUP_ID&config=YOUR_CONFIG_ID&tag=0";
    public static final String userinfovo="userinfovo";
    public static final String dushu="dushu";
    public static final String token="token";
    /**
     * Not final. It is computed once when the class loads and ends with a separator, so a file
     * name can be appended directly.
     */
    public static String IMAGEPATH = Environment.getExternalStorageDirectory() + File.separator
            + Environment.DIRECTORY_DCIM + File.separator
            + "Camera" + File.separator;
    public interface dongtai{
        public static final String wode="我的动态";
    }

}
