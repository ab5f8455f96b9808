package com.elrotia.aniruddhamalpani.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File names are stored as "name@timestamp": getCurrentTimeStamp makes the second part,
 * getNameWithoutTimestamp gives back the first.
 */
public class LogHelper {

    /** The part before the first "@" (all of s when it has none). */
    public static String getNameWithoutTimestamp(String s) {
        if (s == null) {
            return null;
        }
        int at = s.indexOf('@');
        return at < 0 ? s : s.substring(0, at);
    }

    public static String getCurrentTimeStamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }
}
