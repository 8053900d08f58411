/*
 * Table-driven Robolectric tests of menu, list and reader navigation. Each table row is opened
 * through Screens, then clicked or sent a key, and checked with assertOpened or clickOpens. The
 * list tests read the adapter's cursors and compare them with tbsource. The tap test checks that
 * Conter.page and Conter.section carry the tapped row to the reader.
 */
package ir.cyrenex.maqsudekhelghat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.KeyEvent;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	@Before
	public void install() {
		Screens.install();
	}

	@Test
	public void menuRowsOpenTheirScreensAndBackArrowsGoHome() {
		// Each row is a menu class followed by triples: row view, label view, and the screen the
		// row opens. For example, Sabk has two triples, so its row has length 7.
		Object[][] menus = {
				{ Sabk.class, R.id.t1, R.id.zahra, Zendegi.class, R.id.t2, R.id.hejab, Hejab.class },
				{ Ziarat.class, R.id.t1, R.id.ziaratname, Nameh.class, R.id.t2, R.id.ahadis, Hadis.class,
						R.id.t3, R.id.tasbih, Zekr.class },
				{ Fatemieh.class, R.id.t1, R.id.zahra, Zahra.class, R.id.t2, R.id.shahadat, Shahadat.class,
						R.id.t3, R.id.fadak, Fadak.class, R.id.t4, R.id.rahbar, Rahbar.class } };
		for (Object[] m : menus) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> menu = (Class<? extends Activity>) m[0];
			// k steps from one triple to the next and reads m[k], m[k + 1] and m[k + 2].
			for (int k = 1; k < m.length; k += 3) {
				// Each triple gets a newly opened menu. findViewById on the row view searches only
				// below that view, so the non-null check means the label lies inside the row.
				Activity screen = Screens.open(menu);
				// the label of what the row opens stands in that row
				assertNotNull(screen.findViewById((Integer) m[k]).findViewById((Integer) m[k + 1]));
				Screens.clickOpens(screen, (Integer) m[k], (Class<?>) m[k + 2]);
			}
			Screens.clickOpens(Screens.open(menu), R.id.fback, Home.class);
		}
	}

	/** Each list, the tbsource ids it shows, and the menu its back arrow opens. */
	static final Object[][] LISTS = { { Shahadat.class, ids(1, 7, 14), Fatemieh.class },
			{ Zahra.class, ids(2, 15, 22), Fatemieh.class }, { Fadak.class, ids(3, 6), Fatemieh.class },
			{ Rahbar.class, ids(61, 65), Fatemieh.class }, { Hejab.class, ids(31, 36), Sabk.class },
			{ Zendegi.class, ids(37, 45), Sabk.class }, { Hadis.class, ids(46, 51), Ziarat.class },
			{ Zekr.class, ids(53, 55), Ziarat.class }, { Nameh.class, ids(56, 60), Ziarat.class } };

	@Test
	public void eachListShowsTheTitlesOfItsRangeAndGoesBackToItsMenu() {
		for (Object[] l : LISTS) {
			@SuppressWarnings("unchecked")
			Activity list = Screens.open((Class<? extends Activity>) l[0]);
			ListView lv = list.findViewById(R.id.lvEmployees);
			List<Integer> shown = new ArrayList<>();
			for (int p = 0; p < lv.getAdapter().getCount(); p++) {
				Cursor row = (Cursor) lv.getAdapter().getItem(p);
				// Column 0 of each cursor row is the _id, and its title must equal the one stored
				// in tbsource.
				shown.add(row.getInt(0));
				assertEquals(Screens.value("SELECT title FROM tbsource WHERE _id = ?", row.getInt(0)),
						row.getString(row.getColumnIndex("title")));
			}
			// List equality also compares order, so the adapter must give the ids in exactly this
			// sequence.
			assertEquals(l[1], shown);
			Screens.clickOpens(list, R.id.setback, (Class<?>) l[2]);
		}
	}

	@Test
	public void aTapOpensTheReaderWithTheRowAndTheWayBack() {
		// list, position tapped, reader, Conter.section
		Object[][] taps = { { Fadak.class, 0, Matn.class, 1 }, { Shahadat.class, 1, Matn.class, 2 },
				{ Zahra.class, 2, Matn.class, 3 }, { Zendegi.class, 3, Matn.class, 4 },
				{ Hejab.class, 4, Matn.class, 5 }, { Zekr.class, 1, Matn.class, 6 },
				{ Hadis.class, 5, Matn.class, 7 }, { Nameh.class, 0, Matn.class, 8 },
				{ Nameh.class, 1, Matns.class, 2 }, { Rahbar.class, 2, Matns.class, 1 } };
		for (Object[] t : taps) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> listClass = (Class<? extends Activity>) t[0];
			Activity list = Screens.open(listClass);
			ListView lv = list.findViewById(R.id.lvEmployees);
			int position = (Integer) t[1];
			shadowOf(lv).performItemClick(position);
			Screens.assertOpened(list, (Class<?>) t[2]);
			// The tap must store the tapped row's _id in Conter.page and the table's section
			// number in Conter.section.
			assertEquals(((Cursor) lv.getAdapter().getItem(position)).getInt(0), Conter.page);
			assertEquals(t[3], Conter.section);
			// Only Matn's back arrow is checked here. It must return to the list that set
			// Conter.section; for example, section 1 leads back to Fadak.
			if (t[2] == Matn.class)
				Screens.clickOpens(Screens.open(Matn.class), R.id.sback, listClass);
		}
	}

	@Test
	public void theBackKeyAndTheArrowsOpenTheScreenAboveWithoutEndingTheApp() {
		// Page 61 lies in Rahbar's range of 61 to 65. Section 1 sends Matn back to Fadak and Matns
		// back to Rahbar, as the table below expects.
		Conter.page = 61;
		Conter.section = 1;
		Class<?>[][] backs = { { About.class, Home.class }, { Ahang.class, Pishvaz.class }, { Ava.class, Pishvaz.class },
				{ Fadak.class, Fatemieh.class }, { Fatemieh.class, Home.class }, { Hadis.class, Ziarat.class },
				{ Hejab.class, Sabk.class }, { Help.class, Home.class }, { Hozwall.class, Wallpaper.class },
				{ Like.class, Home.class }, { Matn.class, Fadak.class }, { Matns.class, Rahbar.class },
				{ Mlike.class, Like.class }, { Nameh.class, Ziarat.class }, { Other.class, About.class },
				{ Pishvaz.class, Vijeh.class }, { Rahbar.class, Fatemieh.class }, { Ringtone.class, Vijeh.class },
				{ Sabk.class, Home.class }, { Setting.class, Home.class }, { Shahadat.class, Fatemieh.class },
				{ Tasbih.class, Vijeh.class }, { Vijeh.class, Home.class }, { Wallpaper.class, Vijeh.class },
				{ Widewall.class, Wallpaper.class }, { Zahra.class, Fatemieh.class }, { Zekr.class, Ziarat.class },
				{ Zendegi.class, Sabk.class }, { Ziarat.class, Home.class } };
		for (Class<?>[] b : backs) {
			@SuppressWarnings("unchecked")
			Activity screen = Screens.open((Class<? extends Activity>) b[0]);
			// Only a key-down event is sent, so each screen must react on key down.
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			Screens.assertOpened(screen, b[1]);
		}
		Screens.clickOpens(Screens.open(Setting.class), R.id.setback, Home.class);
		Screens.clickOpens(Screens.open(Matns.class), R.id.sback, Rahbar.class);
	}

	/**
	 * The range includes both ends, e.g. ids(3, 6) is [3, 4, 5, 6]; when from > to the list is
	 * empty.
	 */
	static List<Integer> ids(int from, int to) {
		List<Integer> ids = new ArrayList<>();
		for (int i = from; i <= to; i++)
			ids.add(i);
		return ids;
	}

	/**
	 * Puts first ahead of the range, e.g. ids(1, 7, 14) is [1, 7, 8, ..., 14], nine ids in all.
	 */
	static List<Integer> ids(int first, int from, int to) {
		List<Integer> ids = ids(from, to);
		ids.add(0, first);
		return ids;
	}
}
