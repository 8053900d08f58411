/*
 * Serves as the main menu and prepares the app's database. onCreate first ensures ZAHRA.sqlite
 * exists in the app's database folder by copying it from the assets, then reads the keep-screen-on
 * setting from it and attaches a handler to each of nine menu images. Each tap swaps the image and
 * starts a Timer whose ticks, run on the UI thread, advance the shared count field: the first tick
 * acts and the second stops the timer. The exit image shows a confirmation dialog instead of
 * opening a screen, and the back key needs two presses within two seconds to leave.
 */
package ir.cyrenex.maqsudekhelghat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

public class Home extends Activity {
	Timer t;
	int keepScreenOn = 0;
	String path = "/data/data/ir.cyrenex.maqsudekhelghat/databases/";
	ImageView setting, sabk, help, about, exit, ziarat, fatemieh, vijeh, like;
	SimpleCursorAdapter adapter;
	private static String DBNAME = "ZAHRA.sqlite";
	private static String TABLE1 = "other";
	SQLiteDatabase mydb;
	private static final String DATABASE_NAME = "ZAHRA.sqlite";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		exit = (ImageView) findViewById(R.id.exit);
		sabk = (ImageView) findViewById(R.id.sabk);
		help = (ImageView) findViewById(R.id.help);
		about = (ImageView) findViewById(R.id.about);
		vijeh = (ImageView) findViewById(R.id.vijeh);
		like = (ImageView) findViewById(R.id.like);
		fatemieh = (ImageView) findViewById(R.id.fatemieh);
		setting = (ImageView) findViewById(R.id.setting);
		ziarat = (ImageView) findViewById(R.id.ziarat);
		// Must run before openOrCreateDatabase: that call would create an empty file at the same
		// path, after which checkDB would see the file exists and never copy the asset, and the
		// query on other would fail.
		checkDB();
		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
		Cursor c1 = (mydb.rawQuery("SELECT * from " + TABLE1 , null));
		// Moving 2 from before the first row reaches the second row of other, which holds the
		// screen-on flag.
		c1.move(2);
		keepScreenOn = c1.getInt(c1.getColumnIndex("valu"));
		c1.close();
		mydb.close();
		// Only 0 and 1 change the window; any other stored value keeps the default flags.
		switch (keepScreenOn)
		{
		case 0:
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;

		case 1:
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;
		}
		
