/*
 * Holds one top-level category for a picker. Its name is the picker text, and children supplies
 * the second level.
 */
package com.zhy.glass.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

public class FenleiBean1 implements IPickerViewData {


    public ArrayList<FenleiBean2> children=new ArrayList<>();
    public String id;
    public String name;

    public ArrayList<FenleiBean2> getChildren() {
        // An empty list gets one blank FenleiBean2, so the picker always has a second-level entry.
        // Later calls see size 1 and add nothing.
        if (children.size() == 0) {
             children.add(new FenleiBean2());
        }
        return children;
    }
    @Override
    public String getPickerViewText() {
        return name;
    }

}
