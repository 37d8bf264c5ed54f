/*
 * Holds an RGB color with an integer intensity and gloss and turns it into the float forms the
 * profiles serialize. A MakeupColorBuilder takes the channels from integers, truncated floats or a
 * hex string, optionally gets intensity and gloss, and build copies all five values into a new
 * MakeupColor.
 */
package com.jd.lib.makeup.profile;

import android.graphics.Color;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

public final class MakeupColor {
    // 颜色RGB
    public int red;
    public int green;
    public int blue;

    // 不透明度
    public int intensity;

    // 光泽度，暂未用到
    public int gloss;

    private MakeupColor(MakeupColorBuilder builder) {
        this.red = MakeupColorBuilder.getRed(builder);
        this.green = MakeupColorBuilder.getGreen(builder);
        this.blue = MakeupColorBuilder.getBlue(builder);
        this.intensity = MakeupColorBuilder.getIntensity(builder);
        this.gloss = MakeupColorBuilder.getGloss(builder);
    }

    /**
     * Converts the integer percentage to a 0–1 float; for example 75 gives 0.75, and a builder
     * left without setIntensity yields 0.
     */
    final float getIntensity() {
        return intensity / 100f;
    }

    private void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    private void setRgb(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * Produces [r/255, g/255, b/255, 1.0]; for example red 255, green 128, blue 0 gives about
     * [1.0, 0.502, 0.0, 1.0]. Alpha is always 1.0 regardless of intensity, which is serialized
     * separately.
     */
    final JSONArray toJsonArray() throws JSONException {
        JSONArray json = new JSONArray();
        json.put(red / 255f);
        json.put(green / 255f);
        json.put(blue / 255f);
        json.put(1.0);
        return json;
    }

    private static MakeupColorBuilder fromRgb(final int red, final int green, final int blue) {
        return new MakeupColorBuilder(red, green, blue);
    }

    /**
     * Each float is cast with (int), truncating toward zero, so 12.9 becomes 12; nothing rescales
     * them, so they are taken as 0–255 values, not 0–1 fractions.
     */
    private static MakeupColorBuilder fromFloatRgb(float red, float green, float blue) {
        return new MakeupColorBuilder((int) (red), (int) (green), (int) (blue));
    }

    /**
     * An empty or unparsable string leaves the value at Color.TRANSPARENT, whose RGB channels are
     * all 0, so the builder gets black; a parse failure is only printed, not rethrown.
     */
    private static MakeupColorBuilder fromHexColor(String stHexColor) {
        int iHexColor = Color.TRANSPARENT;
            if (!TextUtils.isEmpty(stHexColor)) {
                try {
                    iHexColor = Color.parseColor(stHexColor);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            int red = Color.red(iHexColor);
            int green = Color.green(iHexColor);
            int blue = Color.blue(iHexColor);
            return new MakeupColorBuilder(red, green, blue);
    }

    /**
     * RGB channels are fixed in the constructor, while intensity and gloss stay 0 until their
     * setters run; MakeupColor's constructor reads all five through the static getters.
     */
    public static final class MakeupColorBuilder {
        final int red;
        final int green;
        final int blue;

        private final int maxIntensity = 100;
        private final int defaultIntensity = 50;
        int intensity;
        int gloss;

        private static int getRed(MakeupColorBuilder builder) {
            return builder.red;
        }

        private static int getGreen(MakeupColorBuilder builder) {
            return builder.green;
        }

        private static int getBlue(MakeupColorBuilder builder) {
            return builder.blue;
        }

        private static int getIntensity(MakeupColorBuilder builder) {
            return builder.intensity;
        }

        private static int getGloss(MakeupColorBuilder builder) {
            return builder.gloss;
        }

        public MakeupColorBuilder(int r, int g, int b) {
            this.red = r;
            this.green = g;
            this.blue = b;
        }

        private MakeupColorBuilder setIntensity(int intensity) {
            this.intensity = intensity;
            return this;
        }

        private MakeupColorBuilder setGloss(int gloss) {
            this.gloss = gloss;
            return this;
        }

        private MakeupColor build() {
            return new MakeupColor(this);
        }
    }

}
