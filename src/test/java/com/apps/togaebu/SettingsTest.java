/*
 * Checks the betting info tab's rows and links, the settings tab's language choice, and the
 * confirmation before all records are deleted. Link taps are checked through the ACTION_VIEW
 * intent the activity records. The language is checked both in the stored preference and in the
 * labels on screen. Deletion is checked by counting the rows in each table.
 */
package com.apps.togaebu;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Tabs 3 and 4: the betting info links, the language choice and the wiping of all records. */
public class SettingsTest extends AppTest {

    @Test
    public void bettingInfoRowsOpenTheirLinks() {
        MainActivity a = startMain();
        click(a, R.id.tab03_layout);
        ListView list = a.findViewById(R.id.s_list);
        // Seven rows: the first five have an image and three links, and the last two have a single
        // link.
        assertEquals(7, list.getAdapter().getCount());
        int[] pics = {R.drawable.r011, R.drawable.r012, R.drawable.r013, R.drawable.r014, R.drawable.r015};
        for (int i = 0; i < 7; i++) {
            // Passing a null convertView makes the adapter build a fresh row each time.
            View row = list.getAdapter().getView(i, null, list);
            BetData d = (BetData) list.getAdapter().getItem(i);
            if (i < 5) {
                // Each of the first five rows takes its image background from its own drawable.
                assertEquals(pics[i], shadowOf(row.findViewById(R.id.img).getBackground()).getCreatedFromResId());
                opens(a, row, R.id.odds, d.getOdds());
                opens(a, row, R.id.line, d.getLine_up());
                opens(a, row, R.id.news, d.getInsury());
            } else { // one link, to the odds URL
                int[] ids = {R.id.title, R.id.line, R.id.odds, R.id.news};
                // In the last two rows, title and line are visible while odds and news are
                // invisible, and line carries the row's one link.
                for (int k = 0; k < 4; k++) assertEquals(k < 2 ? View.VISIBLE : View.INVISIBLE, row.findViewById(ids[k]).getVisibility());
                assertEquals("바로가기", ((TextView) row.findViewById(R.id.line)).getText().toString());
                opens(a, row, R.id.line, i == 5 ? "https://sports.news.naver.com/" : "http://www.espn.com/espn/latestnews");
            }
        }
    }

    @Test
    public void languageChoiceIsStoredShownAndKept() {
        bet(MONTH + "-01", "1", "10,000", "1.85");
        RbPreference pref = new RbPreference(getApplication());
        // A code missing from the list falls back to the first language entry.
        pref.put(RbPreference.LANGUAGE, "fr"); // not in nation_code: shown as the first entry
        MainActivity a = startMain();
        click(a, R.id.tab04_layout);
        assertEquals("한국어", text(a, R.id.lang_text));

        // pick checks the two options and then chooses by index; 1 is English.
        pick(a, R.id.lang_text, 1);
        assertEquals("en", pref.getValue(RbPreference.LANGUAGE, "ko"));
        assertEquals("English", text(a, R.id.lang_text));
        // The choice relabels the tabs and the settings page at once, without a restart.
        labels(a, "Record", "Stats", "Betting info", "Settings", "Settings", "Language", "Delete all records");
        click(a, R.id.tab01_layout);
        // In English the row reads stake × odds = hit amount in dollars: 10,000 × 1.85 = 18,500.
        assertEquals("10,000$ X 1.85 times = 18,500$", rowText(a, 0, R.id.odds));

        // A fresh activity reads the stored code, so the English labels remain after a restart.
        a = startMain();
        assertEquals("Record", text(a, R.id.tab01));
        click(a, R.id.tab04_layout);
        pick(a, R.id.lang_btn, 0);
        assertEquals("ko", pref.getValue(RbPreference.LANGUAGE, "en"));
        labels(a, "기록", "통계", "베팅정보", "설정", "설정", "언어", "전체 기록 삭제");
    }

    @Test
    public void deleteAllEmptiesTheBetsOnlyAfterYes() {
        bet(MONTH + "-01", "1", "10,000", "1.85");
        project("p1");
        MainActivity a = startMain();
        click(a, R.id.tab04_layout);

        // Cancel leaves the bet in the table.
        answer(a, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, count("toto"));
        // Yes empties toto, while the project table keeps its row.
        AlertDialog d = answer(a, AlertDialog.BUTTON_POSITIVE);
        assertEquals("모든 기록을 삭제하시겠습니까?", shadowOf(d).getMessage().toString());
        assertEquals("예", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("취소", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals(0, count("toto"));
        assertEquals(1, count("project"));
        assertEquals("모든 기록이 삭제되었습니다.", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tab01_layout);
        assertEquals(0, list(a).getAdapter().getItemCount());
    }

    void opens(MainActivity a, View row, int id, String url) {
        row.findViewById(id).performClick();
        // getNextStartedActivity pops the intent, so each call checks the intent from its own
        // click.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    void pick(MainActivity a, int id, int item) {
        click(a, id);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog offers exactly these two languages, in this order.
        assertArrayEquals(new CharSequence[]{"한국어", "English"}, shadowOf(d).getItems());
        shadowOf(d).clickOnItem(item);
        idle();
    }

    AlertDialog answer(MainActivity a, int button) {
        click(a, R.id.u_del);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(button).performClick();
        idle();
        return d;
    }

    static void labels(MainActivity a, String... want) {
        // The ids run through the four tab labels, the settings heading, the language label and
        // the delete label, and want must follow the same order.
        int[] ids = {R.id.tab01, R.id.tab02, R.id.tab03, R.id.tab04, R.id.main_txt, R.id.u_lang, R.id.u_del};
        for (int i = 0; i < ids.length; i++) assertEquals(want[i], text(a, ids[i]));
    }

    static long count(String table) {
        // queryNumEntries counts every row in the named table.
        return DatabaseUtils.queryNumEntries(new DBHelper(getApplication()).getReadableDatabase(), table);
    }
}
