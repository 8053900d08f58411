/*
 * Each of the twenty rows is wired to one index of four parallel arrays. A tap stores that tone's
 * raw resource id and file name and prepares the one shared MediaPlayer. The transport buttons
 * then drive that player, save copies the raw resource into a folder on external storage, and the
 * three default buttons pass its android.resource URI to RingtoneManager. Leaving by the arrow or
 * the back key releases the player and opens Vijeh.
 */
package ir.cyrenex.maqsudekhelghat;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Twenty phone tones. A tap on a row picks its tone; play, pause and stop play it, save copies it
 * to storage, and the last three make it the ringtone, the SMS sound or the alarm sound.
 */
public class Ringtone extends Activity {

	/**
	 * rows, labels, tones and names are parallel: index k is the same tone in all four. They must
	 * keep one order, and each needs at least rows.length entries, or the setup loop throws.
	 */
	int[] rows = { R.id.r1, R.id.r2, R.id.r3, R.id.r4, R.id.r5, R.id.r6, R.id.r7, R.id.r8,
			R.id.r9, R.id.r10, R.id.r11, R.id.r12, R.id.r13, R.id.r14, R.id.r15, R.id.r16,
			R.id.r17, R.id.r18, R.id.r19, R.id.r20 };
	int[] labels = { R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4, R.id.txt5, R.id.txt6,
			R.id.txt7, R.id.txt8, R.id.txt9, R.id.txt10, R.id.txt11, R.id.txt12, R.id.txt13,
			R.id.txt14, R.id.txt15, R.id.txt16, R.id.txt17, R.id.txt18, R.id.txt19, R.id.txt20 };
	int[] tones = { R.raw.alifani, R.raw.bani1, R.raw.karimi1, R.raw.mir, R.raw.neynava,
			R.raw.salavat1, R.raw.salavat12, R.raw.salavat1sms, R.raw.salavat2,
			R.raw.salavat2sms, R.raw.salavat3, R.raw.salavat3sms, R.raw.salavat4,
			R.raw.salavat4sms, R.raw.salavat5sms, R.raw.salavat6, R.raw.salavat7,
			R.raw.salavat8, R.raw.salavat9, R.raw.shor };
	String[] names = { "علی فانی", "بنی", "کریمی", "میر", "نی نوا", "صلوات ۱", "صلوات ۱۲",
			"صلوات ۱ (پیامک)", "صلوات ۲", "صلوات ۲ (پیامک)", "صلوات ۳", "صلوات ۳ (پیامک)",
			"صلوات ۴", "صلوات ۴ (پیامک)", "صلوات ۵ (پیامک)", "صلوات ۶", "صلوات ۷", "صلوات ۸",
			"صلوات ۹", "شور" };
	TextView txt1;
	ImageView sback, play, puse, stop, rsave, rset, sms, clock;
	/**
	 * One player serves every tone. prepareTone resets it on each pick, and it is released only
	 * when the screen is left.
	 */
	MediaPlayer mediaPlayer = new MediaPlayer();
	boolean prepared = false;
	String toneFileName = "";

