/*
 * Shows a fixed list of three products whose titles are set in code. Tapping a product's image
 * opens that product's store page through an ACTION_VIEW intent. Back, by button or key, opens
 * About and finishes this screen.
 */
package ir.cyrenex.maqsudekhelghat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Other extends Activity {

	ImageView sback,golImage,yadImage,ring;
	TextView txt1, productTitle1,productTitle2,productTitle3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other);
		txt1 = (TextView) findViewById(R.id.txt1);
		sback = (ImageView) findViewById(R.id.fback);
		productTitle1 = (TextView) findViewById(R.id.t1);
		productTitle2 = (TextView) findViewById(R.id.t2);
		productTitle3 = (TextView) findViewById(R.id.t3);
        ring=(ImageView) findViewById(R.id.ring);
		yadImage=(ImageView) findViewById(R.id.yad);
		golImage=(ImageView) findViewById(R.id.gol);
		txt1.setText("محصولات");
		productTitle1.setText("نرم افزار یاد خدا");
		productTitle2.setText("بازی گل یا پوچ");
		productTitle3.setText("نرم افزار رینگستون");

		yadImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each image opens its own fixed page, and the system picks the app that handles
				// the link.
				Uri uri = Uri.parse("http://cafebazaar.ir/app/com.example.yad/");
				Intent intent =  new Intent(Intent.ACTION_VIEW,uri);
				startActivity(intent);
			}
		});
		golImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://cafebazaar.ir/app/com.example.golyapooch/");
				Intent intent =  new Intent(Intent.ACTION_VIEW,uri);
				startActivity(intent);
			}
		});
		ring.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://cafebazaar.ir/app/com.example.ringtone/");
				Intent intent =  new Intent(Intent.ACTION_VIEW,uri);
				startActivity(intent);
			}
		});
		sback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(Other.this, About.class);
				startActivity(myIntent);
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean good = true;
		// Back opens About and finishes this activity; other keys
		// keep their default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent myIntent = new Intent(Other.this, About.class);
			startActivity(myIntent);

			finish();
		} else {
			good = super.onKeyDown(keyCode, event);
		}
		// Returning true for Back stops the default back handling from also finishing the screen.
		return good;
	}

}
