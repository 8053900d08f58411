/*
 * Lists tbsource titles (row 2 and the 15 to 22 range) and opens Matn for the tapped row. Before
 * the list is built, onCreate applies the keep-screen-on flag from the second row of the other
 * table. A tap passes the row id to Matn through Conter's static page and section fields and then
 * finishes this screen. The back image and the back key both return to Fatemieh. The list's cursor
 * stays open from fetchData until onDestroy closes it.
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

public class Zahra extends Activity{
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
  
	  @SuppressLint("ParserError")
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);	        	    
	        setContentView(R.layout.zahra);
	     		     
			 mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
			  // Starting from before the first row, move(2) reaches the second row, where the
			  // screen-on flag is kept.
			  Cursor c1 = mydb.rawQuery("SELECT * from "+TABLE1, null); c1.move(2);
			  screenOnMode = (c1.getInt(c1.getColumnIndex("valu")));
			  c1.close();
			  mydb.close();
		   		 // 0 clears the keep-screen-on flag and 1 sets it. Any other value leaves the
		   		 // window unchanged.
		   		 switch(screenOnMode) {
					case 0:
						 getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
							break;
					case 1:
						 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);					
							break;
					}

		       list = (ListView) findViewById(R.id.lvEmployees); 
		       sback =  (ImageView)findViewById(R.id.setback);
		       head =  (TextView)findViewById(R.id.stext);
			   head.setText("پیرامون شهادت حضرت زهرا");
		       idd= (TextView) findViewById(R.id.idd);
		       titlee = (TextView) findViewById(R.id.titlee);
			   list.setOnItemClickListener(new OnItemClickListener() {
		        public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
		        // The adapter returns its cursor moved to the tapped row. Column 0 is read as the
		        // row id and column 1 as its title.
		        Cursor row = (Cursor) adapter.getItemAtPosition(position);
		        selectedId = row.getInt(0);	
		        String name = row.getString(1);
		        idd.setText(String.valueOf(selectedId));  titlee.setText(name);
		        // Static fields on Conter pass the row id and a list code to Matn. Conter.section is
		        // assigned after finish(), but still before Matn is created, because startActivity
		        // only queues the launch.
		        Conter.page = (selectedId);
		   		startActivity(new Intent(Zahra.this, Matn.class));
		   		finish();
		   		Conter.section=3;	
		   		}});

			   		//04*********************************** تنظیم موقعیت بک *****************	   		 
			   		 sback.setOnClickListener(new OnClickListener() { public void onClick(View v)
						{				
						startActivity(new Intent(Zahra.this, Fatemieh.class));
						finish();
								}
						});
	        
	        // FETCH SAVED DATA
	        // SHOW DATA
		   			fetchData();
		}
		@SuppressLint("ParserError")
		private void fetchData() {
			mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
			// Selects _id 2 plus the range 15 to 22. SimpleCursorAdapter needs an _id column in
			// the result, and SELECT * supplies it.
			Cursor c = mydb.rawQuery("SELECT * from " + TABLE3+" WHERE (_id = 2) OR (_id BETWEEN '15' AND '22') ", null);
			// Each row's title column fills the titles view of the rows layout.
			adapter = new SimpleCursorAdapter(this,R.layout.rows,c,new String[] {"title"},new int[] { R.id.titles });
			list.setAdapter(adapter);
			mydb.close();        
		}	
		  @Override
		    public boolean onKeyDown(int keyCode, KeyEvent event) {
		        // Back goes to Fatemieh.
		        if (keyCode == KeyEvent.KEYCODE_BACK) {startActivity(new Intent(this, Fatemieh.class));finish();
		        // Returning true stops the default back handling after the redirect.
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
