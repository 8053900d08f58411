/*
 * Shared helpers for the tests. They open activities through the full lifecycle, check that a
 * click started a given activity and finished the current one, and read view text and window
 * flags. They also let wall-clock time pass while draining the main looper, and run SQL on the
 * app's ZAHRA.sqlite. Call install before opening any screen that reads that database.
 */
package ir.cyrenex.maqsudekhelghat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: opening screens as the app opens them, and reading the database. */
class Screens {

	/** Opens Home once, which installs ZAHRA.sqlite as on a first run. */
	static void install() {
		open(Home.class);
	}

	static <T extends Activity> T open(Class<T> screen) {
		// setup() runs create, start, resume and makes the activity visible, so views exist and
		// resume-time work has already run.
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Clicks the view and checks that the screen finished into the given one. */
	static void clickOpens(Activity from, int id, Class<?> to) {
		from.findViewById(id).performClick();
		assertOpened(from, to);
	}

	static void assertOpened(Activity from, Class<?> to) {
		// getNextStartedActivity removes the intent it returns. A second check after the same
		// click therefore sees the next started activity, or none.
		assertEquals(to.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
		assertTrue(from.isFinishing());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static boolean keepsScreenOn(Activity a) {
		return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}

	/**
	 * Lets real time pass for the app's timers, running what they post to the UI thread as soon as
	 * it comes, as a phone's UI thread does.
	 */
	static void waitMillis(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		// The looper is idled once before the loop, so with zero or a negative ms the wait is
		// skipped but already-posted work still runs. VijehTest relies on this through
		// waitMillis(0).
		shadowOf(Looper.getMainLooper()).idle();
		while (System.currentTimeMillis() < end) {
			// The looper is drained every 10 ms, so posted work runs roughly when it falls due
			// rather than all at once at the end.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static SQLiteDatabase db() {
		// Mode 0 is MODE_PRIVATE, and the name is the same file the app uses, so tests see the
		// app's own rows.
		return RuntimeEnvironment.getApplication().openOrCreateDatabase("ZAHRA.sqlite", 0, null);
	}

	static void sql(String sql, Object... args) {
		SQLiteDatabase db = db();
		db.execSQL(sql, args);
		db.close();
	}

	/**
	 * The query must return at least one row. The result is the first column of the first row as a
	 * string.
	 */
	static String value(String sql, Object... args) {
		SQLiteDatabase db = db();
		// rawQuery binds only string arguments, so numbers such as an _id are turned into their
		// decimal text first.
		String[] strings = new String[args.length];
		for (int i = 0; i < args.length; i++)
			strings[i] = String.valueOf(args[i]);
		Cursor c = db.rawQuery(sql, strings);
		c.moveToFirst();
		String v = c.getString(0);
		c.close();
		db.close();
		return v;
	}
}
