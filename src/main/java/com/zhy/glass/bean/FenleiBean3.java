/*
 * Leaf entry for a picker, holding a parent id, a name and an id. The name is shown as its picker
 * text.
 */
package com.zhy.glass.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class FenleiBean3 implements IPickerViewData{
    public String pid = "";
    public String name = "";
    public String id = "";

    @Override
    public String getPickerViewText() {
        return name;
    }
}
