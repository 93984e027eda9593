/*
 * Collects one betting record on a form and inserts it as a row of the toto table. onCreate picks
 * a currency symbol from the stored language, wires the views through setWidget, and starts
 * loading an interstitial ad. Tapping the project label opens ProjectListActivity, whose result
 * fills the project label and project_idx; the date, category, result and bet-type controls set
 * fields that saveData reads later. The price and odds watchers each recompute returns and profit
 * from both fields, so editing either one refreshes the labels. Either OK button runs checkData,
 * which validates, advances an ad counter in preferences, and calls saveData, which inserts the
 * row, sets RESULT_OK and finishes.
 */
package com.apps.togaebu;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Form screen for one record; its state lives in these fields until saveData copies them into
 * ContentValues.
 */
public class RecordWriteActivity extends AppCompatActivity {

    TextView txt_date, txt_project, txt_cate, txt_real_price, txt_real_profit;
    EditText txt_betting, txt_contents, txt_price, txt_odd;
    /**
     * Prefix for the returns and profit figures: "₩" when the stored language is ko, "$" for any
     * other code. It is set in onCreate, before the user can edit price or odds.
     */
    String currcy = "";
    String[] cates;
    /**
     * Index of the project picked in ProjectListActivity, saved as pro_idx; it stays "" if no
     * project was ever picked.
     */
    String project_idx = "";
    /**
     * Grouping pattern with no fraction digits, used by formatD, so 18500.0 shows as 18,500 and
     * 12345.67 rounds to 12,346.
     */
    DecimalFormat df = new DecimalFormat("#,###");
    /**
     * Result code saved as r_type, set by the hit, miss and wait buttons to "1", "2" and "3"; it
     * starts at "1".
     */
    String r_type = "1";
    /**
     * Independent on/off states of the four bet-type buttons; saveData stores them together as one
     * underscore-joined string.
     */
    boolean isBet1 = false, isBet2 = false, isBet3 = false, isBet4 = false;
    String bet_type = "";
    RbPreference pref;
    // 전면광고
    InterstitialAd interstitial;
    AdRequest adRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_write);
        pref = new RbPreference(this);

        ImageView iv_back = findViewById(R.id.back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Stored language code, defaulting to "ko" when none is saved; only the currency symbol
        // depends on it here.
        String code = pref.getValue(RbPreference.LANGUAGE, "ko");

        if (code.equals("ko"))
            currcy = "₩";
        else
            currcy = "$";

        setWidget();

        // 전면광고
        interstitial = new InterstitialAd(this);
        // The ad starts loading at screen start, so by the time checkData calls showAd it may
        // already be loaded and can be shown at once.
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    txt_project.setText(data.getStringExtra("title"));
                    project_idx = data.getStringExtra("idx");
                }
                break;
        }
    }

    /**
     * Looks up every form view and attaches its listener. The returns and profit labels are looked
     * up near the end, but the watchers that use them only run on later edits.
     */
    private void setWidget() {

        long mNow = System.currentTimeMillis();
        Date mReDate = new Date(mNow);
        // Today's date as zero-padded yyyy-MM-dd, the same shape onDateSet writes and saveData
        // splits on '-'.
        SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");

        String date = mFormat.format(mReDate);

        txt_date = findViewById(R.id.txt_date);
        txt_date.setText(date);

        txt_project = findViewById(R.id.txt_project);
        txt_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecordWriteActivity.this, ProjectListActivity.class);
                // Request code 0 is matched in onActivityResult to read the chosen project back.
                startActivityForResult(intent, 0);
            }
        });

        txt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker always opens on today, not on the date currently shown in txt_date.
                long mNow = System.currentTimeMillis();
                Date mReDate = new Date(mNow);
                SimpleDateFormat mFormat_y = new SimpleDateFormat("yyyy");
                SimpleDateFormat mFormat_m = new SimpleDateFormat("MM");
                SimpleDateFormat mFormat_d = new SimpleDateFormat("dd");

                String st_y = mFormat_y.format(mReDate);
                String st_m = mFormat_m.format(mReDate);
                String st_d = mFormat_d.format(mReDate);

                int year = Integer.parseInt(st_y);
                // DatePickerDialog takes a zero-based month, so the MM text minus 1 is passed; for
                // example "03" becomes 2.
                int month = Integer.parseInt(st_m) - 1;
                int day = Integer.parseInt(st_d);

                DatePickerDialog dialog = new DatePickerDialog(RecordWriteActivity.this, listener, year, month, day);
                dialog.show();
            }
        });

        txt_cate = findViewById(R.id.txt_cate);

        // The category names shown in the multi-choice dialog; showCateChecks reads the same array
        // again itself.
        cates = getResources().getStringArray(R.array.sports_code);
        txt_cate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCateChecks(cates, RecordWriteActivity.this);
            }
        });

        TextView hit = findViewById(R.id.hit);
        TextView txt_miss = findViewById(R.id.txt_miss);
        TextView txt_wait = findViewById(R.id.txt_wait);

        hit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three result buttons act as one radio group: the tapped one gets the filled
                // style and white text, the other two get the outline style and orange text.
                r_type = "1";
                hit.setBackgroundResource(R.drawable.border);
                hit.setTextColor(Color.parseColor("#ffffff"));

                txt_miss.setBackgroundResource(R.drawable.border1);
                txt_miss.setTextColor(Color.parseColor("#FF683A"));

                txt_wait.setBackgroundResource(R.drawable.border1);
                txt_wait.setTextColor(Color.parseColor("#FF683A"));
            }
        });

        txt_miss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                r_type = "2";
                txt_miss.setBackgroundResource(R.drawable.border);
                txt_miss.setTextColor(Color.parseColor("#ffffff"));

                hit.setBackgroundResource(R.drawable.border1);
                hit.setTextColor(Color.parseColor("#FF683A"));

                txt_wait.setBackgroundResource(R.drawable.border1);
                txt_wait.setTextColor(Color.parseColor("#FF683A"));
            }
        });

        txt_wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                r_type = "3";
                txt_wait.setBackgroundResource(R.drawable.border);
                txt_wait.setTextColor(Color.parseColor("#ffffff"));

                hit.setBackgroundResource(R.drawable.border1);
                hit.setTextColor(Color.parseColor("#FF683A"));

                txt_miss.setBackgroundResource(R.drawable.border1);
                txt_miss.setTextColor(Color.parseColor("#FF683A"));
            }
        });

        TextView txt_normal = findViewById(R.id.txt_normal);
        TextView txt_handy = findViewById(R.id.txt_handy);
        TextView txt_under = findViewById(R.id.txt_under);
        TextView txt_spe = findViewById(R.id.txt_spe);

        txt_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each bet-type button flips its own flag and swaps its style to match; any number
                // of the four can be on at once.
                isBet1 = !isBet1;

                if (isBet1) {
                    txt_normal.setBackgroundResource(R.drawable.border);
                    txt_normal.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    txt_normal.setBackgroundResource(R.drawable.border1);
                    txt_normal.setTextColor(Color.parseColor("#FF683A"));
                }
            }
        });

        txt_handy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBet2 = !isBet2;

                if (isBet2) {
                    txt_handy.setBackgroundResource(R.drawable.border);
                    txt_handy.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    txt_handy.setBackgroundResource(R.drawable.border1);
                    txt_handy.setTextColor(Color.parseColor("#FF683A"));
                }
            }
        });

        txt_under.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBet3 = !isBet3;

                if (isBet3) {
                    txt_under.setBackgroundResource(R.drawable.border);
                    txt_under.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    txt_under.setBackgroundResource(R.drawable.border1);
                    txt_under.setTextColor(Color.parseColor("#FF683A"));
                }
            }
        });

        txt_spe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBet4 = !isBet4;

                if (isBet4) {
                    txt_spe.setBackgroundResource(R.drawable.border);
                    txt_spe.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    txt_spe.setBackgroundResource(R.drawable.border1);
                    txt_spe.setTextColor(Color.parseColor("#FF683A"));
                }
            }
        });

        txt_betting = findViewById(R.id.txt_betting);
        txt_betting.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // s is the field's current text, so both checks just test for an empty field:
                // border2 while empty, border1 once anything is typed.
                if (s.length() == 0 && txt_betting.getText().toString().length() == 0)
                    txt_betting.setBackgroundResource(R.drawable.border2);
                else
                    txt_betting.setBackgroundResource(R.drawable.border1);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txt_contents = findViewById(R.id.txt_contents);
        txt_price = findViewById(R.id.txt_price);
        // Reformats the price with grouping commas as it is typed and refreshes returns and profit
        // after each edit.
        txt_price.addTextChangedListener(new NumberTextWatcher(txt_price));

        txt_odd = findViewById(R.id.txt_odd);
        txt_odd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty odds field, or a lone '.' that holds no number yet, resets both labels to
                // their bare captions. A price is needed before any figure is shown.
                if (s.toString().replace(".", "").length() == 0) {
                    txt_real_price.setText(R.string.returns);
                    txt_real_profit.setText(R.string.profit);
                } else {
                    // Figures need a price too. Commas are stripped before parsing because the
                    // price watcher inserts them: price "10,000" and odds "1.85" give a = 10000
                    // and b = 1.85, so dou = 1850000 and dou1 = 18500.0, which shows returns
                    // ₩18,500 and profit ₩8,500.
                    if (txt_price.getText().toString().replace(".", "").length() != 0) {
                        double a = Double.parseDouble(txt_price.getText().toString().replace(",", ""));
                        double b = Double.parseDouble(txt_odd.getText().toString().replace(",", ""));

                        double dou = a * b * 100;
                        // Scaling by 100, rounding and dividing keeps two decimal places; formatD
                        // then rounds the shown value to whole units.
                        double dou1 = Math.round(dou) / 100d;
                        txt_real_price.setText(getResources().getString(R.string.returns) + " : " + currcy + formatD(dou1));
                        txt_real_profit.setText(getResources().getString(R.string.profit) + " : " + currcy + formatD(dou1 - a));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txt_real_price = findViewById(R.id.txt_real_price);
        txt_real_profit = findViewById(R.id.txt_real_profit);

        // Both OK buttons submit the form through the same check.
        findViewById(R.id.txt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkData();
            }
        });

        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                checkData();
            }
        });
    }

    private void checkData() {

        // Only the first empty required field is reported; a price or odds of a lone '.' counts as
        // empty. The project is optional, so project_idx stays "" when none was picked.
        if (txt_cate.getText().toString().equals("")) {
            Toast.makeText(RecordWriteActivity.this, getResources().getString(R.string.toast1), Toast.LENGTH_SHORT).show();
        } else if (txt_betting.getText().toString().equals("")) {
            Toast.makeText(RecordWriteActivity.this, getResources().getString(R.string.toast2), Toast.LENGTH_SHORT).show();
        } else if (txt_contents.getText().toString().equals("")) {
            Toast.makeText(RecordWriteActivity.this, getResources().getString(R.string.toast3), Toast.LENGTH_SHORT).show();
        } else if (txt_price.getText().toString().replace(".", "").equals("")) {
            Toast.makeText(RecordWriteActivity.this, getResources().getString(R.string.toast4), Toast.LENGTH_SHORT).show();
        } else if (txt_odd.getText().toString().replace(".", "").equals("")) {
            Toast.makeText(RecordWriteActivity.this, getResources().getString(R.string.toast5), Toast.LENGTH_SHORT).show();
        } else {
            // 전면 광고
            RbPreference pref = new RbPreference(this);
            // The counter runs 0, 1, 2: at 2 showAd is called and the counter goes back to 0,
            // otherwise it goes up by one, so every third valid save starting from 0 asks for the
            // ad.
            int ad_count = pref.getValue(RbPreference.AD_COUNT, 0);

            if (ad_count == 2) {
                showAd();
                ad_count = 0;
            } else {
                ad_count++;
            }
            pref.put(RbPreference.AD_COUNT, ad_count);
            // The row is saved right after the ad request, without waiting for the ad to close.
            saveData();
        }
    }

    /**
     * Copies the form into one row of toto and closes the screen with RESULT_OK for the caller.
     */
    private void saveData() {

        DBHelper helper = new DBHelper(RecordWriteActivity.this);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            // The date, category, betting and contents fields are stored as their raw text.
            values.put("r_date", txt_date.getText().toString());
            values.put("r_cate", txt_cate.getText().toString());

            String bet_types = "";
            if (isBet1)
                bet_types += getResources().getString(R.string.moneyline) + " ";

            if (isBet2)
                bet_types += getResources().getString(R.string.handicap) + " ";

            if (isBet3)
                bet_types += getResources().getString(R.string.under) + " ";

            if (isBet4)
                bet_types += getResources().getString(R.string.others) + " ";

            Log.d("myLog", "xx " + bet_types);

            // bet_type keeps the four flags in button order, for example "true_false_true_false"
            // when the first and third buttons are on.
            values.put("bet_type", isBet1 + "_" + isBet2 + "_" + isBet3 + "_" + isBet4);
            values.put("folder", txt_betting.getText().toString());
            values.put("pro_idx", project_idx);
            values.put("contents", txt_contents.getText().toString());
            // Price is stored as shown, grouping commas included, for example "10,000"; odds are
            // stored exactly as typed.
            values.put("bet_price", txt_price.getText().toString());
            values.put("bet_odd", txt_odd.getText().toString());
            values.put("r_type", r_type);
            // etc holds the project title text shown on the label, next to its index in pro_idx.
            values.put("etc", txt_project.getText().toString());

            // txt_date always holds yyyy-MM-dd here. The year is kept as text; month and day are
            // parsed to drop zero padding, so "03" and "07" store mm "3" and dd "7".
            String[] date_s = txt_date.getText().toString().split("-");
            values.put("yyyy", date_s[0]);
            values.put("mm", Integer.toString(Integer.parseInt(date_s[1])));
            values.put("dd", Integer.toString(Integer.parseInt(date_s[2])));

            Log.d("myLog", "dd " + Integer.toString(Integer.parseInt(date_s[1])));

            db.insert("toto", null, values);

        } catch (Exception e) {
            Log.e("Thread", "Insert Error", e);
        } finally {
            helper.close();
            db.close();

            Toast.makeText(RecordWriteActivity.this, getResources().getString(R.string.reg_ok), Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * Formats with the whole-number grouping pattern in df, so fractions are rounded away in the
     * returns and profit labels.
     */
    public String formatD(double number) {

        return df.format(number);
    }

    /**
     * Gets a zero-based month, adds 1 and zero-pads month and day to keep yyyy-MM-dd; month 2 with
     * day 7 gives "-03-07".
     */
    private DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

            String m, d;

            if (month + 1 < 10)
                m = "0" + (month + 1);
            else
                m = Integer.toString(month + 1);

            if (dayOfMonth < 10)
                d = "0" + dayOfMonth;
            else
                d = Integer.toString(dayOfMonth);

            txt_date.setText(year + "-" + m + "-" + d);
        }
    };

    /**
     * Keeps the price field grouped with commas as the user types, keeps the caret near where it
     * was, then recomputes returns and profit like the odds watcher.
     */
    public class NumberTextWatcher implements TextWatcher {

        /**
         * df allows up to two fraction digits and always shows the decimal separator, so a value
         * being typed as "12." keeps its point; dfnd formats whole numbers when no separator was
         * typed.
         */
        private DecimalFormat df;
        private DecimalFormat dfnd;
        private boolean hasFractionalPart;

        private EditText et;

        public NumberTextWatcher(EditText et) {
            df = new DecimalFormat("#,###.##");
            df.setDecimalSeparatorAlwaysShown(true);
            dfnd = new DecimalFormat("#,###");
            this.et = et;
            hasFractionalPart = false;
        }

        @Override
        public void afterTextChanged(Editable s) {

            // The watcher detaches itself so its own setText calls do not re-enter
            // afterTextChanged; it is attached again after the try block.
            et.removeTextChangedListener(this);
            try {
                int inilen, endlen;
                inilen = et.getText().length();

                // Grouping separators are removed before parsing, so "1,2345" becomes 12345 and is
                // shown again as "12,345".
                String v = s.toString().replace(String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator()), "");
                Number n = df.parse(v);
                // The caret position before reformatting; it is shifted below by how much the text
                // grew or shrank.
                int cp = et.getSelectionStart();
                // df.format drops trailing zeros, so the zeros counted in onTextChanged are added
                // back: typing "1.50" parses to 1.5, formats as "1.5", and becomes "1.50" again.
                if (hasFractionalPart) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < trailingZeroCount; i++) {
                        sb.append('0');
                    }
                    et.setText(df.format(n) + sb.toString());
                } else {
                    et.setText(dfnd.format(n));
                }
                endlen = et.getText().length();
                // Example: "1234" with the caret at 4 becomes "1,234", which is one char longer,
                // so the caret moves to 5 and stays at the end. An out-of-range result falls back
                // to one before the end.
                int sel = (cp + (endlen - inilen));
                if (sel > 0 && sel <= et.getText().length()) {
                    et.setSelection(sel);
                } else {
                    et.setSelection(et.getText().length() - 1);
                }
            } catch (NumberFormatException | ParseException nfe) {
            }

            et.addTextChangedListener(this);

            // This mirrors the odds watcher, so returns and profit refresh when either price or
            // odds changes. A lone '.' counts as empty in both fields.
            if (et.getText().toString().replace(".", "").length() == 0) {
                txt_real_price.setText(R.string.returns);
                txt_real_profit.setText(R.string.profit);
            } else {
                if (txt_odd.getText().toString().replace(".", "").length() != 0) {
                    // Same rounding as the odds watcher; the price is read back after the
                    // reformat, so commas must be stripped again.
                    double a = Double.parseDouble(txt_price.getText().toString().replace(",", ""));
                    double b = Double.parseDouble(txt_odd.getText().toString().replace(",", ""));

                    double dou = a * b * 100;
                    double dou1 = Math.round(dou) / 100d;
                    txt_real_price.setText(getResources().getString(R.string.returns) + " : " + currcy + formatD(dou1));
                    txt_real_profit.setText(getResources().getString(R.string.profit) + " : " + currcy + formatD(dou1 - a));
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Written by onTextChanged and read by the afterTextChanged that follows for the same
         * edit.
         */
        int trailingZeroCount;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Counts the zeros at the very end of the fraction: any other digit resets the count,
            // so "1.200" gives 2, "1.205" gives 0 and "1." gives 0.
            if (s.toString().indexOf(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator())) > -1) {
                int index = s.toString().indexOf(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()));
                trailingZeroCount = 0;
                for (int i = index + 1; i < s.length(); i++) {
                    if (s.charAt(i) == '0')
                        trailingZeroCount++;
                    else {
                        trailingZeroCount = 0;
                    }
                }
                hasFractionalPart = true;
            } else {
                hasFractionalPart = false;
            }
        }

    }

    /**
     * Single-choice category dialog: the tapped item closes the dialog and replaces txt_cate with
     * that one name from cates.
     */
    public void showCateList(String[] datas, Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(datas, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                txt_cate.setText(cates[i]);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setTitle(getResources().getString(R.string.select));
        dialog.show();
    }

    /**
     * Multi-choice category dialog over sports_code. Every call starts with nothing checked,
     * whatever txt_cate already shows; OK joins the checked names in array order with commas.
     */
    public void showCateChecks(String[] datas, Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] corr = getResources().getStringArray(R.array.sports_code);
        // Shared by the item listener, which records each tick, and the OK handler, which reads
        // the final state.
        final boolean[] checked = new boolean[]{false, false, false, false, false, false, false, false, false, false};

        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                String ss = "";
                for (int i = 0; i < checked.length; i++) {
                    if (checked[i])
                        ss += (corr[i] + ",");
                }

                // nothing selected: keep the current category
                if (ss.length() == 0)
                    return;

                // Drops the trailing comma, so items 0 and 2 give corr[0] + "," + corr[2].
                String result = ss.substring(0, ss.length() - 1);
                txt_cate.setText(result);
            }
        }).setNegativeButton(getResources().getString(R.string.can), null)
                .setMultiChoiceItems(corr, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                        checked[which] = isChecked;
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.setTitle(getResources().getString(R.string.select));
        dialog.show();

    }

    /**
     * Builds a Locale from the stored lowercase language code and makes it the JVM default. It
     * then writes that locale into the resource configuration in the way each API level supports
     * and pushes the configuration to Resources, so later string lookups use it.
     */
    private void setLoc() {

        String code = pref.getValue(RbPreference.LANGUAGE, "ko");
        Log.d("myLog", "code " + code);

        Configuration configuration = getResources().getConfiguration();
        Locale locale = new Locale(code.toLowerCase());
        Locale.setDefault(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setSystemLocale(configuration, locale);
        } else {
            setSystemLocaleLegacy(configuration, locale);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final Resources resources = getResources();
            final DisplayMetrics dm = resources.getDisplayMetrics();
            final Configuration conf = resources.getConfiguration();
            conf.setLocale(new Locale(code.toLowerCase())); // API 17+ only.
            resources.updateConfiguration(conf, dm);
        } else {
            Resources resources = getResources();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config) {

        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {

        return config.getLocales().get(0);
    }

    @SuppressWarnings("deprecation")
    public static void setSystemLocaleLegacy(Configuration config, Locale locale) {

        config.locale = locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static void setSystemLocale(Configuration config, Locale locale) {

        config.setLocale(locale);
    }

    /**
     * Shows the interstitial only if it has already loaded; otherwise this call shows nothing.
     */
    private void showAd() {

        if (interstitial.isLoaded()) {
            interstitial.show();
        }

        // Load failures are logged with their error code; the other three callbacks only defer to
        // AdListener.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("myLog", "error init " + errorCode);
            }
        });
    }
}
