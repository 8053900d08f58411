/*
 * Robolectric tests for the reading screens Matn, Matns and Mlike, and for Like, Setting and
 * ListViewArrayAdapter. Conter.page and Conter.section are set before a reader opens, because the
 * reader shows the tbsource row they name. Shared helpers hold the checks every reader gets, from
 * the shown text and fonts to the like toggle, size steps and panels. Screens.value and
 * Screens.sql read and change the database under test.
 */
package ir.cyrenex.maqsudekhelghat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

	@Before
	public void install() {
		Screens.install();
	}

	/**
	 * Robolectric's shadow typeface keeps the description the font was made from, so the family
	 * name is its asset path, such as font/SYEKAN.TTF.
	 */
	static String font(Activity a, int id) {
		return shadowOf(((TextView) a.findViewById(id)).getTypeface()).getFontDescription().getFamilyName();
	}

	/**
	 * Returns the resource id the shown drawable was created from, as Robolectric records it.
	 */
	static int image(Activity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The reader shows row page reshaped, in the favourite font and stored size. */
	static void assertShowsRow(Activity reader, int page, String bodyFont, int size) {
		// Both texts must equal the stored row run through PersianReshape.reshape. The title font
		// is fixed to SYEKAN, and only the body font follows the chosen setting.
		assertEquals(PersianReshape.reshape(Screens.value("SELECT title FROM tbsource WHERE _id = ?", page)),
				Screens.text(reader, R.id.txt2));
		assertEquals(PersianReshape.reshape(Screens.value("SELECT matn FROM tbsource WHERE _id = ?", page)),
				Screens.text(reader, R.id.txt1));
		assertEquals("font/SYEKAN.TTF", font(reader, R.id.txt2));
		assertEquals(bodyFont, font(reader, R.id.txt1));
		assertEquals(size, ((TextView) reader.findViewById(R.id.txt1)).getTextSize(), 0);
	}

	/** Like flips favorite for the row and its image; the size steps stop at their bounds. */
	static void assertLikeAndSize(Activity reader, int page) {
		// favorite reads back as the text 1 or 0, and the two clicks return the row to where it
		// started.
		reader.findViewById(R.id.likes).performClick();
		assertEquals("1", Screens.value("SELECT favorite FROM tbsource WHERE _id = ?", page));
		assertEquals(R.drawable.likes1, image(reader, R.id.likes));
		reader.findViewById(R.id.likes).performClick();
		assertEquals("0", Screens.value("SELECT favorite FROM tbsource WHERE _id = ?", page));
		assertEquals(R.drawable.likes, image(reader, R.id.likes));

		View plus = reader.findViewById(R.id.plus), min = reader.findViewById(R.id.min);
		TextView body = reader.findViewById(R.id.txt1);
		plus.performClick();
		assertEquals(20, body.getTextSize(), 0);
		assertEquals("21", Screens.text(reader, R.id.text33));
		// These loops end only when the buttons disable at their bounds, 51 going up and 17 going
		// down; a button that never disabled would hang the test.
		while (plus.isEnabled())
			plus.performClick();
		assertEquals(51, body.getTextSize(), 0);
		while (min.isEnabled())
			min.performClick();
		assertEquals(17, body.getTextSize(), 0);
		assertTrue(plus.isEnabled());

		// a reader that opens at Setting's smallest size, 16, stops there too
		Screens.sql("UPDATE other SET valu = 16 WHERE _id = 1");
		Activity small = Screens.open(reader.getClass());
		min = small.findViewById(R.id.min);
		// The loop is capped at five taps, so a min button that stays enabled fails the assertion
		// below instead of looping.
		for (int n = 0; n < 5 && min.isEnabled(); n++)
			min.performClick();
		assertFalse(min.isEnabled());
		assertEquals(16, ((TextView) small.findViewById(R.id.txt1)).getTextSize(), 0);
	}

	/** The screen toggle, the size panel and share. */
	static void assertPanels(Activity reader) {
		// slide toggles keep-screen-on and swaps its image; the second click turns it off again.
		reader.findViewById(R.id.slide).performClick();
		assertTrue(Screens.keepsScreenOn(reader));
		assertEquals(R.drawable.mon, image(reader, R.id.slide));
		reader.findViewById(R.id.slide).performClick();
		assertFalse(Screens.keepsScreenOn(reader));

		// settings replaces linear1 with the size panel linear2, and bac swaps them back.
		reader.findViewById(R.id.settings).performClick();
		assertEquals(View.VISIBLE, reader.findViewById(R.id.linear2).getVisibility());
		assertNotEquals(View.VISIBLE, reader.findViewById(R.id.linear1).getVisibility());
		reader.findViewById(R.id.bac).performClick();
		assertEquals(View.VISIBLE, reader.findViewById(R.id.linear1).getVisibility());
		assertNotEquals(View.VISIBLE, reader.findViewById(R.id.linear2).getVisibility());

		// Share must start a chooser around a send intent whose subject and text are the title and
		// body as shown, that is, already reshaped.
		reader.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(reader).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Screens.text(reader, R.id.txt2), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(Screens.text(reader, R.id.txt1), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void matnShowsTheRowAndItsControlsWork() {
		Conter.page = 40;
		Conter.section = 4;
		Matn matn = Screens.open(Matn.class);
		assertShowsRow(matn, 40, "font/SYEKAN.TTF", 20);
		assertLikeAndSize(matn, 40);
		assertPanels(matn);
	}

	@Test
	public void matnsPlaysThePageAudioOnceItsSurfaceExists() {
		// Matns is expected to play the maqam raw resource. Registering a 3000 ms duration for it
		// lets the shadow player load it, and that duration becomes the seek bar's maximum.
		Uri audio = Uri.parse("android.resource://ir.cyrenex.maqsudekhelghat/" + R.raw.maqam);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), audio),
				new MediaInfo(3000, 0));
		List<MediaPlayer> players = new ArrayList<>();
		// Collects every MediaPlayer created from here on, so the test can reach the one Matns
		// makes.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		Conter.page = 63;
		Conter.section = 1;
		ActivityController<Matns> controller = Robolectric.buildActivity(Matns.class).setup();
		Matns matns = controller.get();
		assertShowsRow(matns, 63, "font/SYEKAN.TTF", 20);
		ShadowMediaPlayer player = shadowOf(players.get(0));
		// Nothing is loaded while no surface exists, so the player stays idle after setup.
		assertEquals(State.IDLE, player.getState());

		SurfaceView surface = matns.findViewById(R.id.surfaceView1);
		// The test fires surfaceCreated on each registered callback itself; that call is when
		// Matns loads and starts the audio.
		for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
			c.surfaceCreated(surface.getHolder());
		assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), audio), player.getDataSource());
		assertEquals(State.STARTED, player.getState());
		assertEquals(3000, ((SeekBar) matns.findViewById(R.id.sbar)).getMax());

		// The stop button pauses rather than stops, play resumes, and start jumps back to 0 and
		// keeps playing.
		matns.findViewById(R.id.stop).performClick();
		assertEquals(State.PAUSED, player.getState());
		matns.findViewById(R.id.play).performClick();
		assertEquals(State.STARTED, player.getState());
		matns.findViewById(R.id.start).performClick();
		assertEquals(State.STARTED, player.getState());
		assertEquals(0, player.getCurrentPositionRaw());
		// a surface made again, on a return from the background, leaves the audio where it is
		players.get(0).seekTo(1500);
		for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
			c.surfaceCreated(surface.getHolder());
		// Running the main looper's queued work shows that nothing posted by the second
		// surfaceCreated moves or stops the audio.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(State.STARTED, player.getState());
		assertEquals(1500, player.getCurrentPositionRaw());
		assertLikeAndSize(matns, 63);
		assertPanels(matns);

		// closing the screen ends the audio and the thread that follows it
		controller.pause().stop().destroy();
		assertEquals(State.END, player.getState());
		assertFalse(matns.positionThread.isAlive());
	}

	@Test
	public void likeListsTheFavouritesAndOpensTheirReader() {
		// Rows 5 and 62 are marked as favourites, and the list must show 5 first.
		Screens.sql("UPDATE tbsource SET favorite = 1 WHERE _id IN (5, 62)");
		Like like = Screens.open(Like.class);
		ListView lv = like.findViewById(R.id.lvEmployees);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals(5, ((Cursor) lv.getAdapter().getItem(0)).getInt(0));
		shadowOf(lv).performItemClick(1);
		// Row 62 opens Matns with section 3 and row 5 opens Mlike; either way Conter.page carries
		// the row.
		Screens.assertOpened(like, Matns.class);
		assertEquals(62, Conter.page);
		assertEquals(3, Conter.section);

		like = Screens.open(Like.class);
		shadowOf((ListView) like.findViewById(R.id.lvEmployees)).performItemClick(0);
		Screens.assertOpened(like, Mlike.class);
		assertEquals(5, Conter.page);

		Mlike mlike = Screens.open(Mlike.class);
		assertShowsRow(mlike, 5, "font/SYEKAN.TTF", 20);
		// Row 5 started as a favourite, so this click clears it before assertLikeAndSize toggles
		// it twice more.
		mlike.findViewById(R.id.likes).performClick();
		assertEquals("0", Screens.value("SELECT favorite FROM tbsource WHERE _id = 5"));
		assertLikeAndSize(mlike, 5);
		assertPanels(mlike);
		Screens.clickOpens(mlike, R.id.sback, Like.class);
	}

	@Test
	public void settingShowsTheStoredChoicesAndSaveWritesThem() {
		Setting setting = Screens.open(Setting.class);
		// The highlight colour marks the stored font choice, and text1 shows the stored size of
		// 20.
		assertEquals(Color.parseColor("#CDD400"), ((TextView) setting.findViewById(R.id.syekan)).getCurrentTextColor());
		assertEquals("20", Screens.text(setting, R.id.text1));
		// each sample label is reshaped, in its own font
		assertEquals(PersianReshape.reshape("مقصود خلقت"), Screens.text(setting, R.id.rezvan));
		assertEquals("font/Rezvan.ttf", font(setting, R.id.rezvan));
		assertEquals(R.drawable.moff, image(setting, R.id.iscreen));

		setting.findViewById(R.id.rezvan).performClick();
		SeekBar size = setting.findViewById(R.id.sbar1);
		size.setProgress(9);
		// setProgress does not call onStopTrackingTouch, which fires only when a touch ends, so
		// the test calls it; progress 9 must show size 16.
		shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
		assertEquals("16", Screens.text(setting, R.id.text1));
		setting.findViewById(R.id.sscreen).performClick();
		assertEquals(R.drawable.mon, image(setting, R.id.iscreen));
		// Save writes each choice: other row 1 gets the size and row 2 the screen flag. In tbfont
		// only row 2 is marked, since group_concat would list every marked id.
		setting.findViewById(R.id.save).performClick();

		assertEquals("16", Screens.value("SELECT valu FROM other WHERE _id = 1"));
		assertEquals("1", Screens.value("SELECT valu FROM other WHERE _id = 2"));
		assertEquals("2", Screens.value("SELECT group_concat(_id) FROM tbfont WHERE favariote = 1"));
		Conter.page = 3;
		Conter.section = 1;
		// A reader opened after the save must use the saved font, size and screen flag.
		Matn matn = Screens.open(Matn.class);
		assertShowsRow(matn, 3, "font/Rezvan.ttf", 16);
		assertTrue(Screens.keepsScreenOn(matn));
	}

	@Test
	public void arrayAdapterGivesEachStringItsRowInTheTypeface() {
		Activity a = Screens.open(Like.class);
		ListViewArrayAdapter adapter = new ListViewArrayAdapter(a, new String[] { "الف", "ب" }, Typeface.MONOSPACE);
		assertEquals(2, adapter.getCount());
		// A null convertView makes the adapter build a new row; its titles view holds the string
		// at that position in the given typeface.
		TextView row = adapter.getView(1, null, new FrameLayout(a)).findViewById(R.id.titles);
		assertEquals("ب", row.getText().toString());
		assertEquals(Typeface.MONOSPACE, row.getTypeface());
	}
}
