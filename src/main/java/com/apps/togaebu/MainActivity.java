/*
 * Runs the main screen of a betting log as a four-page pager: a monthly record list, statistics
 * over a date range, a list of external links, and settings. Rows come from a local SQLite table
 * named toto, opened through DBHelper. getList and getListTab02 both refill the shared tdata list
 * and give each row a running net total, which getData rebuilds from the rows before it. The month
 * and filter that a record reload uses live in the shared fields getTime and filterTag. Every
 * record reload goes through GetListTask, whose onPostExecute loads the month, binds a CommAdapter
 * to a copy of it and then calls setTab01. setPager must run before changeLngStart, because the
 * relabelling that follows a language change writes to the tab TextViews that setPager looks up.
 */
package com.apps.togaebu;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {
    /**
     * "#,###" groups thousands and drops the fraction using half-even rounding, so 8500.5 becomes
     * "8,500" and -10000 becomes "-10,000". Every running total stored in ToToData passes through
     * here and is later read back by removing the commas.
     */
    DecimalFormat df = new DecimalFormat("#,###");
    /**
     * The three labels of the hit/miss filter, rebuilt each time that filter opens; index i of the
     * dialog selects r_type i + 1.
     */
    String[] juk;
    /**
     * Tab titles, looked up in setPager. updateText, changeLng and the setTextView methods write
     * to them, so they must be found before changeLngStart runs in onCreate.
     */
    TextView tab01, tab02, tab03, tab04;
    /**
     * Underline markers under the tab titles; onPageSelected leaves exactly one of the four
     * visible, the one for the selected page.
     */
    TextView tab01_btn, tab02_btn, tab03_btn, tab04_btn;
    /**
     * Day picker for the record header. DatePicker months are 0-based, hence the +1 and the zero
     * padding. getTime becomes a full yyyy-MM-dd, but getList reads only the year and month, so
     * picking a day loads that whole month with the filter cleared.
     */
    private DatePickerDialog.OnDateSetListener dayListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            String start_m = "";
            String end_d = "";
            month += 1;
            filterTag = "";
            if (month < 10) {
                start_m = "0" + month;
            } else {
                start_m = Integer.toString(month);
            }
            if (dayOfMonth < 10) {
                end_d = "0" + dayOfMonth;
            } else {
                end_d = Integer.toString(dayOfMonth);
            }
            txt_date.setText(year + "-" + start_m + "-" + end_d);
            getTime = year + "-" + start_m + "-" + end_d;
            new GetListTask().execute();
        }
    };
    /**
     * Sports code for the "cate" filter; getList matches it against r_cate with LIKE '%code%', so
     * any r_cate containing it matches.
     */
    String cateTxt = "";
    /**
     * Preference wrapper holding the saved language code and the member id sent by postSetting.
     */
    RbPreference pref;
    CustomViewPage pager;
    /**
     * Unit labels appended to amounts and odds. They are Korean for "ko" and a dollar sign and
     * "times" otherwise, and are set again on every page change and every statistics load.
     */
    String currcy = "";
    String odds = "";
    TextView main_txt;
    ImageView main_img;
    TextView start, end;
    /**
     * Projects read by getProList; position i in the project dialog maps to pdata entry i, because
     * the titles are built in pdata order.
     */
    ArrayList<ProjectData> pdata = new ArrayList<>();
    LineChart chart;

    /**
     * Result filter used when filterTag is "juk": "1" is a hit, "2" a miss and "3" pending,
     * matching the labels CommAdapter shows.
     */
    String r_type = "1";
    InterstitialAd interstitial;
    /**
     * Project idx used when filterTag is "pro", set from the chosen pdata entry.
     */
    String proIdx = "";
    /**
     * Month picker result for filter item 1. The month is used as MyYearMonthPickerDialog delivers
     * it, with no +1, and is padded to two digits. getTime becomes yyyy-MM and filterTag becomes
     * "month", which getList queries the same way as the unfiltered month.
     */
    DatePickerDialog.OnDateSetListener monthListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            String start_m = "";
            if (month < 10) {
                start_m = "0" + month;
            } else {
                start_m = Integer.toString(month);
            }
            StrYear = year + "";
            StrMonth = month + "";
            getTime = year + "-" + start_m;
            filterTag = "month";
            new GetListTask().execute();
        }
    };

    /**
     * Record filter: "" (none), "all", "month", "pro", "juk" or "cate". It persists across the
     * prev and next buttons, so stepping months keeps the filter; dayListener and selecting page 0
     * reset it to "".
     */
    String filterTag = "";
    /**
     * Month shown in the record header. setTab01 rebuilds it from getTime after every load, and
     * the prev and next buttons step it by one month.
     */
    Calendar mThisMonthCalendar;
    String StrYear = "";
    String StrMonth = "";
    String StrDay = "";
    TextView txt_date;

    /**
     * Month key for getList: "yyyy-MM" normally, or "yyyy-MM-dd" after dayListener. getList and
     * setTab01 read only the first two dash-separated fields; txt_date shows the whole string.
     */
    String getTime = "";
    /**
     * cates holds the sports codes from R.array.sports_code; the sports filter and getListTab02
     * both assign it, and showCateList and setPie read it. nations and nations_code are parallel
     * arrays: entry i of one names the language whose code is entry i of the other.
     */
    String[] cates, nations, nations_code;
    /**
     * Folder totals per sport, parallel to cates by index; getListTab02 fills it and setPie reads
     * it.
     */
    Float[] cateCnt;
    /**
     * Rows of the links page, rebuilt by setTab03 each time that page is selected.
     */
    ArrayList<BetData> bdata = new ArrayList<>();
    /**
     * Sets the lower bound of the statistics range and recomputes at once. getListTab02 reads both
     * bounds back from the start and end TextViews, not from fields.
     */
    private DatePickerDialog.OnDateSetListener startListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            String start_m = "";
            String end_d = "";
            month += 1;
            if (month < 10) {
                start_m = "0" + month;
            } else {
                start_m = Integer.toString(month);
            }
            if (dayOfMonth < 10) {
                end_d = "0" + dayOfMonth;
            } else {
                end_d = Integer.toString(dayOfMonth);
            }
            start.setText(year + "-" + start_m + "-" + end_d);

            getListTab02();
        }
    };
    /**
     * Sets the upper bound of the statistics range with the same padding as startListener, then
     * recomputes.
     */
    private DatePickerDialog.OnDateSetListener endListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            String start_m = "";
            String end_d = "";
            month += 1;
            if (month < 10) {
                start_m = "0" + month;
            } else {
                start_m = Integer.toString(month);
            }
            if (dayOfMonth < 10) {
                end_d = "0" + dayOfMonth;
            } else {
                end_d = Integer.toString(dayOfMonth);
            }
            end.setText(year + "-" + start_m + "-" + end_d);
            getListTab02();
        }
    };
    boolean isConChange = false;
    String[] filterItems;
    TextView lang_text;
    /**
     * Today's date as yyyy-MM-dd, captured once in onCreate. setTab02 uses it as the default end
     * of the statistics range, so it does not advance past midnight while the activity lives.
     */
    String nowTime = "";
    /**
     * Shared working list. getList and getListTab02 each clear and refill it, and getData and
     * setLine read it, so they always see whichever load ran last.
     */
    ArrayList<ToToData> tdata = new ArrayList<>();

    /**
     * Sets the unit labels from the saved language, builds the pager and applies that language,
     * then starts the first record load for the current month. Reversing setPager and
     * changeLngStart would leave tab01 null when updateText writes to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Mobile Ads SDK is initialized before setAd requests the banner.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        setContentView(R.layout.activity_main);
        setAd();
        pref = new RbPreference(this);
        pager = findViewById(R.id.pager);

        // The language code defaults to "ko" when none is saved; this default is repeated wherever
        // the preference is read.
        if (pref.getValue(RbPreference.LANGUAGE, "ko").equals("ko")) {
            currcy = "원";
            odds = "배";
        } else {
            currcy = "$";
            odds = "times";
        }
        CustomAdapter adapter = new CustomAdapter(getLayoutInflater());
        main_txt = findViewById(R.id.main_txt);
        main_img = findViewById(R.id.main_img);
        pager.setAdapter(adapter);
        setPager();
        changeLngStart(pref.getValue(RbPreference.LANGUAGE, "ko"));
        // nowTime keeps the full date for the statistics range, and substring(0, 7) trims getTime
        // to yyyy-MM for the record month.
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        getTime = sdf.format(date);
        nowTime = getTime;
        getTime = getTime.substring(0, 7);
        Log.d("myLog", "getTime1 " + getTime);
        // ViewPager gives no onPageSelected call for the first page it shows, so the first record
        // load has to start here.
        new GetListTask().execute();
    }

    /**
     * Builds a new interstitial on each call and requests an ad. The ad is shown either
     * immediately, if it is already loaded, or from onAdLoaded once it arrives; a load failure
     * only logs its error code.
     */
    private void showAd() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new
                AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        if (interstitial.isLoaded()) {

            interstitial.show();
        }
        // The listener is attached after loadAd, and onAdLoaded shows the ad as soon as loading
        // finishes.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                interstitial.show();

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
            public void onAdFailedToLoad(int i) {

                Log.d("myLog", "error init " + i);
            }
        });
    }

    /**
     * Requests one banner ad for the adView in the activity layout.
     */
    private void setAd() {

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is shared by RecordWriteActivity and RecordUpdateActivity. The reload keeps the
        // current month and filter, and it runs only while the record tab is showing.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // When another page is showing, nothing reloads here; selecting page 0 later
                // resets the month and filter and reloads anyway.
                if (pager.getCurrentItem() == 0) {
                    new GetListTask().execute();
                }
            }
        }
    }

    /**
     * Registers the page listener, looks up the tab views, and wires each tab layout to move the
     * pager. Tab highlighting and per-page loading happen in onPageSelected, so a tap and a swipe
     * take the same path.
     */
    private void setPager() {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 highlights its tab, drops any filter, moves back to the current month and
                // reloads the records.
                if (position == 0) {
                    if (pref.getValue(RbPreference.LANGUAGE, "ko").equals("ko")) {
                        currcy = "원";
                        odds = "배";
                    } else {
                        currcy = "$";
                        odds = "times";
                    }
                    tab01.setTextColor(Color.parseColor("#FF683A"));
                    tab02.setTextColor(Color.parseColor("#bbbbbb"));
                    tab03.setTextColor(Color.parseColor("#bbbbbb"));
                    tab04.setTextColor(Color.parseColor("#bbbbbb"));
                    tab01_btn.setVisibility(View.VISIBLE);
                    tab02_btn.setVisibility(View.INVISIBLE);
                    tab03_btn.setVisibility(View.INVISIBLE);
                    tab04_btn.setVisibility(View.INVISIBLE);
                    main_txt.setText(getResources().getString(R.string.record));
                    main_img.setBackgroundResource(R.drawable.icon_re);
                    filterTag = "";
                    long now = System.currentTimeMillis();
                    Date date = new Date(now);
                    // The "yyyy-MM" pattern has no day, so the reload shows the whole current
                    // month unfiltered and discards a month or filter chosen before leaving the
                    // page.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                    getTime = sdf.format(date);

                    new GetListTask().execute();
                    setTextView01();
                } else if (position == 1) {
                    if (pref.getValue(RbPreference.LANGUAGE, "ko").equals("ko")) {
                        currcy = "원";
                        odds = "배";
                    } else {
                        currcy = "$";
                        odds = "times";
                    }
                    tab01.setTextColor(Color.parseColor("#bbbbbb"));
                    tab02.setTextColor(Color.parseColor("#FF683A"));
                    tab03.setTextColor(Color.parseColor("#bbbbbb"));
                    tab04.setTextColor(Color.parseColor("#bbbbbb"));
                    tab01_btn.setVisibility(View.INVISIBLE);
                    tab02_btn.setVisibility(View.VISIBLE);
                    tab03_btn.setVisibility(View.INVISIBLE);
                    tab04_btn.setVisibility(View.INVISIBLE);
                    main_txt.setText(getResources().getString(R.string.stats));
                    main_img.setBackgroundResource(R.drawable.icon_stas);
                    setTextView02();
                    setTab02();
                } else if (position == 2) {
                    if (pref.getValue(RbPreference.LANGUAGE, "ko").equals("ko")) {
                        currcy = "원";
                        odds = "배";
                    } else {
                        currcy = "$";
                        odds = "times";
                    }
                    tab01.setTextColor(Color.parseColor("#bbbbbb"));
                    tab02.setTextColor(Color.parseColor("#bbbbbb"));
                    tab03.setTextColor(Color.parseColor("#FF683A"));
                    tab04.setTextColor(Color.parseColor("#bbbbbb"));
                    tab01_btn.setVisibility(View.INVISIBLE);
                    tab02_btn.setVisibility(View.INVISIBLE);
                    tab03_btn.setVisibility(View.VISIBLE);
                    tab04_btn.setVisibility(View.INVISIBLE);
                    main_txt.setText(getResources().getString(R.string.betting_info));
                    main_img.setBackgroundResource(R.drawable.icon_line);
                    setTab03();
                    setTextView03();
                } else if (position == 3) {
                    if (pref.getValue(RbPreference.LANGUAGE, "ko").equals("ko")) {
                        currcy = "원";
                        odds = "배";
                    } else {
                        currcy = "$";
                        odds = "times";
                    }
                    tab01.setTextColor(Color.parseColor("#bbbbbb"));
                    tab02.setTextColor(Color.parseColor("#bbbbbb"));
                    tab03.setTextColor(Color.parseColor("#bbbbbb"));
                    tab04.setTextColor(Color.parseColor("#FF683A"));
                    tab01_btn.setVisibility(View.INVISIBLE);
                    tab02_btn.setVisibility(View.INVISIBLE);
                    tab03_btn.setVisibility(View.INVISIBLE);
                    tab04_btn.setVisibility(View.VISIBLE);
                    main_txt.setText(getResources().getString(R.string.setting));
                    main_img.setBackgroundResource(R.drawable.icon_setting);
                    setTab04();
                    setTextView04();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tab01 = findViewById(R.id.tab01);
        tab02 = findViewById(R.id.tab02);
        tab03 = findViewById(R.id.tab03);
        tab04 = findViewById(R.id.tab04);
        tab01_btn = findViewById(R.id.tab01_btn);
        tab02_btn = findViewById(R.id.tab02_btn);
        tab03_btn = findViewById(R.id.tab03_btn);
        tab04_btn = findViewById(R.id.tab04_btn);


        LinearLayout tab01_lay = findViewById(R.id.tab01_layout);
        LinearLayout tab02_lay = findViewById(R.id.tab02_layout);
        LinearLayout tab03_lay = findViewById(R.id.tab03_layout);
        LinearLayout tab04_lay = findViewById(R.id.tab04_layout);

        // These clicks only move the pager with animation; onPageSelected does the highlighting
        // and loading.
        tab01_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(0, true);
            }
        });
        tab02_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(1, true);
            }
        });
        tab03_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(2, true);
            }
        });
        tab04_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(3, true);
            }
        });
    }

    /**
     * Loads one month's rows for the record tab and sets each row's running total and date-header
     * flag. It runs on the main thread, in onPostExecute, as getListTab02 does.
     */
    private void getList() {
        // Clearing first keeps rows from an earlier month, or from getListTab02's range, out of
        // this list.
        tdata.clear();


        DBHelper mDbHelper = new DBHelper(this);

        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        String upsql = "";
        // Each branch filters by year and month from getTime. parseInt drops the zero padding, so
        // month "03" is queried as mm = '3'. The "", "all" and "month" branches build the same
        // clause; they differ only in how getTime was set beforehand.
        if (filterTag.equals("")) {
            upsql = "SELECT  * FROM toto where yyyy= '" + Integer.parseInt(getTime.split("-")[0]) + "' and mm ='" + Integer.parseInt(getTime.split("-")[1]) + "' ";
        } else if (filterTag.equals("all")) {
            upsql = "SELECT  * FROM toto where yyyy= '" + Integer.parseInt(getTime.split("-")[0]) + "' and mm ='" + Integer.parseInt(getTime.split("-")[1]) + "' ";

        } else if (filterTag.equals("month")) {
            upsql = "SELECT  * FROM toto where yyyy= '" + Integer.parseInt(getTime.split("-")[0]) + "' and mm ='" + Integer.parseInt(getTime.split("-")[1]) + "' ";

        } else if (filterTag.equals("pro")) {
            upsql = "SELECT  * FROM toto where yyyy= '" + Integer.parseInt(getTime.split("-")[0]) + "' and mm ='" + Integer.parseInt(getTime.split("-")[1]) + "' ";
            // The "pro" filter also requires the row's project idx to equal proIdx.
            upsql += " and pro_idx= '" + proIdx + "' ";
        } else if (filterTag.equals("juk")) {
            upsql = "SELECT  * FROM toto where yyyy= '" + Integer.parseInt(getTime.split("-")[0]) + "' and mm ='" + Integer.parseInt(getTime.split("-")[1]) + "' ";
            // The "juk" filter also requires the row's result code to equal r_type.
            upsql += " and r_type= '" + r_type + "' ";
        } else if (filterTag.equals("cate")) {
            upsql = "SELECT  * FROM toto where yyyy= '" + Integer.parseInt(getTime.split("-")[0]) + "' and mm ='" + Integer.parseInt(getTime.split("-")[1]) + "' ";
            // The "cate" filter is a substring match, so r_cate only needs to contain cateTxt.
            upsql += " and r_cate like '%" + cateTxt + "%' ";
        }

        // Newest date first, and within a date the highest _id first. The date-header flags below
        // rely on rows with equal r_date being adjacent.
        upsql += " order by r_date desc , _id desc";
        Log.d("myLog", "upsql " + upsql);
        try {
            Cursor cursor = db.rawQuery(upsql, null);
            while (cursor.moveToNext()) {

                // Columns are read by position, 0 through 10, so the table's column order fixes
                // which value lands in which ToToData field.
                String idx = cursor.getString(0);
                String r_date = cursor.getString(1);
                String r_cate = cursor.getString(2);
                String bet_type = cursor.getString(3);

                String folder = cursor.getString(4);
                String pro_idx = cursor.getString(5);
                String contents = cursor.getString(6);

                String bet_price = cursor.getString(7);
                String bet_odd = cursor.getString(8);
                String r_type = cursor.getString(9);
                String etc = cursor.getString(10);


                // Each row starts with no running total and the date-header flag off; the loop
                // below sets both.
                tdata.add(new ToToData(idx, r_date, r_cate, bet_type, folder, pro_idx, contents, bet_price, bet_odd, r_type, etc, "", "", false));


            }
            cursor.close();

            // Gives each row the running net of all rows up to and including it, so the last row
            // carries the month's net; setTab01 shows that value.
            for (int i = 0; i < tdata.size(); i++) {
                String bet_odd = tdata.get(i).getBet_odd();

                double bet_price = Double.parseDouble(tdata.get(i).getBet_price().replace(",", ""));


                // Payout is odds times stake rounded to cents by scaling by 100, rounding and
                // dividing back. A stake of 10,000 at odds 1.85 gives 1850000, then 18500.0, so
                // the profit to is 8500.
                double total_pri = Double.parseDouble(bet_odd.replace(",", "")) * bet_price;
                total_pri = total_pri * 100;
                long total_pri1 = Math.round(total_pri);


                double to = (double) total_pri1 / 100;
                to = to - bet_price;


                // getData(i) sums rows 0 to i-1 and returns 0 for i == 0, so the i == 0 branch
                // yields the same values as the general branch.
                double da = getData(i);


                // A pending row ("3") adds nothing, a hit ("1") adds its profit, and any other
                // code subtracts the stake. For example, a 10,000 hit at 1.85, then a 5,000 miss,
                // then a pending row give "8,500", "3,500" and "3,500".
                if (i == 0) {
                    if (tdata.get(i).getR_type().equals("3")) {
                        tdata.get(i).setTotal("0");
                    } else if (tdata.get(i).getR_type().equals("1")) {
                        tdata.get(i).setTotal(formatD(to));
                    } else {
                        tdata.get(i).setTotal(formatD(-bet_price));
                    }
                } else {
                    if (tdata.get(i).getR_type().equals("3")) {
                        tdata.get(i).setTotal(formatD(da));
                    } else if (tdata.get(i).getR_type().equals("1")) {
                        tdata.get(i).setTotal(formatD(da + to));
                    } else {
                        tdata.get(i).setTotal(formatD(da - bet_price));
                    }
                }


                // Only the first row of each run of equal r_date shows its date header, so the
                // list reads as one header per day.
                if (i == 0) {
                    tdata.get(i).setShow(true);
                } else {
                    if (tdata.get(i).getR_date().equals(tdata.get(i - 1).getR_date())) {
                        tdata.get(i).setShow(false);
                    } else {
                        tdata.get(i).setShow(true);
                    }
                }

            }

        } catch (Exception e) {
            // A parse or SQL failure ends the loop and is only logged; tdata keeps the rows added
            // up to that point.
            Log.d("myLog", "select Error ", e);
        } finally {
            // Both the helper and the database are closed, even after a failure.
            mDbHelper.close();
            db.close();
        }
    }

    /**
     * Returns the running net of tdata rows 0 to index-1, using the same cent rounding and
     * result-code rules as its callers. It recomputes from row 0 on every call, so filling totals
     * for n rows evaluates about n²/2 rows.
     */
    private Double getData(int index) {

        double da = 0;

        for (int i = 0; i < index; i++) {


            double bet_price = Double.parseDouble(tdata.get(i).getBet_price().replace(",", ""));
            double bet_odd = Double.parseDouble(tdata.get(i).getBet_odd().replace(",", ""));

            double total_pri = bet_odd * bet_price;
            total_pri = total_pri * 100;

            long total_pri1 = Math.round(total_pri);


            double to = (double) total_pri1 / 100;
            to = to - bet_price;


            if (tdata.get(i).getR_type().equals("3")) {
                // pending bets do not change the running total
            } else if (tdata.get(i).getR_type().equals("1")) {
                da += to;
            } else {
                da -= bet_price;
            }

        }


        return da;
    }


    /**
     * Shared by the record list, the totals and the statistics; output always has no decimals and
     * may carry a leading minus.
     */
    public String formatD(double d) {
        return df.format(d);
    }

    /**
     * One decimal place, using the default locale that changeLngStart and changeLng set, so the
     * decimal mark follows the chosen language.
     */
    public String formatf(double d) {
        return String.format("%.1f", d);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Refreshes the record header from the month now in tdata and rewires its controls.
     * GetListTask.onPostExecute calls it after every load, so the listeners and the calendar are
     * rebuilt from the month just loaded.
     */
    private void setTab01() {
        mThisMonthCalendar = Calendar.getInstance();
        txt_date = findViewById(R.id.txt_date);

        TextView txt_total = findViewById(R.id.txt_total);
        // The last row's running total covers every row in the list. A positive value gets a plus
        // sign and one color; zero or a negative value gets another color; an empty month shows
        // "0" with the unit.
        if (tdata.size() > 0) {

            if (Double.parseDouble(tdata.get(tdata.size() - 1).getTotal().replace(",", "")) > 0) {
                txt_total.setTextColor(Color.parseColor("#FFF700"));
                txt_total.setText("+" + tdata.get(tdata.size() - 1).getTotal() + currcy);
            } else {
                txt_total.setTextColor(Color.parseColor("#253DDA"));
                txt_total.setText(tdata.get(tdata.size() - 1).getTotal() + currcy);
            }
        } else {
            txt_total.setText("0" + currcy);
        }
        // Shows getTime unchanged, so after a day pick the header shows the full date even though
        // the whole month was loaded.
        txt_date.setText(getTime);

        // getTime may be yyyy-MM or yyyy-MM-dd, since the day picker stores the full date, but
        // only the first two fields are read. Calendar months are 0-based, so "03" is stored as 2.
        // The day of month stays at today's, clamped to the length of the month shown, so neither
        // the set nor Calendar.add spills it into the next month.
        String[] addM = getTime.split("-");
        int today = mThisMonthCalendar.get(Calendar.DAY_OF_MONTH);
        mThisMonthCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mThisMonthCalendar.set(Calendar.YEAR, Integer.parseInt(addM[0]));
        mThisMonthCalendar.set(Calendar.MONTH, Integer.parseInt(addM[1]) - 1);
        mThisMonthCalendar.set(Calendar.DAY_OF_MONTH, Math.min(today, mThisMonthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // The day picker opens on the month shown, at today's day of month clamped as described
        // above.
        txt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(MainActivity.this, dayListener, mThisMonthCalendar.get(Calendar.YEAR), mThisMonthCalendar.get(Calendar.MONTH), mThisMonthCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        Button s_pre = findViewById(R.id.s_pre);
        s_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar.add rolls the year over, so stepping back from January gives December
                // of the previous year, written as "12". filterTag is left as it is, so the new
                // month keeps the current filter.
                mThisMonthCalendar.add(Calendar.MONTH, -1);
                String start_m = "";
                int year = mThisMonthCalendar.get(Calendar.YEAR);
                int month = mThisMonthCalendar.get(Calendar.MONTH) + 1;

                if (month < 10) {
                    start_m = "0" + month;
                } else {
                    start_m = "" + month;
                }
                getTime = year + "-" + start_m;
                new GetListTask().execute();
            }
        });

        Button s_next = findViewById(R.id.s_next);
        s_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stepping forward from December gives January of the next year, written as "01";
                // the filter is kept here too.
                mThisMonthCalendar.add(Calendar.MONTH, 1);
                String start_m = "";
                int year = mThisMonthCalendar.get(Calendar.YEAR);
                int month = mThisMonthCalendar.get(Calendar.MONTH) + 1;

                if (month < 10) {
                    start_m = "0" + month;
                } else {
                    start_m = "" + month;
                }
                getTime = year + "-" + start_m;
                new GetListTask().execute();
            }
        });
        // Both label arrays must keep this order, because the dialog below maps position 0 to all,
        // 1 to month, 2 to project, 3 to hit/miss and 4 to sports.
        String[] filter = {"전체", "월별", "프로젝트별", "적중여부별", "종목별"};
        String[] filter1 = {"All", "month", "projects", "his/miss", "sports"};


        Button write_g = findViewById(R.id.write_g);
        write_g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, RecordWriteActivity.class);
                // Request code 0 makes onActivityResult reload the list after a save.
                startActivityForResult(intent, 0);
            }
        });
        // Korean labels when the language is "ko", English labels otherwise.
        if (pref.getValue(RbPreference.LANGUAGE, "ko").equals("ko")) {
            filterItems = filter;
        } else {
            filterItems = filter1;
        }
        Button filter_btn = findViewById(R.id.filter);

        filter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder ab = new AlertDialog.Builder(MainActivity.this);
                ab.setTitle(getResources().getString(R.string.filter));
                ab.setItems(filterItems, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {


                        dialog.dismiss();

                        // "all" reloads the same month that getTime already holds, with no extra
                        // condition.
                        if (item == 0) {
                            filterTag = "all";
                            new GetListTask().execute();

                        } else if (item == 1) {
                            // The month dialog reports through monthListener, which sets getTime
                            // and starts the reload.
                            final MyYearMonthPickerDialog pd = new MyYearMonthPickerDialog();
                            pd.setListener(monthListener);
                            pd.show(getSupportFragmentManager(), "MyYearMonthPickerDialog");

                        } else if (item == 2) {
                            // Reads the project table on the main thread and opens a project
                            // choice, or shows a toast when there are none.
                            getProList();
                        } else if (item == 3) {
                            juk = new String[3];
                            juk[0] = MainActivity.this.getResources().getString(R.string.hit);
                            juk[1] = MainActivity.this.getResources().getString(R.string.miss);
                            juk[2] = MainActivity.this.getResources().getString(R.string.wait);
                            AlertDialog.Builder ab = new AlertDialog.Builder(MainActivity.this);
                            ab.setTitle(MainActivity.this.getResources().getString(R.string.his_miss));
                            ab.setItems(juk, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int item) {
                                    dialog.dismiss();

                                    // Dialog positions 0, 1 and 2 map to the result codes "1", "2"
                                    // and "3".
                                    if (item == 0) {
                                        r_type = "1";
                                    } else if (item == 1) {
                                        r_type = "2";
                                    } else if (item == 2) {
                                        r_type = "3";
                                    }

                                    filterTag = "juk";
                                    new GetListTask().execute();
                                }
                            });
                            ab.create().show();
                        } else if (item == 4) {
                            // cates is set before showCateList, because the selection handler
                            // reads cates by index.
                            Resources res = MainActivity.this.getResources();
                            cates = res.getStringArray(R.array.sports_code);
                            showCateList(cates, MainActivity.this);


                        }
                    }
                });
                ab.create().show();
            }
        });

    }

    /**
     * Lets the user pick a sports code for the "cate" filter. The handler looks the choice up in
     * cates, not in list, so callers must pass the same array that cates holds; the filter menu
     * assigns cates just before calling.
     */
    public void showCateList(String[] list, Context ctx) {

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        builder.setItems(list, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                // which indexes the array passed as list, and here cates is that same array.
                cateTxt = cates[which];

                filterTag = "cate";
                new GetListTask().execute();
            }

        });


        AlertDialog dialog = builder.create();
        dialog.setTitle(getResources().getString(R.string.sports));
        dialog.show();

    }

    /**
     * Loads every project on the main thread; column 0 is the idx and column 1 the title. A
     * failure is logged, and whatever rows loaded before it are still offered.
     */
    private void getProList() {

        pdata.clear();
        DBHelper mDbHelper = new DBHelper(this);
        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        try {

            String upsql = "SELECT  * FROM project";

            Cursor cursor = db.rawQuery(upsql, null);
            while (cursor.moveToNext()) {

                String idx = cursor.getString(0);
                String title = cursor.getString(1);


                pdata.add(new ProjectData(idx, title));

            }


        } catch (Exception e) {
            Log.e("Thread", "select Error", e);
        } finally {
            mDbHelper.close();
            db.close();
        }

        // With no projects, a toast replaces the dialog and the current filter stays as it was.
        if (pdata.size() > 0) {
            String[] pro = new String[pdata.size()];
            for (int i = 0; i < pdata.size(); i++) {
                pro[i] = pdata.get(i).getTitle();
            }

            AlertDialog.Builder ab = new AlertDialog.Builder(MainActivity.this);
            ab.setTitle(MainActivity.this.getResources().getString(R.string.projects));
            ab.setItems(pro, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    dialog.dismiss();
                    // The dialog position indexes pdata directly, because pro was built from pdata
                    // in the same order.
                    proIdx = pdata.get(item).getIdx();

                    filterTag = "pro";
                    new GetListTask().execute();
                }
            });
            ab.create().show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_pro), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the fixed link rows on every selection of page 2; the entries come from string
     * resources and constant URLs, not from the database.
     */
    private void setTab03() {
        bdata.clear();
        boolean isKo = pref.getValue(RbPreference.LANGUAGE, "ko").equals("ko");
        // Order matters here: BetInfoAdapter picks images by position for the first five rows and
        // uses idx "6" and "7" for the single-link rows.
        bdata.add(new BetData("1", getResources().getString(R.string.soccer), "https://www.oddsportal.com/matches/soccer/", "https://www.rotowire.com/soccer/lineups.php", "https://www.rotowire.com/soccer/injury-report.php"));
        bdata.add(new BetData("2", getResources().getString(R.string.baseball), "https://www.oddsportal.com/matches/baseball/", "https://www.rotowire.com/baseball/daily-lineups.php", "https://www.rotowire.com/baseball/injury-report.php"));
        bdata.add(new BetData("3", getResources().getString(R.string.bastekball), "https://www.oddsportal.com/matches/basketball/", "https://www.rotowire.com/basketball/nba-lineups.php", "https://www.rotowire.com/basketball/injury-report.php"));
        bdata.add(new BetData("4", getResources().getString(R.string.hockey), "https://www.oddsportal.com/matches/hockey/", "https://www.rotowire.com/hockey/nhl-lineups.php", "https://www.rotowire.com/hockey/injury-report.php"));
        bdata.add(new BetData("5", getResources().getString(R.string.foodball), "https://www.oddsportal.com/matches/american-football/", "https://www.rotowire.com/football/lineups.php", "https://www.rotowire.com/football/injury-report.php"));
        bdata.add(new BetData("6", getResources().getString(R.string.naver), "https://sports.news.naver.com/", "https://www.rotowire.com/football/lineups.php", "https://www.rotowire.com/football/injury-report.php"));
        bdata.add(new BetData("7", getResources().getString(R.string.espn), "http://www.espn.com/espn/latestnews", "https://www.rotowire.com/football/lineups.php", "https://www.rotowire.com/football/injury-report.php"));


        // BetInfoAdapter fixes its row count at construction, so bdata must be complete before
        // this point.
        final ListView listView = findViewById(R.id.s_list);
        BetInfoAdapter adapter = new BetInfoAdapter(this, R.layout.listview_bet_info, bdata);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Loads the parallel language arrays, shows the name for the saved code, and wires the
     * language text and icon to the same picker and the delete entry to a confirmation dialog.
     */
    private void setTab04() {
        Resources res = getResources();
        nations = res.getStringArray(R.array.nation_language);
        nations_code = res.getStringArray(R.array.nation_code);

        lang_text = findViewById(R.id.lang_text);

        lang_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                showLangList(nations, MainActivity.this);
            }
        });
        // getNation needs nations and nations_code, so they are loaded just above.
        String lang = pref.getValue(RbPreference.LANGUAGE, "ko");
        lang_text.setText(getNation(lang));


        ImageView lang_btn = findViewById(R.id.lang_btn);
        lang_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showLangList(nations, MainActivity.this);
            }
        });

        TextView u_del = findViewById(R.id.u_del);
        u_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion happens only after the user confirms with the positive button.
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

