/*
 * Second-level entry for a picker. Its picker text is its name. Reading its children through
 * getChildren never returns an empty list.
 */
package com.zhy.glass.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

public class FenleiBean2  implements IPickerViewData{
    public String pid = "";
    public String name = "";
    public String id = "";
    public ArrayList<FenleiBean3> children = new ArrayList<>();

    /**
     * When the list is empty, this adds one blank FenleiBean3 and returns the list with size 1
     * instead of 0. The padding goes into the stored list and stays there.
     */
    public ArrayList<FenleiBean3>getChildren(){
        if (children.size()==0){
            children.add(new FenleiBean3());
        }
        return children;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
