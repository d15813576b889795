package qm.rndchina.com.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Unix-second timestamps.
 */
public class TimeUtil {

    /** Seconds since the epoch for the date. */
    public static long getSecondTimestamp(Date date) {
        return date.getTime() / 1000;
    }

    /** Formats a timestamp in seconds; an empty format means "yyyy-MM-dd HH:mm:ss". */
    public static String timeStamp2Date(String seconds, String format) {
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(format).format(new Date(Long.valueOf(seconds) * 1000));
    }
}
