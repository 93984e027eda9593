/*
 * Loads one row of the "toto" table by the _id passed in the launching intent, shows its values in
 * an edit form, and writes the edited values back to the same row. onCreate reads that id and
 * picks the currency symbol from the stored language, then getList fills tdata and calls
 * setWidget, which binds every view from tdata and wires its listeners, so setWidget must not run
 * before tdata is set. The click handlers and saveData share state through the fields r_type,
 * isBet1 to isBet4 and project_idx. The return and profit labels are recomputed from price times
 * odds in setWidget, in the odds watcher and in NumberTextWatcher. Saving goes through checkData,
 * which calls saveData only when every required field is filled; saveData updates the row, sets
 * RESULT_OK and closes the screen.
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
import android.database.Cursor;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordUpdateActivity extends AppCompatActivity {
    /**
     * Row loaded by getList; setWidget reads it to fill each view, and it must be set before
     * setWidget runs.
     */
    ToToData tdata;
    /**
     * Symbol put before every amount in the return and profit labels: "₩" when the stored language
     * is "ko", "$" for any other language.
     */
    String currcy = "";
    EditText txt_betting,txt_contents,txt_price,txt_odd;
    TextView txt_cate,txt_date,txt_real_price,txt_real_profit,txt_project;
    String[] cates;
    /**
     * _id of the row being edited, taken from the intent extra "idx"; the same value selects the
     * row in getList and picks the row to update in saveData.
     */
    String idx="";
    /**
     * Starts as the row's pro_idx and is replaced only when the project picker returns a result,
     * so saving without picking a project keeps the original value.
     */
    String project_idx="";
    /**
     * Groups thousands and keeps no fraction digits, so formatD turns 8500.0 into "8,500" and
     * 1234.56 into "1,235".
     */
    DecimalFormat df = new DecimalFormat("#,###");
    /**
     * Result code saved to the r_type column: "1", "2" or "3" for the hit, miss and wait buttons;
     * the three click handlers change it.
     */
    String r_type = "1";
    /**
     * Four independent toggles for the bet kinds; saveData stores them as one string such as
     * "true_false_false_true", and setWidget splits that string back into these flags.
     */
    boolean isBet1 =false;
    boolean isBet2 =false;
    boolean isBet3 =false;
    boolean isBet4 =false;
    RbPreference pref;
    String bet_type = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_update);
        pref = new RbPreference(this);
        Intent it = getIntent();
        // Without this extra the query finds no row and setWidget has no data to show.
        idx = it.getStringExtra("idx");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // "ko" is the default when no language has been stored, so the won sign is the fallback.
        String lang = pref.getValue(RbPreference.LANGUAGE,"ko");
        if(lang.equals("ko")){
            currcy = "₩";
        }else{
            currcy = "$";
        }
        // Runs after currcy is set, because setWidget, which getList calls, puts the symbol into
        // the labels.
        getList();
    }
    /**
     * Reads the row by column position, so the order must be _id, r_date, r_cate, bet_type,
     * folder, pro_idx, contents, bet_price, bet_odd, r_type, etc; if several rows matched, only
     * the last one would be kept.
     */
    private void getList(){
        DBHelper helper = new DBHelper(RecordUpdateActivity.this);
        SQLiteDatabase db = helper.getWritableDatabase();
        // table의 모든 데이터 조회
        String sql = "SELECT  * FROM " + "toto" + " where _id=?";
        // 결과값은 Cursor 객체에 담겨서 나온다.
        try {
            Cursor rs = db.rawQuery(sql, new String[]{idx});
            while (rs.moveToNext()) {
                String idx = rs.getString(0);
                String r_date = rs.getString(1);
                String r_cate = rs.getString(2);
                String bet_type = rs.getString(3);
                String folder = rs.getString(4);
                String pro_idx = rs.getString(5);
                String contents = rs.getString(6);
                String bet_price = rs.getString(7);
                String bet_odd = rs.getString(8);
                String r_type = rs.getString(9);
                String etc = rs.getString(10);
                // The last three constructor arguments are always "", "" and false here; this
                // screen reads none of them.
                tdata = new ToToData(idx, r_date, r_cate, bet_type, folder, pro_idx, contents, bet_price, bet_odd, r_type,etc,"","",false);
            }
            rs.close();
        } catch (Exception e) {
            // A failed query is only logged and tdata keeps its earlier value; setWidget still
            // runs afterwards.
            Log.d("myLog", "select Error ", e);
        } finally {
            helper.close();
            db.close();
        }
        setWidget();
    }
    /**
     * Opens a multi-choice dialog over the sports_code entries. OK joins the ticked entries with
     * commas, in list order, into txt_cate, so ticking items 0 and 2 of A, B, C gives "A,C". Every
     * box starts unticked, whatever txt_cate holds at the time.
     */
    public void showCateChecks(final String[] data, final Context mContext) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] list_val = getResources().getStringArray(R.array.sports_code);
        // One flag per list item; ten slots means the sports_code array can hold at most ten
        // entries for the tick handler to stay within bounds.
        final boolean[] checked = {false,false,false,false,false,false,false,false,false,false};
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String val = "";
                for (int i = 0; i< checked.length; i++){
                    if(checked[i]){
                        val += list_val[i]+",";
                    }
                }
                // Drops the trailing comma. If nothing is ticked the text becomes empty, and
                // checkData then rejects the save.
                if(!val.isEmpty()){
                    val = val.substring(0,val.length()-1);
                }
                txt_cate.setText(val);
            }
        })
                .setNegativeButton(getResources().getString(R.string.can), null)
                .setMultiChoiceItems(list_val, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.setTitle(getResources().getString(R.string.select));
        dialog.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes only from the project picker started in setWidget; a cancelled pick
        // changes nothing.
        if(requestCode==0 && resultCode==RESULT_OK){
            txt_project.setText(data.getStringExtra("title"));
            project_idx = data.getStringExtra("idx");
        }
    }
    private void setWidget(){
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        String date1 = sdf1.format(date);

        txt_date = findViewById(R.id.txt_date);
        // The stored date must keep the yyyy-MM-dd form, because saveData splits it on '-' into
        // year, month and day.
        txt_date.setText(tdata.getR_date());

        txt_project = findViewById(R.id.txt_project);
        // The project title is kept in the etc column, and saveData writes this label back to that
        // column.
        txt_project.setText(tdata.getEtc());
        txt_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(RecordUpdateActivity.this, ProjectListActivity.class);
                startActivityForResult(it,0);
            }
        });
        txt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on today's date, not on the date already in the field.
                long now = System.currentTimeMillis();
                Date date = new Date(now);


                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy");
                String strTime = sdfNow.format(date);

                SimpleDateFormat sdf = new SimpleDateFormat("MM");
                String strMon = sdf.format(date);

                sdfNow = new SimpleDateFormat("dd");
                String strDay = sdfNow.format(date);

                // The month is lowered by one because DatePickerDialog counts months from zero;
                // listener adds it back.
                DatePickerDialog dateDialog = new DatePickerDialog(RecordUpdateActivity.this, listener, Integer.parseInt(strTime), Integer.parseInt(strMon)-1, Integer.parseInt(strDay));

                dateDialog.show();
            }
        });
        txt_cate = findViewById(R.id.txt_cate);
        txt_cate.setText(tdata.getR_cate());
        cates = getResources().getStringArray(R.array.sports_code);
        txt_cate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCateChecks(cates,RecordUpdateActivity.this);
            }
        });
        final TextView hit = findViewById(R.id.hit);
        final TextView txt_miss = findViewById(R.id.txt_miss);
        final TextView txt_wait = findViewById(R.id.txt_wait);

        // A stored code other than "1", "2" or "3" highlights no button, and it is saved unchanged
        // unless one of them is clicked.
        r_type = tdata.getR_type();

        // The "border" background with white text marks the chosen button, and "border1" with
        // orange text marks the others; each branch paints all three so that only one looks
        // chosen.
        if(r_type.equals("1")){
            hit.setBackgroundResource(R.drawable.border);
            hit.setTextColor(Color.parseColor("#ffffff"));
            txt_miss.setBackgroundResource(R.drawable.border1);
            txt_miss.setTextColor(Color.parseColor("#FF683A"));
            txt_wait.setBackgroundResource(R.drawable.border1);
            txt_wait.setTextColor(Color.parseColor("#FF683A"));
        }else if(r_type.equals("2")){
            txt_miss.setBackgroundResource(R.drawable.border);
            txt_miss.setTextColor(Color.parseColor("#ffffff"));
            hit.setBackgroundResource(R.drawable.border1);
            hit.setTextColor(Color.parseColor("#FF683A"));
            txt_wait.setBackgroundResource(R.drawable.border1);
            txt_wait.setTextColor(Color.parseColor("#FF683A"));
        }else if(r_type.equals("3")){
            txt_wait.setBackgroundResource(R.drawable.border);
            txt_wait.setTextColor(Color.parseColor("#ffffff"));
            hit.setBackgroundResource(R.drawable.border1);
            hit.setTextColor(Color.parseColor("#FF683A"));
            txt_miss.setBackgroundResource(R.drawable.border1);
            txt_miss.setTextColor(Color.parseColor("#FF683A"));
        }
        // Each result button sets r_type and repaints all three, so the shown choice always
        // matches the value that will be saved.
        hit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
                r_type = "3";
                txt_wait.setBackgroundResource(R.drawable.border);
                txt_wait.setTextColor(Color.parseColor("#ffffff"));
                hit.setBackgroundResource(R.drawable.border1);
                hit.setTextColor(Color.parseColor("#FF683A"));
                txt_miss.setBackgroundResource(R.drawable.border1);
                txt_miss.setTextColor(Color.parseColor("#FF683A"));
            }
        });

        final TextView txt_normal = findViewById(R.id.txt_normal);
        final TextView txt_handy = findViewById(R.id.txt_handy);
        final TextView txt_under = findViewById(R.id.txt_under);
        final TextView txt_spe = findViewById(R.id.txt_spe);

        // The stored form is four booleans joined by '_'; the split must give at least four parts.
        // Boolean.parseBoolean yields true only for "true" in any letter case, so "false" or
        // anything else gives false.
        String[] emparr = tdata.getBet_type().split("_");
        isBet1 = Boolean.parseBoolean(emparr[0]);
        isBet2 = Boolean.parseBoolean(emparr[1]);
        isBet3 = Boolean.parseBoolean(emparr[2]);
        isBet4 = Boolean.parseBoolean(emparr[3]);

        if(isBet1){
            txt_normal.setBackgroundResource(R.drawable.border);
            txt_normal.setTextColor(Color.parseColor("#ffffff"));
        }else {
            txt_normal.setBackgroundResource(R.drawable.border1);
            txt_normal.setTextColor(Color.parseColor("#FF683A"));
        }
        if(isBet2){
            txt_handy.setBackgroundResource(R.drawable.border);
            txt_handy.setTextColor(Color.parseColor("#ffffff"));
        }else {
            txt_handy.setBackgroundResource(R.drawable.border1);
            txt_handy.setTextColor(Color.parseColor("#FF683A"));
        }
        if(isBet3){
            txt_under.setBackgroundResource(R.drawable.border);
            txt_under.setTextColor(Color.parseColor("#ffffff"));
        }else {
            txt_under.setBackgroundResource(R.drawable.border1);
            txt_under.setTextColor(Color.parseColor("#FF683A"));
        }
        if(isBet4){
            txt_spe.setBackgroundResource(R.drawable.border);
            txt_spe.setTextColor(Color.parseColor("#ffffff"));
        }else {
            txt_spe.setBackgroundResource(R.drawable.border1);
            txt_spe.setTextColor(Color.parseColor("#FF683A"));
        }
        // These four toggles are independent, so any combination, including none, can be saved.
        txt_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBet1 = !isBet1;
                if(isBet1){
                    txt_normal.setBackgroundResource(R.drawable.border);
                    txt_normal.setTextColor(Color.parseColor("#ffffff"));
                }else {
                    txt_normal.setBackgroundResource(R.drawable.border1);
                    txt_normal.setTextColor(Color.parseColor("#FF683A"));
                }
            }
        });
        txt_handy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBet2 = !isBet2;
                if(isBet2){
                    txt_handy.setBackgroundResource(R.drawable.border);
                    txt_handy.setTextColor(Color.parseColor("#ffffff"));
                }else {
                    txt_handy.setBackgroundResource(R.drawable.border1);
                    txt_handy.setTextColor(Color.parseColor("#FF683A"));
                }
            }
        });
        txt_under.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBet3 = !isBet3;
                if(isBet3){
                    txt_under.setBackgroundResource(R.drawable.border);
                    txt_under.setTextColor(Color.parseColor("#ffffff"));
                }else {
                    txt_under.setBackgroundResource(R.drawable.border1);
                    txt_under.setTextColor(Color.parseColor("#FF683A"));
                }
            }
        });
        txt_spe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBet4 = !isBet4;
                if(isBet4){
                    txt_spe.setBackgroundResource(R.drawable.border);
                    txt_spe.setTextColor(Color.parseColor("#ffffff"));
                }else {
                    txt_spe.setBackgroundResource(R.drawable.border1);
                    txt_spe.setTextColor(Color.parseColor("#FF683A"));
                }
            }
        });
        txt_betting = findViewById(R.id.txt_betting);
        txt_betting.setText(tdata.getFolder());
        // The field gets the "border2" background when its text is empty and "border1" otherwise;
        // both conditions in the test read the same text.
        txt_betting.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.length() == 0 && txt_betting.getText().toString().length() ==0){
                    txt_betting.setBackgroundResource(R.drawable.border2);
                }else{
                    txt_betting.setBackgroundResource(R.drawable.border1);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        txt_contents = findViewById(R.id.txt_contents);
        txt_contents.setText(tdata.getContents());
        // Taken here so that saveData writes the original project id back unless the picker
        // replaces it.
        project_idx=tdata.getPro_idx();

        txt_price = findViewById(R.id.txt_price);
        txt_price.setText(tdata.getBet_price());


        // Attached after the stored price is set, so that first setText is not regrouped; from now
        // on each edit is.
        txt_price.addTextChangedListener(new NumberTextWatcher(txt_price));

        txt_odd = findViewById(R.id.txt_odd);
        txt_odd.setText(tdata.getBet_odd());

        txt_real_price = findViewById(R.id.txt_real_price);
        txt_real_profit = findViewById(R.id.txt_real_profit);

        // Both stored values must parse as numbers once commas are removed. For example, price
        // "10,000" and odds "1.85" give 1.85 × 10000 × 100 = 1850000 after rounding, which makes a
        // return of 18500 shown as "₩18,500" and a profit of 18500 − 10000 = 8500 shown as
        // "₩8,500".
        double betting = Double.parseDouble(txt_price.getText().toString().replace(",",""));
        double dan1 = Double.parseDouble(txt_odd.getText().toString().replace(",",""));
        // Scaling by 100 before Math.round rounds the return to two decimals, although formatD
        // then shows whole units only.
        dan1 = dan1 * betting * 100d;
        dan1 = Math.round(dan1);

        double temp_price = dan1/100d;
        txt_real_price.setText(getResources().getString(R.string.returns)+" : "+currcy+formatD(temp_price));


        Double dd = Math.round(dan1)/100d - betting;

        txt_real_profit.setText(getResources().getString(R.string.profit)+" : "+currcy+formatD(dd));
        // Recomputes both labels on every change to the odds; the price is read with its grouping
        // commas removed, because NumberTextWatcher inserts them.
        txt_odd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the odds, or a lone '.' in it, resets both labels to their bare titles.
                // When the price is empty or a lone '.', the labels are left as they were.
                if(s.toString().replace(".", "").length()==0){
                    txt_real_price.setText(R.string.returns);
                    txt_real_profit.setText(R.string.profit);
                }else{
                    if(txt_price.getText().toString().replace(".", "").length() != 0) {
                        double betting = Double.parseDouble(txt_price.getText().toString().replace(",",""));
                        double dan1 = Double.parseDouble(txt_odd.getText().toString().replace(",",""));
                        dan1 = dan1 * betting * 100d;
                        dan1 = Math.round(dan1);

                        double temp_price = dan1/100d;
                        txt_real_price.setText(getResources().getString(R.string.returns)+" : "+currcy+formatD(temp_price));


                        Double dd = Math.round(dan1)/100d - betting;

                        txt_real_profit.setText(getResources().getString(R.string.profit)+" : "+currcy+formatD(dd));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Two views, txt_ok and ok, lead to the same check-then-save path.
        final TextView ok = findViewById(R.id.txt_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkData();
            }
        });
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkData();
            }
        });
    }
    private void checkData(){
        // Checks run in field order, and only the first empty field gets a toast; a price or odds of
        // a lone '.' counts as empty. The date and project are not checked here.
        if(txt_cate.getText().toString().equals("")){
            Toast.makeText(RecordUpdateActivity.this, getResources().getString(R.string.toast1), Toast.LENGTH_SHORT).show();
        }else if(txt_betting.getText().toString().equals("")){
            Toast.makeText(RecordUpdateActivity.this, getResources().getString(R.string.toast2), Toast.LENGTH_SHORT).show();
        }else if(txt_contents.getText().toString().equals("")){
            Toast.makeText(RecordUpdateActivity.this, getResources().getString(R.string.toast3), Toast.LENGTH_SHORT).show();
        }else if(txt_price.getText().toString().replace(".", "").equals("")){
            Toast.makeText(RecordUpdateActivity.this, getResources().getString(R.string.toast4), Toast.LENGTH_SHORT).show();
        }else if(txt_odd.getText().toString().replace(".", "").equals("")){
            Toast.makeText(RecordUpdateActivity.this, getResources().getString(R.string.toast5), Toast.LENGTH_SHORT).show();
        }else {
            saveData();
        }
    }
    /**
     * Builds the full set of column values from the views and the shared fields, then updates the
     * row whose _id equals idx.
     */
    private void saveData(){
        String bet_type="";
        DBHelper helper = new DBHelper(RecordUpdateActivity.this);
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();

            values.put("r_date", txt_date.getText().toString());
            values.put("r_cate", txt_cate.getText().toString());
            if(isBet1){
                bet_type += getResources().getString(R.string.moneyline)+" ";
            }
            if(isBet2){
                bet_type += getResources().getString(R.string.handicap)+" ";
            }
            if(isBet3){
                bet_type += getResources().getString(R.string.under)+" ";
            }
            if(isBet4){
                bet_type += getResources().getString(R.string.others)+" ";
            }
            Log.d("myLog","xx "+bet_type);
            // The stored value is the four flags joined by '_', the same form that setWidget
            // splits; for example, flags true, false, false, true give "true_false_false_true".
            bet_type = isBet1+"_"+isBet2+"_"+isBet3+"_"+isBet4;
            values.put("bet_type", bet_type);
            values.put("folder",txt_betting.getText().toString());
            values.put("pro_idx",project_idx);
            values.put("contents", txt_contents.getText().toString());
            // The price is stored as shown, grouping commas included (for example "10,000"), so
            // any code that reads it has to strip the commas before parsing, as setWidget does.
            values.put("bet_price", txt_price.getText().toString());
            values.put("bet_odd", txt_odd.getText().toString());
            values.put("r_type", r_type);
            values.put("etc",txt_project.getText().toString());
            // The date must read as yyyy-MM-dd. Month and day are stored without leading zeros, so
            // "03" becomes "3" and "07" becomes "7". A part that fails to parse throws before the
            // update and lands in the catch, so the row is not changed.
            String datetime[] = txt_date.getText().toString().split("-");
            values.put("yyyy", datetime[0]);
            values.put("mm", Integer.toString(Integer.parseInt(datetime[1])));
            values.put("dd", Integer.toString(Integer.parseInt(datetime[2])));
            db.update("toto", values, "_id=?", new String[]{idx});
            // Success is reported only when the update went through; on an error the screen stays
            // open with the edits.
            Toast.makeText(RecordUpdateActivity.this, getResources().getString(R.string.reg_ok), Toast.LENGTH_SHORT).show();
            // Tells the launching activity that the row was saved.
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            Log.e("Thread", "Insert Error", e);
        } finally {
            // Runs on both success and failure, so the database is closed even when the update
            // throws.
            helper.close();
            db.close();
        }
    }
    /**
     * Rounds to whole units with thousands grouping using df; for example, 18500.0 becomes
     * "18,500".
     */
    public String formatD(double price){
        return df.format(price);
    }
    //숫자 3자리마다 , 붙이기
    public class NumberTextWatcher implements TextWatcher {
        /**
         * Keeps at most two fraction digits, and the decimal separator always shows, so typing
         * "12." is formatted back as "12." and is not lost. For example, "1.234" becomes "1.23".
         */
        private DecimalFormat df;
        /**
         * Used when the text has no decimal separator; for example, "12345" becomes "12,345".
         */
        private DecimalFormat dfnd;
        /**
         * Set in onTextChanged and read in afterTextChanged, which therefore depends on the two
         * being called in that order for each edit.
         */
        private boolean hasFractionalPart;
        private EditText editText;
        /**
         * Number of zeros at the end of the fraction, which DecimalFormat would drop. The count
         * restarts at every non-zero digit, so "1.50" gives 1 and "1.05" gives 0.
         */
        int trailingZeroCount;
        public NumberTextWatcher(EditText editText) {
            df = new DecimalFormat("#,###.##");
            df.setDecimalSeparatorAlwaysShown(true);
            dfnd = new DecimalFormat("#,###");
            this.editText = editText;
            hasFractionalPart = false;
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @SuppressWarnings("unused")
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString();
            // The name is misleading: this is the index of the locale's decimal separator in the
            // text, or -1 when there is none, not the caret position.
            int cursorPositon = str.indexOf(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()));
            trailingZeroCount = 0;
            if (cursorPositon > -1) {
                for (int i = cursorPositon + 1; i < s.length(); ++i) {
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

        @Override public void afterTextChanged(Editable s) {
            // Detached while the text is rewritten, because setText would otherwise call this
            // watcher again, over and over.
            editText.removeTextChangedListener(this);
            try {
                int inilen, endlen;
                inilen = editText.getText().length();

                // Grouping separators are removed before parsing; DecimalFormat.parse throws
                // ParseException on text that does not begin with a number, such as empty text,
                // and then the field is left as typed.
                String v = s.toString().replace(String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator()), "");
                Number n = df.parse(v);
                // The caret is read before setText, because setText moves the caret.
                int cp = editText.getSelectionStart();
                if (hasFractionalPart) {
                    StringBuilder trailingZeroString = new StringBuilder();
                    while (trailingZeroCount-- > 0)
                        trailingZeroString.append('0');
                    // The zeros counted earlier are put back, so "1234.50" becomes "1,234.5" plus
                    // "0", giving "1,234.50".
                    editText.setText(df.format(n) + trailingZeroString.toString());
                } else {
                    editText.setText(dfnd.format(n));
                }
                endlen = editText.getText().length();
                // Shifts the caret by the change in length; for example, "1234" with the caret at
                // 4 becomes "1,234", and the caret moves to 5.
                int sel = (cp + (endlen - inilen));
                if (sel > 0 && sel <= editText.getText().length()) {
                    editText.setSelection(sel);
                } else {
                    // place cursor before the last character
                    editText.setSelection(editText.getText().length() - 1);
                }
            } catch (NumberFormatException | ParseException nfe) {
                // leave unparsable input unchanged
            }

            // Attached again so that the next edit is formatted.
            editText.addTextChangedListener(this);

            // The totals are recomputed here and not in a separate watcher, so that they see the
            // regrouped text. The price is read from txt_price directly, so this watcher only
            // gives correct totals when it is attached to that field. A lone '.' counts as empty.
            if(editText.getText().toString().replace(".", "").length()==0){
                txt_real_price.setText(R.string.returns);
                txt_real_profit.setText(R.string.profit);
            }else{
                if(txt_odd.getText().toString().replace(".", "").length() != 0) {
                    double betting = Double.parseDouble(txt_price.getText().toString().replace(",", ""));
                    double dan1 = Double.parseDouble(txt_odd.getText().toString().replace(",", ""));
                    dan1 = dan1 * betting * 100d;
                    dan1 = Math.round(dan1);

                    double temp_price = dan1 / 100d;
                    txt_real_price.setText(getResources().getString(R.string.returns) + " : " + currcy + formatD(temp_price));


                    Double dd = Math.round(dan1) / 100d - betting;

                    txt_real_profit.setText(getResources().getString(R.string.profit) + " : " + currcy + formatD(dd));
                }
            }
        }
    }
    /**
     * Single-choice version of the category picker: tapping an item closes the dialog and shows
     * cates[which], so values must list the same entries in the same order as cates, which
     * setWidget fills.
     */
    public void showCateList(final String[] values, Context context) {
        // AlertDialog.Builder를 생성하여 list item을 click 했을 경우 Dialog가 사라지도록 구현
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setItems(values, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();//닫기
                // Get the dialog selected item
                txt_cate.setText(cates[which]);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setTitle(getResources().getString(R.string.select));
        dialog.show();
    }
    /**
     * Builds a yyyy-MM-dd string from the picker's year, month and day. The month is zero-based
     * and gets 1 added, and month and day are padded to two digits, so month index 2 and day 7
     * give "-03-07", the form that saveData splits.
     */
    private DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
            String month, day;
            int monthOfYear = i1 + 1;
            if (monthOfYear < 10) {
                month = "0" + monthOfYear;
            } else {
                month = "" + monthOfYear;
            }
            int dayOfMonth = i2;
            if (dayOfMonth < 10) {
                day = "0" + dayOfMonth;
            } else {
                day = "" + dayOfMonth;
            }
            String sDate = i + "-"+ month + "-" + day;

            txt_date.setText(sDate);
        }
    };
    // 저장된 언어로 로케일 설정
    private void setLoc(){
        String language = pref.getValue(RbPreference.LANGUAGE,"ko");
        Log.d("myLog","code "+language);
        Configuration config = getResources().getConfiguration();
        Locale sysLocale = new Locale(language.toLowerCase());
        Locale.setDefault(sysLocale);
        // On API 24 and above the locale is set with Configuration.setLocale; on older versions it
        // is written to the deprecated locale field.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setSystemLocale(config,sysLocale);
        }else{
            setSystemLocaleLegacy(config,sysLocale);
        }
        // 다국어 세팅
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Resources resources = getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(new Locale(language.toLowerCase()));
            resources.updateConfiguration(configuration, metrics);
        } else {
            Resources resources = getResources();
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }
    /**
     * Reads the deprecated single locale field, for versions below API 24.
     */
    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config){
        return config.locale;
    }

    /**
     * Returns the first locale in the configuration's list, which needs API 24.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config){
        return config.getLocales().get(0);
    }

    /**
     * Writes the deprecated locale field directly; setLoc uses it below API 24.
     */
    @SuppressWarnings("deprecation")
    public static void setSystemLocaleLegacy(Configuration config, Locale locale){
        config.locale = locale;
    }

    /**
     * Sets the locale through the API 24 setter; setLoc calls it only on those versions.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static void setSystemLocale(Configuration config, Locale locale){
        config.setLocale(locale);
    }

}
