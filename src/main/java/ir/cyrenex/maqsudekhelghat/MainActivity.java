package ir.cyrenex.maqsudekhelghat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Splash screen that reveals its views one per second and then opens Home.
 */
public class MainActivity extends Activity {
	 Timer t ;
	 int count = 0;
	 TextView txt1;
	 ImageView maq,cyrenex;
     public String fontFile = "Rezvan.ttf";


	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		cyrenex=(ImageView)findViewById(R.id.cyrenex);
		maq=(ImageView)findViewById(R.id.maq);
		txt1=(TextView)findViewById(R.id.txt1);
		txt1.setText("پیشکشی از گروه نرم افزاری نمونه ");
		// Runs after the setText above, so the string it set is the one reshaped.
		setFace();
	        // This local shadows the field t, and the task's cancel() refers to this local.
	        Timer t = new Timer( );
	        t.scheduleAtFixedRate(new TimerTask() {

	            @Override
	            public void run() {
	            	// Timer tasks run on a background thread, so the count and the views are
	            	// handled on the UI thread.
	            	runOnUiThread(new Runnable(){
	    				public void run(){
	    					count++;
	    					// Ticks: 1 s shows cyrenex, 2 s txt1, 3 s maq, 4 s opens Home and
	    					// finishes. The timer keeps running until tick 5 cancels it.
	    					switch(count){
	    					case 1:cyrenex.setVisibility(View.VISIBLE);
	    					break;
	    					case 2:txt1.setVisibility(View.VISIBLE);
	    					break;
	    					case 3:maq.setVisibility(View.VISIBLE);
	    					break;
	    					case 4:startActivity(new Intent(MainActivity.this, Home.class));
	    					finish();
	    					break;
	    					case 5:t.cancel();
	    					break;}
	    				}
	    			});
	            }

	        }, 1000,1000);
	        }
private void setFace(){
	// Loads assets/font/ plus the fontFile name. A missing file makes createFromAsset throw.
	Typeface face = Typeface.createFromAsset(getAssets(), "font/" + fontFile);


	TextView label = (TextView)findViewById(R.id.txt1);
	label.setTypeface(face);
	String text = label.getText().toString();
	label.setText(PersianReshape.reshape(text));
}       
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

}
