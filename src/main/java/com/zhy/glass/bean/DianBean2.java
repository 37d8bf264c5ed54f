/*
 * Holds one store record with contact details, coordinates as strings and a list of pictures.
 */
package com.zhy.glass.bean;

import java.util.ArrayList;

public class DianBean2 {
    public String tel;
    public String introduction;
    public String contacts;
    public String address;
    public String lon;
    public String name;
    public String id;
    public String lat;
    public ArrayList<ProductPicBean11> storePicList;
}
