/*
 * Checks the record tab's month navigation and its filter menu, using bets seeded in the previous,
 * current and next month. month(add) builds the yyyy-MM label for a month counted from today.
 * After each step the tests read the list count and the total label. Filters come from one menu
 * whose items are chosen by index, and the month filter goes through MyYearMonthPickerDialog.
 */
package com.apps.togaebu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The record tab: month steps (J2) and the five filters (J3). */
public class RecordTabTest extends AppTest {

    static String month(int add) {
        Calendar cal = Calendar.getInstance();
        // The day is fixed at 1, so only the year and month vary between calls.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.MONTH, add);
        return new SimpleDateFormat("yyyy-MM").format(cal.getTime());
    }

    @Test
    public void stepsMonthBackAndForward() {
        bet(month(-1) + "-10", "2", "5,000", "2.0");
        bet(month(1) + "-03", "1", "1,000", "3.0");
        bet(month(1) + "-04", "1", "2,000", "1.5");
        MainActivity activity = startMain();
        // None of the seeded bets is in the current month, so the list is empty and the total is
        // zero.
        assertEquals(0, list(activity).getAdapter().getItemCount());
        assertEquals("0원", text(activity, R.id.txt_total));

        click(activity, R.id.s_pre);
        assertEquals(month(-1), text(activity, R.id.txt_date));
        assertEquals(1, list(activity).getAdapter().getItemCount());
        // The only bet there is a miss of 5,000, so the total is −5,000 and is drawn in the loss
        // colour.
        assertEquals("-5,000원", text(activity, R.id.txt_total));
        assertEquals(Color.parseColor("#253DDA"), ((TextView) activity.findViewById(R.id.txt_total)).getCurrentTextColor());

        // Two steps forward from the previous month land on the next month.
        click(activity, R.id.s_next);
        click(activity, R.id.s_next);
        assertEquals(month(1), text(activity, R.id.txt_date));
        assertEquals(2, list(activity).getAdapter().getItemCount());
        // Both bets there are hits: 1,000 × 3.0 − 1,000 = 2,000 and 2,000 × 1.5 − 2,000 = 1,000,
        // which gives +3,000.
        assertEquals("+3,000원", text(activity, R.id.txt_total));

        // the day picker on the month shows the whole month of the picked day
        pickDate(activity, R.id.txt_date, Integer.parseInt(month(-1).substring(0, 4)), Integer.parseInt(month(-1).substring(5)) - 1, 10);
        assertEquals(month(-1) + "-10", text(activity, R.id.txt_date));
        assertEquals(1, list(activity).getAdapter().getItemCount());

        // from January of this year, the step back lands in December of the year before
        pickMonth(activity, Calendar.getInstance().get(Calendar.YEAR) + "-01");
        // Stepping back from January has to roll the year back as well.
        click(activity, R.id.s_pre);
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 1) + "-12", text(activity, R.id.txt_date));
    }

    @Test
    public void filtersTheMonth() {
        // Three bets this month with types 1, 2 and 3, plus one last month that none of the
        // filters below should show.
        bet(MONTH + "-01", "1", "10,000", "1.85", "Soccer", "1", "1", "P1");
        bet(MONTH + "-01", "2", "5,000", "2.0", "Baseball", "1", "", "");
        bet(MONTH + "-01", "3", "3,000", "1.5", "Hockey,Soccer", "2", "", "");
        bet(month(-1) + "-05", "1", "1,000", "2.0");
        MainActivity activity = startMain();

        AlertDialog filter = openFilter(activity);
        // Item 0 of the menu is the entry that clears all filters.
        assertEquals("전체", shadowOf(filter).getItems()[0].toString());
        // Item 2 is the project filter. With no project stored, it shows a message and leaves all
        // three bets listed.
        shadowOf(filter).clickOnItem(2);
        idle();
        assertEquals("등록된 프로젝트가 없습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list(activity).getAdapter().getItemCount());

        // Item 3 opens a second list of results; its item 1 keeps only the 5,000 miss.
        choose(openFilter(activity), 3);
        AlertDialog hitMiss = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("미적중", shadowOf(hitMiss).getItems()[1].toString());
        choose(hitMiss, 1);
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("-5,000원", rowText(activity, 0, R.id.nu));

        // Item 4 and then its item 0 leave two of the three bets this month.
        choose(openFilter(activity), 4);
        choose(ShadowAlertDialog.getLatestAlertDialog(), 0);
        assertEquals(2, list(activity).getAdapter().getItemCount());

        // The project is added after start-up, so the menu must read the table each time it opens.
        project("P1");
        choose(openFilter(activity), 2);
        AlertDialog projects = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("P1", shadowOf(projects).getItems()[0].toString());
        // Only the bet with pro_idx 1 matches.
        choose(projects, 0);
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("P1", rowText(activity, 0, R.id.project));

        // Item 0 clears the project filter and brings back all three bets.
        choose(openFilter(activity), 0);
        assertEquals(3, list(activity).getAdapter().getItemCount());

        // The month filter moves the view to last month, where only one bet lies.
        pickMonth(activity, month(-1));
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals(month(-1), text(activity, R.id.txt_date));
    }

    AlertDialog openFilter(MainActivity activity) {
        click(activity, R.id.filter);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void choose(AlertDialog dialog, int item) {
        shadowOf(dialog).clickOnItem(item);
        idle();
    }

    /** Filter by month, yyyy-MM picked in MyYearMonthPickerDialog. */
    void pickMonth(MainActivity activity, String month) {
        // Menu item 1 opens the picker as a fragment tagged with its class name.
        choose(openFilter(activity), 1);
        MyYearMonthPickerDialog picker = (MyYearMonthPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("MyYearMonthPickerDialog");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        // AlertDialog places a custom view inside android.R.id.custom, and its first child is the
        // row holding the two pickers.
        LinearLayout pickers = (LinearLayout) ((FrameLayout) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) pickers.getChildAt(0)).setValue(Integer.parseInt(month.substring(0, 4)));
        ((NumberPicker) pickers.getChildAt(1)).setValue(Integer.parseInt(month.substring(5)));
        // OK hands over the year and the 1-based month, which match the substrings parsed above.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
