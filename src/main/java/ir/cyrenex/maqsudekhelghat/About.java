/*
 * Shows a static about screen. onCreate finds each label, fills it with fixed Persian text, and
 * attaches click handlers that leave the screen. The web label opens a browser view and the email
 * label hands a prepared message to a mail app. Both the "other" label and the logo image go to
 * Other. Leaving through the back image or the hardware back key always starts Home and finishes
 * this activity, so About does not stay on the back stack.
 */
package ir.cyrenex.maqsudekhelghat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressLint("ParserError") 
public class About extends Activity {
	TextView txt1,t1,t2,t3,t4,t5,t6,t7,t8,t9,t10,web,email,other;
	ImageView sback,cyrenex;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		
		cyrenex = (ImageView) findViewById(R.id.cyrenex);
		
		 txt1 = (TextView) findViewById(R.id.txt1);
		 sback = (ImageView) findViewById(R.id.fback);
		
		 t1 = (TextView) findViewById(R.id.t1);
		 t2 = (TextView) findViewById(R.id.t2);
		 t3 = (TextView) findViewById(R.id.t3);
		 t4 = (TextView) findViewById(R.id.t4);
		 t5 = (TextView) findViewById(R.id.t5);
		 t6 = (TextView) findViewById(R.id.t6);
		 t7 = (TextView) findViewById(R.id.t7);
		 t8 = (TextView) findViewById(R.id.t8);
		 t9 = (TextView) findViewById(R.id.t9);
		 t10 = (TextView) findViewById(R.id.t10);
		 web = (TextView) findViewById(R.id.web);
		 email = (TextView) findViewById(R.id.email);
		 other = (TextView) findViewById(R.id.other);

		 // The text is set in code, so it overwrites the layout's own label text each time the
		 // screen is created.
		 txt1.setText("درباره ما");
		 t1.setText("مشاوران مذهبی");
		 t2.setText("استاد بهرام نیکو");
		 t3.setText("کاوه روشن");
		 t4.setText("بابک آریان");
		 t5.setText("تیم توسعه دهنده");
		 t6.setText("نوید پارسا");
		 t7.setText("پویا سپهر");
		 t8.setText("آرش کیانی");
		 t9.setText("مهران دلاور");
		 t10.setText("مرکز ساخت اپلیکیشن های فارسی");
		 web.setText("وبسایت : persianapps.example");
		 email.setText("رایانامه : info@persianapps.example");
		 other.setText("دیگر محصولات");
		 
		 web.setOnClickListener(new View.OnClickListener() {  
			 
	            @Override  
	          public void onClick(View v) {  
	            Uri uri = Uri.parse("http://www.persianapps.example"); 
	            // ACTION_VIEW with an http Uri lets the system pick a browser; if no installed app
	            // can handle it, startActivity throws ActivityNotFoundException.
	            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	            startActivity(intent);  
	           }
	        });
			 
		 email.setOnClickListener(new View.OnClickListener() {  
	            @Override  
	           public void onClick(View v) {  
	        	   Intent emailIntent = new Intent(Intent.ACTION_SEND);
	        	   // EXTRA_EMAIL must be a String array, even for one recipient, and the
	        	   // message/rfc822 type limits the choice to apps that accept mail.
	        	   emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "info@persianapps.example" });
	        	   emailIntent.setType("message/rfc822");
	        	   startActivity(emailIntent);
	           }
	        });
		 
		 other.setOnClickListener(new View.OnClickListener() {  
	            @Override  
	           public void onClick(View v) {  
	        	   startActivity(new Intent(About.this,Other.class));
	        	   // finish() takes About off the back stack, so it is not resumed behind Other.
	        	   finish();
	           }
	        });
		 
		 cyrenex.setOnClickListener(new View.OnClickListener() {  
	            @Override  
	           public void onClick(View v) {  
	        	   startActivity(new Intent(About.this,Other.class));
	        	   finish();
	           }
	        });
		 
		 sback.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				startActivity(new Intent(About.this,Home.class));
				finish();
				}
			});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Returning true for the back key stops the default handling, which would only finish the
		// activity without opening Home.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(About.this,Home.class));
			finish();
			handled = true;
		} else {
			// Let the super class handle this event
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	} 
}
