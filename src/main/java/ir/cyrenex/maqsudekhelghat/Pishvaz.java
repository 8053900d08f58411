/*
 * A menu screen with two rows: one opens Ahang and the other opens Ava, and each finishes this
 * screen on the way. Back, by button or key, opens Vijeh. onCreate also reads the keep-screen-on
 * flag from the second row of the "other" table and applies it to the window.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

public class Pishvaz extends Activity {
	ImageView sback;
	TextView txt1, avaTitle, ahangTitle;
	TableRow ahangRow, avaRow;
	SQLiteDatabase mydb;
	private static String DBNAME = "ZAHRA.sqlite";
	private static String TABLE1 = "other";
	int keepScreenOn=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pishvaz);
		sback = (ImageView) findViewById(R.id.fback);
		txt1 = (TextView) findViewById(R.id.txt1);
		avaTitle = (TextView) findViewById(R.id.horiz);
		ahangTitle = (TextView) findViewById(R.id.wide);
		// ahangRow is bound to t1 with its title in wide, and avaRow to t3 with its title in
		// horiz.
		ahangRow = (TableRow) findViewById(R.id.t1);
		avaRow = (TableRow) findViewById(R.id.t3);
		txt1.setText("آوای پیشواز");
		ahangTitle.setText("آهنگ پیشواز (ایرانسل)");
		avaTitle.setText("آوای انتظار (همراه اول)");
		sback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(Pishvaz.this, Vijeh.class);
				startActivity(myIntent);
				finish();
			}
		});
		ahangRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(Pishvaz.this, Ahang.class);
				startActivity(myIntent);
				finish();
			}
		});
		avaRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(Pishvaz.this, Ava.class);
				startActivity(myIntent);
				finish();
			}
		});

		// move(2) lands on the second row, whose valu column holds 0 or 1; any other value leaves
		// the window flag as it is.
		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
		final Cursor c1 = mydb.rawQuery("SELECT * from " + TABLE1 , null);
		c1.move(2);
		keepScreenOn = c1.getInt(c1.getColumnIndex("valu"));
		c1.close();
		mydb.close();

		switch (keepScreenOn){
			case 0:
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				break;
			case 1:
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				break;

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean good = true;
		// Back returns to Vijeh and finishes this activity; other keys get
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent myIntent = new Intent(Pishvaz.this, Vijeh.class);
			startActivity(myIntent);

			finish();
		} else {
			good = super.onKeyDown(keyCode, event);
		}
		// True for Back, so the system does not also run its own back handling.
		return good;
	}

}
