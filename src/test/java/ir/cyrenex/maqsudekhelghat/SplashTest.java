/*
 * Tests the splash activity, MainActivity. It must show a reshaped Persian caption in the Rezvan
 * font and change which of three views are visible on each of three one-second ticks. About four
 * seconds after create it must start Home and finish itself, and it must offer a settings menu
 * item. A second test pins PersianReshape's output on sample words.
 */
package ir.cyrenex.maqsudekhelghat;

import static ir.cyrenex.maqsudekhelghat.Screens.waitMillis;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void splashShowsOneViewASecondThenOpensHome() throws Exception {
		// The timer starts at the end of onCreate, so the ticks are counted from create().
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).create().get();
		long start = System.currentTimeMillis();
		TextView txt1 = splash.findViewById(R.id.txt1);
		View cyrenex = splash.findViewById(R.id.cyrenex), maq = splash.findViewById(R.id.maq);
		assertEquals(PersianReshape.reshape("پیشکشی از گروه نرم افزاری نمونه "), txt1.getText().toString());
		assertEquals("font/Rezvan.ttf", shadowOf(txt1.getTypeface()).getFontDescription().getFamilyName());

		// Rows are ticks 1 to 3; columns are cyrenex, txt1 and maq. The value 0 is View.VISIBLE
		// and 4 is View.INVISIBLE. So tick 1 shows only cyrenex, tick 2 adds txt1 and tick 3 shows
		// all three.
		int[][] shown = { { 0, 4, 4 }, { 0, 0, 4 }, { 0, 0, 0 } };
		for (int tick = 1; tick <= 3; tick++) {
			// Each check falls 400 ms after its whole second, so a slightly late tick still lands
			// before it. For example, tick 2 waits until start plus 2400 ms.
			waitMillis(start + tick * 1000 + 400 - System.currentTimeMillis());
			assertEquals(shown[tick - 1][0], cyrenex.getVisibility());
			assertEquals(shown[tick - 1][1], txt1.getVisibility());
			assertEquals(shown[tick - 1][2], maq.getVisibility());
		}
		// Home must have been started and the splash finished by 4.4 seconds after create.
		waitMillis(start + 4400 - System.currentTimeMillis());
		Screens.assertOpened(splash, Home.class);

		RoboMenu menu = new RoboMenu(splash);
		splash.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.menu_settings));
	}

	@Test
	public void reshapeJoinsPersianLettersAndLeavesTheRest() {
		// peh, yeh, keheh: initial, medial, final; Latin and digits as they were
		assertEquals("\uFB58\uFBFF\uFB8F abc 123", PersianReshape.reshape("پیک abc 123"));
		// Arabic letters and the lam-alef ligature come from ArabicShaping
		assertEquals("\uFEB3\uFEFC\uFEE1", PersianReshape.reshape("سلام"));
		// reh does not join forward, so the peh after it stands alone; zhe joins back only
		assertEquals("\uFEAD\uFB56", PersianReshape.reshape("رپ"));
		// Peh takes its initial form and zhe its final form. Vav after zhe takes its isolated
		// form, because zhe does not join forward.
		assertEquals("\uFB58\uFB8B\uFEED", PersianReshape.reshape("پژو"));
	}
}
