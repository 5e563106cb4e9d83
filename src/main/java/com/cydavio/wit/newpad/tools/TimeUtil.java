package com.cydavio.wit.newpad.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** The time format of the records and the server: "yyyy-MM-dd HH:mm:ss", so text order is time order. */
    public static final String TIMESTAMP = "yyyy-MM-dd HH:mm:ss";

    public static String toTimestamp(Date date) {
        return toTimestamp(date, TIMESTAMP);
    }

    public static String toTimestamp(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static Date parseTimestamp(String text) throws ParseException {
        return new SimpleDateFormat(TIMESTAMP, Locale.CHINA).parse(text);
    }

    /** Now moved by the given number of days: 1 is this time tomorrow, -3 three days ago. */
    public static Date getDate(int dayOffset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, dayOffset);
        return cal.getTime();
    }
}
