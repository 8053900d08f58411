/*
 * Lists the tbsource entries with ids 56 to 60 and opens the one the user taps. onCreate applies
 * the stored keep-screen-on flag, wires the list and back handlers, then calls fetchData, which
 * binds the rows' titles to the list through a cursor that stays open until onDestroy. A tap
 * stores the row id in Conter.page and a section number in Conter.section for the next screen to
 * read when it starts. Back, by button or key, goes to Ziarat.
 */
package ir.cyrenex.maqsudekhelghat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class Nameh extends Activity {
	TextView txt1, head, idd, titlee;
	SimpleCursorAdapter adapter;
	private static String DBNAME = "ZAHRA.sqlite";
	ImageView sback;
	ListView list;
	SQLiteDatabase mydb;
	int selectedId = 0;

	Conter config = new Conter();
	private static String TABLE3 = "tbsource";
	private static String TABLE1 = "other";
	String _id = "";
	String selectedName = "";
	int keepScreenOn=0;
	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nameh);
		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
		// move(2) lands on the second row of "other", which holds the keep-screen-on flag; values
		// other than 0 and 1 leave the window flag unchanged.
		final Cursor c1 = mydb.rawQuery("SELECT * from " + TABLE1 , null);
		c1.move(2);
		keepScreenOn = c1.getInt(c1.getColumnIndex("valu"));
		c1.close();
		mydb.close();

		switch (keepScreenOn){
			case 0:
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				break;
			case 1:
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				break;

		}


		list = (ListView) findViewById(R.id.lvEmployees);
		sback = (ImageView) findViewById(R.id.setback);
		head = (TextView) findViewById(R.id.stext);
		head.setText("زیارت نامه ها");
		idd = (TextView) findViewById(R.id.idd);
		titlee = (TextView) findViewById(R.id.titlee);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// Get the cursor, positioned to the corresponding row in the
				// result set
				Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);

				// Column 0 is read as the id and column 1 as the name, because the query selects
				// all columns in table order.
				selectedId = cursor.getInt(0);
				String selectedName = cursor.getString(1);

				idd.setText(String.valueOf(selectedId));
				titlee.setText(selectedName);

				// Set before the next screen starts so that it reads the tapped id.
				Conter.page = selectedId;
				// Id 56 opens Matn with Conter.section set to 8; every other id opens Matns with
				// Conter.section set to 2.
				if (selectedId == 56) {
					Intent myIntent = new Intent(Nameh.this, Matn.class);
					startActivity(myIntent);
					finish();
					// Assigned after startActivity, but the new screen is created only after this
					// handler returns, so it still sees the value.
					Conter.section = 8;
				} else {
					Intent myIntent = new Intent(Nameh.this, Matns.class);
					startActivity(myIntent);
					finish();
					Conter.section = 2;
				}
			}
		});
		sback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(Nameh.this, Ziarat.class);
				startActivity(myIntent);
				finish();
			}

		});
		fetchData();

	}

	// loads the list from the database
	@SuppressLint("ParserError")
	private void fetchData() {

		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
		// BETWEEN is inclusive, so ids 56 through 60 are listed. The select * also supplies the
		// _id column that SimpleCursorAdapter needs.
		final Cursor c = mydb.rawQuery("SELECT * from " + TABLE3 + " WHERE _id BETWEEN '56' AND '60' ", null);
		adapter = new SimpleCursorAdapter(this, R.layout.rows, c,
				new String[] { "title" },
				new int[] { R.id.titles });
		list.setAdapter(adapter);
		mydb.close();
	}

	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean good = true;
		// Back returns to Ziarat.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent myIntent = new Intent(Nameh.this, Ziarat.class);
			startActivity(myIntent);
			finish();

		} else {
			good = super.onKeyDown(keyCode, event);
		}
		return good;
	}
	
	@Override
	protected void onDestroy() {
		// The list's cursor is left open while the list shows it, and closed with the screen.
		adapter.getCursor().close();
		super.onDestroy();
	}
}
