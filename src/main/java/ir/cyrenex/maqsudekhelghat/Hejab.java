/*
 * Lists six entries from the tbsource table of ZAHRA.sqlite and opens Matn for the tapped one.
 * Creation applies the screen-on setting stored in the other table, wires the list and back
 * controls, and finally binds the list through fetchData. Tapping a row stores its _id in Conter's
 * static fields before Matn starts. The back image and the back key both lead to Sabk and finish
 * this screen.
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
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class Hejab extends Activity{
	private static String DBNAME = "ZAHRA.sqlite";
	private static String TABLE3 = "tbsource";
	private static String TABLE1 = "other";
	ImageView sback;
	TextView txt1,head,idd,titlee;
	ListView list;
	SimpleCursorAdapter adapter;
	SQLiteDatabase mydb;
	int selectedId=0;
	Conter con=new Conter();
	String _id = "";
	String i="";
	int keepScreenOn = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hejab);
		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
		Cursor c1 = (mydb.rawQuery("SELECT * from " + TABLE1 , null));
		// The cursor starts before row 0, so a move of 2 reaches the second row of other, where
		// valu holds the screen-on flag; 1 keeps the screen on, 0 clears it, anything else changes
		// nothing.
		c1.move(2);
		keepScreenOn = c1.getInt(c1.getColumnIndex("valu"));
		c1.close();
		mydb.close();
		switch (keepScreenOn)
		{
		case 0:
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;

		case 1:
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;
		}
		list=(ListView)findViewById(R.id.lvEmployees);
		sback=(ImageView)findViewById(R.id.setback);
		head=(TextView)findViewById(R.id.stext);
		head.setText("\u062d\u062c\u0627\u0628 \u0641\u0627\u0637\u0645\u06cc");
		idd=(TextView)findViewById(R.id.idd);
		titlee=(TextView)findViewById(R.id.titlee);
		list.setOnItemClickListener(new OnItemClickListener() {
			


			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is the adapter's cursor positioned at the tapped row; the first column
				// is read as the id and the second as the title, so tbsource's column order
				// matters here.
				Cursor row = (Cursor)parent.getItemAtPosition(position);
				selectedId = row.getInt(0);
				String name = row.getString(1);
				idd.setText(selectedId+"");
				titlee.setText(name);
				// Set before Matn opens. This list passes 5 as Conter.section, where Hadis passes 7.
				Conter.page=selectedId;
				Conter.section=5;
				Hejab.this.startActivity(new Intent(Hejab.this, Matn.class));
				finish();
			}
		});
		
		sback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Hejab.this.startActivity(new Intent(Hejab.this, Sabk.class));
				finish();
			}
		});
		// Called last, after the listener is attached; the list shows nothing until the adapter is
		// set.
		fetchData();
	}
	
	/**
	 * Binds the tbsource rows whose _id lies from '31' to '36', inclusive, showing each title
	 * column in R.id.titles of the rows layout; SELECT * also supplies the _id column that
	 * SimpleCursorAdapter requires.
	 */
	@SuppressLint("ParserError")
	private void fetchData() 
	{
	    mydb = openOrCreateDatabase(DBNAME,Context.MODE_PRIVATE, null);
	    Cursor c = mydb.rawQuery("SELECT * from " + TABLE3 + " WHERE _id BETWEEN '31' AND '36' ", null);
	    adapter = new SimpleCursorAdapter(this, R.layout.rows, c, new String[] {"title"},new int[]{R.id.titles});
	    list.setAdapter(adapter);
	    mydb.close();
	}
	
	/**
	 * The back key opens Sabk, finishes, and returns true so the default handling is skipped;
	 * other keys use the superclass.
	 */
	@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
	        boolean result = true;
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	                Intent i=new Intent(Hejab.this,Sabk.class);
		             startActivity(i);
		            finish();
	        } else {
	                result = super.onKeyDown(keyCode, event);
	        }
	        return result;
	}	

	@Override
	protected void onDestroy() {
		// The list's cursor is left open while the list shows it, and closed with the screen.
		adapter.getCursor().close();
		super.onDestroy();
	}
}
