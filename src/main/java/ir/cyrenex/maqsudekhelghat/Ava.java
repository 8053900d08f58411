/*
 * Runs the same flow as Ahang over the same ava table, but for rows with _id 152 to 207, and texts
 * the chosen code to a different fixed number. onCreate reads and applies the keep-screen-on
 * setting, binds item clicks and the back image, then calls fetchData to build the cursor-backed
 * list. A click fills idd, titlee and code from the row. Confirming the dialog sends the SMS and
 * rewrites the active column across the whole table. Back, by key or by image, always returns to
 * Pishvaz.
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

public class Ava extends Activity {
	
	private static String DBNAME ="ZAHRA.sqlite";

	private static String TABLE3="ava";
	private static String TABLE1="other";
	
	SimpleCursorAdapter adapter;
	SQLiteDatabase mydb;
	TextView  head,txt1,idd, titlee,code;
	ImageView del;
	Context ctx;
	ListView list;
	int selectedId=0,z=0;
	ImageView sback;
	Conter con = new Conter(); 
	String _id = "",i = "";
	int keepScreenOn = 0;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.ava);
        
        list = (ListView) findViewById(R.id.lvEmployees);
        sback = (ImageView) findViewById(R.id.setback);
        del = (ImageView) findViewById(R.id.del);
        head = (TextView) findViewById(R.id.stext);
        head.setText("آوای انتظار");
        ctx = this;
        
        mydb=openOrCreateDatabase(DBNAME, 
        android.content.Context.MODE_PRIVATE, null);
        Cursor c1 = mydb.rawQuery("SELECT * from " + TABLE1, null);
        
        // the second row of the settings table holds the keep-screen-on flag
        c1.move(2);
		// From position -1, move(2) reaches position 1. If other has fewer than two rows, or has
		// no column named valu (getColumnIndex then gives -1), this read throws.
		keepScreenOn = c1.getInt(c1.getColumnIndex("valu"));
		c1.close();
		mydb.close();
		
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
				// Only two values outlive this callback. The final number is captured by the yes
				// listener, and selectedId is read from the field when the button is pressed.
				selectedId = row.getInt(0);
				final String name = row.getString(1);final String number = row.getString(2);
				idd.setText(String.valueOf(selectedId));
				titlee.setText(name);
				code.setText(number);
				
				AlertDialog altd = new AlertDialog.Builder(Ava.this).create();

				altd.setTitle("8989");
				altd.setIcon(R.drawable.settings);
				altd.setMessage("آیا مایل به فعال سازی آوای انتظار انتخابی هستید؟");
				altd.setButton("بله",new DialogInterface.OnClickListener() {  
				    String phoneNo = "8989";
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try { 
							SmsManager smsManager = SmsManager.getDefault();
							// The message body is the row's code column. A send failure only shows
							// a toast, and the table is still updated below.
							smsManager.sendTextMessage(phoneNo, null, number, null, null);
							Toast.makeText(getApplicationContext(), "SMS Sent!",Toast.LENGTH_LONG).show();
						} catch (Exception e) {
							Toast.makeText(getApplicationContext(),"SMS faild, please try again later!",Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
						mydb=openOrCreateDatabase(DBNAME, 
						android.content.Context.MODE_PRIVATE, null);		
						// Ahang writes the same table with the same two statements, so activating
						// an entry here clears one picked there. For example, picking _id 160 sets
						// row 160 to 1 and rows 1 to 151, like every other row, to 0.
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
			startActivity(new Intent(Ava.this,Pishvaz.class));
			finish();
			}
		});
	      fetchData();
	}

	@SuppressLint("ParserError") 
	private void fetchData() { 		
		mydb=openOrCreateDatabase(DBNAME, 
		android.content.Context.MODE_PRIVATE, null);
		// The inclusive bounds give rows 152 through 207, which is the part of ava that Ahang's 1
		// to 151 query leaves out.
		Cursor c = mydb.rawQuery("SELECT * from " + TABLE3+" WHERE _id BETWEEN '152' AND '207' ", null);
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
		// Handling the back key skips the default finish-only behaviour and goes to Pishvaz
		// instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(Ava.this,Pishvaz.class));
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