		sabk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The swapped image stays visible until the first tick, 300 ms later, opens Sabk.
				sabk.setBackgroundResource(R.drawable.sabk1);
				// Each tap makes its own Timer; this local final t shadows the field t and is the
				// one the task's case 2 cancels.
				final	Timer	t	=	new Timer();
				// The first tick comes at 300 ms (count 1): it opens the screen and finishes Home.
				// The second tick, at 600 ms (count 2), cancels the timer and resets count. Every
				// button below repeats this pattern. Ticks are posted to the UI thread, so count
				// and the views change only there. A quick second tap starts a second timer whose
				// tick resets count, so case 1 opens nothing once Home is finishing.
				t.scheduleAtFixedRate(new TimerTask()	{
					@Override
					public	void	run()	{
						runOnUiThread(new	Runnable()	{
							@Override
							public	void run()	{
								// count is one field shared by all nine handlers, so ticks from
								// timers started by different buttons advance the same counter.
								count++;
							switch (count) {
							case 1:
								if (isFinishing())
									break;
								// Calling finish() right after startActivity removes Home from the
								// back stack; screens such as Fatemieh come back by starting a new
								// Home.
								startActivity(new Intent(Home.this, Sabk.class));
								finish();
								break;

							case 2:
								t.cancel();
								count = 0;
								break;
							}
						}});
					}	},	300,	300);			 
			}
		});
		
		ziarat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ziarat.setBackgroundResource(R.drawable.ziarat1);
				final	Timer t	=	new Timer();
				t.scheduleAtFixedRate(new TimerTask()	{
					@Override
					public	void	run()	{
						runOnUiThread(new	Runnable()	{
							@Override
							public	void run()	{
								count++;
								switch (count) {
								case 1:
									if (isFinishing())
										break;
									startActivity(new Intent(Home.this, Ziarat.class));
									finish();
									break;

								case 2:
									t.cancel();
									count = 0;
									break;
							}
							}});
					}	},	300,	300);			 
			}
		});
		
		fatemieh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fatemieh.setBackgroundResource(R.drawable.fatemi1);
				final	Timer t	=	new Timer();
				t.scheduleAtFixedRate(new	TimerTask()	{
					@Override
					public	void	run()	{
						runOnUiThread(new	Runnable()	{
							@Override
							public	void run()	{
								count++;
								switch (count) {
								case 1:
									if (isFinishing())
										break;
									startActivity(new Intent(Home.this, Fatemieh.class));
									finish();
									break;

								case 2:
									t.cancel();
									count = 0;
									break;
							}
							}});
					}	},	300,	300);		
			}
		});
		
		setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setting.setBackgroundResource(R.drawable.setting1);
				final	Timer t	=	new Timer();
				t.scheduleAtFixedRate(new TimerTask()	{
					@Override
					public	void	run()	{
						runOnUiThread(new	Runnable()	{
							@Override
							public	void run()	{
								count++;
								switch (count) {
								case 1:
									if (isFinishing())
										break;
									startActivity(new Intent(Home.this, Setting.class));
									finish();
									break;

								case 2:
									t.cancel();
									count = 0;
									break;
							}
							}});
					}	},	300,	300);				 
			}
		});
		
		vijeh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vijeh.setBackgroundResource(R.drawable.vijhe1);
				final	Timer t	=	new Timer();
				t.scheduleAtFixedRate(new TimerTask()	{
					@Override
					public	void	run()	{
						runOnUiThread(new	Runnable()	{
							@Override
							public	void run()	{
								count++;
								switch (count) {
								case 1:
									if (isFinishing())
										break;
									startActivity(new Intent(Home.this, Vijeh.class));
									finish();
									break;

								case 2:
									t.cancel();
									count = 0;
									break;
							}
							}});
					}	},	300,	300);			 
			}
		});
		
		like.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				like.setBackgroundResource(R.drawable.like1);
				final	Timer t	=	new Timer();
				t.scheduleAtFixedRate(new TimerTask()	{
					@Override
					public	void	run()	{
						runOnUiThread(new	Runnable()	{
							@Override
							public	void run()	{
								count++;
								switch (count) {
								case 1:
									if (isFinishing())
										break;
									startActivity(new Intent(Home.this, Like.class));
									finish();
									break;

								case 2:
									t.cancel();
									count = 0;
									break;
							}
							}});
					}	},	300,	300);			 
			}
		});
		
		help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				help.setBackgroundResource(R.drawable.rahnama1);
				final	Timer t	=	new Timer();
				t.scheduleAtFixedRate(new TimerTask()	{
					@Override
					public	void	run()	{
						runOnUiThread(new	Runnable()	{
							@Override
							public	void run()	{
								count++;
								switch (count) {
								case 1:
									if (isFinishing())
										break;
									startActivity(new Intent(Home.this, Help.class));
									finish();
									break;

								case 2:
									t.cancel();
									count = 0;
									break;
							}
							}});
					}	},	300,	300);			 
			}
		});
		
		about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				about.setBackgroundResource(R.drawable.about1);
				final	Timer t	=	new Timer();
				t.scheduleAtFixedRate(new TimerTask()	{
					@Override
					public	void	run()	{
						runOnUiThread(new	Runnable()	{
							@Override
							public	void run()	{
								count++;
								switch (count) {
								case 1:
									if (isFinishing())
										break;
									startActivity(new Intent(Home.this, About.class));
									finish();
									break;

								case 2:
									t.cancel();
									count = 0;
									break;
							}
							}});
					}	},	300,	300);			 
			}
		});
		
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exit.setBackgroundResource(R.drawable.exit1);
				final	Timer t	=	new Timer();
				t.scheduleAtFixedRate(new TimerTask()	{
					@Override
					public	void	run()	{
						runOnUiThread(new	Runnable()	{
							@Override
							public	void run()	{
								count++;
								switch (count) {
								case 1:
									// Unlike the other handlers, case 1 has no isFinishing guard
									// and opens no screen; it builds a two-button dialog, while
									// the timer keeps running on its own until case 2 cancels it
									// at 600 ms.
									AlertDialog altd = new AlertDialog.Builder(
										Home.this).create();

								altd.setTitle("\u062e\u0631\u0648\u062c \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647");

								altd.setIcon(R.drawable.ex);
								altd.setMessage("\u0622\u06cc\u0627 \u0628\u0631\u0627\u06cc \u062e\u0631\u0648\u062c \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062f\u0627\u0631\u06cc\u062f\u061f");
								// setButton with a listener fills the positive-button slot;
								// confirming finishes Home and then System.exit(0) ends the
								// process.
								altd.setButton("\u0628\u0644\u0647",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {

												finish();
												System.exit(0);
											}
										});
								// setButton2 fills the negative-button slot.
								altd.setButton2("\u062e\u06cc\u0631",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// Decline: restores the normal image, cancels the
												// timer and resets count. Both of these have already
												// happened once 600 ms have passed.
												exit.setBackgroundResource(R.drawable.exit);
												t.cancel();
												count = 0;
												Toast.makeText(
														getApplicationContext(),
														"\u062e\u0648\u0634 \u0622\u0645\u062f\u06cc\u062f", Toast.LENGTH_SHORT).show();
											}
										});
								altd.show();
									break;

								case 2:
									t.cancel();
									count = 0;
									break;
							}
							}});
					}	},	300,	300);			 
			}
		});

	}

	/**
	 * Tick counter shared by every menu timer: 0 when idle, 1 after a first tick, reset to 0 by a
	 * second tick or by declining exit.
	 */
	int count = 0;

	/**
	 * Copies the bundled database from the assets when it is missing from the path given by
	 * getDatabasePath; an existing file is kept as is, even if the asset differs. Missing parent
	 * directories are created first, because FileOutputStream cannot create them. IO failures are
	 * printed and swallowed, leaving onCreate to open whatever is at the path.
	 */
	public void checkDB() {
		try {
			String destPath = getDatabasePath(DATABASE_NAME).getParent();
			String fullPath = getDatabasePath(DATABASE_NAME).getPath();
			File f = new File(destPath);
			File dbFile = new File(fullPath);
			if (f.exists()) {
				if (dbFile.exists()) {

				} else {
					CopyDB(fullPath);
				}
			} else {
				f.mkdirs();
				f.createNewFile();
				if (dbFile.exists()) {

				} else {
					CopyDB(fullPath);
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Streams the asset of the same name into path in 1024-byte chunks; read returns -1 at end of
	 * stream, which ends the loop. Example: a 2500-byte asset is written as 1024, 1024 and 452
	 * bytes. FileOutputStream creates or truncates the target file.
	 */
	public void CopyDB(String path) throws IOException {
		OutputStream myOutput = new FileOutputStream(path);
		byte[] buffer = new byte[1024];
		InputStream myInput = getAssets().open(DATABASE_NAME);
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
			myOutput.flush();
		}
		myInput.close();
		myOutput.flush();
		myOutput.close();
	}

	/**
	 * Time in milliseconds of the last back press, static so it holds across Home instances; 0
	 * means no press yet.
	 */
	private static long back_pressed = 0;

	/**
	 * Leaves only on a second press within 2000 ms: a press at 10,000 ms shows the toast, and one
	 * at 11,500 ms passes 10,000 + 2,000 > 11,500 and goes to the default back handling. The time
	 * is stored on every press, so each slow press restarts the window.
	 */
	@Override
	public void onBackPressed() {
		if (back_pressed + 2000 > System.currentTimeMillis())
			super.onBackPressed();
		else
			Toast.makeText(getBaseContext(), "\u062c\u0647\u062a \u062e\u0631\u0648\u062c \u0645\u062c\u062f\u062f\u0627 \u06a9\u0644\u06cc\u062f \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u06cc\u062f",
					Toast.LENGTH_SHORT).show();
		back_pressed = System.currentTimeMillis();
	}

}
