/*
 * Profile with type code 4 that holds an array of Paint layers and one overall intensity. toJson
 * writes the intensity divided by 100, then one object per Paint with its path, normalized color,
 * 0–1 color intensity, zero-based side and 0–1 bling intensity, and finally the array length as
 * paints_num. Each Paint's constructor sets its side to PaintSide.SIDE_1.
 */
package com.jd.lib.makeup.profile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PaintMakeup extends MakeupProfile {
    // 各项颜色
    protected Paint[] paints;
    // 颜色强度
    protected float intensity;

    public PaintMakeup() {
        super(4);
    }

    private PaintMakeup(Paint[] paints, float intensity) {
        this();
        this.paints = paints;
        this.intensity = intensity;
    }

    private void setPaints(Paint[] paints) {
        this.paints = paints;
    }

    private void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        // The stored intensity is a 0–100 value, so 60 is written as 0.6.
        json.put("intensity", intensity / 100f);

        JSONArray jsonArray = new JSONArray();
        // A null or empty array still yields an empty paints array and paints_num 0, so both keys
        // are always present.
        if (paints != null && paints.length > 0) {
            for (int i = 0; i < paints.length; i++) {
                // Each element and its color are dereferenced, so a null entry or a Paint without
                // a color throws NullPointerException here.
                Paint paint = paints[i];
                JSONObject subJson = new JSONObject();
                subJson.put("path", paint.path);
                subJson.put("color", paint.color.toJsonArray());
                subJson.put("intensity", paint.color.getIntensity());
                // Sides are numbered from 1, so subtracting 1 writes SIDE_1 as 0.
                subJson.put("side", paint.side - 1);
                subJson.put("bling_intensity", paint.blingIntensity / 100f);
                jsonArray.put(subJson);
            }
        }
        json.put("paints", jsonArray);
        json.put("paints_num", this.paints != null ? this.paints.length : 0);
        return json;
    }

    public static final class Paint {
        // 路径
        final String path;
        // 颜色
        final MakeupColor color;
        // side: 贴的位置 1,2,3
        final int side;
        // 闪粉 0-100，强度
        final int blingIntensity;

        private Paint(String path, MakeupColor color, int blingIntensity) {
            this.path = path;
            this.color = color;
            this.side = PaintSide.SIDE_1;
            this.blingIntensity = blingIntensity;
        }

        /**
         * Produces the same keys and values that the loop in PaintMakeup.toJson builds for each
         * element.
         */
        private JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("path", path);
            json.put("color", color.toJsonArray());
            json.put("intensity", color.getIntensity());
            json.put("side", side - 1);
            json.put("bling_intensity", blingIntensity / 100f);
            return json;
        }
    }

    public static final class PaintSide {
        public static final int SIDE_1 = 1;
        public static final int SIDE_2 = 2;
        public static final int SIDE_3 = 3;

        private PaintSide(String name, int ordinal) {
        }

        private static final int[] VALUES = {
                SIDE_1, SIDE_2, SIDE_3
        };

        private static int[] getValues() {
            return VALUES.clone();
        }
    }
}
