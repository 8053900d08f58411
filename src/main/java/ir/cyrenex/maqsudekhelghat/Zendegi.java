/*
 * Shows a list of titles read from the tbsource table of the app's SQLite database, and lets the
 * user open one or return to the Sabk screen. onCreate reads a keep-screen-on setting, wires the
 * views, then calls fetchData to fill the list through a SimpleCursorAdapter whose cursor stays
 * open until onDestroy. Choosing a row stores its id and section 4 in Conter's static fields
 * before starting Matn. Each of the three exits starts its next activity and then finishes this
 * one.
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

public class Zendegi extends Activity {
	ListView list;
	SimpleCursorAdapter adapter;
	SQLiteDatabase mydb;
	TextView head,txt1;
	int selectedId = 0;
	Conter conter=new Conter();
	TextView idd,titlee;
	String _id = "",title = "";
	private static String DBNAME = "ZAHRA.sqlite";
	private static String TABLE3 = "tbsource";
	private static String TABLE1 = "other";int screenOnMode = 0;

	ImageView sback; 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zendegi);
		mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
		Cursor cn = mydb.rawQuery("SELECT * from " + TABLE1, null);
		// A new cursor sits before the first row at position -1, so move(2) lands on position 1,
		// the second row of the other table, which holds the screen-on setting.
		cn.move(2);
		screenOnMode = cn.getInt(cn.getColumnIndex("valu"));
		cn.close();
		mydb.close();
		// Only 0 and 1 are acted on; any other value leaves the window's keep-screen-on flag as it
		// was.
		switch (screenOnMode) {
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
	head.setText("سبک زندگی حضرت زهرا");
	idd = (TextView) findViewById(R.id.idd);
	titlee = (TextView) findViewById(R.id.titlee);
      list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
              // The adapter's item is its cursor moved to the tapped row, so column 0 is that
              // row's first column under SELECT * and column 1 its second.
              Cursor cursor = (Cursor) listView.getItemAtPosition(position);
              selectedId = cursor.getInt(0);
              String name = cursor.getString(1);
              idd.setText(""+selectedId);
              titlee.setText(name);
              Conter.page = selectedId;
              Conter.section = 4;
              startActivity(new Intent(Zendegi.this,Matn.class));
              finish();
          }
      });
	sback.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
       	
       	 			startActivity(new Intent(Zendegi.this,Sabk.class));
       	 			finish();	
        }
    });
	fetchData();
	}@SuppressLint("ParserError")
private void fetchData() {
    mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
    // BETWEEN includes both ends, so the list holds the rows whose _id is 37 through 45; the
    // cursor belongs to the adapter and must stay open, so it is not closed here.
    Cursor cursor = mydb.rawQuery("SELECT * from " + TABLE3+ " WHERE _id BETWEEN '37' AND '45' ", null);
    adapter = new SimpleCursorAdapter(
            this,
            R.layout.rows,
            cursor,
            new String[] { "title" },
            new int[] { R.id.titles });
    list.setAdapter(adapter);
	mydb.close();

}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	boolean handled = false;
	if(keyCode==KeyEvent.KEYCODE_BACK){			
		startActivity(new Intent(Zendegi.this,Sabk.class));
		finish();
		handled = true;	}
	else
	handled = super.onKeyDown(keyCode, event);
	return handled;
}

	@Override
	protected void onDestroy() {
		// The list's cursor is left open while the list shows it, and closed with the screen.
		adapter.getCursor().close();
		super.onDestroy();
	}
}
