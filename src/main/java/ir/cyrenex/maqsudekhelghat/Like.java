/*
 * Lists the rows of tbsource marked favorite = 1, showing each one's title through a cursor
 * adapter. When the screen is created it reads the same keep-screen-on flag as Hozwall and applies
 * it to the window. Tapping a row shows that row's id and title, stores navigation values in
 * Conter's static fields and opens Matns or Mlike. The list's cursor stays open while the screen
 * is alive and is closed in onDestroy. The back key and the back image both return to Home.
 */
package ir.cyrenex.maqsudekhelghat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class Like extends Activity {
	private static String DBNAME = "ZAHRA.sqlite";
	private static String TABLE3 = "tbsource";
	private static String TABLE1 = "other";
	ImageView sback;
	TextView head,idd,titlee;
	Context ctx;
	SQLiteDatabase mydb;
	int selectedId = 0;
	ListView list;
	SimpleCursorAdapter adapter;
	Conter counter = new Conter();
	String _id = "";
	String pageIndex = "";
	/**
	 * Applied to the window once; this screen has no control that changes it.
	 */
	int screenOnState=0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.like);
		list = (ListView) findViewById(R.id.lvEmployees);
		sback = (ImageView) findViewById(R.id.setback);
		head = (TextView) findViewById(R.id.stext);
		head.setText("پسند ها");
		ctx = this;

		mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
		Cursor c1 = mydb.rawQuery("SELECT * from " + TABLE1, null);
		// second row of the settings table holds the keep-screen-on flag
		c1.move(2);
		screenOnState = c1.getInt(c1.getColumnIndex("valu"));
		c1.close();

		mydb.close();
		// Stored values other than 0 and 1 leave the window flag unchanged.
		switch (screenOnState) {

		case 0:

			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;

		case 1:
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;

		}

		idd=(TextView)findViewById(R.id.idd);
		titlee=(TextView)findViewById(R.id.titlee);																							
		list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> adapter, View v,
							int position, long id) {
						Cursor row = (Cursor) adapter
								.getItemAtPosition(position);
						// Reads by position, so column 0 must be the id and column 1 the title in
						// tbsource's column order as SELECT * returns it.
						selectedId = row.getInt(0);
						String name = row.getString(1);
						idd.setText(selectedId+"");
						titlee.setText(name);

					
						// Ids 57 to 65 set Conter.section to 3, and any other id copies itself into
						// Conter.section. The statics are set after startActivity, but the next one
						// is created only after this handler returns, so it still sees them.
						switch (selectedId) {
						case 57:
							startActivity(new Intent(Like.this, Matns.class));
							finish();
							Conter.page = selectedId;
							Conter.section = 3;
							break;

						case 58:
							startActivity(new Intent(Like.this, Matns.class));
							finish();
							Conter.page = selectedId;
							Conter.section = 3;
							break;

						case 59:
							startActivity(new Intent(Like.this, Matns.class));
							finish();
							Conter.page = selectedId;
							Conter.section = 3;
							break;

						case 60:
							startActivity(new Intent(Like.this, Matns.class));
							finish();
							Conter.page = selectedId;
							Conter.section = 3;
							break;

						case 61:
							startActivity(new Intent(Like.this, Matns.class));
							finish();
							Conter.page = selectedId;
							Conter.section = 3;
							break;

						case 62:
							startActivity(new Intent(Like.this, Matns.class));
							finish();
							Conter.page = selectedId;
							Conter.section = 3;
							break;

						case 63:
							startActivity(new Intent(Like.this, Matns.class));
							finish();
							Conter.page = selectedId;
							Conter.section = 3;
							break;

						case 64:
							startActivity(new Intent(Like.this, Matns.class));
							finish();
							Conter.page = selectedId;
							Conter.section = 3;
							break;

						case 65:
							startActivity(new Intent(Like.this, Matns.class));
							finish();
							Conter.page = selectedId;
							Conter.section = 3;
							break;

						// For example id 12 opens Mlike with page and section both 12.
						default:

							startActivity(new Intent(Like.this, Mlike.class));
							finish();
							Conter.page = selectedId;
							Conter.section = selectedId;
							break;
						}

					}

				});
		sback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Like.this, Home.class));
				finish();
			}
		});

		fetchData();
	}

	protected static void setAppFont(ViewGroup view, Typeface mFont) {
	}

	@SuppressLint("ParserError")
	private void fetchData() {

		// Called once from onCreate, after the click listener is set; it creates the adapter that
		// onDestroy later reads.
		mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

		// SimpleCursorAdapter requires a column named _id, so tbsource must supply one through
		// SELECT *.
		Cursor c = mydb.rawQuery("SELECT * from " + TABLE3
				+ " WHERE favorite = 1", null);

		// Only the "title" column is shown, bound to R.id.titles in each row layout.
		adapter = new SimpleCursorAdapter(this, R.layout.row, c,
				new String[] { "title" }, new int[] { R.id.titles });

		list.setAdapter(adapter);
		mydb.close();
	}

	/**
	 * The back key does the same as the sback button; returning true stops the default back
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(Like.this, Home.class));

			finish();

			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onDestroy() {
		// The list's cursor is left open while the list shows it, and closed with the screen.
		adapter.getCursor().close();
		super.onDestroy();
	}
}
