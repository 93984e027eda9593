/*
 * Base class for the Robolectric screen tests. Each test routes AsyncTask work into a paused
 * executor, seeds bets and projects directly into the app's SQLite database, and drives activities
 * through clicks. idle() drains the main looper, runs all queued background work, then drains the
 * looper again, so post-execute callbacks land before the asserts. The row helpers read views from
 * the record tab's RecyclerView by child position.
 */
package com.apps.togaebu;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Shared set-up: bets written straight into the app's database, and the AsyncTasks run on demand. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public abstract class AppTest {
    /**
     * Holds the current month as yyyy-MM, computed once when the class loads. Bets dated MONTH
     * plus "-01" fall in the month the record tab shows at start.
     */
    static final String MONTH = new SimpleDateFormat("yyyy-MM").format(new Date());
    PausedExecutorService background;

    @Before
    public void pauseAsyncTasks() {
        // Each test gets a fresh executor, so tasks queued in one test never run in another.
        background = new PausedExecutorService();
        // From here on, AsyncTasks wait in background until idle() calls runAll.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    /** Inserts a bet as the record form stores it and returns its _id. */
    static long bet(String date, String type, String price, String odd, String cate, String folder, String proIdx, String proName) {
        ContentValues values = new ContentValues();
        values.put("r_date", date);
        values.put("r_cate", cate);
        values.put("bet_type", "true_false_false_false");
        // Four underscore-joined flags; seeded bets set only the first, and the forms' type
        // toggles decide which flag is true.
        values.put("folder", folder);
        values.put("pro_idx", proIdx);
        values.put("contents", "match " + date);
        values.put("bet_price", price);
        values.put("bet_odd", odd);
        values.put("r_type", type);
        values.put("etc", proName);
        // date must be yyyy-MM-dd, so the split gives year, month and day.
        String[] d = date.split("-");
        values.put("yyyy", d[0]);
        // Month and day are stored without leading zeros, so "03" becomes "3".
        values.put("mm", Integer.toString(Integer.parseInt(d[1])));
        values.put("dd", Integer.toString(Integer.parseInt(d[2])));
        // insert returns the new row's _id, or -1 if the insert fails.
        return new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("toto", null, values);
    }

    static long bet(String date, String type, String price, String odd) {
        // The defaults are the Soccer category, one folder and no project.
        return bet(date, type, price, odd, "Soccer", "1", "", "");
    }

    static void project(String title) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("project", null, values);
    }

    void idle() {
        // The first idle lets the UI queue its tasks, runAll executes them, and the second idle
        // delivers their results to the main thread.
        shadowOf(getMainLooper()).idle();
        background.runAll();
        shadowOf(getMainLooper()).idle();
    }

    MainActivity startMain() {
        // setup() takes the activity through create, start and resume, and the idle lets its first
        // load finish.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps field, which opens a DatePickerDialog, and picks the date (month0 counts from 0). */
    void pickDate(Activity activity, int field, int year, int month0, int day) {
        click(activity, field);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, so callers pass month0.
        dialog.updateDate(year, month0, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView_tab01);
    }

    static View row(Activity activity, int i) {
        // getChildAt returns only laid-out child views, so i refers to a row that is currently
        // shown.
        return list(activity).getChildAt(i);
    }

    static String rowText(Activity activity, int i, int id) {
        return ((TextView) row(activity, i).findViewById(id)).getText().toString();
    }
}
