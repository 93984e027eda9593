/*
 * Seeds three bets in this month, starts MainActivity and checks the record tab's rows, its month
 * total and its label. It then draws the whole window into a PNG so the layout can be inspected.
 */
package com.apps.togaebu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: MainActivity opens on the record tab and lists this month's bets; a picture of it is saved. */
public class StartTest extends AppTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void opensOnTheRecordTabWithItsRunningTotals() throws Exception {
        // The 10,000 bet at 1.85 pays 18,500, a gain of 8,500. The 5,000 bet loses its stake. The
        // 3,000 bet adds nothing, which is why its row shows 0원.
        bet(MONTH + "-01", "1", "10,000", "1.85");
        bet(MONTH + "-02", "2", "5,000", "2.0");
        bet(MONTH + "-02", "3", "3,000", "1.5");
        MainActivity activity = startMain();

        assertEquals(3, list(activity).getAdapter().getItemCount());
        // Rows run newest first, and each total adds its own row to the rows above it: 0, then 0 -
        // 5,000 = -5,000, then -5,000 + 8,500 = 3,500.
        String[] totals = {"0원", "-5,000원", "3,500원"};
        String[] dates = {MONTH + "-02", MONTH + "-02", MONTH + "-01"};
        // The date shows only on the first row of each day, so the second row dated the 2nd hides
        // it.
        int[] headers = {View.VISIBLE, View.GONE, View.VISIBLE};
        for (int i = 0; i < 3; i++) {
            assertEquals(totals[i], rowText(activity, i, R.id.nu));
            assertEquals(dates[i], rowText(activity, i, R.id.date));
            assertEquals(headers[i], row(activity, i).findViewById(R.id.date).getVisibility());
        }
        assertEquals("10,000원 X 1.85 배 = 18,500원", rowText(activity, 2, R.id.odds));
        assertEquals("+8,500원", rowText(activity, 2, R.id.price));
        // a row recycled from the hit to the pending bet keeps no price
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list(activity).getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list(activity), 0);
        adapter.bindViewHolder(holder, 2);
        adapter.bindViewHolder(holder, 0);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.price)).getText().toString());
        // The month total matches the last running total, since the list holds every bet of the
        // month.
        assertEquals("+3,500원", text(activity, R.id.txt_total));
        assertEquals(MONTH, text(activity, R.id.txt_date));

        // NATIVE graphics mode makes Robolectric render real pixels, so the picture is not blank.
        // FileOutputStream throws if the target folder does not exist.
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
