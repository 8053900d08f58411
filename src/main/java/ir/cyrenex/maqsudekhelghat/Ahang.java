/*
 * Lists entries from the local SQLite table ava and lets the user send the chosen entry's code by
 * SMS. onCreate first reads the keep-screen-on flag from the settings table and applies it to the
 * window, then binds the click handlers. fetchData then fills the list with the rows whose _id is
 * from 1 to 151. Picking a row shows its id, name and code, then a yes/no dialog. Yes texts the
 * code to a fixed number and marks that row as the active one, and back navigation always returns
 * to Pishvaz.
 */
package ir.cyrenex.maqsudekhelghat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.telephony.gsm.SmsManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

public class Ahang extends Activity {
	
	private static String DBNAME ="ZAHRA.sqlite";
	private static String TABLE3="ava";
	private static String TABLE1="other";
	
	SimpleCursorAdapter adapter;
	SQLiteDatabase mydb;
	TextView  head,txt1,idd,titlee,code;
	Context ctx;
	ListView list;
	int selectedId=0;
	ImageView sback;
	Conter con = new Conter();
	String _id = "",i = "";
	int keepScreenOn =0;
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.ahang);
        
        list = (ListView) findViewById(R.id.lvEmployees);
        sback = (ImageView) findViewById(R.id.setback);
        head = (TextView) findViewById(R.id.stext);
        head.setText("آهنگ پیشواز");
        ctx = this;
        
        mydb=openOrCreateDatabase(DBNAME, android.content.Context.MODE_PRIVATE,
        		null);
        Cursor c1 = mydb.rawQuery("SELECT * from " + TABLE1, null);
        
        // the second row of the settings table holds the keep-screen-on flag
        c1.move(2);
		// The cursor starts at position -1, so move(2) lands on position 1. The settings table
		// needs at least two rows, or getInt throws.
		keepScreenOn = c1.getInt(c1.getColumnIndex("valu"));
		c1.close();
		mydb.close();
		
		// Values other than 0 and 1 leave the window flags as they are.
		switch (keepScreenOn) {
		case 0:
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);    
			break;
		case 1:
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
			break;
		default:
			break;
		}
        
        idd = (TextView) findViewById(R.id.idd);
        titlee = (TextView) findViewById(R.id.titlee);
		code = (TextView) findViewById(R.id.code);
        
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int position,
					long id) {
				Cursor row = (Cursor) adapter.getItemAtPosition(position);
				// Column order follows SELECT *: column 0 is read as the id, column 1 as the name
				// and column 2 as the code. number is final so the yes listener can capture it.
				// selectedId is a field, so the button reads whatever the last pick stored.
				selectedId = row.getInt(0);
				final String name = row.getString(1);final String number = row.getString(2);
				idd.setText(String.valueOf(selectedId));
				titlee.setText(name);
				code.setText(number);
				
				AlertDialog altd = new AlertDialog.Builder(Ahang.this).create();

				altd.setTitle("7575");
				altd.setIcon(R.drawable.settings);
				altd.setMessage("آیا مایل به فعال سازی آهنگ پیشواز انتخابی هستید؟");
				altd.setButton("بله",new DialogInterface.OnClickListener() {  
				    String phoneNo = "7575";
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							SmsManager smsManager = SmsManager.getDefault();
							// The stored code is sent as the message text. An exception from
							// SmsManager is caught and only shown as a toast, so execution still
							// reaches the database update below.
							smsManager.sendTextMessage(phoneNo, null, number, null, null);
							Toast.makeText(getApplicationContext(), "SMS Sent!",Toast.LENGTH_LONG).show();
						} catch (Exception e) {
							Toast.makeText(getApplicationContext(),"SMS faild, please try again later!",Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
						
						mydb=openOrCreateDatabase(DBNAME, 
						android.content.Context.MODE_PRIVATE, null);		
						// Together the two updates leave at most one active row. Picking _id 5
						// sets row 5 to 1 and every other row in ava to 0, including the rows that
						// Ava lists (152 to 207).
						mydb.execSQL("UPDATE "+ TABLE3 +" SET active =1 WHERE _id = " + selectedId);
						mydb.execSQL("UPDATE "+ TABLE3 +" SET active =0 WHERE _id != " + selectedId);
						mydb.close();
						Toast.makeText(getApplicationContext(), "درخواست فعال سازی ارسال شد",Toast.LENGTH_SHORT).show();
					}
				});
				altd.setButton2("خیر", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(getApplicationContext(), "درخواستی ارسال نشد",Toast.LENGTH_SHORT).show();
					}
				});
				altd.show();
			}
		});
		sback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			startActivity(new Intent(Ahang.this,Pishvaz.class));
			finish();
			}
		});
	      fetchData();
	}

	@SuppressLint("ParserError") 
	private void fetchData() { 		
		mydb=openOrCreateDatabase(DBNAME, 
		android.content.Context.MODE_PRIVATE, null);
		// BETWEEN is inclusive, so rows with _id 1 through 151 are listed; SimpleCursorAdapter
		// needs the cursor to carry a column named _id.
		Cursor c = mydb.rawQuery("SELECT * from " + TABLE3+" WHERE _id BETWEEN '1' AND '151' ", null);
		adapter = new SimpleCursorAdapter(this,
		R.layout.rowss,
		c,
		new String[] { "name","code" },
		new int[] { R.id.titles, R.id.cod });
		list.setAdapter(adapter);
		mydb.close();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key does what the back image does: it starts Pishvaz, finishes this
			// activity and reports the key as handled.
			startActivity(new Intent(Ahang.this,Pishvaz.class));
			finish();
			handled = true;
		} else {
			// Let the super class handle this event
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	} 

	@Override
	protected void onDestroy() {
		// The list's cursor is left open while the list shows it, and closed with the screen.
		adapter.getCursor().close();
		super.onDestroy();
	}
}
