/*
 * Shows one text from the local SQLite database with a matching audio clip, a favourite toggle,
 * font and size settings, sharing, and a keep-screen-on switch. onCreate reads the static Conter
 * page and section, picks the clip, and loads the font, size and screen settings and the text row
 * from the database. The audio player is set up in surfaceCreated. A background thread posts the
 * playback position to the Handler, which moves the SeekBar. onDestroy stops that thread before
 * releasing the player. The back button and the back key both return to the screen chosen by the
 * section value.
 */
package ir.cyrenex.maqsudekhelghat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;

@SuppressLint("HandlerLeak")
public class Matns extends Activity implements SurfaceHolder.Callback, Runnable
{
	/**
	 * All database access opens this file, runs its queries, and closes it again right away.
	 */
	private static String DBNAME = "ZAHRA.sqlite";
	private static String TABLE = "tbfont";
	private static String TABLE3 = "tbsource";
	private static String TABLE1 = "other";
	int a = 0;
	int endx = 20;
	int i;
	int likestate = 4;
	int bzarFavorite = 0, rezvanFavorite = 0, syekanFavorite = 0,
			shafighFavorite = 0;
	int textSize = 16;
	TextView txt1, txt2, sizeText;
	ImageView share, bac, setting, likes, screen, sback, plus, min, start, stop,
			play;
	public String defaultFontFile = "SYEKAN.TTF";
	public String fontFile = "";
	LinearLayout mainPanel;
	LinearLayout settingsPanel;
	LinearLayout l22;
	SQLiteDatabase mydb;
	Conter n = new Conter();
	/**
	 * Both values are copied from Conter's static fields when the activity object is built, so
	 * changes made to Conter later are not seen.
	 */
	int pagenum = Conter.page;
	int sectionIndex = Conter.section;
	int screenOn = 0;
	/**
	 * This is the clip used when the page number matches none of the cases in onCreate.
	 */
	int res = R.raw.nulk;
	// field for media Player
	private MediaPlayer mediaPlayer;
	private SeekBar seekbar;

	private SurfaceHolder surfaceHolder;
	private SurfaceView surfaceView;
	private boolean isPlaying = false;
	// Set once the audio is loaded, so a surface made again keeps the player where it is.
	private boolean prepared = false;
	/** Follows the playback position until onDestroy stops it. */
	Thread positionThread;

	// set the media file length to seekbar in integer.
	private int totalSeek = 0;

