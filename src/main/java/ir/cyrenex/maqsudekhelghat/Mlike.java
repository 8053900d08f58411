/*
 * Shows one text entry from the tbsource table, chosen by Conter.page, in a scrollable view, and
 * lets the user like it, resize its font, share it and toggle keep-screen-on. onCreate first reads
 * four font flags and two settings from the database, then loads the entry and wires the click
 * handlers. It ends with setFace, which must come last because it reshapes whatever text the views
 * already hold. Back, by key or by the top button, opens Like and finishes this screen.
 */
package ir.cyrenex.maqsudekhelghat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Mlike extends Activity {
	ImageView  likes, setting, sback, plus, min,share,screen,bac;
	LinearLayout mainPanel, settingsPanel;
	private static String DBNAME = "ZAHRA.sqlite";
	SQLiteDatabase mydb;
	private static String TABLE = "tbfont";
	private static String TABLE1 = "other";
	int scrollOffset = 0;
	int defaultFontSize = 20;
	TextView txt1, txt2, sizeText;
	Button actionButton;
	int progress = 0;
	private static String TABLE3 = "tbsource";
	int pageIndex = 0;
	/**
	 * Overwritten from the entry's favorite column in onCreate; only the values 0 and 1 change the
	 * icon or react to clicks.
	 */
	int likeState = 4;
	int favoriteBzar = 0, favoriteRezvan = 0, favoriteSyekan = 0,
			favoriteShafigh = 0;
	int fontSize = 16 ;
	int keepScreenOn=0;
	String likeValue = "0";
	public String defaultFontFile = "SYEKAN.TTF";
	public String fontFile = "";

	Conter config = new Conter();
	/**
	 * Read once when the instance is built, so it holds the Conter.page value left by the screen
	 * that started this one.
	 */
	int pageNumber = Conter.page;

	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlike);

		screen=(ImageView) findViewById(R.id.slide);
		txt2 = (TextView) findViewById(R.id.txt2);
		sizeText = (TextView) findViewById(R.id.text33);
		likes = (ImageView) findViewById(R.id.likes);

		setting = (ImageView) findViewById(R.id.settings);
		sback = (ImageView) findViewById(R.id.sback);
		plus = (ImageView) findViewById(R.id.plus);
		min = (ImageView) findViewById(R.id.min);
		bac = (ImageView) findViewById(R.id.bac);
		share = (ImageView) findViewById(R.id.share);

		mainPanel = (LinearLayout) findViewById(R.id.linear1);
		settingsPanel = (LinearLayout) findViewById(R.id.linear2);
		txt1 = (TextView) findViewById(R.id.txt1);

		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
		// Each query starts positioned before the first row, and move(n) advances n rows, so the
		// four cursors land on rows 1 to 4, one font's favorite flag per row.
		final Cursor bzarRow = mydb.rawQuery("select * from " + TABLE, null);
		bzarRow.move(1);
		favoriteBzar = bzarRow.getInt(bzarRow.getColumnIndex("favariote"));
		bzarRow.close();

		final Cursor rezvanRow = mydb.rawQuery("select * from " + TABLE, null);
		rezvanRow.move(2);
		favoriteRezvan = rezvanRow.getInt(rezvanRow.getColumnIndex("favariote"));
		rezvanRow.close();

		final Cursor syekanRow = mydb.rawQuery("select * from " + TABLE, null);
		syekanRow.move(3);
		favoriteSyekan = syekanRow.getInt(syekanRow.getColumnIndex("favariote"));
		syekanRow.close();

		final Cursor shafighRow = mydb.rawQuery("select * from " + TABLE, null);
		shafighRow.move(4);
		favoriteShafigh = shafighRow.getInt(shafighRow.getColumnIndex("favariote"));
		shafighRow.close();

				// The checks run in order, so when more than one flag is 1 the last one checked
				// wins; with no flag set, fontFile stays empty.
				if (favoriteBzar == 1)
					fontFile = "BZar.ttf";

				if (favoriteRezvan == 1)
					fontFile = "Rezvan.ttf";

				if (favoriteSyekan == 1)
					fontFile = "SYEKAN.TTF";

				if (favoriteShafigh == 1)
				
					fontFile = "Shafigh.ttf";

				// Shows the font file name only until the entry's title replaces it further down.
				txt2.setText(fontFile);
				// Row 1 of the "other" table holds the body font size and row 2 holds the
				// keep-screen-on flag, 0 or 1.
				final Cursor g = mydb.rawQuery("SELECT * from " + TABLE1 , null);
	            g.move(1);
	            fontSize = g.getInt(g.getColumnIndex("valu"));
	            g.close();
	            
	            final Cursor c1 = mydb.rawQuery("SELECT * from " + TABLE1 , null);
	            c1.move(2);
	            keepScreenOn = c1.getInt(c1.getColumnIndex("valu"));
	            c1.close();
			mydb.close();
			
			 txt1.setTextSize(fontSize);

             // A stored value other than 0 or 1 leaves both the icon and the window flag
             // unchanged.
             switch (keepScreenOn){
             case 0:
                 screen.setImageResource(R.drawable.moff);
                 getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                 break;
             case 1:
                 screen.setImageResource(R.drawable.mon);
                 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                 break;

             }
                 // Flips only the field, the icon and the window flag; nothing is written back, so
                 // the stored setting returns the next time the screen opens.
                 screen.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         switch (keepScreenOn) {
                             case 0:
                                 keepScreenOn = 1;
                                 screen.setImageResource(R.drawable.mon);
                                 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                 break;
                             case 1:
                                 keepScreenOn = 0;
                                 screen.setImageResource(R.drawable.moff);
                                 getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                 break;

                         }
                     }
                 });

			txt1.setMovementMethod(ScrollingMovementMethod.getInstance());

			// Caps the body width at the display's width in pixels.
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int width = displaymetrics.widthPixels;
			txt1.setMaxWidth(width);

			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			// move(pageNumber) picks the row by position, so page 3 reads the third row, while the
			// like handler updates by _id; the two name the same row when ids follow row order
			// from 1.
			Cursor c = mydb.rawQuery("SELECT * from " + TABLE3 , null);
			c.move(pageNumber);
			txt1.setText(c.getString(c.getColumnIndex("matn")));
			likeState = c.getInt(c.getColumnIndex("favorite"));
			txt2.setText(c.getString(c.getColumnIndex("title")));
			c.close();

			mydb.close();
			// Adds 2 pixels to each line and doubles the line height.
			txt1.setLineSpacing(2, 2);
			switch (likeState) {
		    case 0:
			likes.setImageResource(R.drawable.likes);
			break;
		    case 1:
			likes.setImageResource(R.drawable.likes1);
			break;
			}
		
		// Settings hides the main panel and the top back button and shows the settings panel; bac
		// undoes the same three steps.
		setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mainPanel.setVisibility(View.GONE);
				settingsPanel.setVisibility(View.VISIBLE);
				sback.setVisibility(View.GONE);

			}
		});

		bac.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mainPanel.setVisibility(View.VISIBLE);
				settingsPanel.setVisibility(View.GONE);
				sback.setVisibility(View.VISIBLE);

			}
		});
		sback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(Mlike.this, Like.class);
				startActivity(myIntent);
				finish();
			}
		});

		// Keeps the field, the icon and the stored favorite column in step: each click flips
		// between 0 and 1 and writes the new value to the row whose _id equals pageNumber.
		likes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				switch (likeState) {
				case 0:
					likeState = 1;
					likes.setImageResource(R.drawable.likes1);

					mydb = openOrCreateDatabase(DBNAME,
							Context.MODE_PRIVATE, null);
					mydb.execSQL("UPDATE " + TABLE3 + " SET favorite =1 WHERE _id = "
							+ pageNumber);
					mydb.close();

					break;
				case 1:
					likeState = 0;
					likes.setImageResource(R.drawable.likes);

					mydb = openOrCreateDatabase(DBNAME,
							Context.MODE_PRIVATE, null);
					mydb.execSQL("UPDATE " + TABLE3 + " SET favorite =0 WHERE _id = "
							+ pageNumber);
					mydb.close();

					break;
				}

			}
		});

		plus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Post-increment applies the old size: a click at 20 applies 20 and shows 21. The
				// button turns off when a click starts at 51, so the largest size applied is 51,
				// and each click re-enables min.
				if (fontSize == 51)
					plus.setEnabled(false);
				txt1.setTextSize(fontSize++);
				sizeText.setText(String.valueOf(fontSize));
				min.setEnabled(true);
			}
		});

		min.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The mirror of plus: a click at 20 applies 20 and shows 19, and the button turns
				// off once a click starts at 17 or below.
				if (fontSize <= 17)
					min.setEnabled(false);
				txt1.setTextSize(fontSize--);
				sizeText.setText(String.valueOf(fontSize));
				plus.setEnabled(true);

			}
		});
		// Sends the body as the text and the title as the subject through the system chooser,
		// using the views' current, already reshaped text.
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			    sharingIntent.setType("text/plain");
			    
				String shareBody = txt1.getText().toString();
			    String  subject = txt2.getText().toString();
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			    startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		});
		setFace();
	}
	
		/**
		 * Loads both typefaces from the app's font assets folder and passes each view's current
		 * text through PersianReshape.reshape, so the texts must already be set when it runs.
		 */
		private void setFace() {
			// The title always uses defaultFontFile, and the body uses the favorite font
			// chosen above.
			Typeface titleFace = Typeface.createFromAsset(this.getAssets(), "font/"
					+ defaultFontFile);
			TextView titleView = (TextView) findViewById(R.id.txt2);
			titleView.setTypeface(titleFace);
			String title = titleView.getText().toString();
			titleView.setText(PersianReshape.reshape(title));

			Typeface bodyFace = Typeface.createFromAsset(
					this.getAssets(), "font/" + fontFile);
			TextView bodyView = (TextView) findViewById(R.id.txt1);
			bodyView.setTypeface(bodyFace);
			String body = bodyView.getText().toString();
			bodyView.setText(PersianReshape.reshape(body));

		}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean good = true;
		// Back opens Like and finishes this activity; every other key
		// gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent myIntent = new Intent(Mlike.this, Like.class);
			startActivity(myIntent);
			finish();

		} else {
			good = super.onKeyDown(keyCode, event);
		}
		// Returning true for Back keeps the system's default back handling from also running.
		return good;
	}

}
