/*
 * Formats a float to exactly two decimal places with no digit grouping, so 1234.5f becomes
 * "1234.50" in a locale using a dot.
 */
package com.valvavo.android.answer.utils;

import java.text.DecimalFormat;

public class NumberValueUtil {
    private static DecimalFormat df;

    public static String getFormatValue(float value) {
        if (df == null) df = new DecimalFormat("###0.00");
        return df.format(value);
    }
}
