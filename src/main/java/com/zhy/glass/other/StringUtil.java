package com.zhy.glass.other;

import com.zhy.glass.bean.ProductPicBean11;

import java.util.ArrayList;
import java.util.List;

/**
 * Text helpers: numbers that tolerate junk, comma-separated picture lists, phone display.
 */
public class StringUtil {

    /**
     * The integer in s, or 0 when s is null or not an integer.
     */
    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The number in s, or 0 when s is null or not a number.
     */
    public static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Splits "a.jpg,b.jpg" into its items, trimmed, without empty ones; null gives an empty list.
     */
    public static List<String> splitImg(String imgs) {
        List<String> list = new ArrayList<>();
        if (imgs == null) {
            return list;
        }
        for (String s : imgs.split(",")) {
            if (s.trim().length() > 0) {
                list.add(s.trim());
            }
        }
        return list;
    }

    /**
     * The first item of a comma-separated list, or "".
     */
    public static String splitImg1(String imgs) {
        List<String> list = splitImg(imgs);
        return list.isEmpty() ? "" : list.get(0);
    }

    /**
     * The path of the first picture, or "".
     */
    public static String splitImg11(List<ProductPicBean11> pics) {
        return pics == null || pics.isEmpty() ? "" : pics.get(0).path;
    }

    /**
     * An 11-digit mobile number with its middle four digits hidden: 138****5678. Other text is
     * returned as it is.
     */
    public static String phone(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
