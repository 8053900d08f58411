/*
 * Tests the Vijeh menu and the screens reached from it. It checks each row's and back arrow's
 * navigation, and the Tasbih counter driven both by taps on the frame and by the volume-up key. It
 * also checks the Ahang and Ava lists: a confirmed tap texts the row's code to a fixed number and
 * marks that row active in the ava table. Every test installs the database first. The helpers
 * assertCounts and tapAndAnswer hold the tap and key paths, and the two lists, to the same checks.
 */
package ir.cyrenex.maqsudekhelghat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Vibrator;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class VijehTest {

	@Before
	public void install() {
		Screens.install();
	}

	@Test
	public void rowsOpenTheirScreensAndBackArrowsGoUp() {
		// Each row lists the screen to open, the view id to click and the screen that must be
		// started in its place.
		Object[][] clicks = { { Vijeh.class, R.id.t1, Tasbih.class }, { Vijeh.class, R.id.t3, Ringtone.class },
				{ Vijeh.class, R.id.t4, Wallpaper.class }, { Vijeh.class, R.id.t5, Pishvaz.class },
				{ Vijeh.class, R.id.fback, Home.class }, { Pishvaz.class, R.id.t1, Ahang.class },
				{ Pishvaz.class, R.id.t3, Ava.class }, { Pishvaz.class, R.id.fback, Vijeh.class },
				{ Tasbih.class, R.id.setback, Vijeh.class }, { Ahang.class, R.id.setback, Pishvaz.class },
				{ Ava.class, R.id.setback, Pishvaz.class } };
		for (Object[] c : clicks) {
			// Casting the Object from the table to a Class type is unchecked, hence the
			// suppression.
			@SuppressWarnings("unchecked")
			Activity screen = Screens.open((Class<? extends Activity>) c[0]);
			Screens.clickOpens(screen, (Integer) c[1], (Class<?>) c[2]);
		}
	}

	/** Counts with the given press until the end phrase; the phrase changes after change1 and change2 presses. */
	static void assertCounts(Tasbih tasbih, Runnable press, int change1, int change2, int end) {
		TextView number = tasbih.findViewById(R.id.number), name = tasbih.findViewById(R.id.name);
		Vibrator vibrator = (Vibrator) tasbih.getSystemService(Context.VIBRATOR_SERVICE);
		for (int n = 1; n < end; n++) {
			press.run();
			// Worked example with change1 35 and change2 68. Presses 1 to 34 show 0 to 33 under
			// the first phrase, and press 35 switches phrase and shows 0. Press 68 switches again
			// and shows 0, and press 100 shows 32. The end press, here number 101, comes after the
			// loop.
			int shown = n < change1 ? n - 1 : n < change2 ? n - change1 : n - change2;
			assertEquals(String.valueOf(shown), number.getText().toString());
			assertEquals(n < change1 ? "الله اکـــبر" : n < change2 ? "الحمد لله" : "سبحان لله", name.getText().toString());
			// The vibrator shadow keeps the last duration asked for. A phrase change must vibrate
			// 500 ms, and the end (checked below) 1000 ms.
			if (n == change1 || n == change2)
				assertEquals(500, shadowOf(vibrator).getMilliseconds());
		}
		press.run();
		assertEquals("لا اله الا الله", number.getText().toString());
		assertEquals("", name.getText().toString());
		assertEquals(1000, shadowOf(vibrator).getMilliseconds());
		// Disabling the frame is what stops further taps from counting.
		assertFalse(tasbih.findViewById(R.id.be).isEnabled());
	}

	@Test
	public void tasbihCountsTapsOnTheFrame() {
		Tasbih tasbih = Screens.open(Tasbih.class);
		assertCounts(tasbih, () -> tasbih.findViewById(R.id.be).performClick(), 35, 68, 101);

		tasbih.findViewById(R.id.slide).performClick();
		assertTrue(Screens.keepsScreenOn(tasbih));
		tasbih.findViewById(R.id.slide).performClick();
		assertFalse(Screens.keepsScreenOn(tasbih));
	}

	@Test
	public void tasbihCountsVolumeUpOnItsOwnPath() {
		Tasbih tasbih = Screens.open(Tasbih.class);
		assertCounts(tasbih, () -> {
			// A full press is sent, key down then key up, as a phone would send it.
			tasbih.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
			tasbih.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
		}, 35, 68, 101);
		// after the end phrase, presses no longer count
		tasbih.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
		// Key events still reach the activity even though the frame is now disabled, so this
		// checks that the key path stops counting on its own.
		assertEquals("لا اله الا الله", Screens.text(tasbih, R.id.number));
	}

	/** Lists the range, taps position, answers the dialog; returns the code of the tapped row. */
	static String tapAndAnswer(Class<? extends Activity> screen, int first, int last, int position, int button) throws InterruptedException {
		Activity list = Screens.open(screen);
		ListView lv = list.findViewById(R.id.lvEmployees);
		assertEquals(last - first + 1, lv.getAdapter().getCount());
		Cursor row = (Cursor) lv.getAdapter().getItem(position);
		assertEquals(first + position, row.getInt(0));
		String code = row.getString(row.getColumnIndex("code"));
		assertEquals(Screens.value("SELECT code FROM ava WHERE _id = ?", first + position), code);
		// The item click must open the confirmation dialog; getLatestAlertDialog then finds it and
		// presses the requested button.
		shadowOf(lv).performItemClick(position);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs what the dialog answer posted to the main looper before the caller checks the SMS
		// and the database.
		Screens.waitMillis(0);
		return code;
	}

	@Test
	public void confirmingAToneSendsItsCodeAndMarksItActive() throws Exception {
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		String code = tapAndAnswer(Ahang.class, 1, 151, 4, AlertDialog.BUTTON_POSITIVE);
		// Ahang codes are texted to 7575, Ava codes to 8989, and the message body is exactly the
		// row's code.
		assertEquals("7575", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals(code, sms.getLastSentTextMessageParams().getText());
		assertEquals("5", Screens.value("SELECT group_concat(_id) FROM ava WHERE active = 1"));

		code = tapAndAnswer(Ava.class, 152, 207, 10, AlertDialog.BUTTON_POSITIVE);
		assertEquals("8989", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals(code, sms.getLastSentTextMessageParams().getText());
		// Only 162 is active now, so confirming in Ava must also clear the earlier mark on row 5:
		// one active row at a time.
		assertEquals("162", Screens.value("SELECT group_concat(_id) FROM ava WHERE active = 1"));
	}

	@Test
	public void decliningSendsNothingAndChangesNothing() throws Exception {
		tapAndAnswer(Ahang.class, 1, 151, 0, AlertDialog.BUTTON_NEGATIVE);
		tapAndAnswer(Ava.class, 152, 207, 0, AlertDialog.BUTTON_NEGATIVE);
		// Null means no SMS at all was sent during this test.
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		assertEquals("0", Screens.value("SELECT count(*) FROM ava WHERE active = 1"));
	}
}
