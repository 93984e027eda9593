package com.apps.togaebu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The main screen's pager; its four pages come from CustomAdapter.
 */
public class CustomViewPage extends ViewPager {

    public CustomViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
