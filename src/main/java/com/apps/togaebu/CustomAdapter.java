/*
 * Supplies the main pager's pages by inflating one layout per position from a fixed array, so the
 * page count is that array's length. Each page is added to the container and returned as its own
 * key, which isViewFromObject matches by identity and destroyItem removes again.
 */
package com.apps.togaebu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * The main screen's four tabs: record (0), stats (1), betting info (2) and settings (3).
 */
public class CustomAdapter extends PagerAdapter {
    /**
     * The array order is the tab order, and a pager position is used directly as the index into
     * it.
     */
    private static final int[] PAGES = {R.layout.page_record, R.layout.page_stats, R.layout.page_info, R.layout.page_setting};
    LayoutInflater inflater;

    public CustomAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is inflated unattached, so the addView below is what puts it into the
        // container, exactly once.
        View view = inflater.inflate(PAGES[position], container, false);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
