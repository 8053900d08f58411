/*
 * Lists source titles from the "tbsource" table and opens Matn for the tapped one, passing its _id
 * through the static Conter.page and Conter.section fields. onCreate first applies the stored
 * keep-screen-on choice, then wires the list and back icon, and last calls fetchData to fill the
 * list. The list's cursor stays with the adapter for the life of the screen. Back, by icon or key,
 * goes to Fatemieh and finishes this screen.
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

public class Shahadat extends Activity {

	SQLiteDatabase mydb;
	private static String DBNAME = "ZAHRA.sqlite";
	private static String TABLE3 = "tbsource";
	private static String TABLE1 = "other";

	ListView list;
	SimpleCursorAdapter adapter;
	TextView txt1,idd,titlee,head;
	int selectedId = 0;
	Conter conter = new Conter();
	String _id = "";
	ImageView sback;
	String selectedName = "";
	int screenMode = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.shahadat);
		
        // the second row of the "other" table holds the keep-screen-on setting
        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
		Cursor c2 = mydb.rawQuery("SELECT * from " +TABLE1, null);
		 c2.move(2);
		 screenMode = c2.getInt(c2.getColumnIndex("valu"));
		 c2.close();
		 mydb.close();
		 switch (screenMode) {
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
		head.setText("پیرامون شهادت حضرت زهرا");
		idd = (TextView) findViewById(R.id.idd);
		titlee = (TextView) findViewById(R.id.titlee);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The clicked item is the adapter's cursor moved to that row; column 0 is read as
				// the _id and column 1 as the title, so both depend on the column order that
				// SELECT * returns.
				Cursor row = (Cursor) parent.getItemAtPosition(position);
				selectedId = row.getInt(0);
				String name = row.getString(1);
				idd.setText(selectedId+"");
				titlee.setText(name);
				Conter.page = selectedId;
				startActivity(new Intent(Shahadat.this, Matn.class));
				finish();
				// finish() does not stop this method, so section is still set to 2 before the
				// handler returns.
				Conter.section =2;
			}
		});
		
		sback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Shahadat.this, Fatemieh.class));
				finish();
			}
		});
		
		fetchData();
	}

	@SuppressLint("ParserError")
	private void fetchData() {
			mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
			// Picks the row with _id 1 plus those in the 7 to 14 range; SELECT * keeps the _id
			// column that SimpleCursorAdapter needs.
			Cursor c = mydb.rawQuery("SELECT * from " + TABLE3+ " WHERE (_id = 1) OR (_id BETWEEN '7' AND '14') ", null);
			adapter = new SimpleCursorAdapter(this, R.layout.rows, c,
					new String[] {"title" },
					new int[] {R.id.titles });
			list.setAdapter(adapter);
			mydb.close();
		}
	
	/**
	 * Back goes to Fatemieh, the same screen as the back icon, and returns true so the default
	 * action does not also run.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {	  
		  boolean handled = false;
		    if (keyCode == KeyEvent.KEYCODE_BACK)
		    {
		    	startActivity(new Intent(Shahadat.this, Fatemieh.class));
		    	finish();
		    	
		       handled = true;
		    }
		    else
		    {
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
