/*
 * Fills the help layout's title and body with fixed strings in onCreate, then wires its two exits,
 * the arrow's click listener and onKeyDown, to the same two steps: start Home, then finish.
 */
package ir.cyrenex.maqsudekhelghat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Guide to the home screen: a short text on what each of its buttons opens. The back arrow and
 * the back key return to Home.
 */
public class Help extends Activity {
	TextView txt1, t1;
	ImageView sback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		txt1 = (TextView) findViewById(R.id.txt1);
		t1 = (TextView) findViewById(R.id.t1);
		sback = (ImageView) findViewById(R.id.fback);

		txt1.setText("راهنما");
		t1.setText("سبک زندگی: سبک زندگی حضرت زهرا و حجاب فاطمی.\n\n"
				+ "زیارت: زیارت نامه ها، احادیث و تسبیحات حضرت زهرا.\n\n"
				+ "فاطمیه: پیرامون حضرت زهرا، شهادت، خطبه فدکیه و ابعاد شخصیتی آن حضرت.\n\n"
				+ "تنظیمات: قلم نوشتار، اندازه قلم و روشن ماندن صفحه نمایش.\n\n"
				+ "ویژه ها: ذکر شمار، زنگ موبایل، تصویر زمینه و آوای پیشواز.\n\n"
				+ "پسند ها: متن هایی که در صفحه متن پسندیده اید.\n\n"
				+ "درباره ما: سازندگان برنامه و دیگر محصولات.\n\n"
				+ "خروج: پس از تأیید، برنامه بسته می شود.");

		sback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Help.this, Home.class));
				// finish() takes Help off the back stack, so pressing back on the Home just
				// started does not return here.
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(Help.this, Home.class));
			finish();
			handled = true;
		} else {
			// Any other key keeps the platform's default handling, and that result becomes the
			// return value.
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