	/**
	 * 0 means no tone has been picked yet. Android resource ids are never 0, so every button
	 * tests for it.
	 */
	int selectedResId = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ringtone);
		txt1 = (TextView) findViewById(R.id.stext);
		sback = (ImageView) findViewById(R.id.setback);
		play = (ImageView) findViewById(R.id.play);
		puse = (ImageView) findViewById(R.id.puse);
		stop = (ImageView) findViewById(R.id.stop);
		rsave = (ImageView) findViewById(R.id.rsave);
		rset = (ImageView) findViewById(R.id.rset);
		sms = (ImageView) findViewById(R.id.sms);
		clock = (ImageView) findViewById(R.id.clock);
		txt1.setText("زنگ موبایل");

		for (int n = 0; n < rows.length; n++) {
			final int k = n;
			((TextView) findViewById(labels[k])).setText(names[k]);
			findViewById(rows[k]).setOnClickListener(new OnClickListener() { public void onClick(View v) {
				selectedResId = tones[k];
				// For example, k = 0 names the file ringtone 1.wav, and saving the same tone again
				// writes over it.
				toneFileName = "ringtone " + (k + 1) + ".wav";
				prepareTone();
				Toast.makeText(getApplicationContext(), names[k], Toast.LENGTH_SHORT).show();
			}});
		}

		play.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			if (picked()) {
				// After stop the player has to be prepared again before it can start.
				if (!prepared)
					prepareTone();
				// After pause the player stays prepared, so start resumes from the paused
				// position.
				mediaPlayer.start();
			}
		}});
		puse.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			if (picked() && mediaPlayer.isPlaying())
				mediaPlayer.pause();
		}});
		stop.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			if (picked()) {
				mediaPlayer.stop();
				prepared = false;
			}
		}});

		rsave.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			if (picked()) {
				try {
					String path = Environment.getExternalStorageDirectory() + "/مقصود خلقت/Ringtone";
					File dir = new File(path);
					// mkdirs returns false when the folder already exists, so the isDirectory
					// check lets the copy go ahead in that case too.
					if (dir.mkdirs() || dir.isDirectory()) {
						CopyRAWtoSDCard(selectedResId, path + File.separator + toneFileName);
						Toast.makeText(getApplicationContext(), "آهنگ زنگ ذخیره شد", Toast.LENGTH_SHORT).show();
					}
				} catch (IOException e) {
					// A failed copy is only logged, and the success toast is skipped because it
					// comes after the copy.
					e.printStackTrace();
				}
			}
		}});
		// The three default buttons differ only in the RingtoneManager type and the message they
		// show.
		rset.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			setDefault(RingtoneManager.TYPE_RINGTONE, "آهنگ زنگ تماس تنظیم شد");
		}});
		sms.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			setDefault(RingtoneManager.TYPE_NOTIFICATION, "صدای پیامک تنظیم شد");
		}});
		clock.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			setDefault(RingtoneManager.TYPE_ALARM, "صدای زنگ ساعت تنظیم شد");
		}});

		sback.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			// The player cannot be used after release, so release happens only on the two ways
			// out.
			mediaPlayer.release();
			startActivity(new Intent(Ringtone.this, Vijeh.class));
			finish();
		}});
	}

	/** Asks for a choice when no tone is picked yet. */
	private boolean picked() {
		if (selectedResId == 0)
			Toast.makeText(getApplicationContext(), "آهنگ زنگ انتخاب شود", Toast.LENGTH_SHORT).show();
		return selectedResId != 0;
	}

	private Uri toneUri() {
		return Uri.parse("android.resource://" + getPackageName() + "/" + selectedResId);
	}

	private void prepareTone() {
		try {
			// reset returns the player to idle from any state, so setDataSource is allowed after
			// stop or while another tone is loaded.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(getApplicationContext(), toneUri());
			// prepare is synchronous and runs on the UI thread.
			mediaPlayer.prepare();
			prepared = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void setDefault(int type, String done) {
		if (picked()) {
			try {
				RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), type, toneUri());
				Toast.makeText(getApplicationContext(), done, Toast.LENGTH_SHORT).show();
			} catch (SecurityException e) {
				// The system settings can be written only once the user has allowed it.
				Toast.makeText(getApplicationContext(), "اجازه تغییر تنظیمات گوشی داده نشده است", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void CopyRAWtoSDCard(int id, String path) throws IOException {
		FileOutputStream out = new FileOutputStream(path);
		InputStream in = getResources().openRawResource(id);
		byte[] buff = new byte[1024];
		int read = 0;
		try {
			// Copies in 1024-byte chunks until read returns 0 or -1 at the end of the resource.
			while ((read = in.read(buff)) > 0) {
				out.write(buff, 0, read);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key does the same as the back arrow.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mediaPlayer.release();
			startActivity(new Intent(this, Vijeh.class));
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