// AlertDialog 셋팅
                builder.setMessage(getResources().getString(R.string.del_ok))
                        .setPositiveButton(getResources().getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        // The dialog is cancelled before deleting, so it closes
                                        // before the toast appears.
                                        deleteDB();
                                    }
                                })
                        .setNegativeButton(getResources().getString(R.string.can),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // 다이얼로그를 취소한다
                                        dialog.cancel();
                                    }
                                });

// 다이얼로그 생성
                AlertDialog alertDialog = builder.create();

// 다이얼로그 보여주기
                alertDialog.show();

            }
        });

    }

    /**
     * Removes every row of the toto table; the project table is not touched.
     */
    private void deleteDB() {


        DBHelper mDbHelper = new DBHelper(this);
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        try {
            // A null where clause deletes all rows.
            db.delete("toto", null, null);
        } catch (Exception e) {
            Log.e("Thread", "Insert Error", e);
        } finally {
            mDbHelper.close();
            db.close();
        }

        // The toast shows even when the delete failed, since the failure is only logged. The
        // record page keeps showing its old list until its next reload.
        Toast.makeText(this, getResources().getString(R.string.del_ok1), Toast.LENGTH_SHORT).show();

    }

    /**
     * Saves the chosen language code and applies it. which indexes both nations and nations_code,
     * so the two arrays must stay in the same order.
     */
    public void showLangList(String[] list, Context ctx) {

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        builder.setItems(list, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                lang_text.setText(nations[which]);
                // The code is saved before the locale changes, so later reads of the preference
                // already see the new language.
                pref.put(RbPreference.LANGUAGE, nations_code[which]);

                changeLng(nations_code[which]);

            }

        });


        AlertDialog dialog = builder.create();
        dialog.setTitle(getResources().getString(R.string.setting_lng));
        dialog.show();
    }

    /**
     * Applies the saved language at startup. Locale.setDefault changes default-locale formatting
     * for the whole process, and the resource configuration is updated so that later getString and
     * setText calls with ids resolve in that language.
     */
    private void changeLngStart(String nation) {

        Log.d("myLog", "nation " + nation);
        // Change locale settings in the app.
        Configuration conf = this.getResources().getConfiguration();
        // Set locale
        Locale locale = new Locale(nation.toLowerCase());
        Locale.setDefault(locale);

        // Configuration.setLocale exists from Android N on; older releases set the public locale
        // field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.setSystemLocale(conf, locale);
        } else {
            this.setSystemLocaleLegacy(conf, locale);
        }


        // updateConfiguration writes the new locale into this activity's Resources. Views that
        // already show text keep it until something sets it again, which is why the relabel
        // methods exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Resources res1 = this.getResources();
            // Change locale settings in the app.
            DisplayMetrics dm = res1.getDisplayMetrics();
            Configuration configuration = res1.getConfiguration();
            configuration.setLocale(new Locale(nation.toLowerCase()));
            res1.updateConfiguration(configuration, dm);
        } else {
            Resources res1 = this.getResources();
            res1.updateConfiguration(conf, res1.getDisplayMetrics());
        }


        // After a startup change, the title and the four tab labels are rewritten, and the title
        // shows the record page's name.
        this.isConChange = true;
        updateText();


    }

    /**
     * Applies a language chosen on the settings page using the same steps as changeLngStart, then
     * rewrites the labels of the settings page, since that is the page showing when the picker
     * closes.
     */
    private void changeLng(String nation) {

        Log.d("myLog", "nation " + nation);
        // Change locale settings in the app.
        Configuration conf = this.getResources().getConfiguration();
        // Set locale
        Locale locale = new Locale(nation.toLowerCase());
        Locale.setDefault(locale);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.setSystemLocale(conf, locale);
        } else {
            this.setSystemLocaleLegacy(conf, locale);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Resources res1 = this.getResources();
            // Change locale settings in the app.
            DisplayMetrics dm = res1.getDisplayMetrics();
            Configuration configuration = res1.getConfiguration();
            configuration.setLocale(new Locale(nation.toLowerCase()));
            res1.updateConfiguration(configuration, dm);
        } else {
            Resources res1 = this.getResources();
            res1.updateConfiguration(conf, res1.getDisplayMetrics());
        }


        // The currency and odds labels are not changed here; the next page change or statistics
        // load sets them from the saved code.
        this.isConChange = true;


        ((TextView) findViewById(R.id.u_lang)).setText(R.string.setting_lng);
        ((TextView) findViewById(R.id.u_del)).setText(R.string.all_del);
        main_txt.setText(R.string.setting);
        tab01.setText(R.string.record);
        tab02.setText(R.string.stats);
        tab03.setText(R.string.betting_info);
        tab04.setText(R.string.setting);

    }

    /**
     * Rewrites the title and the four tab labels after a locale change, with the title set to the
     * record page's name.
     */
    private void updateText() {

        main_txt.setText(R.string.record);
        tab01.setText(R.string.record);
        tab02.setText(R.string.stats);
        tab03.setText(R.string.betting_info);
        tab04.setText(R.string.setting);


    }

    /**
     * Pre-N path: the deprecated public locale field is the only way to set the locale there.
     */
    @SuppressWarnings("deprecation")
    public static void setSystemLocaleLegacy(Configuration config, Locale locale) {
        config.locale = locale;
    }

    /**
     * N and later path, using the setter that also updates the locale list.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static void setSystemLocale(Configuration config, Locale locale) {
        config.setLocale(locale);
    }

    /**
     * Finds the language name for a code with a linear search over nations_code.
     */
    private String getNation(String nation) {

        int spin = 0;

        for (int l = 0; l < nations_code.length; l++) {
            if (nation.equals(nations_code[l])) {
                spin = l;
                break;
            }
        }


        // An unknown code leaves spin at 0, so the first language name is shown.
        return nations[spin];
    }

    /**
     * Sets up the statistics range pickers and resets the range to the first of the current month
     * through nowTime each time page 1 is selected.
     */
    private void setTab02() {
        start = findViewById(R.id.start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long now = System.currentTimeMillis();
                Date date = new Date(now);
                SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
                SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
                SimpleDateFormat sdfDay = new SimpleDateFormat("dd");
                String strYear = sdfYear.format(date);
                String strMonth = sdfMonth.format(date);
                String strDay = sdfDay.format(date);

                // Both pickers open on today's date, not on the current bound; the -1 converts to
                // the 0-based month that DatePickerDialog expects.
                new DatePickerDialog(MainActivity.this, startListener, Integer.parseInt(strYear), Integer.parseInt(strMonth) - 1, Integer.parseInt(strDay)).show();
            }
        });
        end = findViewById(R.id.end);
        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                long now = System.currentTimeMillis();
                Date date = new Date(now);
                SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
                SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
                SimpleDateFormat sdfDay = new SimpleDateFormat("dd");
                String strYear = sdfYear.format(date);
                String strMonth = sdfMonth.format(date);
                String strDay = sdfDay.format(date);

                new DatePickerDialog(MainActivity.this, endListener, Integer.parseInt(strYear), Integer.parseInt(strMonth) - 1, Integer.parseInt(strDay)).show();
            }
        });

        // The start bound is the current year-month with "-01" appended, which is the first day of
        // this month.
        Date currentTime = Calendar.getInstance().getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String dateString = sdf.format(currentTime);
        start.setText(dateString + "-01");
        end.setText(nowTime);
        // The statistics are computed right away from the default range.
        getListTab02();

    }

    /**
     * Computes the statistics for the range between the start and end bounds on the main thread:
     * sums of stakes, odds and folder counts, per-sport folder counts, running totals, streaks and
     * a hit rate. It then fills the statistics views and both charts. It leaves tdata holding the
     * range rows, which setLine reads afterwards.
     */
    private void getListTab02() {
        Resources res = this.getResources();
        // Ten zeroed slots; slot i counts folders for cates[i].
        cateCnt = new Float[10];
        for (int i = 0; i < cateCnt.length; i++) {
            cateCnt[i] = (float) 0;
        }
        // Unit labels are reset here too, since this can run from a picker without a page change.
        cates = res.getStringArray(R.array.sports_code);
        if (pref.getValue(RbPreference.LANGUAGE, "ko").equals("ko")) {
            currcy = "원";
            odds = "배";
        } else {
            currcy = "$";
            odds = "times";
        }

        // This refills tdata with the range rows in ascending order; the record tab's CommAdapter
        // holds its own copy of the month.
        this.tdata.clear();


        // A new helper is opened for each computation and closed in the finally block below.
        DBHelper mDbHelper = new DBHelper(this);

        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        // Both bounds are zero-padded yyyy-MM-dd strings from startListener, endListener or
        // setTab02, and BETWEEN includes both ends. Rows come back oldest first, the opposite of
        // getList, so the last row's running total is the net result for the whole range.
        String upsql = "SELECT  * FROM toto where  r_date between ('" + start.getText().toString() + "') AND ('" + end.getText().toString() + "') order by r_date asc;";
        Log.d("myLog", "upSql " + upsql);
        // total_bet sums stakes, aver_odds sums odds and aver_bet sums folder counts; each is
        // divided by the row count when shown.
        double total_bet = 0;
        double aver_odds = 0;
        double aver_bet = 0;
        try {

            Cursor cursor = db.rawQuery(upsql, null);
            while (cursor.moveToNext()) {

                String idx = cursor.getString(0);
                String r_date = cursor.getString(1);
                String r_cate = cursor.getString(2);
                String bet_type = cursor.getString(3);

                String folder = cursor.getString(4);
                String pro_idx = cursor.getString(5);
                String contents = cursor.getString(6);

                String b_price = cursor.getString(7);
                String b_odd = cursor.getString(8);
                String r_type = cursor.getString(9);
                String etc = cursor.getString(10);


                // column 2 holds the sports code, column 4 the count summed per sport
                for (int l = 0; l < cates.length; l++) {
                    // Here folder is parsed with Integer.parseInt as is; below, its commas are
                    // removed and it is parsed as a double.
                    if (r_cate.equals(cates[l])) {
                        cateCnt[l] += Integer.parseInt(folder);
                    }
                }

                // Stakes and odds may be stored with thousands separators, so commas are removed
                // before parsing.
                total_bet += Double.parseDouble(b_price.replace(",", ""));
                aver_odds += Double.parseDouble(b_odd.replace(",", ""));
                aver_bet += Double.parseDouble(folder.replace(",", ""));
                this.tdata.add(new ToToData(idx, r_date, r_cate, bet_type, folder, pro_idx, contents, b_price, b_odd, r_type, etc, "", "", false));


            }
            cursor.close();
            // Logs each sport's folder total beside its code; it has no effect on the result.
            for (int i = 0; i < cateCnt.length; i++) {
                Log.e("cates", cateCnt[i] + " " + cates[i]);
            }


        } catch (Exception e) {
            Log.d("myLog", "select Error ", e);
        } finally {
            mDbHelper.close();
            db.close();
        }

        // success_cnt and fail_cnt hold the length of the current run of hits or misses;
        // success_cnt1 and fail_cnt1 count every hit and miss in the range.
        int success_cnt = 0;
        int fail_cnt = 0;
        int success_cnt1 = 0;
        int fail_cnt1 = 0;

        for (int i = 0; i < tdata.size(); i++) {
            String bet_odd = tdata.get(i).getBet_odd();

            double bet_price = Double.parseDouble(tdata.get(i).getBet_price().replace(",", ""));


            double total_pri = Double.parseDouble(bet_odd.replace(",", "")) * bet_price;
            total_pri = total_pri * 100;
            long total_pri1 = Math.round(total_pri);


            double to = (double) total_pri1 / 100;
            to = to - bet_price;


            // The running totals follow the same rules as getList, but in ascending date order, so
            // the last row's total is the net for the range.
            double da = getData(i);


            if (i == 0) {
                if (tdata.get(i).getR_type().equals("3")) {
                    tdata.get(i).setTotal("0");
                } else if (tdata.get(i).getR_type().equals("1")) {
                    tdata.get(i).setTotal(formatD(to));
                } else {
                    tdata.get(i).setTotal(formatD(-bet_price));
                }
            } else {
                if (tdata.get(i).getR_type().equals("3")) {
                    tdata.get(i).setTotal(formatD(da));
                } else if (tdata.get(i).getR_type().equals("1")) {
                    tdata.get(i).setTotal(formatD(da + to));
                } else {
                    tdata.get(i).setTotal(formatD(da - bet_price));
                }
            }

            // A hit extends the win run when the previous row was also a hit and otherwise
            // restarts it at 1; misses work the same way. Neither run resets the other, and a
            // pending row breaks both. The values left at the end are the last run of each kind in
            // date order, not the longest: H, H, M, H gives 1 win and 1 loss.
            if (i == 0) {
                if (tdata.get(i).getR_type().equals("1")) {
                    success_cnt += 1;
                }
                if (tdata.get(i).getR_type().equals("2")) {
                    fail_cnt += 1;
                }
            } else {
                if (tdata.get(i).getR_type().equals("1")) {
                    if (tdata.get(i - 1).getR_type().equals("1")) {
                        success_cnt += 1;
                    } else {
                        success_cnt = 1;
                    }
                }
                if (tdata.get(i).getR_type().equals("2")) {
                    if (tdata.get(i - 1).getR_type().equals("2")) {
                        fail_cnt += 1;
                    } else {
                        fail_cnt = 1;
                    }
                }
            }


            // Pending rows count as neither a hit nor a miss, so they do not affect the hit rate.
            if (tdata.get(i).getR_type().equals("1")) {
                success_cnt1 += 1;
            } else if (tdata.get(i).getR_type().equals("2")) {
                fail_cnt1 += 1;
            }

        }

        // With no rows in the range, nothing is written, so the views and charts keep whatever
        // they showed before.
        if (tdata.size() > 0) {
            TextView total_bet1 = findViewById(R.id.total_bet);
            boolean isKo = pref.getValue(RbPreference.LANGUAGE, "ko").equals("ko");
            if (isKo)
                total_bet1.setText("총 " + tdata.size() + "회 베팅");
            else
                total_bet1.setText(tdata.size() + "times bet");
            TextView total_price = findViewById(R.id.total_price);
            total_price.setText(formatD(total_bet) + currcy);

            TextView total_profit = findViewById(R.id.total_profit);
            // The last row's running total is the net profit or loss over the whole range.
            total_profit.setText(tdata.get(tdata.size() - 1).getTotal() + currcy);

            TextView total_avg = findViewById(R.id.total_avg);
            // Average stake per row: three bets totalling 30,000 show "10,000".
            total_avg.setText(formatD(total_bet / tdata.size()) + currcy);

            TextView aver_odds1 = findViewById(R.id.aver_odds);
            // A plain mean of the odds, not weighted by stake, shown to one decimal place.
            aver_odds1.setText(formatf(aver_odds / tdata.size()) + " " + getResources().getString(R.string.bae));

            TextView aver_bets = findViewById(R.id.aver_bets);
            aver_bets.setText(formatf(aver_bet / tdata.size()) + " " + getResources().getString(R.string.fol));

            TextView streak_win = findViewById(R.id.streak_win);
            streak_win.setText(success_cnt + " " + getResources().getString(R.string.win));

            TextView streak_lose = findViewById(R.id.streak_lose);
            streak_lose.setText(fail_cnt + " " + getResources().getString(R.string.lose));

            TextView win = findViewById(R.id.win);

            DonutProgress donutProgress = findViewById(R.id.donut_progress);
            try {
                // Integer percent, truncated, with pending rows excluded: 3 hits and 1 miss give
                // 300 / 4 = 75. With no decided rows the division by zero is caught and 0% is
                // shown.
                int per = success_cnt1 * 100 / (success_cnt1 + fail_cnt1);
                win.setText(per + "%");
                donutProgress.setProgress(per);
            } catch (Exception e) {
                win.setText("0%");
                donutProgress.setProgress(0);
            }
            // Both charts share one try, so a failure in setLine also skips setPie, and any
            // failure is dropped without a log.
            try {
                // 선그래프
                setLine();
                setPie();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Plots each row's running total against its position in tdata, giving the cumulative result
     * over the range in date order. The totals are parsed back as integers after removing commas,
     * which works because formatD never writes decimals.
     */
    private void setLine() {
        chart = findViewById(R.id.line_chart);
        chart.setTouchEnabled(true);
        chart.setPinchZoom(true);
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < tdata.size(); i++) {
            // Entry x is the row index, not a date, so rows on the same day get separate points.
            values.add(new Entry(i, Integer.parseInt(tdata.get(i).getTotal().replace(",", ""))));
        }

        LineDataSet set = new LineDataSet(values, "total values");
        set.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
        set.setValueTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Pinning the x maximum to size - 1 puts the last row at the right edge.
        xAxis.setAxisMaximum(tdata.size() - 1);

        chart.getAxisRight().setEnabled(false);
        // A granularity of 1 keeps the left axis labels on whole units; the right axis is hidden.
        chart.getAxisLeft().setGranularity(1f);

        LineData data = new LineData(set);
        chart.setData(data);
        chart.animateX(500);
        chart.getDescription().setEnabled(false);
        chart.invalidate();
    }

    /**
     * Draws each sport's share of all folders in the range as a percentage slice labelled with its
     * code.
     */
    private void setPie() {

        PieChart pieChart = findViewById(R.id.piechart);
        pieChart.setHoleColor(Color.parseColor("#ffffff"));
        pieChart.setCenterTextColor(Color.parseColor("#ffffff"));
        pieChart.setEntryLabelTextSize(12);


        List<PieEntry> pieEntries = new ArrayList<>();
        // number is an int, and each compound += truncates the float slot back to an int total.
        int number = 0;
        for (int i = 0; i < cateCnt.length; i++) {

            number += cateCnt[i];
        }
        for (int i = 0; i < cates.length; i++) {

            if (cateCnt[i] != 0) {
                // Slot values become percentages: soccer 3 and baseball 1 give number 4, so the
                // slices are 75 and 25. Sports with zero folders get no slice.
                PieEntry pieEntry = new PieEntry(cateCnt[i] * 100 / number, cates[i]);
                pieEntries.add(pieEntry);
            }
        }

        PieDataSet dataSet = new PieDataSet(pieEntries, getResources().getString(R.string.sports));


        PieData pieData = new PieData(dataSet);

        pieChart.setData(pieData);
        // Slice colors come from the library's preset palette, in entry order.
        dataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        pieChart.getLegend().setEnabled(false);

        pieChart.getDescription().setEnabled(false);
        pieChart.invalidate();
    }


    /**
     * Rewrites the record page labels and the tab titles so that they follow the current locale
     * after a language change.
     */
    private void setTextView01() {
        ((TextView) findViewById(R.id.s01)).setText(R.string.total_profit1);
        main_txt.setText(R.string.record);
        tab01.setText(R.string.record);
        tab02.setText(R.string.stats);
        tab03.setText(R.string.betting_info);
        tab04.setText(R.string.setting);
    }

    /**
     * Rewrites the statistics captions s20 to s26 and the tab titles in the current locale.
     */
    private void setTextView02() {

        main_txt.setText(R.string.stats);
        ((TextView) findViewById(R.id.s20)).setText(R.string.total);
        ((TextView) findViewById(R.id.s21)).setText(R.string.total_pro);
        ((TextView) findViewById(R.id.s22)).setText(R.string.aver_price);
        ((TextView) findViewById(R.id.s23)).setText(R.string.aver_odds);
        ((TextView) findViewById(R.id.s24)).setText(R.string.aver_bets);
        ((TextView) findViewById(R.id.s25)).setText(R.string.streak_win);
        ((TextView) findViewById(R.id.s26)).setText(R.string.streak_lose);
        tab01.setText(R.string.record);
        tab02.setText(R.string.stats);
        tab03.setText(R.string.betting_info);
        tab04.setText(R.string.setting);
    }

    /**
     * Rewrites the title and tab titles for the links page.
     */
    private void setTextView03() {
        main_txt.setText(R.string.betting_info);
        tab01.setText(R.string.record);
        tab02.setText(R.string.stats);
        tab03.setText(R.string.betting_info);
        tab04.setText(R.string.setting);
    }

    /**
     * Rewrites the settings captions, the title and the tab titles; changeLng repeats the first
     * part after a language pick.
     */
    private void setTextView04() {

        ((TextView) findViewById(R.id.u_lang)).setText(R.string.setting_lng);
        ((TextView) findViewById(R.id.u_del)).setText(R.string.all_del);
        main_txt.setText(R.string.setting);
        tab01.setText(R.string.record);
        tab02.setText(R.string.stats);
        tab03.setText(R.string.betting_info);
        tab04.setText(R.string.setting);
    }

    /**
     * Binds the link rows of page 2. Each row has three buttons that open its odds, lineup and
     * injury URLs through ACTION_VIEW; the row position is stored as each button's tag, so every
     * listener reads its own row.
     */
    public class BetInfoAdapter extends ArrayAdapter<BetData> {

        /**
         * The count is taken at construction and getCount returns it, so items added to the list
         * later are not shown.
         */
        int count = 0;
        private ArrayList<BetData> items;
        BetData fInfo;

        public BetInfoAdapter(Context context, int resource, ArrayList<BetData> items) {
            super(context, resource, items);
            this.items = items;

            count = items.size();

        }

        @Override
        public int getCount() {
            return this.count;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Every call inflates a fresh row, so no visibility or listener carries over from an
            // earlier row.
            View view = convertView;
            fInfo = this.items.get(position);
            LayoutInflater li = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = li.inflate(R.layout.listview_bet_info, null);


            TextView title = view.findViewById(R.id.title);

            ImageView img = view.findViewById(R.id.img);

            // The first five positions show an image and hide the title; the rest show the title
            // text and hide the image, which makes bdata's order significant.
            if (position == 0) {
                title.setVisibility(View.GONE);
                img.setBackgroundResource(R.drawable.r011);
            } else if (position == 1) {
                title.setVisibility(View.GONE);
                img.setBackgroundResource(R.drawable.r012);
            } else if (position == 2) {
                title.setVisibility(View.GONE);
                img.setBackgroundResource(R.drawable.r013);
            } else if (position == 3) {
                title.setVisibility(View.GONE);
                img.setBackgroundResource(R.drawable.r014);
            } else if (position == 4) {
                title.setVisibility(View.GONE);
                img.setBackgroundResource(R.drawable.r015);
            } else {
                title.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
                title.setText(fInfo.getTitle());
            }


            TextView txt_odds = view.findViewById(R.id.odds);
            // The tag records the position, and the click handler turns it back into an index into
            // items.
            txt_odds.setTag(position);
            txt_odds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(pos).getOdds())));

                }
            });

            TextView txt_live = view.findViewById(R.id.line);
            txt_live.setTag(position);
            txt_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(pos).getLine_up())));

                }
            });
            TextView txt_rating = view.findViewById(R.id.news);

            txt_rating.setTag(position);

            txt_rating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(pos).getInsury())));
                }
            });

            // Rows with idx "6" or "7" keep only the middle button, relabel it as a link and make
            // it open the row's first URL, replacing the lineup listener set just above.
            if (fInfo.getIdx().equals("6") || fInfo.getIdx().equals("7")) {
                txt_odds.setVisibility(View.INVISIBLE);

                txt_rating.setVisibility(View.INVISIBLE);

                txt_live.setVisibility(View.VISIBLE);
                txt_live.setText(R.string.link);
                txt_live.setTag(position);
                txt_live.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(pos).getOdds())));

                    }
                });
            } else {
                // Every other row shows all three buttons; because each row view is new, nothing
                // needs to be reset.
                txt_odds.setVisibility(View.VISIBLE);

                txt_rating.setVisibility(View.VISIBLE);

                txt_live.setVisibility(View.VISIBLE);
            }


            return view;
        }
    }

    /**
     * Binds one record per row on the record page: result label and profit, the stake × odds =
     * payout line, sport, content, running total, project text and the date header. Tapping a row
     * opens RecordUpdateActivity with request code 0, so a save reloads the list.
     */
    public class CommAdapter extends RecyclerView.Adapter<CommAdapter.ViewHolder> {
        Context mConText;
        LayoutInflater li;
        int layout;
        RbPreference pref;
        String tag = "";
        int count = 0;
        private ArrayList<ToToData> items;

        ToToData fInfo;

        public CommAdapter(Context mConText, int layout, ArrayList<ToToData> arrayList, String tag) {
            this.items = arrayList;
            count = items.size();
            this.mConText = mConText;
            this.layout = layout;
            this.tag = tag;
            pref = new RbPreference(mConText);
            li = (LayoutInflater) mConText.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        /**
         * The id is the hash of the row's idx string; onPostExecute turns on stable ids, so the
         * RecyclerView tracks rows by these values.
         */
        @Override
        public long getItemId(int position) {
            String idx = items.get(position).getIdx();
            return idx.hashCode();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_main, parent, false);

            ViewHolder viewHolder = new ViewHolder(view);

            return viewHolder;

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            // The same cent rounding as getList: 10,000 at 1.85 gives to1 = 18500 and profit to =
            // 8500.
            fInfo = this.items.get(position);
            double bet_price = Double.parseDouble(fInfo.getBet_price().replace(",", ""));
            double bet_odd = Double.parseDouble(fInfo.getBet_odd().replace(",", ""));

            double total_pri = bet_odd * bet_price;
            total_pri = total_pri * 100;
            long total_pri1 = Math.round(total_pri);
            double to = (double) total_pri1 / 100;
            double to1 = (double) total_pri1 / 100;

            to = to - bet_price;

            if (fInfo.getR_type().equals("1")) {
                holder.status.setTextColor(Color.parseColor("#7EAE7B"));
                holder.status.setText(R.string.hit);
                holder.price.setTextColor(Color.parseColor("#7EAE7B"));
                holder.price.setText("+" + formatD(to) + currcy);
            } else if (fInfo.getR_type().equals("2")) {
                holder.status.setTextColor(Color.parseColor("#dd2331"));
                holder.status.setText(R.string.miss);
                holder.price.setTextColor(Color.parseColor("#dd2331"));
                holder.price.setText("-" + formatD(bet_price) + currcy);
            } else if (fInfo.getR_type().equals("3")) {
                holder.status.setTextColor(Color.parseColor("#787C9B"));
                holder.status.setText(R.string.wait);
                holder.price.setText("");
            }
            // The odds are shown as stored, not reparsed, e.g. "10,000원 X 1.85 배 = 18,500원" in
            // Korean.
            holder.odds.setText(formatD(bet_price) + currcy + " X " + fInfo.getBet_odd() + " " + odds + " = " + formatD(to1) + currcy);

            holder.cate.setText(fInfo.getR_cate());
            holder.contens.setText(fInfo.getContents());

            // Red marks a negative running total; zero or a positive total is shown in green.
            if (Double.parseDouble(fInfo.getTotal().replace(",", "")) < 0) {
                holder.nu.setTextColor(Color.parseColor("#dd2331"));
            } else {
                holder.nu.setTextColor(Color.parseColor("#7EAE7B"));
            }
            holder.nu.setText(fInfo.getTotal() + currcy);
            holder.project.setText(fInfo.getEtc());
            // The date-header flag comes from getList; the date text is set either way.
            if (fInfo.isShow()) {
                holder.date.setVisibility(View.VISIBLE);
            } else {
                holder.date.setVisibility(View.GONE);
            }
            holder.date.setText(fInfo.getR_date());
            // The tag carries the position, and the click passes that row's idx and result code to
            // the update screen.
            holder.com_rowid.setTag(position);
            holder.com_rowid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    Intent intent = new Intent(MainActivity.this, RecordUpdateActivity.class);
                    intent.putExtra("idx", items.get(pos).getIdx());
                    intent.putExtra("type", items.get(pos).getR_type());
                    startActivityForResult(intent, 0);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        /**
         * Looks up the row views once per holder so that binding does not search the layout again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView status, cate, contens, odds, price, nu, project, date;
            ImageView img;
            TextView title;
            LinearLayout com_rowid;

            /**
             * Each id is looked up in R.layout.listview_main, the layout onCreateViewHolder
             * inflates.
             */
            public ViewHolder(View itemView) {
                super(itemView);


                com_rowid = itemView.findViewById(R.id.com_rowid);
                status = itemView.findViewById(R.id.status);
                cate = itemView.findViewById(R.id.cate);
                contens = itemView.findViewById(R.id.contens);
                odds = itemView.findViewById(R.id.odds);
                price = itemView.findViewById(R.id.price);
                nu = itemView.findViewById(R.id.nu);
                project = itemView.findViewById(R.id.project);
                date = itemView.findViewById(R.id.date);


            }
        }
    }


    /**
     * Reload task for the record tab. A new one starts on every filter change, month step, switch
     * to tab 0 and return from the record screens. It reads getTime and filterTag as they stand
     * when onPostExecute runs.
     */
    private class GetListTask extends AsyncTask<Void, Void, Void> {
        /**
         * The dialog is created in onPreExecute and dismissed at the end of onPostExecute, after
         * the list and header are rebuilt.
         */
        MyProgressDialog progressBar;

        /**
         * Runs on the main thread before doInBackground.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = MyProgressDialog.show(MainActivity.this,
                    "",
                    "",
                    true, true, null);
        }

        /**
         * Runs off the main thread. The server post comes first, and an I/O failure is only
         * printed, so the local query in getList still runs. tdata is filled and bound to a view
         * only in onPostExecute, on the main thread.
         */
        @Override
        protected Void doInBackground(Void... params) {

            // Only encoding and I/O failures are caught here; other exceptions are not handled.
            try {
                postSetting();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Sends a form-encoded POST with pid, mem_id from the preferences and an empty store_idx,
         * then reads the whole reply.
         */
        private void postSetting() throws UnsupportedEncodingException, IOException {

            URL url = new URL("http://app-server.example/app/setting.php");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDefaultUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

            StringBuffer buffer = new StringBuffer();
            // Each field is followed by "&", including the last.
            buffer.append("pid").append("=").append("2").append("&");

            buffer.append("mem_id").append("=").append(pref.getValue(RbPreference.MEM_ID, "")).append("&");
            buffer.append("store_idx").append("=").append("").append("&");


            // The body is written as UTF-8 and flushed before the response is requested.
            OutputStreamWriter osw = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");


            PrintWriter writer = new PrintWriter(osw);
            writer.write(buffer.toString());
            writer.flush();

            // getInputStream completes the request and waits for the reply; a connection or HTTP
            // error surfaces here as an IOException.
            InputStreamReader tmp = new InputStreamReader(conn.getInputStream(), "UTF-8");
            BufferedReader reader = new BufferedReader(tmp);

            StringBuilder builder = new StringBuilder();
            String str;
            while ((str = reader.readLine()) != null) {
                builder.append(str);
            }
            // The body is joined line by line without line breaks, and the streams and connection
            // are closed only when no exception was thrown.
            reader.close();
            writer.close();
            conn.disconnect();


        }

        /**
         * Runs on the main thread. It loads the month with getList, binds a new adapter to a copy of
         * it and then calls setTab01, which rebuilds the month calendar from getTime and reattaches
         * the header listeners, so prev and next always step from the month just loaded.
         */
        @Override
        protected void onPostExecute(Void result) {
            MainActivity.this.getList();

            // The RecyclerView is looked up again on every load, and a new layout manager and
            // adapter replace the old ones.
            RecyclerView mRecyclerView_tab01 = findViewById(R.id.recyclerView_tab01);

            mRecyclerView_tab01.setNestedScrollingEnabled(true);

            // A one-column vertical staggered grid, which lays the rows out as a plain vertical
            // list.
            StaggeredGridLayoutManager mStaggeredGridLayoutManager1 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerView_tab01.setLayoutManager(mStaggeredGridLayoutManager1);
            // The adapter keeps its own copy, so a later refill of tdata by getList or
            // getListTab02 does not change the list behind it.
            ArrayList<ToToData> ent = new ArrayList<>(tdata);

            CommAdapter adapter = new CommAdapter(MainActivity.this, R.layout.listview_main, ent, "story");


            // Stable ids must be turned on before the adapter is attached; CommAdapter.getItemId
            // supplies them from each row's idx.
            adapter.setHasStableIds(true);
            mRecyclerView_tab01.setAdapter(adapter);
            mRecyclerView_tab01.setItemAnimator(new DefaultItemAnimator());


            // setTab01 runs after tdata holds the new month, because it reads the last row's total
            // and rebuilds the calendar from getTime.
            setTab01();
            // The dialog is dismissed last, so it stays up until the record page is fully rebuilt.
            progressBar.dismiss();

        }


    }
}
