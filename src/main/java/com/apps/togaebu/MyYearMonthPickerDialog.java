/*
 * Shows two NumberPickers side by side, for year and month, both starting at today's values. OK
 * calls the listener's onDateSet with a null DatePicker, the chosen year, the 1-based month and a
 * day of 0. Callers therefore must not read the picker argument or treat the month as 0-based, as
 * they would for DatePickerDialog. Cancel only closes the dialog. setListener has to be called
 * before OK can be pressed.
 */
package com.apps.togaebu;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Year and month picker for the record tab's month filter. OK hands the listener the year and the
 * 1-based month, with 0 as the day.
 */
public class MyYearMonthPickerDialog extends DialogFragment {
    private DatePickerDialog.OnDateSetListener listener;

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar cal = Calendar.getInstance();
        final NumberPicker yearPicker = new NumberPicker(getActivity());
        // If the current year is Y, the picker offers Y-10 through Y+10.
        yearPicker.setMinValue(cal.get(Calendar.YEAR) - 10);
        yearPicker.setMaxValue(cal.get(Calendar.YEAR) + 10);
        yearPicker.setValue(cal.get(Calendar.YEAR));
        final NumberPicker monthPicker = new NumberPicker(getActivity());
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // Calendar.MONTH counts from 0, so adding 1 brings it into the 1 to 12 range set above.
        monthPicker.setValue(cal.get(Calendar.MONTH) + 1);

        LinearLayout layout = new LinearLayout(getActivity());
        // A width of 0 with a weight of 1 gives each picker half of the row.
        layout.addView(yearPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(monthPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The month is passed through exactly as shown, 1 to 12, and the day is
                        // always 0.
                        listener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 0);
                    }
                })
                .setNegativeButton(getString(R.string.can), null)
                .create();
    }
}
