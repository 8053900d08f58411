/*
 * Robolectric tests for Home. The first open copies the database, and later opens read the stored
 * keep-screen-on flag. Every button shows its pressed image before its screen opens after a delay,
 * a quick second tap opens the screen only once, exit asks before closing, and back must be
 * pressed twice.
 */
package ir.cyrenex.maqsudekhelghat;

import static ir.cyrenex.maqsudekhelghat.Screens.waitMillis;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void firstRunCopiesTheDatabaseAndLaterRunsKeepIt() {
		Home home = Screens.open(Home.class);
		assertTrue(home.getDatabasePath("ZAHRA.sqlite").exists());
		assertFalse(Screens.keepsScreenOn(home));

		// Row 2 of other holds the keep-screen-on flag. A new Home that keeps the screen on shows
		// it read the changed database instead of copying a fresh one over it.
		Screens.sql("UPDATE other SET valu = ? WHERE _id = 2", 1);
		assertTrue(Screens.keepsScreenOn(Screens.open(Home.class)));
	}

	@Test
	public void eachButtonShowsItsPressedImageThenOpensItsScreen() throws Exception {
		// Each row holds the button, its pressed drawable and the screen it opens.
		Object[][] buttons = { { R.id.sabk, R.drawable.sabk1, Sabk.class },
				{ R.id.ziarat, R.drawable.ziarat1, Ziarat.class },
				{ R.id.fatemieh, R.drawable.fatemi1, Fatemieh.class },
				{ R.id.setting, R.drawable.setting1, Setting.class },
				{ R.id.vijeh, R.drawable.vijhe1, Vijeh.class }, { R.id.like, R.drawable.like1, Like.class },
				{ R.id.help, R.drawable.rahnama1, Help.class },
				{ R.id.about, R.drawable.about1, About.class } };
		for (Object[] b : buttons) {
			Home home = Screens.open(Home.class);
			ImageView button = home.findViewById((Integer) b[0]);
			button.performClick();
			assertEquals(b[1], shadowOf(button.getBackground()).getCreatedFromResId());
			// Right after the click Home is still open; the target screen starts only once 700 ms
			// have passed.
			assertFalse(home.isFinishing());
			waitMillis(700);
			Screens.assertOpened(home, (Class<?>) b[2]);
		}
	}

	@Test
	public void aQuickSecondTapOpensTheScreenOnce() throws Exception {
		Home home = Screens.open(Home.class);
		home.findViewById(R.id.sabk).performClick();
		home.findViewById(R.id.sabk).performClick();
		// Both taps fall before the delay ends. After 1300 ms exactly one start is recorded, and
		// the null check shows there is no second.
		waitMillis(1300);
		Screens.assertOpened(home, Sabk.class);
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void exitAsksFirstAndNoKeepsTheAppOpen() throws Exception {
		Home home = Screens.open(Home.class);
		ImageView exit = home.findViewById(R.id.exit);
		exit.performClick();
		assertEquals(R.drawable.exit1, shadowOf(exit.getBackground()).getCreatedFromResId());
		waitMillis(700);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("خروج از برنامه", shadowOf(dialog).getTitle());

		// Choosing no restores the normal image and shows a toast; waitMillis(0) lets posted work
		// run before the checks.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitMillis(0);
		assertEquals(R.drawable.exit, shadowOf(exit.getBackground()).getCreatedFromResId());
		assertEquals("خوش آمدید", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
	}

	@Test
	public void backFinishesOnlyWhenPressedTwiceWithinTwoSeconds() {
		Home home = Screens.open(Home.class);
		home.onBackPressed();
		assertEquals("جهت خروج مجددا کلید را فشار دهید", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		// The test does not wait between presses, so the second press falls well inside the two
		// seconds.
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
