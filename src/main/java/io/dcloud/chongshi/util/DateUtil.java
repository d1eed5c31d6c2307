package io.dcloud.chongshi.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Int and long times are Unix seconds (local zone). Dates read "yyyy-MM-dd", times "yyyy-MM-dd HH:mm", group titles
 * "yyyy年MM月dd日"; week numbers are two-digit ISO weeks.
 */
public class DateUtil {
    private static final String DAY = "yyyy-MM-dd", MINUTE = "yyyy-MM-dd HH:mm", SECOND = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat f(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    private static String fmt(String pattern, long secs) {
        return f(pattern).format(new Date(secs * 1000));
    }

    private static Calendar today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** Monday 00:00 of the week weeks away (0 is this week). */
    private static Calendar monday(int weeks) {
        Calendar c = today();
        c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7) + 7 * weeks);
        return c;
    }

    private static Date parse(String pattern, String s) {
        try {
            return f(pattern).parse(s);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static int changeMin(int secs) {
        return secs / 60;
    }

    public static int changeMinute(int secs) {
        return secs / 60;
    }

    public static int getMin(int secs) {
        return secs / 60;
    }

    /** Whether time is later than now, to pattern's precision. */
    public static boolean compareNowTime(int time, String pattern) {
        return parse(pattern, fmt(pattern, time)).after(parse(pattern, fmt(pattern, getCurTimeLong())));
    }

    /** The difference in minutes. */
    public static long getTimeDefence(int later, int earlier) {
        return (later - (long) earlier) / 60;
    }

    public static long getCurTimeLong() {
        return System.currentTimeMillis() / 1000;
    }

    /** The charts' start: the 1st, 00:00, of the month 11 months ago. */
    public static long getChuo() {
        Calendar c = today();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -11);
        return c.getTimeInMillis() / 1000;
    }

    public static String getCurDate() {
        return fmt(SECOND, getCurTimeLong());
    }

    public static long getOldDateChuo(int days) {
        Calendar c = today();
        c.add(Calendar.DATE, days);
        return c.getTimeInMillis() / 1000;
    }

    public static String getStringTime(int time) {
        return fmt(MINUTE, time);
    }

    public static String getStringEnd(int time) {
        return fmt("HH:mm", time);
    }

    public static String getStringTimes(int time) {
        return fmt(MINUTE, time);
    }

    public static String getStringTimess(int time) {
        return fmt(SECOND, time);
    }

    public static String getStringTimesss(int time) {
        return fmt(DAY, time);
    }

    /** Minutes from now to start, both as getStringTimes writes them. */
    public static long getTime(String now, String start) throws ParseException {
        return (f(MINUTE).parse(start).getTime() - f(MINUTE).parse(now).getTime()) / 60000;
    }

    /** Days from a to b, both as getStringTimesss writes them. */
    public static int main(String a, String b) throws ParseException {
        return (int) Math.round((f(DAY).parse(b).getTime() - f(DAY).parse(a).getTime()) / 86400000.0);
    }

    /** The day chart: the 30 days up to today, oldest first. */
    public static List<Date> main() {
        List<Date> list = new ArrayList<>();
        Calendar c = today();
        c.add(Calendar.DATE, -29);
        for (int i = 0; i < 30; i++, c.add(Calendar.DATE, 1)) list.add(c.getTime());
        return list;
    }

    /** Week chart labels "MM.dd"; see weeks. */
    public static List<String> mainWeek(int from, int count) {
        return weeks(from, count, "MM.dd");
    }

    /** As mainWeek, as "yyyy-MM-dd" for getWeekOfYear. */
    public static List<String> mainWeeks(int from, int count) {
        return weeks(from, count, DAY);
    }

    /** The day before the first week, then each week's Monday and Sunday, for weeks from+1 to from+count away. */
    private static List<String> weeks(int from, int count, String pattern) {
        SimpleDateFormat f = f(pattern);
        List<String> list = new ArrayList<>();
        Calendar c = monday(from + 1);
        c.add(Calendar.DATE, -1);
        list.add(f.format(c.getTime()));
        for (int i = 0; i < count; i++) {
            c.add(Calendar.DATE, 1);
            list.add(f.format(c.getTime()));
            c.add(Calendar.DATE, 6);
            list.add(f.format(c.getTime()));
        }
        return list;
    }

    /** The two-digit ISO week of each date (its first 10 characters, "yyyy-MM-dd"). */
    public static List<String> getWeekOfYear(List<String> dates) {
        List<String> list = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(4);
        for (String d : dates) {
            c.setTime(parse(DAY, d.substring(0, 10)));
            list.add(String.format(Locale.CHINA, "%02d", c.get(Calendar.WEEK_OF_YEAR)));
        }
        return list;
    }

    /** The day before Monday two weeks ago, that Monday 00:00:00, last Sunday 23:59:59 and this Monday 00:00:00. */
    public static List<String> geLastLastWeekMonday() {
        SimpleDateFormat f = f(SECOND);
        List<String> list = new ArrayList<>();
        Calendar c = monday(-2);
        c.add(Calendar.DATE, -1);
        list.add(f.format(c.getTime()));
        list.add(f.format(monday(-2).getTime()));
        list.add(f.format(new Date(monday(0).getTimeInMillis() - 1000)));
        list.add(f.format(monday(0).getTime()));
        return list;
    }

    public static long getStringToDate(String time) {
        return parse(SECOND, time).getTime() / 1000;
    }

    /** The month chart: the 12 months "MM" up to this one, oldest first. */
    public static List<String> getMonth() {
        List<String> list = new ArrayList<>();
        Calendar c = today();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -11);
        for (int i = 0; i < 12; i++, c.add(Calendar.MONTH, 1)) list.add(f("MM").format(c.getTime()));
        return list;
    }

    public static String datePlus(String date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(parse("yyyy.MM.dd", c.get(Calendar.YEAR) + "." + date));
        c.add(Calendar.DATE, days);
        return f("MM.dd").format(c.getTime());
    }

    /** Days until time's day (negative once past). */
    public static String day(int time) {
        return String.valueOf(Math.round((parse(DAY, fmt(DAY, time)).getTime() - today().getTimeInMillis()) / 86400000.0));
    }

    public static String getYear(int time) {
        return fmt("yyyy年MM月dd日", time);
    }

    public static boolean isCurrentYea(int year) {
        return year == Calendar.getInstance().get(Calendar.YEAR);
    }

    public static boolean isToday(int time) {
        return getStringTimesss(time).equals(fmt(DAY, getCurTimeLong()));
    }

    /** time as getYear writes it. */
    public static boolean isTodays(String time) {
        return time.equals(fmt("yyyy年MM月dd日", getCurTimeLong()));
    }

    /** Compares two "yyyy-MM-dd": 1 a is later, 2 the same, 3 a is earlier. */
    public static int timeCompares(String a, String b) {
        int c = a.compareTo(b);
        return c > 0 ? 1 : c == 0 ? 2 : 3;
    }

    public static String getOldDate(int days) {
        return fmt(DAY, getOldDateChuo(days));
    }

    /** Compares the dates of two getStringTimes strings, answering as timeCompares. */
    public static int timeComparesDay(String a, String b) {
        return timeCompares(a.substring(0, 10), b.substring(0, 10));
    }
}
