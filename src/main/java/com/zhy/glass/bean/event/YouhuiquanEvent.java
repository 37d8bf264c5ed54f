/*
 * Event holding one `YhqBean2` reference, assigned through the constructor.
 */
package com.zhy.glass.bean.event;

import com.zhy.glass.bean.YhqBean2;

/**
 * 选择优惠券
 */
public class YouhuiquanEvent {

    public YhqBean2 item;
    public YouhuiquanEvent(YhqBean2 item){
        this.item =item;
    }
}
