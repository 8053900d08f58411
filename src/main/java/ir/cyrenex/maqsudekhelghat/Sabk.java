/*
 * Shows a menu screen with two rows, one opening Zendegi and one opening Hejab, after setting its
 * three headings and applying the keep-screen-on choice stored in ZAHRA.sqlite. The database is
 * opened, read once and closed inside onCreate, so the window flag follows whatever value was
 * saved when this screen is created. Each of the two rows, the back icon and the Back key starts
 * the next screen and finishes this one, so it is not kept underneath.
 */
package ir.cyrenex.maqsudekhelghat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

public class Sabk extends Activity {
    TextView txt1,zahra,hejab;
    ImageView back;
	String likeText = "0";
	SQLiteDatabase mydb;
	private static String DBNAME = "ZAHRA.sqlite";
	private static String TABLE1 = "other";
	int screenOnMode = 0;
	TableRow t1,t2;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.sabk);
        
        txt1 = (TextView) findViewById(R.id.txt1);
        zahra = (TextView) findViewById(R.id.zahra);
        hejab = (TextView) findViewById(R.id.hejab);
        back = (ImageView) findViewById(R.id.fback);
		t1 = (TableRow) findViewById(R.id.t1);
		t2 = (TableRow) findViewById(R.id.t2);
		
		txt1.setText("سبک زندگــی");
		hejab.setText("حجاب فاطمـــی");
		zahra.setText("سبک زندگی حضرت زهــرا");
        
        // the second row of the "other" table holds the keep-screen-on setting
        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
		Cursor c2 = mydb.rawQuery("SELECT * from " +TABLE1, null);
		 // The result of move is not checked, so the table must hold at least two rows with a
		 // "valu" column before getInt can read one.
		 c2.move(2);
		 screenOnMode = c2.getInt(c2.getColumnIndex("valu"));
		 c2.close();
		 mydb.close();
		 // Only 0 and 1 are handled; any other stored value leaves the window flags as they are.
		 switch (screenOnMode) {
		case 0:
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;

		case 1:
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;
		}
	
		t1.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				// Finishing right after starting the next screen keeps this menu off the back
				// stack, which is why the next screen's own back handling has to come here or to
				// Home.
				startActivity(new Intent(Sabk.this,Zendegi.class));
				finish();
			}
		});
        
		t2.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Sabk.this,Hejab.class));
				finish();
			}
		});
        
		 back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(Sabk.this, Home.class));
		        	finish();
				}
			});
}
	/**
	 * Back is routed to Home instead of the default action, and returning true keeps the framework
	 * from also handling it; every other key goes to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {	  
		  boolean handled = false;
		    if (keyCode == KeyEvent.KEYCODE_BACK)
		    {
		    	startActivity(new Intent(Sabk.this, Home.class));
		    	finish();
		    	
		       handled = true;
		    }
		    else
		    {
		      handled = super.onKeyDown(keyCode, event);
		    }
		    return handled;
}
}
