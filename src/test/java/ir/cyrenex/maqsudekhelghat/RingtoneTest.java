/*
 * Robolectric tests of the Ringtone screen. Tapping a tone row loads that raw resource into the
 * activity's mediaPlayer, and the play, pause and stop buttons drive it. Save copies the raw bytes
 * into a folder on external storage. The three set buttons write the tone's resource URI as the
 * default ringtone, notification and alarm. Before each test, Home is opened to install the
 * database and a fresh Ringtone screen is opened. While no tone is picked, every button must only
 * show a prompt toast.
 */
package ir.cyrenex.maqsudekhelghat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {
	/**
	 * TYPES and BUTTONS are parallel arrays: BUTTONS[k] is expected to set the default of
	 * TYPES[k], so R.id.sms pairs with TYPE_NOTIFICATION and R.id.clock with TYPE_ALARM.
	 */
	static final int[] TYPES = { RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM };
	static final int[] BUTTONS = { R.id.rset, R.id.sms, R.id.clock };

	Ringtone ringtone;

	@Before
	public void open() {
		Screens.install();
		ringtone = Screens.open(Ringtone.class);
	}

	/**
	 * Builds the android.resource URI from the package name and the numeric raw id. The test
	 * expects this same URI both as the player's data source and as the stored default tone.
	 */
	static Uri tone(int raw) {
		return Uri.parse("android.resource://ir.cyrenex.maqsudekhelghat/" + raw);
	}

	/**
	 * This is where saved tones are expected to be written; the last test checks that it is never
	 * created.
	 */
	static File folder() {
		return new File(Environment.getExternalStorageDirectory(), "مقصود خلقت/Ringtone");
	}

	@Test
	public void rowsNameTheTonesAndTheBackArrowOpensVijeh() {
		assertEquals("علی فانی", Screens.text(ringtone, R.id.txt1));
		assertEquals("شور", Screens.text(ringtone, R.id.txt20));
		Screens.clickOpens(ringtone, R.id.setback, Vijeh.class);
	}

	@Test
	public void aPickedTonePlaysPausesAndStops() {
		// The shadow player must have media info registered for a data source before it can
		// prepare it. Here the duration is 500 ms with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), tone(R.raw.neynava)),
				new MediaInfo(500, 0));
		ringtone.findViewById(R.id.r5).performClick();
		ShadowMediaPlayer player = shadowOf(ringtone.mediaPlayer);
		assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), tone(R.raw.neynava)), player.getDataSource());
		assertEquals(State.PREPARED, player.getState());
		ringtone.findViewById(R.id.play).performClick();
		assertEquals(State.STARTED, player.getState());
		ringtone.findViewById(R.id.puse).performClick();
		assertEquals(State.PAUSED, player.getState());
		ringtone.findViewById(R.id.stop).performClick();
		assertEquals(State.STOPPED, player.getState());
		// A stopped MediaPlayer cannot start until it is prepared again, so reaching STARTED here
		// shows that play prepares a stopped player anew.
		ringtone.findViewById(R.id.play).performClick();
		assertEquals(State.STARTED, player.getState());
	}

	@Test
	public void aPickedToneIsSavedAndSetAsRingtoneSmsAndAlarm() throws Exception {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), tone(R.raw.salavat3)),
				new MediaInfo(500, 0));
		ringtone.findViewById(R.id.r11).performClick();
		File saved = new File(folder(), "ringtone 11.wav");
		// A directory standing at the file's path makes the copy fail, so the first save must not
		// report success. Deleting the directory lets the second save go through.
		assertTrue(saved.mkdirs());
		ringtone.findViewById(R.id.rsave).performClick();
		assertNotEquals("آهنگ زنگ ذخیره شد", ShadowToast.getTextOfLatestToast());
		assertTrue(saved.delete());
		ringtone.findViewById(R.id.rsave).performClick();
		assertEquals("آهنگ زنگ ذخیره شد", ShadowToast.getTextOfLatestToast());
		// The saved file must match the raw resource byte for byte, not merely exist.
		try (InputStream in = ringtone.getResources().openRawResource(R.raw.salavat3)) {
			assertArrayEquals(in.readAllBytes(), Files.readAllBytes(saved.toPath()));
		}
		// Each button must set the default of its own type to the tone's resource URI.
		for (int k = 0; k < TYPES.length; k++) {
			ringtone.findViewById(BUTTONS[k]).performClick();
			assertEquals(tone(R.raw.salavat3), RingtoneManager.getActualDefaultRingtoneUri(ringtone, TYPES[k]));
		}
	}

	@Test
	public void withNoTonePickedNothingIsPlayedWrittenOrSet() {
		// Every action, including the three set buttons, must only answer with the "pick a tone"
		// toast while nothing is selected.
		for (int button : new int[] { R.id.play, R.id.puse, R.id.stop, R.id.rsave, R.id.rset, R.id.sms, R.id.clock }) {
			ringtone.findViewById(button).performClick();
			assertEquals("آهنگ زنگ انتخاب شود", ShadowToast.getTextOfLatestToast());
		}
		// With nothing picked, the player never got a data source, so it stays IDLE, no folder is
		// made and every default stays null.
		assertEquals(State.IDLE, shadowOf(ringtone.mediaPlayer).getState());
		assertFalse(folder().exists());
		for (int type : TYPES)
			assertNull(RingtoneManager.getActualDefaultRingtoneUri(ringtone, type));
	}
}
