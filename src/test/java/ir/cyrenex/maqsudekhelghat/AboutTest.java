/*
 * Robolectric tests for the About, Other and Help screens. Each test opens a screen through
 * Screens, checks the text in its views, then clicks every link or arrow and checks the intent
 * that click started.
 */
package ir.cyrenex.maqsudekhelghat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Before
	public void install() {
		Screens.install();
	}

	/**
	 * Returns the next intent that Robolectric recorded as started by the screen, or null if the
	 * click started none. Each call takes that intent off the queue.
	 */
	static Intent click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void aboutShowsItsTextsAndLinks() {
		About about = Screens.open(About.class);
		assertEquals("درباره ما", Screens.text(about, R.id.txt1));
		assertEquals("تیم توسعه دهنده", Screens.text(about, R.id.t5));
		assertEquals("دیگر محصولات", Screens.text(about, R.id.other));

		// The web and email buttons must start view and send intents that stay on About, so the
		// same screen is reused for them.
		Intent web = click(about, R.id.web);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.persianapps.example", web.getDataString());
		Intent email = click(about, R.id.email);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("message/rfc822", email.getType());
		assertArrayEquals(new String[] { "info@persianapps.example" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

		// From here, every click that leaves the screen gets a newly opened About.
		Screens.clickOpens(about, R.id.other, Other.class);
		Screens.clickOpens(Screens.open(About.class), R.id.cyrenex, Other.class);
		Screens.clickOpens(Screens.open(About.class), R.id.fback, Home.class);
	}

	@Test
	public void otherShowsThreeProductsAndTheirLinks() {
		Other other = Screens.open(Other.class);
		assertEquals("محصولات", Screens.text(other, R.id.txt1));
		// Each row holds the view to click, its label view, the label's text, and the suffix the
		// link is built from.
		Object[][] products = { { R.id.yad, R.id.t1, "نرم افزار یاد خدا", "yad" },
				{ R.id.gol, R.id.t2, "بازی گل یا پوچ", "golyapooch" },
				{ R.id.ring, R.id.t3, "نرم افزار رینگستون", "ringtone" } };
		for (Object[] p : products) {
			assertEquals(p[2], Screens.text(other, (Integer) p[1]));
			Intent link = click(other, (Integer) p[0]);
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			assertEquals("http://cafebazaar.ir/app/com.example." + p[3] + "/", link.getDataString());
		}
		Screens.clickOpens(other, R.id.fback, About.class);
	}

	@Test
	public void helpShowsItsGuideAndGoesBackHome() {
		Help help = Screens.open(Help.class);
		assertEquals("راهنما", Screens.text(help, R.id.txt1));
		// The test checks only that each home button's name appears somewhere in the guide, not
		// the order or the text after it.
		for (String button : new String[] { "سبک زندگی", "زیارت", "فاطمیه", "تنظیمات", "ویژه ها", "پسند ها", "درباره ما", "خروج" })
			assertTrue(button, Screens.text(help, R.id.t1).contains(button));
		Screens.clickOpens(help, R.id.fback, Home.class);
	}
}
