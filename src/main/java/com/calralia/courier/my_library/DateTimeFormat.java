package com.calralia.courier.my_library;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Reformats the dates the backend sends for display; a value in another shape is shown as sent.
 */
public class DateTimeFormat {

    /** A tracking event's date, "yyyy-MM-dd", as "dd MMM yyyy". */
    public static String getDate(String date) {
        return reformat(date, "yyyy-MM-dd", "dd MMM yyyy");
    }

    /** A complaint history entry's date, "yyyy-MM-dd'T'HH:mm:ss", as "dd MMM yyyy". */
    public static String getDateFromTimestamp(String date) {
        return reformat(date, "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy");
    }

    /** A complaint's date and time, "yyyy-MM-dd'T'HH:mm:ss", as "dd MMM yyyy hh:mm a". */
    public static String getDateTimeFromTimestamp(String date) {
        return reformat(date, "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy hh:mm a");
    }

    private static String reformat(String date, String from, String to) {
        if (date == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(to, Locale.ENGLISH).format(new SimpleDateFormat(from, Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
