/*
 * Shows a menu screen with three rows that lead to the Nameh, Hadis and Zekr activities, plus a
 * back image and back key that both lead to Home. onCreate sets the label texts, reads the
 * keep-screen-on setting from the second row of the other table, and closes the database before
 * wiring the click handlers. Each handler starts its target and finishes this activity.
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

public class Ziarat extends Activity {
	
	TextView txt1,ahadis,tasbih,ziaratnameh;
	ImageView back;TableRow t1,t2,t3;
	private static String DBNAME = "ZAHRA.sqlite";
	private static String TABLE1 = "other";
	SQLiteDatabase mydb;int screenOnMode = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ziarat);
		txt1 = (TextView) findViewById(R.id.txt1);
		ahadis = (TextView) findViewById(R.id.ahadis);
		tasbih = (TextView) findViewById(R.id.tasbih);
		ziaratnameh = (TextView) findViewById(R.id.ziaratname);
		back = (ImageView) findViewById(R.id.fback);
		t1 = (TableRow) findViewById(R.id.t1);
		t2 = (TableRow) findViewById(R.id.t2);
		t3 = (TableRow) findViewById(R.id.t3);
		txt1.setText("زیارت");
		ahadis.setText("احادیث پیرامون حضرت زهـرا");
		tasbih.setText("تسبیحات حضرت زهــرا");
		ziaratnameh.setText("زیارت نامه ها");
		mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
		Cursor cn = mydb.rawQuery("SELECT * from " + TABLE1, null);
		// Starting from position -1, move(2) reaches position 1, the second row; with fewer than
		// two rows the cursor is past the end and getInt throws.
		cn.move(2);
		screenOnMode = cn.getInt(cn.getColumnIndex("valu"));
		cn.close();
		mydb.close();
		// Values other than 0 and 1 leave the flag untouched.
		switch (screenOnMode) {
		case 0:
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;
		case 1:
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;
		}
		
t1.setOnClickListener(new View.OnClickListener() {
    public void onClick(View view) {
   	 			startActivity(new Intent(Ziarat.this,Nameh.class));
	 			finish();	
    }
});
t2.setOnClickListener(new View.OnClickListener() {
    public void onClick(View view) {
   	 			startActivity(new Intent(Ziarat.this,Hadis.class));
	 			finish();	
    }
});
t3.setOnClickListener(new View.OnClickListener() {
    public void onClick(View view) {
   	 			startActivity(new Intent(Ziarat.this,Zekr.class));
	 			finish();	
    }
});
back.setOnClickListener(new View.OnClickListener() {
    public void onClick(View view) {
   	
   	 			startActivity(new Intent(Ziarat.this,Home.class));
	 			finish();	
    }
});
		
	}
@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean handled = false;
		// Back is replaced by the same jump to Home as the back image; every other key goes to the
		// default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
  		
  		startActivity(new Intent(Ziarat.this,Home.class));
		finish();
  		handled = true;
		}else
		handled = super.onKeyDown(keyCode, event);
		return handled;
		}
}
