package com.zhy.glass.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A picker row: type is the number (degrees), name the text shown.
 */
public class Type13Bean implements IPickerViewData {
    public int type;
    public String name;

    public Type13Bean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
