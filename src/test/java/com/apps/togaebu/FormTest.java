/*
 * Drives the add and edit record forms and the project picker end to end. started() rebuilds the
 * activity the app asked for from the recorded intent, and result() feeds its result back. The
 * intent is kept in request between the two calls, so each result must follow its matching
 * started. Saved rows are checked directly in the toto table through row(id), whose columns are
 * r_type, bet_price, pro_idx, etc, r_cate, bet_type and dd, in that order.
 */
package com.apps.togaebu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The record forms: add a bet (J4), edit a bet (J5), pick or add a project (J6). */
public class FormTest extends AppTest {
    /**
     * The asserts show a selected toggle drawn WHITE and the other options of its group drawn
     * ORANGE.
     */
    static final int WHITE = Color.WHITE, ORANGE = Color.parseColor("#FF683A");
    /**
     * Holds the intent from the last started() call so that result() can answer it.
     */
    Intent request;

    /** Starts the activity that from asked for, as Android does with its intent. */
    <T extends Activity> T started(Activity from, Class<T> type) {
        // getNextStartedActivity pops the intent it returns, so each call consumes one started
        // activity.
        request = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), request.getComponent().getClassName());
        // Building the activity from the recorded intent carries its extras over, as a real launch
        // would.
        T activity = Robolectric.buildActivity(type, request).setup().get();
        idle();
        return activity;
    }

    /** Hands the finished activity's result back to from. */
    void result(Activity from, Activity done) {
        assertTrue(done.isFinishing());
        // Delivers the finished activity's code and intent to the result callback of from.
        shadowOf(from).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Fills a valid bet: one folder, a stake of 1,000 at odds 2.0. */
    static void fill(Activity form) {
        ((TextView) form.findViewById(R.id.txt_cate)).setText("Soccer");
        type(form, R.id.txt_betting, "1");
        type(form, R.id.txt_contents, "one");
        type(form, R.id.txt_price, "1000");
        type(form, R.id.txt_odd, "2.0");
    }

    static int colour(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    static Cursor row(long id) {
        Cursor cursor = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT r_type, bet_price, pro_idx, etc, r_cate, bet_type, dd FROM toto WHERE _id = ?", new String[]{Long.toString(id)});
        // The cursor is left open and positioned on the first row. If no row matches, reading a
        // column fails.
        cursor.moveToFirst();
        return cursor;
    }

    @Test
    public void addsABet() {
        MainActivity main = startMain();
        click(main, R.id.write_g);
        RecordWriteActivity form = started(main, RecordWriteActivity.class);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(form, R.id.txt_date));

        // The messages follow the order of the fields the save checks: category, folder count,
        // contents, stake and odds. The loop starts at i + 1 because the category is filled before
        // it.
        String[] toasts = {"종목을 선택해 주세요.", "폴더 수를 입력해 주세요.", "내용을 입력해 주세요.", "베팅금을 입력해 주세요.", "배당을 입력해 주세요."};
        click(form, R.id.txt_cate);
        AlertDialog sports = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sports).clickOnItem(0);
        // Items 0 and 2 are checked, and the label joins them with a comma in list order.
        shadowOf(sports).clickOnItem(2);
        sports.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Soccer,Basketball", text(form, R.id.txt_cate));
        int[] fields = {R.id.txt_betting, R.id.txt_contents, R.id.txt_price, R.id.txt_odd};
        String[] values = {"2", "two matches", "10000", "1.85"};
        for (int i = 0; i < fields.length; i++) {
            // Each press stops at the first empty field, then the loop fills that field, so each
            // check is seen in turn.
            click(form, R.id.ok);
            assertEquals(toasts[i + 1], ShadowToast.getTextOfLatestToast());
            type(form, fields[i], values[i]);
        }
        // The stake field adds thousands separators to the typed digits.
        assertEquals("10,000", text(form, R.id.txt_price));
        // The hit amount is 10,000 × 1.85 = 18,500, and the profit is 18,500 − 10,000 = 8,500.
        assertEquals("예상 적중금 : ₩18,500", text(form, R.id.txt_real_price));
        assertEquals("예상 수익 : ₩8,500", text(form, R.id.txt_real_profit));
        // a lone '.' holds no number: no figures, and the save asks for the odds
        type(form, R.id.txt_odd, ".");
        assertEquals("예상 적중금", text(form, R.id.txt_real_price));
        click(form, R.id.ok);
        assertEquals(toasts[4], ShadowToast.getTextOfLatestToast());
        type(form, R.id.txt_odd, "1.85");

        // Marking a miss takes the highlight away from the hit option.
        click(form, R.id.txt_miss);
        assertEquals(WHITE, colour(form, R.id.txt_miss));
        assertEquals(ORANGE, colour(form, R.id.hit));
        // txt_under is the third type toggle, which the saved bet_type shows as
        // false_false_true_false.
        click(form, R.id.txt_under);
        assertEquals(WHITE, colour(form, R.id.txt_under));
        click(form, R.id.ok);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        result(main, form);

        // The new bet is the only one in the current month, and as a miss it shows its stake as a
        // loss.
        assertEquals(1, list(main).getAdapter().getItemCount());
        assertEquals("-10,000원", rowText(main, 0, R.id.nu));
        assertEquals("Soccer,Basketball", rowText(main, 0, R.id.cate));
        assertEquals("false_false_true_false", row(1).getString(5));
        // dd is stored without a leading zero, which is why the day is formatted with a single
        // "d".
        assertEquals(new SimpleDateFormat("d").format(new Date()), row(1).getString(6));
        // The first save takes the ad counter from 0 to 1.
        assertEquals(1, new RbPreference(main).getValue(RbPreference.AD_COUNT, -1));
    }

    @Test
    public void everyThirdSaveAsksForAnAdAndStillSaves() {
        // With the counter at 2, this save is the third; afterwards the counter reads 0 and the
        // row is still written.
        new RbPreference(RuntimeEnvironment.getApplication()).put(RbPreference.AD_COUNT, 2);
        RecordWriteActivity form = Robolectric.buildActivity(RecordWriteActivity.class).setup().get();
        fill(form);
        // This path saves through txt_ok instead of ok.
        click(form, R.id.txt_ok);
        assertEquals(0, new RbPreference(form).getValue(RbPreference.AD_COUNT, -1));
        assertEquals("1,000", row(1).getString(1));
    }

    @Test
    public void editsABet() {
        // other is a second bet in the same month, and the edit must leave it unchanged.
        long other = bet(MONTH + "-01", "1", "2,000", "1.5");
        long id = bet(MONTH + "-01", "1", "10,000", "1.85", "Soccer", "3", "7", "P7");
        MainActivity main = startMain();
        // The asserts below show that row 0 is the bet with _id id, and tapping com_rowid on it
        // opens the edit form.
        row(main, 0).findViewById(R.id.com_rowid).performClick();
        RecordUpdateActivity form = started(main, RecordUpdateActivity.class);
        assertEquals(MONTH + "-01", text(form, R.id.txt_date));
        assertEquals("P7", text(form, R.id.txt_project));
        assertEquals("Soccer", text(form, R.id.txt_cate));
        assertEquals("3", text(form, R.id.txt_betting));
        assertEquals("10,000", text(form, R.id.txt_price));
        assertEquals("1.85", text(form, R.id.txt_odd));
        // The stored stake and odds give 10,000 × 1.85 − 10,000 = 8,500.
        assertEquals("예상 수익 : ₩8,500", text(form, R.id.txt_real_profit));
        // Stored type "1" shows the hit option selected, and the first bet_type flag shows the
        // handicap toggle unselected.
        assertEquals(WHITE, colour(form, R.id.hit));
        assertEquals(WHITE, colour(form, R.id.txt_normal));
        assertEquals(ORANGE, colour(form, R.id.txt_handy));

        type(form, R.id.txt_odd, ".");
        // Odds that cannot be parsed reduce the figure to its bare label.
        assertEquals("예상 수익", text(form, R.id.txt_real_profit));
        type(form, R.id.txt_odd, "1.85");
        click(form, R.id.txt_miss);
        // A miss with a stake of 20,000 must save r_type 2 while pro_idx and bet_type keep their
        // values.
        type(form, R.id.txt_price, "20000");
        click(form, R.id.ok);
        result(main, form);

        assertEquals("2", row(id).getString(0));
        assertEquals("20,000", row(id).getString(1));
        assertEquals("7", row(id).getString(2));
        assertEquals("true_false_false_false", row(id).getString(5));
        assertEquals("1", row(other).getString(0));
        // After the reload, the edited bet shows its new stake as a loss.
        assertEquals("-20,000원", rowText(main, 0, R.id.nu));
    }

    @Test
    public void picksOrAddsAProject() {
        MainActivity main = startMain();
        click(main, R.id.write_g);
        RecordWriteActivity form = started(main, RecordWriteActivity.class);
        // Tapping the project field opens ProjectListActivity for a result.
        click(form, R.id.txt_project);
        ProjectListActivity projects = started(form, ProjectListActivity.class);
        type(projects, R.id.pro_title, "Weekend");
        click(projects, R.id.pro_add);
        ListView list = projects.findViewById(R.id.pro_list);
        // The list reloads after the insert and holds just the new project.
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        assertEquals("Weekend", shadowOf(projects).getResultIntent().getStringExtra("title"));
        result(form, projects);
        assertEquals("Weekend", text(form, R.id.txt_project));

        fill(form);
        click(form, R.id.ok);
        // The first project gets _id 1; the bet stores that id as pro_idx and the project's title
        // in etc.
        assertEquals("1", row(1).getString(2));
        assertEquals("Weekend", row(1).getString(3));
    }
}
