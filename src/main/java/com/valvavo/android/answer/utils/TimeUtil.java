package com.valvavo.android.answer.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Day keys and day counts, in the device's time zone.
 */
public class TimeUtil {

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * A new "yyyy-MM-dd" format on every call (SimpleDateFormat is not thread-safe). Its strings
     * sort in date order, which the record lookups rely on.
     */
    public static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Calendar days from start to end: 0 on the same day, 1 on the next day, whatever the hours.
     */
    public static int getGapCount(Date start, Date end) {
        long startDay = startOfDay(start);
        long endDay = startOfDay(end);
        // Rounded, so a day made 23 or 25 hours long by daylight saving still counts as one.
        return (int) Math.round((endDay - startDay) / (double) DAY_MILLIS);
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
