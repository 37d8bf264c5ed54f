/*
 * Event holding one `AddressListBean2` item, set through its constructor.
 */
package com.zhy.glass.bean.event;

import com.zhy.glass.bean.AddressListBean2;

public class AddressEvent {

    public AddressListBean2 item;
    public AddressEvent(AddressListBean2 item){
        this.item = item;
    }
}
