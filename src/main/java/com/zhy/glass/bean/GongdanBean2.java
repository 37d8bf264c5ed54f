/*
 * One message in a question-and-reply thread, shaped for a multi-item list adapter. getItemType
 * picks one of the four view-type constants from type and imgs.
 */
package com.zhy.glass.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GongdanBean2  implements MultiItemEntity{
    public String id;
    public String userId;
    public String type;
    public String typeName;
    public String content;
    public String imgs;
    public int readed;//1--管理员已回复
    public String sendTime;
    public String ctime;
    public String utime;

    public final static int tab1 = 0;//用户提问文字
    public final static int tab2 = 1;//管理员回复文字
    public final static int tab3 = 2;//管理员回复图片
    public final static int tab4 = 3;//用户提问图片

    @Override
    public int getItemType() {
        // Only type "Q" counts as a user question. Any other value, including null, is taken as an
        // admin reply. For example, type "Q" with imgs "a.jpg" gives tab4, which is 3.
        if("Q".equals(type)){
            if(TextUtils.isEmpty(imgs)){
                return tab1;//用户提问文字
            }else{
                return tab4;//用户提问图片
            }
        }else{
            // For replies, the literal text "null" also counts as having no image. Questions skip
            // this check, so a question whose imgs is "null" gives tab4.
            if(TextUtils.isEmpty(imgs) ||
            "null".equals(imgs)){
                return tab2;//管理员回复文字
            }else {
                return tab3;//管理员回复图片
            }
        }
    }
}
