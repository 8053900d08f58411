/*
 * Shows a grid of 18 wallpaper thumbnails, previews the tapped one, and lets the user save it to
 * external storage or apply it as the system wallpaper. Each thumbnail tap sets three paired
 * fields: selectedResId, the preview image and wallpaperFileName. The save and set buttons read
 * them later and do nothing useful until a tile has been tapped. onCreate also reads a
 * keep-screen-on flag from the second row of the other table, applies it, and lets the screen
 * image toggle it for this window. Back and the back image both open Wallpaper and finish this
 * screen.
 */
package ir.cyrenex.maqsudekhelghat;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class Widewall extends Activity{
	
	/**
	 * Zahra and Zekr open the same database file and table; the screen-on flag sits in the valu
	 * column of the table's second row.
	 */
	private static String DBNAME="ZAHRA.sqlite";
	private static String TABLE1="other";	
	SQLiteDatabase mydb;	
	public Scanner scan ;
	ImageView screen,ishow,sback,img1,img2,img3,img4,img5,img6,img7,img8,img9,img10,img11,img12,img13,img14,img15,img16,img17,img18;		
    TextView txt1, set ,save;
    /**
     * Name the chosen image gets when saved. Each tile tap sets it together with selectedResId, so
     * the saved name matches the chosen resource.
     */
    String wallpaperFileName = "";
    
    /**
     * Raw resource id of the full-size image. 0 means no tile has been tapped yet, and Android
     * never gives out 0 as a resource id, so save and set can test for it.
     */
    int selectedResId = 0;
    /**
     * Holds the stored flag: 0 lets the screen turn off, 1 keeps it on.
     */
    int screenOnMode = 0;
    
	   public void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		   	 setContentView(R.layout.widewall);		  		   	
		  	screen = (ImageView)findViewById(R.id.slide);
			sback =  (ImageView)findViewById(R.id.setback);			
			txt1 =  (TextView)findViewById(R.id.stext);
			set =  (TextView)findViewById(R.id.set);
			save =  (TextView)findViewById(R.id.save);
			ishow =  (ImageView)findViewById(R.id.ishow);
			img1 = (ImageView)findViewById(R.id.i1);
			img2 = (ImageView)findViewById(R.id.i2);
			img3 = (ImageView)findViewById(R.id.i3);
			img4 = (ImageView)findViewById(R.id.i4);
			img5 = (ImageView)findViewById(R.id.i5);
			img6 = (ImageView)findViewById(R.id.i6);
			img7 = (ImageView)findViewById(R.id.i7);
			img8 = (ImageView)findViewById(R.id.i8);
			img9 = (ImageView)findViewById(R.id.i9);
			img10 = (ImageView)findViewById(R.id.i10);
			img11 = (ImageView)findViewById(R.id.i11);
			img12 = (ImageView)findViewById(R.id.i12);
			img13 = (ImageView)findViewById(R.id.i13);
			img14 = (ImageView)findViewById(R.id.i14);
			img15 = (ImageView)findViewById(R.id.i15);
			img16 = (ImageView)findViewById(R.id.i16);
			img17 = (ImageView)findViewById(R.id.i17);
			img18 = (ImageView)findViewById(R.id.i18);
			
			txt1.setText("تصویر زمینه عریض");	
			save.setText("ذخیره در دستگاه");	
			set.setText("تنظیم تصویر زمینه");
			
			// Tiles show small thumbnails as backgrounds: sw1 to sw5 on the first five tiles, then
			// sww1 to sww13.
			img1.setBackgroundResource(R.raw.sw1);
			img2.setBackgroundResource(R.raw.sw2);
			img3.setBackgroundResource(R.raw.sw3);
			img4.setBackgroundResource(R.raw.sw4);
			img5.setBackgroundResource(R.raw.sw5);
			img6.setBackgroundResource(R.raw.sww1);
			img7.setBackgroundResource(R.raw.sww2);
			img8.setBackgroundResource(R.raw.sww3);
			img9.setBackgroundResource(R.raw.sww4);
			img10.setBackgroundResource(R.raw.sww5);
			img11.setBackgroundResource(R.raw.sww6);
			img12.setBackgroundResource(R.raw.sww7);
			img13.setBackgroundResource(R.raw.sww8);
			img14.setBackgroundResource(R.raw.sww9);
			img15.setBackgroundResource(R.raw.sww10);
			img16.setBackgroundResource(R.raw.sww11);
			img17.setBackgroundResource(R.raw.sww12);
			img18.setBackgroundResource(R.raw.sww13);
			
			
			// Each tile sets three values that must stay matched: the full-size resource used by
			// save and set, the preview shown in ishow, and the file name. Tile 6 maps to ww1 but
			// saves as 'wallpaper 6.jpg', so file numbers run 1 to 18 across both resource groups.
			img1.setOnClickListener(new OnClickListener() {	public void onClick(View v)	{
			selectedResId = R.raw.w1;		
			ishow.setBackgroundResource(R.raw.w1s);
			wallpaperFileName = "wallpaper 1.jpg";}});
			img2.setOnClickListener(new OnClickListener() {	public void onClick(View v)	{
			selectedResId = R.raw.w2;		
			ishow.setBackgroundResource(R.raw.w2s);
			wallpaperFileName = "wallpaper 2.jpg";}});
			img3.setOnClickListener(new OnClickListener() {	public void onClick(View v)	{
			selectedResId = R.raw.w3;		
			ishow.setBackgroundResource(R.raw.w3s);
			wallpaperFileName = "wallpaper 3.jpg";}});
			img4.setOnClickListener(new OnClickListener() {	public void onClick(View v)	{
			selectedResId = R.raw.w4;		
			ishow.setBackgroundResource(R.raw.w4s);
			wallpaperFileName = "wallpaper 4.jpg";}});
			img5.setOnClickListener(new OnClickListener() {	public void onClick(View v)	{
			selectedResId = R.raw.w5;		
			ishow.setBackgroundResource(R.raw.w5s);
			wallpaperFileName = "wallpaper 5.jpg";}});
			img6.setOnClickListener(new OnClickListener() {	public void onClick(View v)	{
			selectedResId = R.raw.ww1;		
			ishow.setBackgroundResource(R.raw.ww1s);
			wallpaperFileName = "wallpaper 6.jpg";}});
			img7.setOnClickListener(new OnClickListener() {	public void onClick(View v)	{
			selectedResId = R.raw.ww2;		
			ishow.setBackgroundResource(R.raw.ww2s);
			wallpaperFileName = "wallpaper 7.jpg";}});
			img8.setOnClickListener(new OnClickListener() {	public void onClick(View v)	{
			selectedResId = R.raw.ww3;		
			ishow.setBackgroundResource(R.raw.ww3s);
			wallpaperFileName = "wallpaper 8.jpg";}});
			img9.setOnClickListener(new OnClickListener() {	public void onClick(View v)	{
			selectedResId = R.raw.ww4;		
			ishow.setBackgroundResource(R.raw.ww4s);
			wallpaperFileName = "wallpaper 9.jpg";}});
			img10.setOnClickListener(new OnClickListener() {	public void onClick(View v)	{
			selectedResId = R.raw.ww5;		
			ishow.setBackgroundResource(R.raw.ww5s);
			wallpaperFileName = "wallpaper 10.jpg";}});
			img11.setOnClickListener(new OnClickListener() {	public void onClick(View v)	{
			selectedResId = R.raw.ww6;		
			ishow.setBackgroundResource(R.raw.ww6s);
			wallpaperFileName = "wallpaper 11.jpg";}});
			img12.setOnClickListener(new OnClickListener() {	public void onClick(View v)	{
			selectedResId = R.raw.ww7;		
			ishow.setBackgroundResource(R.raw.ww7s);
			wallpaperFileName = "wallpaper 12.jpg";}});
			img13.setOnClickListener(new OnClickListener() {	public void onClick(View v)	{
			selectedResId = R.raw.ww8;		
			ishow.setBackgroundResource(R.raw.ww8s);
			wallpaperFileName = "wallpaper 13.jpg";}});
			img14.setOnClickListener(new OnClickListener() {	public void onClick(View v)	{
			selectedResId = R.raw.ww9;		
			ishow.setBackgroundResource(R.raw.ww9s);
			wallpaperFileName = "wallpaper 14.jpg";}});
			img15.setOnClickListener(new OnClickListener() {	public void onClick(View v)	{
			selectedResId = R.raw.ww10;		
			ishow.setBackgroundResource(R.raw.ww10s);
			wallpaperFileName = "wallpaper 15.jpg";}});
			img16.setOnClickListener(new OnClickListener() {	public void onClick(View v)	{
			selectedResId = R.raw.ww11;		
			ishow.setBackgroundResource(R.raw.ww11s);
			wallpaperFileName = "wallpaper 16.jpg";}});
			img17.setOnClickListener(new OnClickListener() {	public void onClick(View v)	{
			selectedResId = R.raw.ww12;		
			ishow.setBackgroundResource(R.raw.ww12s);
			wallpaperFileName = "wallpaper 17.jpg";}});
			img18.setOnClickListener(new OnClickListener() {	public void onClick(View v)	{
			selectedResId = R.raw.ww13;		
			ishow.setBackgroundResource(R.raw.ww13s);
			wallpaperFileName = "wallpaper 18.jpg";}});
			

			

	   		     //01*************************** مقدار قفل صفحه ******************
		 mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
		  // A new cursor sits before the first row, so move(2) lands on position 1, the second
		  // row, and valu is read from there.
		  Cursor c1 = mydb.rawQuery("SELECT * from "+TABLE1, null); c1.move(2);
		  screenOnMode = (c1.getInt(c1.getColumnIndex("valu")));
		  c1.close();
		  // The database is closed right after this read; nothing else on this screen uses it.
		  mydb.close();
	   		 // A value other than 0 or 1 leaves both the window flag and the indicator image as
	   		 // the layout set them.
	   		 switch(screenOnMode) {
				case 0:
					screen.setImageResource(R.drawable.moff);	
					 getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
						break;
				case 1:
					screen.setImageResource(R.drawable.mon);	
					 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);					
						break;
				}
	   		   //02***************************  قفل صفحه در تغییر وضعیت آن ******************
	   		 screen.setOnClickListener(new OnClickListener() { public void onClick(View v)
					{
					// A tap flips between 0 and 1 and changes the image and the window flag
					// together. This listener only changes the field and the window and writes
					// nothing back to the table, so the next screen reads the stored value again.
					// If the stored value is neither 0 nor 1, taps do nothing.
					switch(screenOnMode) {
					case 0:
						screenOnMode=1;	
						screen.setImageResource(R.drawable.mon);					
						 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);						
							break;
					case 1:
						screenOnMode=0;	
						screen.setImageResource(R.drawable.moff);						
						 getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);				
							break;
					}		
				}
				});
	   		  
	   		//04*********************************** تنظیم موقعیت بک *****************	   		 
	   		 sback.setOnClickListener(new OnClickListener() { public void onClick(View v)
				{				
				// The same as the back key.
				startActivity(new Intent(Widewall.this, Wallpaper.class));
				// finish() takes this screen off the back stack, so leaving Wallpaper does not
				// bring it back.
				finish();
						}
				});
			   		
	   		 save.setOnClickListener(new OnClickListener() { public void onClick(View v)
					{				
		   			  // No tile has been chosen, so the user only gets a hint toast.
		   			  if (selectedResId == 0)
						Toast.makeText(getApplicationContext(), "تصویر زمینه انتخاب شود" ,Toast.LENGTH_SHORT).show();  				  
						else {
							try{
			   				// Saved files go into a Wallpaper folder under the external storage
			   				// root.
			   				String path = Environment.getExternalStorageDirectory()+"/مقصود خلقت/Wallpaper";
			   				File dir = new File(path);
			   				// mkdirs() returns false when the folder already exists, so
			   				// isDirectory() covers that case. If both are false, nothing is copied
			   				// and no toast appears.
			   				if(dir.mkdirs() || dir.isDirectory()){
			   			     // An earlier file with the same name, e.g. 'wallpaper 3.jpg', is
			   			     // overwritten.
			   			     CopyRAWtoSDCard( selectedResId , path + File.separator + wallpaperFileName );
			   			     Toast.makeText(getApplicationContext(), "تصویر زمینه ذخیره شد" ,Toast.LENGTH_SHORT).show();
			   			  }
			   			 }catch (IOException e){
			   				 	e.printStackTrace();}
		   			 	}
				}					
				// Streams the raw resource to the given path in 1024-byte chunks. For a 2500-byte
				// resource the loop writes 1024, 1024 and 452 bytes, then read returns -1 and the
				// loop ends. The finally block closes both streams whether or not a write fails.
				private void CopyRAWtoSDCard(int id, String path) throws IOException {
			    	   FileOutputStream out = new FileOutputStream ( path );
			    	   InputStream in = getResources ().openRawResource ( id );
			    	   byte [ ] buff = new byte [ 1024 ];
			    	   int read = 0;
			    	   try {
			    	      while ( ( read = in.read ( buff ) ) > 0 ) {
			    	         out.write ( buff,0,read );
			    	      }
			    	   } finally {
			    	      in.close ( );
			    	      out.close ( );
			    	   }
			    	}
				});
			   		
	   		//03*********************************** تنظیم موقعیت ست کردن  *****************	   		 
	   		 set.setOnClickListener(new OnClickListener() { public void onClick(View v)
				{				
		   			  // The same guard as on the save button.
		   			  if (selectedResId == 0)
						Toast.makeText(getApplicationContext(), "تصویر زمینه انتخاب شود" ,Toast.LENGTH_SHORT).show();  				  
				 		else {
				 			WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());					 							
						try {
		   					// Applies the raw resource as the system wallpaper. An IOException is
		   					// only logged, so in that case no success toast appears.
		   					myWallpaperManager.setResource(selectedResId);
		   					Toast.makeText(getApplicationContext(), "تصویر زمینه اعمال شد" ,Toast.LENGTH_SHORT).show();
							} 	catch (IOException e) { e.printStackTrace(); }
        		
		   			 	}
				}					
				});
	   		
	}
	   @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Back opens Wallpaper instead of returning to the previous activity. Other keys keep
	        // their default handling.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {startActivity(new Intent(this, Wallpaper.class));finish();
	        // Returning true marks the key as handled, so the default back behaviour does not also
	        // run.
	        return true;  } 
	        return super.onKeyDown(keyCode, event);
	    }

	
	}
