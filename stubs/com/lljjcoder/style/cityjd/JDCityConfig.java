// Stand-in for citypicker's JDCityConfig: how many levels the city picker asks for. Written for
// this app.
package com.lljjcoder.style.cityjd;

public class JDCityConfig {
    /**
     * PRO_CITY_DIS: province, then city, then district.
     */
    public enum ShowType {
        PRO_CITY_DIS
    }

    /**
     * Nothing reads it back: the picker always asks for all three levels.
     */
    public void setShowType(ShowType showType) {
    }

    public static class Builder {
        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
