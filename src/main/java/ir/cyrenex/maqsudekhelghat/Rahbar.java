/*
 * Lists the rows of the tbsource table whose _id lies between '61' and '65', after setting the
 * window's keep-screen-on flag from a value in the other table. Tapping a row stores its id in
 * Conter.page, sets Conter.section to 1 and opens Matns. The back image and the Back key both open
 * Fatemieh instead. Each of these routes finishes this activity, so it does not stay underneath
 * the screen it opens.
 */
package ir.cyrenex.maqsudekhelghat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class Rahbar extends Activity {
	private static String DBNAME = "ZAHRA.sqlite";
	private static String TABLE1 = "other";

	SQLiteDatabase mydb;
	ImageView sback;
	SimpleCursorAdapter adapter;
	TextView head, titlee, txt1;
	private static String TABLE3 = "tbsource";
	ListView list;
	TextView idd;
	int selectedRow = 0;

	Conter counter = new Conter();
	String _id = "";

	int screenOnState = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rahbar);

		mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
		Cursor settingsCursor = mydb.rawQuery("SELECT * from " + TABLE1, null);
		// A new cursor sits before the first row, so move(2) lands on the second row. If the table
		// has fewer than two rows, getInt throws.
		settingsCursor.move(2);
		screenOnState = settingsCursor.getInt(settingsCursor
				.getColumnIndex("valu"));
		settingsCursor.close();
		mydb.close();

		// Any value other than 0 or 1 leaves the window flags as they are.
		switch (screenOnState) {
		case (0):
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;
		case (1):
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;
		}
		list = (ListView) findViewById(R.id.lvEmployees);

		sback = (ImageView) findViewById(R.id.setback);
		head = (TextView) findViewById(R.id.stext);
		head.setText("ابعاد شخصیتی حضرت زهرا");
		idd = (TextView) findViewById(R.id.idd);
		titlee = (TextView) findViewById(R.id.titlee);

		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {

				Cursor row = (Cursor) adapter.getItemAtPosition(position);
				// SELECT * returns all columns, and the first two are read here as the row's id
				// and title.
				selectedRow = row.getInt(0);
				String name = row.getString(1);
				idd.setText(selectedRow + "");
				titlee.setText(name);
				// Matns is started only after these static fields are set, so it can read which
				// row and section to show.
				Conter.page = selectedRow;
				Conter.section = 1;
				startActivity(new Intent(Rahbar.this, Matns.class));
				finish();

			}
		});
		sback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Rahbar.this, Fatemieh.class));
				finish();
			}
		});

		fetchData();
	}

	@SuppressLint("ParserError")
	private void fetchData() {

		mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
		Cursor cursor = mydb.rawQuery("SELECT * from " + TABLE3 + " WHERE _id"
				+ " BETWEEN '61' AND '65' ", null);
		adapter = new SimpleCursorAdapter(this, R.layout.rows, cursor,
				new String[] { "title" }, new int[] { R.id.titles });
		list.setAdapter(adapter);

		mydb.close();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, Fatemieh.class));
			finish();
		} else {
			// Keys other than Back get the default handling, and its result is returned unchanged.
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onDestroy() {
		// The list's cursor is left open while the list shows it, and closed with the screen.
		adapter.getCursor().close();
		super.onDestroy();
	}
}
