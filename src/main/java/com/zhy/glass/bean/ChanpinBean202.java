/*
 * Holds one product: up to three industry ids and names, catalog and owner, price range as
 * strings, tags, image, share link, remark, a favorites flag and the list of spec entries.
 */
package com.zhy.glass.bean;

import java.util.ArrayList;

public class ChanpinBean202 {
    public String ctime;
    public String id;
    public String industryId;
    public String name;
    public String industryName;
    public String industryId2;
    public String maxPrice;
    public String industryName2;
    public String industryId3;
    public String industryName3;
    public String utime;
    public String productCatalogId;
    public String userId;
    public String productCatalogName;
    public boolean favorites;
    public String shareUrl;
    public String remark;
    public String tags;
    public String img;
    public String minPrice;
    public String userName;
    public ArrayList<GuigeBean> productSpecList;
}
