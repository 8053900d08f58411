/*
 * Lists entries from tbsource with _id 3 to 6 and opens Matn for the chosen one. onCreate first
 * applies the keep-screen-on setting read from the settings table. It then binds the list and back
 * handlers and calls fetchData. A pick writes the row id into the static Conter fields before
 * starting Matn, and back, by key or by image, returns to Fatemieh.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class Fadak extends Activity {
	
	private static String DBNAME = "ZAHRA.sqlite";
	private static String TABLE3 = "tbsource";
	private static String TABLE1="other";

	SimpleCursorAdapter adapter;
	SQLiteDatabase mydb;
	TextView head,txt1,idd, titlee;
	ListView list;
	int selectedId = 0;
	ImageView sback;
	Conter con = new Conter(); 
	String _id = "", i = "";
	int keepScreenOn = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fadak);
		mydb = openOrCreateDatabase(DBNAME,
				android.content.Context.MODE_PRIVATE, null);

		Cursor c1 = mydb.rawQuery("SELECT * from " + TABLE1, null);
		// the second row of the settings table holds the keep-screen-on flag
		c1.move(2);
		// The cursor reaches position 1 after move(2) from -1, so this read works only when the
		// other table has at least two rows and a valu column.
		keepScreenOn = c1.getInt(c1.getColumnIndex("valu"));
		c1.close();
		mydb.close();
		
		switch (keepScreenOn) {
		case 0:
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;
		case 1:
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;
		default:
			break;
		}

		list = (ListView) findViewById(R.id.lvEmployees);
		sback = (ImageView) findViewById(R.id.setback);
		head = (TextView) findViewById(R.id.stext);
		head.setText("فدکیـــه");
		idd = (TextView) findViewById(R.id.idd);
		titlee = (TextView) findViewById(R.id.titlee);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View v,
					int position, long id) {
				Cursor row = (Cursor) adapter.getItemAtPosition(position);
				// Column 0 of SELECT * is read as the id and column 1 as the title shown in
				// titlee.
				selectedId = row.getInt(0);
				final String name = row.getString(1);
				idd.setText(String.valueOf(selectedId));
				titlee.setText(name);

				// Matn is started with no extras, so the picked row id travels only in Conter.page.
				// i is reset to 1 for every new pick.
				Conter.page = selectedId;
				// Both values sit in static fields and persist until the next write. Picking the
				// row with _id 4 leaves page 4 and section 1.
				Conter.section = 1;
				startActivity(new Intent(Fadak.this, Matn.class));
				// finish() keeps Fadak off the back stack while Matn is shown.
				finish();
			}
		});
		sback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Fadak.this, Fatemieh.class));
				finish();
			}
		});
		fetchData();
	}

	@SuppressLint("ParserError")
	private void fetchData() {
		mydb = openOrCreateDatabase(DBNAME,
				android.content.Context.MODE_PRIVATE, null);
		// BETWEEN includes both ends, so at most four rows (_id 3, 4, 5 and 6) appear, each bound
		// through its title column.
		Cursor c = mydb.rawQuery("SELECT * from " + TABLE3
				+ " WHERE _id BETWEEN '3' AND '6' ", null);
		adapter = new SimpleCursorAdapter(this, R.layout.rows, c,
				new String[] { "title" }, new int[] { R.id.titles });
		list.setAdapter(adapter);
		mydb.close();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(Fadak.this, Fatemieh.class));
			finish();
			handled = true;
		} else {
			// Let the super class handle this event
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onDestroy() {
		// The list's cursor is left open while the list shows it, and closed with the screen.
		adapter.getCursor().close();
		super.onDestroy();
	}
}
