package com.zhy.glass.other;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts as text with a fixed number of decimals, rounded half up: ("2.345", 2) gives "2.35",
 * (2.5, 0) gives "3".
 */
public class NumberUtils {

    public static String keepPrecision(String number, int precision) {
        return new BigDecimal(number.trim()).setScale(precision, RoundingMode.HALF_UP).toPlainString();
    }

    public static String keepPrecision(double number, int precision) {
        return BigDecimal.valueOf(number).setScale(precision, RoundingMode.HALF_UP).toPlainString();
    }
}
