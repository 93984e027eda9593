/*
 * Reads every project row into two parallel lists: pdata keeps id and title, and the adapter keeps
 * titles for display. Adding a title inserts a row and then reloads both lists from the database,
 * so a tapped position indexes pdata at the same row as the title shown. A tap returns that row
 * and closes the screen.
 */
package com.apps.togaebu;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Lists the projects and adds new ones by title. A tap returns RESULT_OK with the project's
 * "title" and "idx" to the record form that opened it.
 */
public class ProjectListActivity extends AppCompatActivity {
    /**
     * getProList keeps this list in step with adapter, so a position in one is the same row in the
     * other.
     */
    ArrayList<ProjectData> pdata = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_list);

        ListView listView = findViewById(R.id.pro_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("title", pdata.get(position).getTitle());
                intent.putExtra("idx", pdata.get(position).getIdx());
                // The opener reads both extras in its result callback.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        final EditText pro_title = findViewById(R.id.pro_title);
        findViewById(R.id.pro_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A title made only of whitespace trims to empty and is dropped without any
                // message.
                String title = pro_title.getText().toString().trim();
                if (title.isEmpty())
                    return;
                DBHelper helper = new DBHelper(ProjectListActivity.this);
                SQLiteDatabase db = helper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("title", title);
                // Duplicate titles are inserted too, because the table has no unique column.
                db.insert("project", null, values);
                helper.close();
                pro_title.setText("");
                // The list is reloaded rather than appended to, so the row's generated _id ends up
                // in pdata.
                getProList();
            }
        });
        getProList();
    }

    private void getProList() {
        // Both lists are cleared first so that a reload does not show rows twice.
        pdata.clear();
        adapter.clear();
        DBHelper helper = new DBHelper(this);
        SQLiteDatabase db = helper.getReadableDatabase();
        // The query has no ORDER BY, so rows come in whatever order SQLite returns them.
        Cursor cursor = db.rawQuery("SELECT _id, title FROM project", null);
        while (cursor.moveToNext()) {
            pdata.add(new ProjectData(cursor.getString(0), cursor.getString(1)));
            adapter.add(cursor.getString(1));
        }
        cursor.close();
        helper.close();
    }
}