	// handler to communicate between UI thread and the application background
	// thread.
	private Handler threadHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{

			// msg.what carries the position in milliseconds. The SeekBar maximum is set to the
			// duration in milliseconds, so the value maps directly onto the bar.
			seekbar.setProgress(msg.what);

		}
	};

	// Called when the activity is first created.
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.matns);

		// Only pages 57 to 65 have their own clip. For example, page 60 selects zsunday, and page
		// 12 keeps nulk.
		switch (pagenum)
		{
		case 57:
			res = R.raw.ziaratnaameyehazratezahraa;
			break;
		case 58:
			res = R.raw.salavathzahra;
			break;
		case 59:
			res = R.raw.ziarathzahra;
			break;
		case 60:
			res = R.raw.zsunday;
			break;
		case 61:
			res = R.raw.moshaf;
			break;
		case 62:
			res = R.raw.sire;
			break;
		case 63:
			res = R.raw.maqam;
			break;
		case 64:
			res = R.raw.ebadat;
			break;
		case 65:
			res = R.raw.elm;
			break;
		}

		// identify the widgets
		screen = (ImageView) findViewById(R.id.slide);
		txt2 = (TextView) findViewById(R.id.txt2);
		sizeText = (TextView) findViewById(R.id.text33);
		likes = (ImageView) findViewById(R.id.likes);
		share = (ImageView) findViewById(R.id.share);
		setting = (ImageView) findViewById(R.id.settings);
		sback = (ImageView) findViewById(R.id.sback);
		plus = (ImageView) findViewById(R.id.plus);
		min = (ImageView) findViewById(R.id.min);
		bac = (ImageView) findViewById(R.id.bac);
		mainPanel = (LinearLayout) findViewById(R.id.linear1);
		settingsPanel = (LinearLayout) findViewById(R.id.linear2);
		l22 = (LinearLayout) findViewById(R.id.l22);
		txt1 = (TextView) findViewById(R.id.txt1);
		start = (ImageView) findViewById(R.id.start);
		stop = (ImageView) findViewById(R.id.stop);
		play = (ImageView) findViewById(R.id.play);
		this.seekbar = (SeekBar) findViewById(R.id.sbar);
		this.seekbar.setProgress(0);
		this.mediaPlayer = new MediaPlayer();
		// Get surfaceView from XML and create it
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
		surfaceHolder = surfaceView.getHolder();
		// Registering the callback hands the player setup to surfaceCreated, which runs after
		// onCreate returns.
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		// media player synchronization with the SeekBar
		this.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser)
			{
				// Only drags by the user seek the player. Progress set by the Handler also calls
				// this listener, and without the check each position update would seek back on
				// itself.
				if (fromUser)
				{
					mediaPlayer.seekTo(progress);
					seekbar.setProgress(progress);
				}
			}
		});
		// The thread starts before the audio is prepared. It reads the position from the new,
		// still idle player until surfaceCreated loads the clip.
		positionThread = new Thread(Matns.this);
		positionThread.start();
		// Button PlayStart , Pause, Play Listener
		start.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Start always replays from the beginning. Play resumes from the paused position.
				// isPlaying keeps stop and play from pausing or starting twice.
				mediaPlayer.seekTo(0);
				mediaPlayer.start();
				isPlaying = true;
			}
		});

		stop.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (isPlaying)
				{
					mediaPlayer.pause();
					isPlaying = false;
				}

			}
		});

		play.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (isPlaying == false)
				{
					mediaPlayer.start();
					isPlaying = true;
				}

			}
		});
		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,
				null);
		// Cursor.move is relative to the position before the first row, so move(n) lands on row n
		// counting from 1. Rows 1 to 4 of tbfont hold the flags for BZar, Rezvan, SYEKAN and
		// Shafigh, in that order.
		Cursor bzarRow = (mydb.rawQuery("select * from " + TABLE, null));
		bzarRow.move(1);
		bzarFavorite = bzarRow.getInt(bzarRow.getColumnIndex("favariote"));
		bzarRow.close();
		Cursor rezvanRow = (mydb.rawQuery("select * from " + TABLE, null));
		rezvanRow.move(2);
		rezvanFavorite = rezvanRow.getInt(rezvanRow.getColumnIndex("favariote"));
		rezvanRow.close();
		Cursor syekanRow = (mydb.rawQuery("select * from " + TABLE, null));
		syekanRow.move(3);
		syekanFavorite = syekanRow.getInt(syekanRow.getColumnIndex("favariote"));
		syekanRow.close();
		Cursor shafighRow = (mydb.rawQuery("select * from " + TABLE, null));
		shafighRow.move(4);
		shafighFavorite = shafighRow.getInt(shafighRow.getColumnIndex("favariote"));
		shafighRow.close();

		// choose the font marked as favourite
		if (bzarFavorite == 1)
		{
			fontFile = "BZar.ttf";
		}
		if (rezvanFavorite == 1)
		{
			fontFile = "Rezvan.ttf";
		}
		if (syekanFavorite == 1)
		{
			fontFile = "SYEKAN.TTF";
		}
		if (shafighFavorite == 1)
		{
			fontFile = "Shafigh.ttf";
		}
		// The title view is overwritten with the text title further down, before setFace runs.
		txt2.setText(fontFile);
		// In the other table, row 1 holds the text size and row 2 holds the screen-on flag.
		Cursor g = mydb.rawQuery("SELECT * from " + TABLE1, null);
		g.move(1);
		textSize = g.getInt(g.getColumnIndex("valu"));
		g.close();
		Cursor c1 = mydb.rawQuery("SELECT * from " + TABLE1, null);
		c1.move(2);
		screenOn = c1.getInt(c1.getColumnIndex("valu"));
		c1.close();

		mydb.close();
		txt1.setTextSize(textSize);
		// Values other than 0 and 1 leave both the icon and the window flags unchanged.
		switch (screenOn)
		{

		case 0:
			screen.setImageResource(R.drawable.moff);

			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;
		case 1:
			screen.setImageResource(R.drawable.mon);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;
		}
		screen.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// Each tap flips both the flag and the icon. The new value is held only in this
				// field and is never written back to the database.
				switch (screenOn)
				{

				case 0:
					screenOn = 1;
					screen.setImageResource(R.drawable.mon);

					getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					break;
				case 1:
					screenOn = 0;
					screen.setImageResource(R.drawable.moff);

					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					break;

				}
			}
		});

		txt1.setMovementMethod(ScrollingMovementMethod.getInstance());
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		// The body is limited to the display width in pixels, and the scrolling movement method
		// lets long text scroll inside the view.
		txt1.setMaxWidth(width);

		// Create select from database and relevant flags
		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,
				null);
		Cursor c = (mydb.rawQuery("SELECT * from " + TABLE3, null));
		// The row is chosen by its position. The favourite toggle below updates by _id = pagenum,
		// so the two refer to the same record only when row number pagenum has that _id.
		c.move(pagenum);
		txt1.setText(c.getString(c.getColumnIndex("matn")));
		likestate = c.getInt(c.getColumnIndex("favorite"));
		txt2.setText(c.getString(c.getColumnIndex("title")));
		c.close();

		mydb.close();
		// lineSpacing
		txt1.setLineSpacing(2, 2);
		switch (likestate)
		{
		case 0:
			likes.setImageResource(R.drawable.likes);
			break;
		case 1:
			likes.setImageResource(R.drawable.likes1);
			break;

		}

		setting.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// The settings panel replaces the main panel, and the back button is hidden while
				// it is shown. The bac listener reverses all three changes.
				mainPanel.setVisibility(View.GONE);
				settingsPanel.setVisibility(View.VISIBLE);
				sback.setVisibility(View.GONE);
			}
		});
		sback.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// sectionIndex picks the screen to go to: 1 Rahbar, 2 Nameh, 3 Like. Any other one
				// does nothing.
				switch (sectionIndex)
				{
				case 1:
					// Audio is paused before the next screen starts. This screen is then finished,
					// and onDestroy releases the player.
					if (isPlaying)
					{
						mediaPlayer.pause();
						isPlaying = false;
					}
					Intent intent = new Intent(Matns.this, Rahbar.class);
					startActivity(intent);
					Matns.this.finish();
					break;
				case 2:
					if (isPlaying)
					{
						mediaPlayer.pause();
						isPlaying = false;
					}
					Intent a2 = new Intent(Matns.this, Nameh.class);
					startActivity(a2);
					Matns.this.finish();
					break;

				case 3:
					if (isPlaying)
					{
						mediaPlayer.pause();
						isPlaying = false;
					}
					Intent a3 = new Intent(Matns.this, Like.class);
					startActivity(a3);
					Matns.this.finish();
					break;
				default:

					break;
				}
			}
		});
		bac.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				mainPanel.setVisibility(View.VISIBLE);
				settingsPanel.setVisibility(View.GONE);
				sback.setVisibility(View.VISIBLE);
			}
		});
		likes.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// The icon, the field and the row's favorite column change together. Any state
				// other than 0 or 1 ignores the tap.
				switch (likestate)
				{
				case 0:
					likestate = 1;
					likes.setImageResource(R.drawable.likes1);
					mydb = openOrCreateDatabase(DBNAME,
							Context.MODE_PRIVATE, null);
					mydb.execSQL("UPDATE " + TABLE3 + " SET favorite =1"
							+ " WHERE _id = " + pagenum);

					mydb.close();
					break;
				case 1:
					likestate = 0;
					likes.setImageResource(R.drawable.likes);
					mydb = openOrCreateDatabase(DBNAME,
							Context.MODE_PRIVATE, null);
					mydb.execSQL("UPDATE " + TABLE3 + " SET favorite =0"
							+ " WHERE _id = " + pagenum);

					mydb.close();
					break;

				}
			}
		});
		plus.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// Plus is disabled on the click that starts from exactly 51. Each plus click
				// enables min again, and each min click enables plus again.
				if (textSize == 51)
				{
					plus.setEnabled(false);
				}

				txt1.setTextSize(textSize++);
				sizeText.setText(textSize + "");
				min.setEnabled(true);
			}
		});
		min.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// Min is disabled on the click that starts from 17 or below.
				if (textSize <= 17)
				{
					min.setEnabled(false);
				}

				txt1.setTextSize(textSize--);
				sizeText.setText(textSize + "");
				plus.setEnabled(true);
			}
		});

		share.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// transfer data
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = txt1.getText().toString();
				String shareBody2 = txt2.getText().toString();
				// The title goes in the subject and the body in the text. The chooser lets the
				// user pick the receiving app every time.
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody2);
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		});
		// setFace must run last, because it reshapes whatever text the two views already hold.
		setFace();
	}

	/**
	 * Sets txt2 to "defaultFontFile" and txt1 to the favourite fontFile. Each is loaded
	 * from the assets' font folder.
	 */
	private void setFace()
	{
		// get the font object
		Typeface titleFace = Typeface.createFromAsset(getAssets(),
				"font/" + defaultFontFile);

		TextView titleView = (TextView) findViewById(R.id.txt2);
		titleView.setTypeface(titleFace);
		String title = titleView.getText().toString();

		// The reshaped text replaces the view's content. Running this twice would pass already
		// reshaped text through the reshaper again.
		titleView.setText(PersianReshape.reshape(title));

		Typeface bodyFace = Typeface.createFromAsset(getAssets(),
				"font/" + fontFile);
		TextView bodyView = (TextView) findViewById(R.id.txt1);
		bodyView.setTypeface(bodyFace);
		String body = bodyView.getText().toString();

		bodyView.setText(PersianReshape.reshape(body));
	}

	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3)
	{

	}

	// Invoked for the specified surface as soon as the surface is created
	public void surfaceCreated(SurfaceHolder holder)
	{
		try
		{
			// The display is attached each time a surface is created, because a new holder
			// replaces the old one.
			mediaPlayer.setDisplay(holder);
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		// After the first successful prepare, later surfaces only reattach the display. They do
		// not reload the clip or restart it.
		if (prepared)
		{
			return;
		}
		try
		{
			// The URI is built from the package name and the raw resource id chosen in onCreate.
			Uri path = Uri.parse("android.resource://ir.cyrenex.maqsudekhelghat/"
					+ res);
			mediaPlayer.setDataSource(getApplicationContext(), path);
			// prepare runs synchronously on the UI thread, so getDuration below can read the clip
			// length right after it.
			mediaPlayer.prepare();
			prepared = true;

		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		totalSeek = mediaPlayer.getDuration();
		this.seekbar.setMax(totalSeek);

		// Playback starts on its own as soon as the clip is first ready.
		mediaPlayer.seekTo(0);
		mediaPlayer.start();
		isPlaying = true;
	}

	// Invoked when the surface be destroyed
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{

	}

	// Ends the position thread before the player it reads is released.
	@Override
	protected void onDestroy()
	{
		// The interrupt wakes the thread's sleep, and join waits until it has exited.
		positionThread.interrupt();
		try
		{
			positionThread.join();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		mediaPlayer.release();
		mediaPlayer = null;
		super.onDestroy();
	}

	// Reports the playback position to the SeekBar from a background thread
	@Override
	public void run()
	{
		try
		{
			// The loop ends when the player field becomes null or when an interrupt makes sleep
			// throw. Either way, the InterruptedException handler lets the thread finish.
			while (this.mediaPlayer != null)
			{
				// Create message for communication with UI Handler
				int currPos = this.mediaPlayer.getCurrentPosition();
				Message msg = new Message();
				msg.what = currPos;
				threadHandler.sendMessage(msg);
				// A 100 ms pause gives about ten SeekBar updates per second.
				Thread.sleep(100);
			}
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int key, KeyEvent event)
	{
		// The back key is always consumed here, so with an unmatched sectionIndex it does nothing.
		boolean retValue = true;
		if (key == KeyEvent.KEYCODE_BACK)
		{
			switch (sectionIndex)
			{
			case 1:
				if (isPlaying)
				{
					mediaPlayer.pause();
					isPlaying = false;
				}
				Intent intent = new Intent(Matns.this, Rahbar.class);
				startActivity(intent);
				Matns.this.finish();
				break;
			case 2:
				if (isPlaying)
				{
					mediaPlayer.pause();
					isPlaying = false;
				}
				Intent a2 = new Intent(Matns.this, Nameh.class);
				startActivity(a2);
				Matns.this.finish();
				break;

			case 3:
				if (isPlaying)
				{
					mediaPlayer.pause();
					isPlaying = false;
				}
				Intent a3 = new Intent(Matns.this, Like.class);
				startActivity(a3);
				Matns.this.finish();
				break;
			default:
				break;
			}
		}
		else
		{
			// Only the back key is handled here. Every other key falls through to the default
			// Activity handling.
			retValue = super.onKeyDown(key, event);
		}
		return retValue;
	}
}
