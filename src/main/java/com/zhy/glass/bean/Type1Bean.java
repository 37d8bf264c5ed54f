/*
 * Text-only choice for the picker library; unlike Type13Bean it carries no number.
 */
package com.zhy.glass.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A picker row showing name.
 */
public class Type1Bean implements IPickerViewData {
    public String name;

    public Type1Bean(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
