/*
 * Lists tbsource titles, applies the stored keep-screen-on flag, and opens Matn for the tapped
 * row. onCreate reads the screen flag first, then wires the list and the back image, and calls
 * fetchData last, once list has been found. A tap stores the row id in Conter.page and the section
 * code before launching Matn and finishing. Back goes to Ziarat. The cursor behind the list stays
 * open until onDestroy.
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
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * Lists tbsource rows 53 to 55 and opens Matn for a tapped row, keyed with Conter.section set to 6.
 */
public class Zekr extends Activity{
	private static String DBNAME="ZAHRA.sqlite";
	private static String TABLE3="tbsource";	
	private static String TABLE1="other";	
	 SQLiteDatabase mydb;    
	 // VARIABLES
	  int selectedId = 0;
	  TextView idd, titlee, head;
	  SimpleCursorAdapter adapter;
	  ListView list ;
	  Conter conter = new Conter();
	  String _id = "" , itemIndex = "";
	  ImageView sback;
      int screenOnMode = 0;
	  TextView txt1;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);	        
        setContentView(R.layout.zekr);
        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
		  // Starting from before the first row, move(2) reaches the second row, which holds the
		  // valu flag.
		  Cursor c1 = mydb.rawQuery("SELECT * from "+TABLE1, null); c1.move(2);
		  screenOnMode = (c1.getInt(c1.getColumnIndex("valu")));
		  c1.close();
		  mydb.close();
	   		 // 1 keeps the screen on and 0 lets it sleep; any other value changes nothing.
	   		 switch(screenOnMode) {
				case 0:
					 getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					     break;
				case 1:
					 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);					
						break;
				}
	
       list = (ListView) findViewById(R.id.lvEmployees); sback =  (ImageView)findViewById(R.id.setback); head =  (TextView)findViewById(R.id.stext);
	   head.setText("تسبیحات حضرت زهرا"); idd= (TextView) findViewById(R.id.idd); titlee = (TextView) findViewById(R.id.titlee);
	   list.setOnItemClickListener(new OnItemClickListener() {
        public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
        // getItemAtPosition returns the adapter's cursor placed on the tapped row, so columns 0
        // and 1 come from that row.
        Cursor row = (Cursor) adapter.getItemAtPosition(position);
        selectedId = row.getInt(0);	 
        String name = row.getString(1);
        idd.setText(String.valueOf(selectedId));
		titlee.setText(name);
        Conter.page = (selectedId);
        // Both static fields are already set when startActivity is called.
        Conter.section=6;
   		startActivity(new Intent(Zekr.this, Matn.class));
   		finish();
   		}});

	   //04*********************************** تنظیم موقعیت بک *****************	   		 
	  sback.setOnClickListener(new OnClickListener() { public void onClick(View v)
		{				
		startActivity(new Intent(Zekr.this, Ziarat.class));
		finish();
				}
		});

   			// fetchData uses list, so it must run after list is found above.
   			fetchData();
	}

	@SuppressLint("ParserError")
	private void fetchData() {
		mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
		// SimpleCursorAdapter needs an _id column in the result, and SELECT * supplies it.
		Cursor c = mydb.rawQuery("SELECT * from " + TABLE3+" WHERE _id BETWEEN '53' AND '55' ", null);
		adapter = new SimpleCursorAdapter(this,R.layout.rows,c,new String[] {"title"},new int[] { R.id.titles });
		list.setAdapter(adapter);
		mydb.close();        
	}	
	  @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Back returns to Ziarat instead of the previous activity.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {startActivity(new Intent(this, Ziarat.class));finish();
	        // Returning true marks the back key as handled, so the default handling does not also
	        // run.
	        return true;  } 
	        return super.onKeyDown(keyCode, event);
	    }
	
	@Override
	protected void onDestroy() {
		// The list's cursor is left open while the list shows it, and closed with the screen.
		adapter.getCursor().close();
		super.onDestroy();
	}
}
