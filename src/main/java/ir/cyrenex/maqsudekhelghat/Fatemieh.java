/*
 * Shows a menu of four table rows that each open a different screen, plus a back image and
 * back-key handling that return to Home. On creation it reads a keep-screen-on setting from the
 * second row of the other table in ZAHRA.sqlite and applies it to the window before any views are
 * wired. Every navigation starts the target activity and then finishes this one, so this screen
 * does not stay on the back stack.
 */
package ir.cyrenex.maqsudekhelghat;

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
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TableRow;
import android.widget.TextView;

public class Fatemieh extends Activity{
	
	private static String DBNAME = "ZAHRA.sqlite";
	private static String TABLE1 = "other";
	TextView zahra,txt1,fadak,shahadat,rahbar;
	ImageView back;
	SimpleCursorAdapter adapter;
	SQLiteDatabase mydb;
	TableRow t1, t2,t3,t4;
	/**
	 * Screen-on setting read from the database: 1 adds FLAG_KEEP_SCREEN_ON, 0 clears it, and any
	 * other value leaves the window flags unchanged.
	 */
	int keepScreenOn = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fatemieh);
		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
		Cursor c1 = (mydb.rawQuery("SELECT * from " + TABLE1 , null));
		// The cursor starts before the first row, so moving by 2 lands on the second row (position
		// 1); the table needs at least two rows for the read below.
		c1.move(2);
		keepScreenOn = c1.getInt(c1.getColumnIndex("valu"));
		c1.close();
		// The setting is first copied into a field, so the cursor and database can be closed
		// before the switch uses it.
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
		txt1 = (TextView) findViewById(R.id.txt1);
		zahra = (TextView) findViewById(R.id.zahra);
		fadak = (TextView) findViewById(R.id.fadak);
		shahadat = (TextView) findViewById(R.id.shahadat);
		rahbar = (TextView) findViewById(R.id.rahbar);
		back=(ImageView)findViewById(R.id.fback);
		t1 = (TableRow) findViewById(R.id.t1);
		t2 = (TableRow) findViewById(R.id.t2);
		t3 = (TableRow) findViewById(R.id.t3);
		t4 = (TableRow) findViewById(R.id.t4);
		
		// The heading and the four row labels are set in code from escaped Unicode strings.
		txt1.setText("\u0641\u0627\u0637\u0645\u0640\u06cc\u0647");
		fadak.setText("\u0641\u062f\u06a9\u06cc\u0640\u0647");
		shahadat.setText("\u0634\u0647\u0627\u062f\u062a \u062d\u0636\u0631\u062a \u0632\u0647\u0640\u0640\u0631\u0627");
		zahra.setText("\u067e\u06cc\u0631\u0627\u0645\u0648\u0646 \u062d\u0636\u0631\u062a \u0632\u0647\u0640\u0640\u0631\u0627");
		rahbar.setText("\u0627\u0628\u0639\u0627\u062f \u0634\u062e\u0635\u06cc\u062a\u06cc \u062d\u0636\u0631\u062a \u0632\u0647\u0631\u0627");
		
		t3.setOnClickListener(new OnClickListener() {
				
				
				@Override
				public void onClick(View v) {

					startActivity(new Intent(Fatemieh.this,
							Fadak.class));
					finish();
				}
			});

		t1.setOnClickListener(new OnClickListener() {
		
		
		@Override
		public void onClick(View v) {

			startActivity(new Intent(Fatemieh.this,
					Zahra.class));
			finish();
			}
		});
	
	t2.setOnClickListener(new OnClickListener() {
		
		
		@Override
		public void onClick(View v) {

			startActivity(new Intent(Fatemieh.this,
					Shahadat.class));
			finish();
		}
	});
	
	t4.setOnClickListener(new OnClickListener() {
		
		
		@Override
		public void onClick(View v) {

			startActivity(new Intent(Fatemieh.this,
					Rahbar.class));
			finish();
		}
	});
	
	back.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			Fatemieh.this.startActivity(new Intent(Fatemieh.this, Home.class));
			Fatemieh.this.finish();
		}
	});
	
	}
	
	/**
	 * Consumes the back key by returning true after opening Home and finishing, so the default
	 * back handling never runs; every other key goes to the superclass.
	 */
	@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
	        boolean result = true;
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	                Intent i=new Intent(Fatemieh.this,Home.class);
		             startActivity(i);
		            finish();
	        } else {
	                result = super.onKeyDown(keyCode, event);
	        }
	        return result;
	}

}
