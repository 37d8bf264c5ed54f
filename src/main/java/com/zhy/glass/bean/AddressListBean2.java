/*
 * Holds one address list entry. It is Serializable, so it can be passed in an Intent or Bundle.
 */
package com.zhy.glass.bean;

import java.io.Serializable;

public class AddressListBean2  implements Serializable {
    public int isDefault;
    public String provinceName;
    /**
     * Starts at -1, so an entry whose id was never set differs from id 0.
     */
    public int id=-1;
    public String cityName;
    public String contacts;
    public String tel;
    public int custId;
    public String detailAddress;
    public String areaName;
}
