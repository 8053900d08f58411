/*
 * Tests the wallpaper screens. Wallpaper's rows lead to Widewall and Hozwall. Each of those shows
 * a preview of a tapped thumbnail, saves the full image into a folder on external storage, sets it
 * as wallpaper and toggles keep-screen-on. Widewall sets the wallpaper by resource id, while
 * Hozwall sets a bitmap sized to the display. Both are read back from the recording
 * ShadowWallpaperManager.
 */
package ir.cyrenex.maqsudekhelghat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	@Before
	public void install() {
		Screens.install();
	}

	/**
	 * Returns the recording shadow of the activity's WallpaperManager, so a test can read what the
	 * screen handed to the wallpaper service.
	 */
	static ShadowWallpaperManager wallpaper(Activity a) {
		return Shadow.extract(WallpaperManager.getInstance(a));
	}

	static File saved(String name) {
		return new File(Environment.getExternalStorageDirectory(), "مقصود خلقت/Wallpaper/" + name);
	}

	/** Picks the thumbnail, checks its preview, saves it and checks the copy byte for byte. */
	static void assertPickAndSave(Activity screen, int thumbnail, int preview, int image, String name) throws Exception {
		screen.findViewById(thumbnail).performClick();
		// The preview's background must come from the preview resource. For Widewall that is a
		// separate image (ww1s); for Hozwall it is the full image itself.
		assertEquals(preview, shadowOf(screen.findViewById(R.id.ishow).getBackground()).getCreatedFromResId());
		// a folder where the file goes: the copy fails and is not reported as saved
		assertTrue(saved(name).mkdirs());
		screen.findViewById(R.id.save).performClick();
		assertNotEquals("تصویر زمینه ذخیره شد", ShadowToast.getTextOfLatestToast());
		assertTrue(saved(name).delete());
		screen.findViewById(R.id.save).performClick();
		assertEquals("تصویر زمینه ذخیره شد", ShadowToast.getTextOfLatestToast());
		try (InputStream in = screen.getResources().openRawResource(image)) {
			// The copy must equal the full image's bytes, not the preview's.
			assertArrayEquals(in.readAllBytes(), Files.readAllBytes(saved(name).toPath()));
		}
		screen.findViewById(R.id.set).performClick();
		assertEquals("تصویر زمینه اعمال شد", ShadowToast.getTextOfLatestToast());
	}

	/** With nothing picked, save and set only ask for a choice. */
	static void assertAsksForAChoice(Activity screen) {
		for (int button : new int[] { R.id.save, R.id.set }) {
			screen.findViewById(button).performClick();
			assertEquals("تصویر زمینه انتخاب شود", ShadowToast.getTextOfLatestToast());
		}
		// saved("") is the Wallpaper folder itself, so nothing may have been created yet.
		assertFalse(saved("").exists());
		// Zero and null are the shadow's initial values, so these show that neither set call
		// reached it.
		assertEquals(0, wallpaper(screen).resource);
		assertNull(wallpaper(screen).bitmap);
	}

	static void assertScreenToggle(Activity screen) {
		screen.findViewById(R.id.slide).performClick();
		assertTrue(Screens.keepsScreenOn(screen));
		screen.findViewById(R.id.slide).performClick();
		assertFalse(Screens.keepsScreenOn(screen));
	}

	@Test
	public void rowsOpenTheWallpaperScreensAndBackArrowsGoUp() {
		Screens.clickOpens(Screens.open(Wallpaper.class), R.id.t1, Widewall.class);
		Screens.clickOpens(Screens.open(Wallpaper.class), R.id.t3, Hozwall.class);
		Screens.clickOpens(Screens.open(Wallpaper.class), R.id.fback, Vijeh.class);
		Screens.clickOpens(Screens.open(Widewall.class), R.id.setback, Wallpaper.class);
		Screens.clickOpens(Screens.open(Hozwall.class), R.id.setback, Wallpaper.class);
	}

	@Test
	public void widewallSavesAndSetsThePickedImageByResource() throws Exception {
		Widewall widewall = Screens.open(Widewall.class);
		assertAsksForAChoice(widewall);
		assertPickAndSave(widewall, R.id.i6, R.raw.ww1s, R.raw.ww1, "wallpaper 6.jpg");
		assertEquals(R.raw.ww1, wallpaper(widewall).resource);
		assertScreenToggle(widewall);
	}

	@Test
	public void hozwallSavesAndSetsThePickedImageAsABitmapOfTheDisplaySize() throws Exception {
		Hozwall hozwall = Screens.open(Hozwall.class);
		assertAsksForAChoice(hozwall);
		// Hozwall's thumbnail i2 saves as "wallpaper 20.jpg", so the file name is not simply the
		// thumbnail's number.
		assertPickAndSave(hozwall, R.id.i2, R.raw.h2, R.raw.h2, "wallpaper 20.jpg");
		Bitmap set = wallpaper(hozwall).bitmap;
		DisplayMetrics display = hozwall.getResources().getDisplayMetrics();
		// The bitmap must exactly match the display's pixel size, whatever the size of the h2
		// image.
		assertEquals(display.widthPixels, set.getWidth());
		assertEquals(display.heightPixels, set.getHeight());
		assertScreenToggle(hozwall);
	}
}
