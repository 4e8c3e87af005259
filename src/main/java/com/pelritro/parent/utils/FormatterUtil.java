package com.pelritro.parent.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in the form the server takes.
 */
public final class FormatterUtil {

    private FormatterUtil() {
    }

    /** Today as ddMMyyyy, the date form of the server's requests. */
    public static String getTodaysDateString() {
        return new SimpleDateFormat("ddMMyyyy", Locale.US).format(new Date());
    }
}
