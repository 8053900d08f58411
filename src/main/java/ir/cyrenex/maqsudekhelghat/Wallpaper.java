/*
 * Offers two wallpaper choices, opening Widewall or Hozwall, while the back icon and back key both
 * return to Vijeh. After wiring the clicks, it reads the keep-screen-on setting from the local
 * database and applies it to the window. Each navigation finishes this activity after starting the
 * next one.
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

public class Wallpaper extends Activity {
	TextView txt1, wide, horiz;
	ImageView  sback;
	
	TableRow widewallRow, hozwallRow;
	
	/**
	 * Holds the stored setting only to set the window flag below. It is read once in onCreate and
	 * not changed afterwards.
	 */
	int screenOn = 0;
	
	SQLiteDatabase mydb;
	private static String DBNAME = "ZAHRA.sqlite";
	private static String TABLE1 = "other";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper);
		sback = (ImageView) findViewById(R.id.fback);
		txt1 = (TextView) findViewById(R.id.txt1);
		horiz = (TextView) findViewById(R.id.horiz);
		wide = (TextView) findViewById(R.id.wide);
		widewallRow = (TableRow) findViewById(R.id.t1);
		hozwallRow = (TableRow) findViewById(R.id.t3);
		txt1.setText("تصویر زمینه");
		wide.setText("تصویر زمینه عریض");
		horiz.setText("تصویر زمینه عمودی");
		
		// ************CLICK START
		sback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Wallpaper.this, Vijeh.class));
	    		Wallpaper.this.finish();
			}
		});
		widewallRow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Wallpaper.this, Widewall.class));
	    		Wallpaper.this.finish();
			}
		});
		hozwallRow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Wallpaper.this, Hozwall.class));
	    		Wallpaper.this.finish();
			}
		});
		// ************CLICK ENG
		
		
		// ************DB START
		mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
		Cursor c1 = mydb.rawQuery("SELECT * from " + TABLE1, null);
		// Moving a fresh cursor by 2 selects the second row, the same row Tasbih and Vijeh read,
		// so the table must have at least two rows.
		c1.move(2);
		screenOn = c1.getInt(c1.getColumnIndex("valu"));
		c1.close();
		mydb.close();
		// ************DB ENG

		switch (screenOn) {
		case 0:
			this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;

		case 1:
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back returns to Vijeh and reports the key as handled, so the default back handling does
		// not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			startActivity(new Intent(this, Vijeh.class));
			this.finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
