/*
 * Converts doubles through BigDecimal.valueOf, which uses the double's shortest decimal text, so
 * 0.1 is taken as exactly 0.1; the exact result is then turned back into a double.
 */
package com.zhy.glass.other;

import java.math.BigDecimal;

/**
 * Decimal arithmetic without binary rounding errors: add(0.1, 0.2) is 0.3.
 */
public class BigDecimalUtil {

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * Text that is not a decimal number makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    public static double add(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b)).doubleValue();
    }

    public static double sub(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double mul(String a, String b) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).doubleValue();
    }
}
