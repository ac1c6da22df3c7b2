package com.valrera.android.xsbusi.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

public class Utils {
    private static final Random RANDOM = new Random();

    /**
     * Parses an amount such as "0.3"; 0 for null or text that is not a number.
     */
    public static float getFloatValue(String s) {
        try {
            return Float.parseFloat(s);
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * A random amount in [min, max], rounded to cents so the amount paid is the amount shown.
     */
    public static float getRandomFloat(float min, float max) {
        float value = min + RANDOM.nextFloat() * (max - min);
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }
}
