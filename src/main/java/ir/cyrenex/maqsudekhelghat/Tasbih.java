/*
 * Runs a tap counter for a fixed sequence of three phrases. Counting is driven by taps on a frame
 * or by releasing the volume-up key, and both paths run the same steps on the shared fields
 * tapCount and beadCount. On creation it reads a keep-screen-on setting from the local SQLite
 * database and applies it to the window, and an icon toggles that setting for this screen. The
 * back icon and the back key both open Vijeh and finish this activity.
 */
package ir.cyrenex.maqsudekhelghat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

public class Tasbih extends Activity {
	FrameLayout counterFrame;
	TextView txt2, name, number;

	Vibrator vibe;
	/**
	 * tapCount counts every accepted tap across the whole round, from 1 to 101. beadCount is the
	 * next value to display within the current phrase and is shown before it is incremented, so
	 * the first tap shows 0.
	 */
	int tapCount = 0, beadCount = 0;
	int cycleCount = 0, roundCount = 0;
	ImageView sback, screen;

	/**
	 * Mirrors the stored setting: 1 keeps the screen on and 0 lets it turn off. Any other value
	 * matches neither case below, so the window flag is left as it was.
	 */
	int screenOn = 0;

	SQLiteDatabase mydb;
	private static String DBNAME = "ZAHRA.sqlite";
	private static String TABLE1 = "other";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tasbih);
		sback = (ImageView) findViewById(R.id.setback);
		screen = (ImageView) findViewById(R.id.slide);
		txt2 = (TextView) findViewById(R.id.stext);
		name = (TextView) findViewById(R.id.name);
		number = (TextView) findViewById(R.id.number);
		counterFrame = (FrameLayout) findViewById(R.id.be);
		txt2.setText("ذکــر شمار");
		name.setText("الله اکـــبر");
		vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		
				// ************DB START
						mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
						Cursor c1 = mydb.rawQuery("SELECT * from " + TABLE1, null);
				        // A fresh cursor sits before the first row, so moving by 2 lands on the
				        // second row. The table needs at least two rows and a valu column for this
				        // read to succeed.
				        c1.move(2);
				        screenOn = c1.getInt(c1.getColumnIndex("valu"));
				        c1.close();
						mydb.close();
				// ************DB ENG

					switch (screenOn) {
					case 0:
						screen.setImageResource(R.drawable.moff);						
						this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
						break;

					case 1:
						screen.setImageResource(R.drawable.mon);
						this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
						break;
					}
				
				// ************CLICK START			
					screen.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The toggle changes only this field and the window flag. Nothing here
							// writes it back to the database, so the next screen opened reads the
							// stored value again.
							switch (screenOn) {
							case 0:
								screenOn = 1;
								screen.setImageResource(R.drawable.mon);
								Tasbih.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
								break;

							case 1:
								screenOn = 0;
								screen.setImageResource(R.drawable.moff);
								Tasbih.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
								break;
							}
							
						}
					});
			// ************CLICK ENG
			
			// ************CLICK START
			sback.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Finishing after starting Vijeh keeps this screen off the back stack.
					startActivity(new Intent(Tasbih.this, Vijeh.class));
		    		Tasbih.this.finish();
				}
			});
			// ************CLICK ENG

		counterFrame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RadioButton counting = (RadioButton) findViewById(R.id.ra1);

				// The final phrase appears in number only after tap 101, so this check stops
				// counting once a round ends. matches acts as equality here because the text
				// contains no regex symbols.
				if (number.getText().toString().matches("لا اله الا الله")) {
					counting.setChecked(false);
				} else {
					counting.setChecked(true);
				}
				if (counting.isChecked()) {
					tapCount++;
					// Taps 1 to 34 show 0 to 33 under the first phrase. At tap 35 the display is
					// overwritten with 0 and the phrase changes, so taps 36 to 67 show 1 to 32.
					number.setText(String.valueOf(beadCount++));
					if (tapCount == 35) {
						beadCount = 0;
						number.setText(String.valueOf(beadCount++));
						vibe.vibrate(500);
						name.setText("الحمد لله");
					}
					// This is the same reset as at tap 35, so taps 69 to 100 show 1 to 32 under
					// the third phrase.
					if (tapCount == 68) {
						beadCount = 0;
						number.setText(String.valueOf(beadCount++));
						vibe.vibrate(500);
						name.setText("سبحان لله");
					}
					// Tap 101 ends the round: the counters return to zero, the final phrase
					// replaces the count, and the frame is disabled. Nothing here re-enables the
					// frame, so later taps are ignored.
					if (tapCount == 101) {
						tapCount = 0;
						beadCount = 0;
						cycleCount = 0;
						roundCount = 0;
						number.setText("لا اله الا الله");
						number.setTextSize(30);
						vibe.vibrate(1000);
						name.setText("");
						counterFrame.setEnabled(false);
					}
				}
			}
		});

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Returning true marks back as handled, so the default back handling does not run as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			startActivity(new Intent(this, Vijeh.class));
			this.finish();
			handled = true;	
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// This starts as true so that both volume-up actions are consumed and neither is passed to
		// super: the press does nothing and the release counts.
		boolean handled = true;
		int action = event.getAction();
		int keyCode = event.getKeyCode();

		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			// Counting only on release gives one count per press, because a held key repeats
			// ACTION_DOWN events, which are ignored.
			if (action == KeyEvent.ACTION_UP) {
				RadioButton counting = (RadioButton) findViewById(R.id.ra1);
				TextView numberView = (TextView) findViewById(R.id.number);
	
				if (numberView.getText().toString().matches("لا اله الا الله")) {
					counting.setChecked(false);
				} else {
					counting.setChecked(true);
				}
				if (counting.isChecked()) {
					tapCount++;
					number.setText(String.valueOf(beadCount++));
					// As with taps, the phrase changes at 35 and 68, and the round ends at 101.
					if (tapCount == 35) {
						beadCount = 0;
						number.setText(String.valueOf(beadCount++));
						vibe.vibrate(500);
						name.setText("الحمد لله");
					}
					if (tapCount == 68) {
						beadCount = 0;
						number.setText(String.valueOf(beadCount++));
						vibe.vibrate(500);
						name.setText("سبحان لله");
					}
					if (tapCount == 101) {
						tapCount = 0;
						beadCount = 0;
						cycleCount = 0;
						roundCount = 0;
						number.setText("لا اله الا الله");
						number.setTextSize(30);
						vibe.vibrate(1000);
						name.setText("");
						counterFrame.setEnabled(false);
					}
				}
			}
			break;

		default:
			// Every other key, including back, goes through normal dispatch, which is how back
			// still reaches onKeyDown.
			handled = super.dispatchKeyEvent(event);
			break;
		}
		return handled;
	}
	

}
