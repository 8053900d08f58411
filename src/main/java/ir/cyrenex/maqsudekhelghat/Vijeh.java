/*
 * Shows a menu of four feature rows, each opening its own screen, plus a back icon that opens
 * Home. On creation it reads the keep-screen-on setting from the second row of the local database
 * table and applies it to the window. Every navigation starts the target activity and then
 * finishes this one, so the menu does not stay on the back stack.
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

public class Vijeh extends Activity {
	TextView txt1, tasbih, ring, wall, pishvaz;
	ImageView back;
	TableRow tasbihRow, ringtoneRow, wallpaperRow, pishvazRow;
	
	/**
	 * 1 keeps the screen on and 0 clears the flag. This screen only reads the stored value and
	 * offers no toggle.
	 */
	int screenOn = 0;
	
	SQLiteDatabase mydb;
	private static String DBNAME = "ZAHRA.sqlite";
	private static String TABLE1 = "other";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vijeh);
		txt1 = (TextView) findViewById(R.id.txt1);
		tasbih = (TextView) findViewById(R.id.tasbih);
		ring = (TextView) findViewById(R.id.ringtone);
		wall = (TextView) findViewById(R.id.wallpaper);
		pishvaz = (TextView) findViewById(R.id.pishvaz);
		back = (ImageView) findViewById(R.id.fback);
		tasbihRow = (TableRow) findViewById(R.id.t1);
		ringtoneRow = (TableRow) findViewById(R.id.t3);
		wallpaperRow = (TableRow) findViewById(R.id.t4);
		pishvazRow = (TableRow) findViewById(R.id.t5);
		txt1.setText("ویژه ها");
		ring.setText("زنگ موبایل");
		wall.setText("تصویر زمینه");
		tasbih.setText("ذکر شمار تسبیحات حضرت زهرا");
		pishvaz.setText("آوای پیشـــواز");
		
		
		// ************DB START
		mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
		Cursor c1 = mydb.rawQuery("SELECT * from " + TABLE1, null);
		// The cursor starts before the first row, so moving by 2 reads the second row. Tasbih and
		// Wallpaper read the same row for the same setting.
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
		
		
		// ************CLICK START
		tasbihRow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tasbih opens this menu again on back, so finishing here avoids a second copy of
				// it.
				startActivity(new Intent(Vijeh.this, Tasbih.class));
	    		Vijeh.this.finish();
			}
		});
		ringtoneRow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Vijeh.this, Ringtone.class));
	    		Vijeh.this.finish();
			}
		});
		wallpaperRow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Vijeh.this, Wallpaper.class));
	    		Vijeh.this.finish();
			}
		});
		pishvazRow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Vijeh.this, Pishvaz.class));
	    		Vijeh.this.finish();
			}
		});
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Vijeh.this, Home.class));
	    		Vijeh.this.finish();
				
			}
		});
		// ************CLICK ENG

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back leads to Home, the same target as the back icon. It returns true so the default
		// back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			startActivity(new Intent(this, Home.class));
			this.finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

}
