/*
 * Formats and compares times and dates in the device's default time zone, mostly as display
 * strings. formatRelativeTime sorts a timestamp in seconds into a day category through
 * getDayCategory, then builds text from string resources. For a gap of three to seven days it
 * reads the day count that getDayCategory leaves in the static lastDayGap, so the two must run in
 * that order with nothing in between. The remaining methods parse or build yyyy-MM-dd strings and
 * return null, or 0 for daysBetween, when parsing fails.
 */
package cn.peltebex.library.util;

import android.content.Context;

import com.peltebex.ryoen.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * Not final, but never reassigned within this class.
     */
    private static long MILLIS_PER_DAY = 86400000;
    private static long MILLIS_PER_HOUR = 3600000;
    private static long MILLIS_PER_MINUTE = 60000;
    private static long MILLIS_PER_SECOND = 1000;
    /**
     * Written only for category 3 and read by formatRelativeTime right after; it keeps a stale
     * value for the other categories.
     */
    private static int lastDayGap;

    public static String formatRelativeTime(Context context, String time) {

        long nowMillis = System.currentTimeMillis();
        // The input is whole seconds, and appending three zeros multiplies it by 1000, so "1500"
        // becomes 1500000 ms. A non-numeric string throws NumberFormatException.
        long timeMillis = Long.parseLong(time + "000");

        String date = "";

        switch (getDayCategory(timeMillis, nowMillis)) {
            case 0:
                // Same-day cases go by elapsed time: 45 seconds gives seconds, 90 seconds gives 1
                // minute, 29 minutes gives minutes, 30 to 60 minutes gives the half-hour text, and
                // 5 hours gives 5 hours. Integer division truncates each count.
                if ((nowMillis - timeMillis) / MILLIS_PER_SECOND < 60) {
                    date = (int) ((nowMillis - timeMillis) / MILLIS_PER_SECOND) + context.getString(R.string.second) + context.getString(R.string.before);
                } else if (((nowMillis - timeMillis) / MILLIS_PER_MINUTE) < 30) {
                    date = (int) ((nowMillis - timeMillis) / MILLIS_PER_MINUTE) + context.getString(R.string.minute) + context.getString(R.string.before);
                } else if (((nowMillis - timeMillis) / MILLIS_PER_MINUTE) <= 60 && ((nowMillis - timeMillis) / MILLIS_PER_MINUTE) >= 30) {
                    date = context.getString(R.string.half) + context.getString(R.string.hour) + context.getString(R.string.before);
                } else if ((nowMillis - timeMillis) / MILLIS_PER_HOUR < 24) {
                    date = (int) ((nowMillis - timeMillis) / MILLIS_PER_HOUR) + context.getString(R.string.hour) + context.getString(R.string.before);
                }
                break;
            case 1:
                // Yesterday and the day before show the label, a tab and the HH:mm clock.
                date = context.getString(R.string.yesterday) + "\t" + formatClock(timeMillis);
                break;
            case 2:
                date = context.getString(R.string.before_yesterday) + "\t" + formatClock(timeMillis);
                break;
            case 3:
                date = lastDayGap + context.getString(R.string.day) + context.getString(R.string.before);
                break;
            case 4:
                date = formatDate(timeMillis);
                break;
        }
        // Stays empty for category -1, which covers a time on a later day than now or a parse
        // failure.
        return date;
    }

    private static String formatDate(long timeMillis) {
        String pattern = "yyyy-MM-dd";

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // Uses the default time zone and locale, so the same instant can print as a different day
        // on another device.
        return sdf.format(timeMillis);
    }


    public static int getDayCategory(long timeMillis, long nowMillis) {
        // Formatting with the day pattern truncates both instants to their local day, and parsing
        // those days as UTC midnights makes the gap whole calendar days, even across a
        // daylight-saving switch, rather than elapsed 24-hour spans.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String timeDay = sdf.format(timeMillis);
        String nowDay = sdf.format(nowMillis);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date time = null;
        Date now = null;
        try {
            time = sdf.parse(timeDay);
            now = sdf.parse(nowDay);
            // Gap 0 is today, exactly one day is yesterday and two days is the day before. Three
            // to seven days stores the count in lastDayGap (e.g. 5) and returns 3, and more than
            // seven returns 4.
            if ((now.getTime() - time.getTime()) >= 0 && (now.getTime() - time.getTime()) < MILLIS_PER_DAY) {
                return 0; //today
            } else if ((now.getTime() - time.getTime()) == MILLIS_PER_DAY) {
                return 1; // yesterday;
            } else if ((now.getTime() - time.getTime()) == MILLIS_PER_DAY * 2) {
                return 2; // before yesterday;
            } else if ((now.getTime() - time.getTime()) > MILLIS_PER_DAY * 2 && (now.getTime() - time.getTime())
                    <= MILLIS_PER_DAY * 7) {
                lastDayGap = (int) ((now.getTime() - time.getTime()) / MILLIS_PER_DAY);
                return 3; // 3 ~ 7 days ago;
            } else if ((now.getTime() - time.getTime()) > MILLIS_PER_DAY * 7) {
                return 4; // before a week ;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Also returned when the time falls on a later day than nowMillis.
        return -1;
    }

    public static String formatClock(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        // Pads hour and minute to two digits, so 9 and 5 give "09:05".
        String clock = (c.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + c.get(Calendar
                .HOUR_OF_DAY) : String.valueOf(c.get(Calendar.HOUR_OF_DAY))) + ":" + (c
                .get(Calendar.MINUTE) < 10 ? "0" + c.get(Calendar.MINUTE) : String
                .valueOf(c.get(Calendar.MINUTE)));
        return clock;
    }

    /**
     * 给定天数，返回该天之后的时间
     *
     * @param days 天数
     * @param date yyyy-MM-dd格式的日期
     */
    public static String addDays(int days, String date) {
        String time = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();

        try {
            // Calendar.add carries across month and year ends, so adding 3 to the 30th of a 31-day
            // month gives the 2nd of the next month. The parser is lenient by default, and a
            // failed parse returns null.
            calendar.setTime(simpleDateFormat.parse(date));
            calendar.add(Calendar.DATE, days);
            time = simpleDateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 返回当日的日期
     */
    public static String getToday() {

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Month and day are not zero-padded, so the seventh day of the third month prints as
        // year-3-7, unlike the yyyy-MM-dd output elsewhere.
        String today = year + "-" + month + "-" + day;
        return today;
    }

    /**
     * 将 yyyy-mm-dd HH:mm:ss 格式化为 yyyy-MM-dd
     *
     * @param date yyyy-MM-dd或者yyyy-mm-dd HH:mm:ss格式的日期
     */
    public static String normalizeDate(String date) {
        String time = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();

        try {
            // parse reads only as much text as the pattern needs, so a trailing time part is
            // dropped and the date is printed again as yyyy-MM-dd.
            calendar.setTime(simpleDateFormat.parse(date));
            time = simpleDateFormat.format(calendar.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static int daysBetween(String date1, String date2) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        Date mydate = null;
        long between_days = 0;
        try {
            date = formatter.parse(date1);
            mydate = formatter.parse(date2);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            long time1 = cal.getTimeInMillis();
            cal.setTime(mydate);
            long time2 = cal.getTimeInMillis();
            // Integer division truncates toward zero. A date2 earlier than date1 gives a negative
            // count, and a parse failure leaves 0.
            between_days = (time2 - time1) / MILLIS_PER_DAY;
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Converting through a string throws NumberFormatException if the gap exceeds the int
        // range.
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * 返回当日的日期
     */
    public static String getCurrentDate() {
        // Gives the same result as getToday.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        String today = year + "-" + month + "-" + day;
        return today;
    }

    /**
     * 返回中文月份名
     *
     * @param month 02
     */
    public static String getChineseMonth(String month) {
        String chineseMonth = null;
        // Only zero-padded two-digit strings match: "2" returns null, and a null month throws
        // NullPointerException from the string switch.
        switch (month) {
            case "01":
                chineseMonth = "一月";
                break;
            case "02":
                chineseMonth = "二月";
                break;
            case "03":
                chineseMonth = "三月";
                break;
            case "04":
                chineseMonth = "四月";
                break;
            case "05":
                chineseMonth = "五月";
                break;
            case "06":
                chineseMonth = "六月";
                break;
            case "07":
                chineseMonth = "七月";
                break;
            case "08":
                chineseMonth = "八月";
                break;
            case "09":
                chineseMonth = "九月";
                break;
            case "10":
                chineseMonth = "十月";
                break;
            case "11":
                chineseMonth = "十一";
                break;
            case "12":
                chineseMonth = "十二";
                break;
        }
        return chineseMonth;
    }

    /**
     * 返回格式化时间
     *
     * @param second 总共的秒数
     */
    public static String formatDuration(String second) {
        String duration = "";
        // Units with a value of zero are skipped: 3725 gives 1时2分5秒, 3605 gives 1时5秒, and 0 gives
        // an empty string.
        int time = SafeParser.parseIntSafe(second);
        long hour = time / 3600;
        if (hour > 0) {
            duration = hour + "时";
        }
        long minute = (time % 3600) / 60;
        if (minute > 0) {
            duration += minute + "分";
        }
        long seconds = time % 60;
        if (seconds > 0) {
            duration += seconds + "秒";
        }
        return duration;
    }

}
