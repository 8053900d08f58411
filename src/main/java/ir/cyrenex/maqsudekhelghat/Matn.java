/*
 * Displays one text page from the local SQLite database, with a settings panel for text size and
 * keeping the screen on, a like toggle saved back to the database, sharing, and a back route
 * chosen by section number. onCreate reads the preferred body font and the stored size and screen
 * mode, then loads the page row, and finally calls setFace, which restyles whatever text the two
 * views hold at that moment. The page and section numbers come from static Conter fields set
 * before the activity is created. Size and screen mode changes stay in memory only, and the like
 * flag is the one value written back.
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
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;

public class Matn extends Activity {
	int count = 0;
	int pageIndex = 0;
	int defaultTextSize = 20;
	int progress = 0;
	int itemIndex = 0;
	/**
	 * Starts at 4 so that, until the page row is read, neither like case in the click switch
	 * matches; a stored value other than 0 or 1 also leaves the icon unchanged and makes like
	 * clicks do nothing.
	 */
	int likeState = 4;
	int bzarFavorite = 0;
	int rezvanFavorite = 0;
	int syekanFavorite = 0;
	int shafighFavorite = 0;
	int textSize = 16;
	int screenOnMode = 0;
	String likeText = "0";
	public String defaultFontFile = "SYEKAN.TTF";
	/**
	 * Stays empty unless a tbfont row marks a font as favourite; setFace appends it to "font/" to
	 * load the body typeface.
	 */
	public String fontFile = "";
	Timer timer;
	private static String DBNAME = "ZAHRA.sqlite";
	private static String TABLE3 = "tbsource";
	private static String TABLE = "tbfont";
	private static String TABLE1 = "other";
	LinearLayout mainLayout;
	LinearLayout settingsLayout;
	ImageView settingButton;
	ImageView backButton;
	ImageView likeButton;
	ImageView shareButton;
	ImageView sideBackButton;
	ImageView plusButton;
	ImageView minusButton;
	ImageView screenToggle;
	Button actionButton;
	SQLiteDatabase database;
	TextView bodyText;
	TextView titleText;
	TextView sizeText;
	Conter conter = new Conter();
	/**
	 * These values are read once, when the activity object is constructed, from the static Conter
	 * fields.
	 */
	int pageId = Conter.page;
	int sectionIndex = Conter.section;
	String data = Conter.data;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.matn);
		screenToggle = (ImageView) findViewById(R.id.slide);
		titleText = (TextView) findViewById(R.id.txt2);
		plusButton = (ImageView) findViewById(R.id.plus);
		minusButton = (ImageView) findViewById(R.id.min);
		shareButton = (ImageView) findViewById(R.id.share);
		sizeText = (TextView) findViewById(R.id.text33);
		likeButton = (ImageView) findViewById(R.id.likes);
		settingButton = (ImageView) findViewById(R.id.settings);
		sideBackButton = (ImageView) findViewById(R.id.sback);
		backButton = (ImageView) findViewById(R.id.bac);
		mainLayout = (LinearLayout) findViewById(R.id.linear1);
		settingsLayout = (LinearLayout) findViewById(R.id.linear2);
		bodyText = (TextView) findViewById(R.id.txt1);
		
		// font================================================
		database = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,
				null);
		// A fresh cursor starts before the first row, so move(n) lands on row n; rows 1 to 4 of
		// tbfont are read in turn, each with its own query, for their favourite flag.
		Cursor c = database.rawQuery("select * from " + TABLE, null);
		c.move(1);
		bzarFavorite = c.getInt(c.getColumnIndex("favariote"));
		c.close();
		c = database.rawQuery("select * from " + TABLE, null);
		c.move(2);
		rezvanFavorite = c.getInt(c.getColumnIndex("favariote"));
		c.close();
		c = database.rawQuery("select * from " + TABLE, null);
		c.move(3);
		syekanFavorite = c.getInt(c.getColumnIndex("favariote"));
		c.close();
		c = database.rawQuery("select * from " + TABLE, null);
		c.move(4);
		shafighFavorite = c.getInt(c.getColumnIndex("favariote"));
		c.close();
		// The checks run in order and each later match overwrites fontFile, so if rows 1 and 3 are
		// both flagged the result is SYEKAN.TTF.
		if (bzarFavorite == 1) {
			this.fontFile = "BZar.ttf";
		}
		if (rezvanFavorite == 1) {
			this.fontFile = "Rezvan.ttf";
		}
		if (syekanFavorite == 1) {
			this.fontFile = "SYEKAN.TTF";
		}
		if (shafighFavorite == 1) {
			this.fontFile = "Shafigh.ttf";
		}
		// This title is replaced by the page title once the tbsource row is read below.
		titleText.setText(fontFile);
		// get size=====================
		c = database.rawQuery("SELECT * from " + TABLE1, null);
		c.move(1);
		textSize = c.getInt(c.getColumnIndex("valu"));
		c.close();
		// get state=============================
		c = database.rawQuery("SELECT * from " + TABLE1, null);
		c.move(2);
		screenOnMode = c.getInt(c.getColumnIndex("valu"));
		c.close();
		database.close();
		bodyText.setTextSize(textSize);
		// Values other than 0 or 1 leave the icon and the window flag as they are.
		switch (screenOnMode) {
		case 0:
			this.screenToggle.setImageResource(R.drawable.moff);
			this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;
		case 1:
			this.screenToggle.setImageResource(R.drawable.mon);
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;
		}
		this.screenToggle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flips the in-memory mode and the window flag together so the icon keeps matching
				// the flag.
				switch (screenOnMode) {
				case 0:
					screenOnMode = 1;
					screenToggle.setImageResource(R.drawable.mon);
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					break;
				case 1:
					screenOnMode = 0;
					screenToggle.setImageResource(R.drawable.moff);
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					break;
				}
			}
		});
		bodyText.setMovementMethod(ScrollingMovementMethod.getInstance());
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		// Caps the body width at the display width in pixels.
		bodyText.setMaxWidth(width);
		database = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,
				null);
		c = database.rawQuery("SELECT * from " + TABLE3, null);
		// The row is picked by position, while the like update below matches _id against the same
		// pageId, so both refer to one row only when ids follow row order from 1.
		c.move(pageId);
		bodyText.setText(c.getString(c.getColumnIndex("matn")));
		likeState = c.getInt(c.getColumnIndex("favorite"));
		titleText.setText(c.getString(c.getColumnIndex("title")));
		c.close();
		database.close();
		// Adds 2 pixels to each line and doubles the line height.
		bodyText.setLineSpacing(2.0f, 2.0f);
		switch (likeState) {
		case 0:
			likeButton.setImageResource(R.drawable.likes);
			break;
		case 1:
			likeButton.setImageResource(R.drawable.likes1);
			break;
		}
		settingButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mainLayout.setVisibility(View.GONE);
				settingsLayout.setVisibility(View.VISIBLE);
				sideBackButton.setVisibility(View.GONE);
			}
		});
		sideBackButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Section numbers 1 to 8 each reopen their list activity and finish this one; any
				// other value does nothing, so the page stays shown.
				switch (sectionIndex) {
				case 1:
					 Intent intent = new Intent(Matn.this, Fadak.class);
					 startActivity(intent);
					 finish();
					break;
				case 2:
					 intent = new Intent(Matn.this,
							Shahadat.class);
					 startActivity(intent);
					 finish();
					break;
				case 3:
					 intent = new Intent(Matn.this, Zahra.class);
					 startActivity(intent);
					 finish();
					break;
				case 4:
					 intent = new Intent(Matn.this, Zendegi.class);
					 startActivity(intent);
					 finish();
					break;
				case 5:
					 intent = new Intent(Matn.this, Hejab.class);
					 startActivity(intent);
					 finish();
					break;
				case 6:
					 intent = new Intent(Matn.this, Zekr.class);
					 startActivity(intent);
					 finish();
					break;
				case 7:
					 intent = new Intent(Matn.this, Hadis.class);
					 startActivity(intent);
					 finish();
					break;
				case 8:
					 intent = new Intent(Matn.this, Nameh.class);
					 startActivity(intent);
					 finish();
					break;
				}
			}
		});
		likeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (likeState) {
				case 0:
					likeState = 1;
					likeButton.setImageResource(R.drawable.likes1);
					// The database was closed after loading, so each toggle reopens it, writes the
					// new flag for _id pageId and closes it again.
					database = openOrCreateDatabase(DBNAME,
							Context.MODE_PRIVATE, null);
					database.execSQL("UPDATE " + TABLE3
							+ " SET favorite =" + 1 + " WHERE _id = " + pageId);
					database.close();
					break;
				case 1:
					likeState = 0;
					likeButton.setImageResource(R.drawable.likes);
					database = openOrCreateDatabase(DBNAME,
							Context.MODE_PRIVATE, null);
					database.execSQL("UPDATE " + TABLE3
							+ " SET favorite =" + 0 + " WHERE _id = " + pageId);
					database.close();
					break;
				}
			}
		});
		plusButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The check runs before the change: at 51 the button is disabled, yet this click
				// still applies 51 and moves textSize to 52.
				if (textSize == 51) {
					plusButton.setEnabled(false);

				}
				// Post-increment applies the old value and then raises it, so from 20 the body is
				// set to 20 while the label shows 21; the next click applies 21.
				bodyText.setTextSize(textSize++);
				sizeText.setText(String.valueOf(textSize));
				minusButton.setEnabled(true);
			}
		});
		minusButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same order as plus: at 17 the button disables, 17 is applied and textSize
				// becomes 16.
				if (textSize <= 17) {
					minusButton.setEnabled(false);
				}
				bodyText.setTextSize(textSize--);
				sizeText.setText(String.valueOf(textSize));
				plusButton.setEnabled(true);
			}

		});
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mainLayout.setVisibility(View.VISIBLE);
				settingsLayout.setVisibility(View.GONE);
				sideBackButton.setVisibility(View.VISIBLE);
			}
		});
		shareButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent sharingIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// Reads the text as currently displayed, which after setFace is the reshaped form.
				String shareBody = bodyText.getText().toString();
				String sharHead = titleText.getText().toString();
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						sharHead);
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));

			}
		});
		// Must come last, because setFace reads the views' current text and so needs the page
		// title and body already set.
		setFace();
	}

	// font==============================================================
	private void setFace() {
		// The title always uses defaultFontFile; only the body follows the stored favourite font.
		Typeface titleFace = Typeface.createFromAsset(getAssets(), "font/"
				+ defaultFontFile);
		TextView titleView = (TextView) findViewById(R.id.txt2);
		titleView.setTypeface(titleFace);
		String title = titleView.getText().toString();
		titleView.setText(PersianReshape.reshape(title));
		Typeface bodyFace = Typeface.createFromAsset(getAssets(), "font/"
				+ fontFile);
		TextView bodyView = (TextView) findViewById(R.id.txt1);
		bodyView.setTypeface(bodyFace);
		String body = bodyView.getText().toString();
		bodyView.setText(PersianReshape.reshape(body));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the side back button: sections 1 to 8 open their list activity, and the key is
		// consumed even for other values, so the page then stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			switch (sectionIndex) {
			case 1:
				 Intent intent = new Intent(this, Fadak.class);
				 startActivity(intent);
				 finish();
				break;
			case 2:
				 intent = new Intent(this,
						Shahadat.class);
				 startActivity(intent);
				 finish();
				break;
			case 3:
				 intent = new Intent(this, Zahra.class);
				 startActivity(intent);
				 finish();
				break;
			case 4:
				 intent = new Intent(this, Zendegi.class);
				 startActivity(intent);
				 finish();
				break;
			case 5:
				 intent = new Intent(this, Hejab.class);
				 startActivity(intent);
				 finish();
				break;
			case 6:
				 intent = new Intent(this, Zekr.class);
				 startActivity(intent);
				 finish();
				break;
			case 7:
				 intent = new Intent(this, Hadis.class);
				 startActivity(intent);
				 finish();
				break;
			case 8:
				 intent = new Intent(this, Nameh.class);
				 startActivity(intent);
				 finish();
				break;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
