/*
 * Lets the user pick a reading font, a text size and whether the screen stays on, and writes those
 * choices to ZAHRA.sqlite only when the save label is pressed. onCreate loads the stored values
 * from the "tbfont" flags and the "other" rows, then reflects them in the highlighted font label,
 * the size label and the screen icon. The label, seek-bar and toggle listeners change only
 * in-memory state (selectedFont, textSize, screenMode) and the views; the save handler copies that
 * state into the two tables. Sabk and Shahadat read the "other" rows in their own onCreate, so a
 * saved change shows there the next time they are created.
 */
package ir.cyrenex.maqsudekhelghat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class Setting extends Activity {
	private SeekBar sizeBar ;
	TextView txt1,fontface,sfont,scr,save,yekan,shafigh,zar,text,rezvan;
	ImageView iscreen,sback;
	LinearLayout fontsize,face,fontsizee,sscreen,font,fontsizes;
	SQLiteDatabase mydb;
	private static String DBNAME = "ZAHRA.sqlite";
	private static String TABLE = "tbfont";
	private static String TABLE1 = "other";
	/**
	 * Asset file names that setFace loads from the font folder.
	 */
	public String syekanFont = "SYEKAN.TTF";
	public String rezvanFont = "Rezvan.ttf";
	public String shafighFont = "Shafigh.ttf";
	public String bzarFont = "BZar.ttf";
	/**
	 * fontMenuState and sizeMenuState are 0 while the matching panel is hidden and 1 while it is
	 * shown; screenMode holds the keep-screen-on value, 0 for off and 1 for on.
	 */
	int fontMenuState = 0,sizeMenuState = 0,screenMode = 0,itemIndex = 20,progress = 0;
	int textSize = 16,favoriteIndex = 0,bzarFavorite = 0,rezvanFavorite = 0,syekanFavorite = 0,shafighFavorite = 0;
	/**
	 * selectedFont stays 0 until a font label is tapped, and 0 makes the save handler leave tbfont
	 * untouched; it is not seeded from favoriteIndex.
	 */
	int selectedFont = 0;
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		
		iscreen = (ImageView) findViewById(R.id.iscreen);
		sback = (ImageView) findViewById(R.id.setback);
		sizeBar = (SeekBar) findViewById(R.id.sbar1);
        txt1 = (TextView) findViewById(R.id.stext);
        fontface = (TextView) findViewById(R.id.fontf);
        sfont = (TextView) findViewById(R.id.fsize);
        scr = (TextView) findViewById(R.id.nscreen);
        shafigh = (TextView) findViewById(R.id.irann);
        yekan = (TextView) findViewById(R.id.syekan);
        zar = (TextView) findViewById(R.id.bzar);
        rezvan = (TextView) findViewById(R.id.rezvan);
        text= (TextView) findViewById(R.id.text1);
        save = (TextView) findViewById(R.id.save);
        face = (LinearLayout) findViewById(R.id.face);
        sscreen = (LinearLayout) findViewById(R.id.sscreen);
        font = (LinearLayout) findViewById(R.id.fontface);
        fontsize = (LinearLayout) findViewById(R.id.fontsize);
        fontsizee = (LinearLayout) findViewById(R.id.fontsizee);
        fontsizes = (LinearLayout) findViewById(R.id.fontsizes);
        
		txt1.setText("تنظیمات");
        fontface.setText("قلم نوشتار");
        sfont.setText("اندازه قلم");	
        scr.setText("روشن ماندن صفحه نمایش");
        shafigh.setText("مقصود خلقت");
        yekan.setText("مقصود خلقت");
        rezvan.setText("مقصود خلقت");
        zar.setText("مقصود خلقت");
        text.setText("12");
        text.setTextSize(12);
        save.setText("ذخیره تنظیمات");
    	// setFace reads each label's current text before reshaping it, so it has to run after the
    	// four setText calls above.
    	setFace();
    	
        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        
		 // each font row's "favariote" flag; the one set to 1 is the chosen font
		 Cursor c = mydb.rawQuery("select * from "+TABLE, null); 
		 // move(1) from the start lands on the first row; rows are read by position, so the nth
		 // row returned must be the row whose _id is n, the _id the save handler later updates.
		 c.move(1);
		 bzarFavorite = c.getInt(c.getColumnIndex("favariote"));
		 c.close();
		 
		 Cursor c2 = mydb.rawQuery("select * from "+TABLE, null); 
		 c2.move(2);
		 rezvanFavorite = c2.getInt(c2.getColumnIndex("favariote"));
		 c2.close();
		 
		 Cursor c3 = mydb.rawQuery("select * from "+TABLE, null);
		 c3.move(3);
		 syekanFavorite = c3.getInt(c3.getColumnIndex("favariote"));
		 c3.close();
		 
		 Cursor c4 = mydb.rawQuery("select * from "+TABLE, null); 
		 c4.move(4);
		 shafighFavorite = c4.getInt(c4.getColumnIndex("favariote"));
		 c4.close();
		 
		 // Later checks override earlier ones: if more than one flag is 1 the highest index wins,
		 // and if none is, favoriteIndex stays 0 and no label is highlighted.
		 if(bzarFavorite == 1){
			 favoriteIndex = 1;
		 }
		 
		 if(rezvanFavorite == 1){
			 favoriteIndex = 2;
		 }	
		 
		 if(syekanFavorite == 1){
			 favoriteIndex = 3;
		 }
		 
		 if(shafighFavorite == 1){
			 favoriteIndex = 4;
		 }
		 
		 // row 1 of "other" is the text size, row 2 the keep-screen-on flag
		 Cursor c5 = mydb.rawQuery("SELECT * from " +TABLE1, null);
		 c5.move(1);
		 textSize = c5.getInt(c5.getColumnIndex("valu"));
		 c5.close();
		 
		 Cursor c6 = mydb.rawQuery("SELECT * from " +TABLE1, null);
		 c6.move(2);
		 screenMode = c6.getInt(c6.getColumnIndex("valu"));
		 c6.close();
		 
        mydb.close();
        // Only the label's text shows the stored size here; the label's own size and the seek
        // bar's position change once the bar is moved.
        text.setText(textSize+"");
		 
		 // #CDD400 marks the stored font; the other labels keep their layout color until a tap
		 // sets them to #DDDDDD.
		 switch (favoriteIndex) {
		case 1:
			zar.setTextColor(Color.parseColor("#CDD400"));
			break;

		case 2:
			rezvan.setTextColor(Color.parseColor("#CDD400"));
			break;

		case 3:
			yekan.setTextColor(Color.parseColor("#CDD400"));
			break;

		case 4:
			shafigh.setTextColor(Color.parseColor("#CDD400"));
			break;
		}
		 
		 // The icon shows mon for 1 and moff for 0; any other value leaves the layout's image.
		 switch (screenMode) {
		case 0:
			iscreen.setImageResource(R.drawable.moff);
			break;
			
		case 1:
			iscreen.setImageResource(R.drawable.mon);
			break;
		
		}
		 
		 // Label-to-row mapping: zar is _id 1, rezvan 2, yekan 3, shafigh 4. The same numbers are
		 // used by selectedFont and favoriteIndex. shafigh is drawn in Shafigh.ttf by setFace.
		 shafigh.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Each font handler sets selectedFont and highlights only its own label, so
					// the last label tapped is the one save will store.
					selectedFont = 4;
					shafigh.setTextColor(Color.parseColor("#CDD400"));
					yekan.setTextColor(Color.parseColor("#DDDDDD"));
					zar.setTextColor(Color.parseColor("#DDDDDD"));
					rezvan.setTextColor(Color.parseColor("#DDDDDD"));
				}
			});
			
		 yekan.setOnClickListener(new View.OnClickListener() {
       			@Override
       			public void onClick(View arg0) {
       				selectedFont = 3;
       				shafigh.setTextColor(Color.parseColor("#DDDDDD"));
       				yekan.setTextColor(Color.parseColor("#CDD400"));
       				zar.setTextColor(Color.parseColor("#DDDDDD"));
       				rezvan.setTextColor(Color.parseColor("#DDDDDD"));
       			}
       		});
         
         rezvan.setOnClickListener(new View.OnClickListener() {
        			@Override
        			public void onClick(View arg0) {
        				selectedFont = 2;
        				shafigh.setTextColor(Color.parseColor("#DDDDDD"));
        				yekan.setTextColor(Color.parseColor("#DDDDDD"));
        				zar.setTextColor(Color.parseColor("#DDDDDD"));
        				rezvan.setTextColor(Color.parseColor("#CDD400"));
        			}
        		});
         
         zar.setOnClickListener(new View.OnClickListener() {
        			@Override
        			public void onClick(View arg0) {
        				selectedFont = 1;
        				shafigh.setTextColor(Color.parseColor("#DDDDDD"));
        				yekan.setTextColor(Color.parseColor("#DDDDDD"));
        				zar.setTextColor(Color.parseColor("#CDD400"));
        				rezvan.setTextColor(Color.parseColor("#DDDDDD"));
        			}
        		});
         
         font.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View arg0) {
 				// Opening pushes the fontsizes block down with a 40-pixel top margin and shows the
 				// face panel; closing sets a -150-pixel top margin and hides the panel with
 				// INVISIBLE, which still keeps its space in the layout.
 				switch (fontMenuState) {
 				case 0:
 					LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)fontsizes.getLayoutParams();
 			        params.setMargins(0, 40, 0, 0);
 			        fontsizes.setLayoutParams(params);
 			        face.setVisibility(View.VISIBLE);
 			        fontMenuState =1;
 					break;

 				case 1:
 					LinearLayout.LayoutParams param=(LinearLayout.LayoutParams)fontsizes.getLayoutParams();
 			        param.setMargins(0, -150, 0, 0);
 			        fontsizes.setLayoutParams(param);
 			        face.setVisibility(View.INVISIBLE);
 			        fontMenuState =0;
 					break;
 				}
 				
 			}
 		});
      
      fontsize.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View arg0) {
 				// Toggles the size panel's visibility; sizeMenuState records which way the next
 				// tap goes.
 				switch (sizeMenuState) {
 				case 0:
 					fontsizee.setVisibility(View.VISIBLE);
 			        sizeMenuState =1;
 					break;

 				case 1:
 					fontsizee.setVisibility(View.INVISIBLE);
 			        sizeMenuState =0;
 					break;
 				}
 				
 			}
 		});
      
      sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
         // This field shadows the activity's own progress and starts at the textSize read from the
         // database, since the listener is built after that read.
         int progress = textSize;

         @Override
         public void onStopTrackingTouch(SeekBar seekBar) {
         	// never allow a text size below 16
         	if(progress<16){
         		// setProgress reports back through onProgressChanged, which sets textSize to 16 as
         		// well; for example releasing at 10 leaves the bar, the preview label and textSize
         		// all at 16.
         		progress = 16;
         		sizeBar.setProgress(progress);
         	}
         }

         @Override
         public void onStartTrackingTouch(SeekBar seekBar) {
         }

         @Override
         public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
            // Every movement, including one made by setProgress, resizes the preview label and
            // updates textSize, so the value saved is the last one shown.
            progress = progressValue;
            text.setTextSize(progress);
            text.setText(progress+"");
            textSize = progress;
            
         }
      });
      
      sscreen.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View arg0) {
 				// Only flips the in-memory mode and the icon; nothing reaches the database until
 				// save is pressed.
 				switch (screenMode) {
 				case 0:
 					iscreen.setImageResource(R.drawable.mon);
 					screenMode = 1;
 					break;

 				case 1:
 					iscreen.setImageResource(R.drawable.moff);
 					screenMode = 0;
 					break;
 				}
 				
 			}
 		});
      
      sback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Setting.this, Home.class));
	        	finish();
			}
		});
      
      save.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View arg0) {
				
				// Writes the screen mode into the "other" row with _id 2 and, below, the size into
				// _id 1, matching the rows onCreate reads at positions 2 and 1. Each write opens
				// and closes its own connection.
				switch (screenMode) {
				case 0:
					mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
					mydb.execSQL("UPDATE "+TABLE1+" SET valu =0 WHERE _id = 2");
					mydb.close();
					screenMode = 0;
					break;
				case 1:
					mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
					mydb.execSQL("UPDATE "+TABLE1+" SET valu =1 WHERE _id = 2");
					mydb.close();
					screenMode = 1;
					break;
				}
				
				mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
				// textSize is an int, so concatenating it puts a plain numeric literal into the
				// statement.
				mydb.execSQL("UPDATE "+TABLE1+" SET valu ="+textSize+" WHERE _id = 1");
				mydb.close();
				
				// Each case sets the chosen _id to 1 and the other three to 0, so after saving
				// exactly one of rows 1 to 4 is flagged, which onCreate's favoriteIndex checks
				// rely on; with selectedFont 0 no case runs.
				switch (selectedFont) {
					case 1:
						mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
						mydb.execSQL("UPDATE "+TABLE+" SET favariote =0 WHERE _id = 4");
						mydb.execSQL("UPDATE "+TABLE+" SET favariote =0 WHERE _id = 3");
						mydb.execSQL("UPDATE "+TABLE+" SET favariote =0 WHERE _id = 2");
						mydb.execSQL("UPDATE "+TABLE+" SET favariote =1 WHERE _id = 1");
						mydb.close();
						break;
				
					case 2:
						mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
						mydb.execSQL("UPDATE "+TABLE+" SET favariote =0 WHERE _id = 4");
						mydb.execSQL("UPDATE "+TABLE+" SET favariote =0 WHERE _id = 3");
						mydb.execSQL("UPDATE "+TABLE+" SET favariote =1 WHERE _id = 2");
						mydb.execSQL("UPDATE "+TABLE+" SET favariote =0 WHERE _id = 1");
						mydb.close();
						break;
				
					case 3:
						mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
						mydb.execSQL("UPDATE "+TABLE+" SET favariote =0 WHERE _id = 4");
						mydb.execSQL("UPDATE "+TABLE+" SET favariote =1 WHERE _id = 3");
						mydb.execSQL("UPDATE "+TABLE+" SET favariote =0 WHERE _id = 2");
						mydb.execSQL("UPDATE "+TABLE+" SET favariote =0 WHERE _id = 1");
						mydb.close();
						break;
				
					case 4:
						mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
						mydb.execSQL("UPDATE "+TABLE+" SET favariote =1 WHERE _id = 4");
						mydb.execSQL("UPDATE "+TABLE+" SET favariote =0 WHERE _id = 3");
						mydb.execSQL("UPDATE "+TABLE+" SET favariote =0 WHERE _id = 2");
						mydb.execSQL("UPDATE "+TABLE+" SET favariote =0 WHERE _id = 1");
						mydb.close();
						break;	
				}
				// The toast is shown whichever branches ran, including when no font was chosen.
				Toast.makeText(getApplicationContext(), "تنظیمات اعمال شد", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Loads each Typeface from the font asset folder, sets it on its label and replaces the label
	 * text with PersianReshape.reshape of that text; the views are looked up by id again, which
	 * returns the same views the fields hold.
	 */
	private void setFace() {
		Typeface syekanFace = Typeface.createFromAsset(getAssets(),"font/"+syekanFont);
		TextView syekanLabel = (TextView) findViewById(R.id.syekan);
		syekanLabel.setTypeface(syekanFace);
		String syekanText =syekanLabel.getText().toString();
		syekanLabel.setText(PersianReshape.reshape(syekanText));		
		
		Typeface shafighFace = Typeface.createFromAsset(getAssets(),"font/"+shafighFont);
		TextView shafighLabel = (TextView) findViewById(R.id.irann);
		shafighLabel.setTypeface(shafighFace);
		String shafighText =shafighLabel.getText().toString();
		shafighLabel.setText(PersianReshape.reshape(shafighText));
		
		Typeface bzarFace = Typeface.createFromAsset(getAssets(),"font/"+bzarFont);
		TextView bzarLabel = (TextView) findViewById(R.id.bzar);
		bzarLabel.setTypeface(bzarFace);
		String bzarText =bzarLabel.getText().toString();
		bzarLabel.setText(PersianReshape.reshape(bzarText));
		
		Typeface rezvanFace = Typeface.createFromAsset(getAssets(),"font/"+rezvanFont);
		TextView rezvanLabel = (TextView) findViewById(R.id.rezvan);
		rezvanLabel.setTypeface(rezvanFace);
		String rezvanText =rezvanLabel.getText().toString();
		rezvanLabel.setText(PersianReshape.reshape(rezvanText));
		
	}
	
	/**
	 * Back goes to Home without saving, like the back icon, so unsaved choices are dropped with
	 * the finished activity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		  
		  boolean handled = false;
		    if (keyCode == KeyEvent.KEYCODE_BACK)
		    {
		    	startActivity(new Intent(Setting.this, Home.class));
	        	finish();
		       handled = true;
		    }
		    else
		    {
		      handled = super.onKeyDown(keyCode, event);
		    }
		    
		    return handled;
		 
	}
}
