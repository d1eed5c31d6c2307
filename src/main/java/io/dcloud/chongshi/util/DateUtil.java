package io.dcloud.chongshi.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间工具。int/long 时间均为 Unix 秒（本地时区）。
 * 日期串 "yyyy-MM-dd"，时刻串 "yyyy-MM-dd HH:mm"，分组标题 "yyyy年MM月dd日"，周序号为 ISO 周的两位数字。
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

    /** 偏移 weeks 周（0 为本周）的周一 00:00 */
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

    /** time 按 pattern 的精度是否晚于现在 */
    public static boolean compareNowTime(int time, String pattern) {
        return parse(pattern, fmt(pattern, time)).after(parse(pattern, fmt(pattern, getCurTimeLong())));
    }

    /** 两个时间之差（分钟） */
    public static long getTimeDefence(int later, int earlier) {
        return (later - (long) earlier) / 60;
    }

    public static long getCurTimeLong() {
        return System.currentTimeMillis() / 1000;
    }

    /** 图表起点：11 个月前那个月的 1 日 00:00 */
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

    /** 从 now 到 start 的分钟数（两者为 getStringTimes 的格式） */
    public static long getTime(String now, String start) throws ParseException {
        return (f(MINUTE).parse(start).getTime() - f(MINUTE).parse(now).getTime()) / 60000;
    }

    /** 从 a 到 b 的天数（两者为 getStringTimesss 的格式） */
    public static int main(String a, String b) throws ParseException {
        return (int) Math.round((f(DAY).parse(b).getTime() - f(DAY).parse(a).getTime()) / 86400000.0);
    }

    /** 日图表：截至今天的 30 天，由远及近 */
    public static List<Date> main() {
        List<Date> list = new ArrayList<>();
        Calendar c = today();
        c.add(Calendar.DATE, -29);
        for (int i = 0; i < 30; i++, c.add(Calendar.DATE, 1)) list.add(c.getTime());
        return list;
    }

    /** 周图表标签 "MM.dd"：见 weeks */
    public static List<String> mainWeek(int from, int count) {
        return weeks(from, count, "MM.dd");
    }

    /** 同 mainWeek，格式 "yyyy-MM-dd"，供 getWeekOfYear */
    public static List<String> mainWeeks(int from, int count) {
        return weeks(from, count, DAY);
    }

    /** 第 0 项为首周前一天，之后每周依次为周一、周日；周偏移 from+1 … from+count（0 为本周）。 */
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

    /** 每个日期（前 10 位 "yyyy-MM-dd"）所在 ISO 周的两位序号 */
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

    /** 上上周一前一天、上上周一 00:00:00、上周日 23:59:59、本周一 00:00:00 */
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

    /** 月图表：截至本月的 12 个月 "MM"，由远及近 */
    public static List<String> getMonth() {
        List<String> list = new ArrayList<>();
        Calendar c = today();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -11);
        for (int i = 0; i < 12; i++, c.add(Calendar.MONTH, 1)) list.add(f("MM").format(c.getTime()));
        return list;
    }

    /** "MM.dd" 加减天数 */
    public static String datePlus(String date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(parse("MM.dd", date));
        c.add(Calendar.DATE, days);
        return f("MM.dd").format(c.getTime());
    }

    /** 距 time 当天还有几天（已过为负） */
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

    /** 参数为 getYear 的格式 */
    public static boolean isTodays(String time) {
        return time.equals(fmt("yyyy年MM月dd日", getCurTimeLong()));
    }

    /** 比较两个 "yyyy-MM-dd"：1 a 晚于 b，2 相同，3 a 早于 b */
    public static int timeCompares(String a, String b) {
        int c = a.compareTo(b);
        return c > 0 ? 1 : c == 0 ? 2 : 3;
    }

    public static String getOldDate(int days) {
        return fmt(DAY, getOldDateChuo(days));
    }

    /** 按日期部分比较两个 getStringTimes 串，返回值同 timeCompares */
    public static int timeComparesDay(String a, String b) {
        return timeCompares(a.substring(0, 10), b.substring(0, 10));
    }
}
