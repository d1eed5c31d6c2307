package io.dcloud.chongshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.util.SortListUtil;
import io.dcloud.chongshi.util.XMathUtil;

/** The rules the screens rest on: date labels and comparisons, watched percent, list order. */
public class UtilRulesTest {
    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    @Test
    public void groupTitlesSplitOnYearAndKnowToday() {
        String title = DateUtil.getYear(now());
        String[] parts = title.split("年");
        assertTrue(DateUtil.isCurrentYea(Integer.valueOf(parts[0])));
        assertTrue(parts[1].matches("\\d\\d月\\d\\d日"));
        assertTrue(DateUtil.isTodays(title));
        assertFalse(DateUtil.isTodays(DateUtil.getYear(now() - 2 * 86400)));
        assertTrue(DateUtil.isToday(now()));
    }

    @Test
    public void historyGroupsByDayComparison() {
        String yesterday = DateUtil.getStringTimesss(now() - 86400);
        assertEquals(2, DateUtil.timeCompares(yesterday, DateUtil.getOldDate(-1)));
        assertEquals(1, DateUtil.timeCompares(yesterday, DateUtil.getOldDate(-7)));
        assertEquals(3, DateUtil.timeCompares(DateUtil.getStringTimesss(now() - 10 * 86400), DateUtil.getOldDate(-7)));
    }

    @Test
    public void liveStartsInMinutesAndDays() throws Exception {
        int start = now() + 20 * 60;
        assertEquals(20, DateUtil.getTime(DateUtil.getStringTimes(now()), DateUtil.getStringTimes(start)));
        assertEquals(3, DateUtil.main(DateUtil.getStringTimesss(now()), DateUtil.getStringTimesss(now() + 3 * 86400)));
        assertTrue(DateUtil.compareNowTime(now() + 3600, "yyyy-MM-dd HH:mm"));
        assertFalse(DateUtil.compareNowTime(now() - 3600, "yyyy-MM-dd HH:mm"));
        assertEquals("5", DateUtil.day(now() + 5 * 86400));
        assertTrue(Integer.valueOf(DateUtil.day(0)) < 0);
        assertEquals(25, DateUtil.changeMinute(1500));
    }

    @Test
    public void weekChartLabelsLineUp() {
        List<String> labels = DateUtil.mainWeek(-12, 12), dates = DateUtil.mainWeeks(-12, 12);
        List<String> weeks = DateUtil.getWeekOfYear(dates);
        assertEquals(25, labels.size());
        assertEquals(labels.get(1), dates.get(1).substring(5).replace('-', '.'));
        assertEquals(labels.get(2), DateUtil.datePlus(labels.get(3), -1));
        assertEquals(weeks.get(1), weeks.get(2));
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(4);
        assertEquals(String.format("%02d", c.get(Calendar.WEEK_OF_YEAR)), weeks.get(23));
        List<String> last = DateUtil.geLastLastWeekMonday();
        long span = DateUtil.getStringToDate(last.get(2)) - DateUtil.getStringToDate(last.get(1));
        assertEquals(14 * 86400 - 1, span, 3600);
        assertEquals(12, DateUtil.getMonth().size());
        assertEquals(30, DateUtil.main().size());
    }

    @Test
    public void watchedPercent() {
        assertEquals("25", XMathUtil.pronum(30, 120));
        assertEquals("33", XMathUtil.pronum(1, 3));
        assertEquals("100", XMathUtil.pronum(120, 120));
        assertEquals("NaN", XMathUtil.pronum(0, 0));
        assertTrue(XMathUtil.pronum(5, 0).contains("∞"));
    }

    static class Row {
        private final int live_lat;
        private final String time;

        Row(int lat, String time) {
            this.live_lat = lat;
            this.time = time;
        }
    }

    @Test
    public void sortsByFieldAscOrDesc() {
        List<Row> rows = new ArrayList<>(Arrays.asList(new Row(30, "2024年05月03日"), new Row(10, "2023年12月30日"), new Row(20, "2024年01月02日")));
        List<Row> asc = SortListUtil.sort(rows, "live_lat");
        assertEquals(Arrays.asList(10, 20, 30), Arrays.asList(asc.get(0).live_lat, asc.get(1).live_lat, asc.get(2).live_lat));
        List<Row> desc = SortListUtil.sort(rows, "time", "desc");
        assertEquals(Arrays.asList("2024年05月03日", "2024年01月02日", "2023年12月30日"), Arrays.asList(desc.get(0).time, desc.get(1).time, desc.get(2).time));
    }
}
