/*
 * Seeds bets in this month and one in 2000, opens the stats tab and checks its figures, its line
 * chart and its pie chart against hand-worked numbers. It then moves both date pickers and checks
 * that the figures follow the new range while the record tab keeps its month. A second test checks
 * that pending bets are left out of the win rate and that the streaks count only the latest run.
 * The stats helper switches tabs, and the chart's data is read by reflection.
 */
package com.apps.togaebu;

import static org.junit.Assert.assertEquals;


import com.github.lzyzsd.circleprogress.DonutProgress;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The stats tab (J7): the figures and charts of the range, which the date pickers change. */
public class StatsTest extends AppTest {

    @Test
    public void showsTheFiguresOfTheRangeAndFollowsThePickers() throws Exception {
        bet(MONTH + "-01", "1", "10,000", "1.85", "Soccer", "2", "", "");
        bet(MONTH + "-01", "2", "5,000", "2.0", "Baseball", "1", "", "");
        bet(MONTH + "-01", "1", "2,000", "1.5", "Soccer", "1", "", "");
        // This bet falls outside the default range, which runs from the first of this month to
        // today. It counts only once the start date is moved back.
        bet("2000-01-15", "2", "1,000", "2.0");
        MainActivity a = stats(startMain());

        assertEquals(MONTH + "-01", text(a, R.id.start));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(a, R.id.end));
        // For the three bets in range: stakes 10,000 + 5,000 + 2,000 = 17,000; profit 8,500 -
        // 5,000 + 1,000 = 4,500; average stake 17,000 / 3 = 5,666.7, shown as 5,667; average odds
        // (1.85 + 2.0 + 1.5) / 3 = 1.78, shown as 1.8; the arguments 2, 1 and 1 average 1.3; two
        // hits in three give 66.7, cut to 66% rather than rounded.
        String[] expected = {"총 3회 베팅", "17,000원", "4,500원", "5,667원", "1.8 배", "1.3 폴더", "1 연승", "1 연패", "66%"};
        int[] ids = {R.id.total_bet, R.id.total_price, R.id.total_profit, R.id.total_avg, R.id.aver_odds,
                R.id.aver_bets, R.id.streak_win, R.id.streak_lose, R.id.win};
        for (int i = 0; i < ids.length; i++) assertEquals(expected[i], text(a, ids[i]));
        assertEquals(66, donut(a));
        List<Entry> line = ((LineData) data(a, R.id.line_chart)).getDataSet().getEntries();
        // The line follows the running profit in entry order: 8,500, then 8,500 - 5,000 = 3,500,
        // then 3,500 + 1,000 = 4,500.
        float[] totals = {8500, 3500, 4500};
        assertEquals(3, line.size());
        for (int i = 0; i < 3; i++) assertEquals(totals[i], line.get(i).getY(), 0f);
        List<PieEntry> pie = ((PieData) data(a, R.id.piechart)).getDataSet().getEntries();
        assertEquals(2, pie.size());
        assertEquals(75f, pie.get(0).getValue(), 0f);
        assertEquals(25f, pie.get(1).getValue(), 0f);

        // Months are zero-based, so 0 is January and 11 is December, as the expected texts show.
        pickDate(a, R.id.start, 2000, 0, 1);
        assertEquals("2000-01-01", text(a, R.id.start));
        assertEquals("총 4회 베팅", text(a, R.id.total_bet));
        // Ending the range in 2000 leaves only the 1,000 bet of January 15, which lost its stake.
        pickDate(a, R.id.end, 2000, 11, 31);
        assertEquals("2000-12-31", text(a, R.id.end));
        assertEquals("총 1회 베팅", text(a, R.id.total_bet));
        assertEquals("-1,000원", text(a, R.id.total_profit));
        // the record tab's list keeps its month
        assertEquals(3, list(a).getAdapter().getItemCount());
    }

    @Test
    public void rateLeavesPendingOutAndStreaksCountTheLatestRun() {
        bet(MONTH + "-01", "3", "1,000", "2.0");
        bet(MONTH + "-01", "3", "1,000", "2.0");
        // Both bets have type 3, so they count in the total but not in the win rate, which stays
        // at 0.
        MainActivity a = stats(startMain());
        assertEquals("총 2회 베팅", text(a, R.id.total_bet));
        assertEquals("0%", text(a, R.id.win));
        assertEquals(0, donut(a));

        // The sequence is hit, hit, miss, hit. The latest win run is 1, although an earlier run
        // reached 2. Three hits out of four settled bets give 75%, with the two type-3 bets left
        // out; counting them would give 3 of 6, or 50%.
        for (String type : new String[]{"1", "1", "2", "1"}) bet(MONTH + "-01", type, "1,000", "2.0");
        // Leaving the stats tab and opening it again is what brings the new bets into its figures.
        click(a, R.id.tab01_layout);
        stats(a);
        assertEquals("1 연승", text(a, R.id.streak_win));
        assertEquals("1 연패", text(a, R.id.streak_lose));
        assertEquals("75%", text(a, R.id.win));
    }

    static int donut(MainActivity a) {
        return ((DonutProgress) a.findViewById(R.id.donut_progress)).getProgress();
    }

    /**
     * Opens the stats tab and returns the same activity, so the call can wrap startMain().
     */
    MainActivity stats(MainActivity a) {
        click(a, R.id.tab02_layout);
        return a;
    }


    /**
     * Chart offers no getter for its data, so the field named data is read by reflection. Renaming
     * that field breaks this helper.
     */
    static Object data(MainActivity a, int id) throws Exception {
        Field f = Chart.class.getDeclaredField("data");
        f.setAccessible(true);
        return f.get(a.findViewById(id));
    }
}
