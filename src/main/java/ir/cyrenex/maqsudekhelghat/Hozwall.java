/*
 * Runs a wallpaper picker screen: tapping one of nine thumbnails stores a raw image resource and a
 * file name, and previews the image in ishow. The save button copies that resource's bytes to a
 * folder on external storage, and the set button decodes it, scales it to the display and makes it
 * the system wallpaper. Both buttons read the selection fields and do nothing but show a toast
 * until a thumbnail is tapped. On creation a keep-screen-on flag is read from the app's SQLite
 * database; the screen icon then flips it for this window only.
 */
package ir.cyrenex.maqsudekhelghat;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class Hozwall extends Activity {

	/**
	 * Database file in the app's private database storage; Like opens the same name.
	 */
	private static String DBNAME = "ZAHRA.sqlite";
	/**
	 * Settings table whose second row's "valu" column holds the keep-screen-on flag.
	 */
	private static String TABLE1 = "other";
	public Scanner scan;
	TextView txt1,save,set;
	ImageView screen,sback,ishow,img1,img2,img3,img4,img5,img6,img7,img8,img9;
	/**
	 * File name that save writes to; set ignores it.
	 */
	String selectedName="";
	/**
	 * Raw resource id of the chosen image; 0 means nothing has been chosen yet, which both buttons
	 * check.
	 */
	int selectedImage=0;	
	SQLiteDatabase mydb;
	/**
	 * 0 means off and 1 means on; any other stored value matches no case, so the icon and the
	 * window flag are left as they are.
	 */
	int screenOnState=0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hozwall);
		screen=(ImageView)findViewById(R.id.slide);
		sback=(ImageView)findViewById(R.id.setback);
		txt1=(TextView)findViewById(R.id.stext);
		set=(TextView)findViewById(R.id.set);
		save=(TextView)findViewById(R.id.save);
		ishow=(ImageView)findViewById(R.id.ishow);
		img1=(ImageView)findViewById(R.id.i1);
		img2=(ImageView)findViewById(R.id.i2);
		img3=(ImageView)findViewById(R.id.i3);
		img4=(ImageView)findViewById(R.id.i4);
		img5=(ImageView)findViewById(R.id.i5);
		img6=(ImageView)findViewById(R.id.i6);
		img7=(ImageView)findViewById(R.id.i7);
		img8=(ImageView)findViewById(R.id.i8);
		img9=(ImageView)findViewById(R.id.i9);
		txt1.setText("تصویر زمینه عمودی");
		save.setText("ذخیره در دستگاه");
		set.setText("تنظیم تصویر زمینه");
		// Thumbnails show the sh resources, while a tap selects the matching h resource; for
		// example img1 shows sh1 but selects h1 with the name "wallpaper 19.jpg", and img9 ends at
		// "wallpaper 27.jpg".
		img1.setBackgroundResource(R.raw.sh1);
		img2.setBackgroundResource(R.raw.sh2);
		img3.setBackgroundResource(R.raw.sh3);
		img4.setBackgroundResource(R.raw.sh4);
		img5.setBackgroundResource(R.raw.sh5);
		img6.setBackgroundResource(R.raw.sh6);
		img7.setBackgroundResource(R.raw.sh7);
		img8.setBackgroundResource(R.raw.sh8);
		img9.setBackgroundResource(R.raw.sh9);
		img1.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedImage=R.raw.h1;
				ishow.setBackgroundResource(selectedImage);
				selectedName="wallpaper 19.jpg";
			}
		}); 
		img2.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedImage=R.raw.h2;
				ishow.setBackgroundResource(selectedImage);
				selectedName="wallpaper 20.jpg";
			}
		}); 
		img3.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedImage=R.raw.h3;
				ishow.setBackgroundResource(selectedImage);
				selectedName="wallpaper 21.jpg";
			}
		});
		img4.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedImage=R.raw.h4;
				ishow.setBackgroundResource(selectedImage);
				selectedName="wallpaper 22.jpg";
			}
		});
		img5.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedImage=R.raw.h5;
				ishow.setBackgroundResource(selectedImage);
				selectedName="wallpaper 23.jpg";
			}
		});
		img6.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedImage=R.raw.h6;
				ishow.setBackgroundResource(selectedImage);
				selectedName="wallpaper 24.jpg";
			}
		});
		img7.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedImage=R.raw.h7;
				ishow.setBackgroundResource(selectedImage);
				selectedName="wallpaper 25.jpg";
			}
		});
		img8.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedImage=R.raw.h8;
				ishow.setBackgroundResource(selectedImage);
				selectedName="wallpaper 26.jpg";
			}
		});
		img9.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedImage=R.raw.h9;
				ishow.setBackgroundResource(selectedImage);
				selectedName="wallpaper 27.jpg";
			}
		});
		// The database is opened, read and closed here, and it is not touched again in this
		// screen.
		mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
		Cursor c1 = mydb.rawQuery("SELECT * from " + TABLE1, null);
		// second row of the settings table holds the keep-screen-on flag
		c1.move(2);
		screenOnState = c1.getInt(c1.getColumnIndex("valu"));
		c1.close();

		mydb.close();
		switch (screenOnState) {
		case 0:
			screen.setImageResource(R.drawable.moff);
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;

		case 1:
			screen.setImageResource(R.drawable.mon);
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			break;
		}

		screen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The toggle changes only this field and the window flag; nothing is written back,
				// so each screen that reads the table gets the stored value again.
				switch (screenOnState) {
				case 0:
					screenOnState = 1;

					screen.setImageResource(R.drawable.mon);

					getWindow().addFlags(
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					break;
				case 1:
					screenOnState = 0;
					screen.setImageResource(R.drawable.moff);
					getWindow().clearFlags(
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					break;
				}

			}
		});
		sback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing after starting Wallpaper keeps this screen off the back stack.
				startActivity(new Intent(Hozwall.this, Wallpaper.class));
				finish();
			}
		});
		save.setOnClickListener(new View.OnClickListener() {
			  @SuppressWarnings("static-access")
			@Override
			  public void onClick(View arg0) {
				  if(selectedImage==0)
					  Toast.makeText(getApplicationContext(),
								"تصویر زمینه انتخاب شود", Toast.LENGTH_SHORT).show();
				  else{
					   try {
						   // Folder under the external storage root, with the chosen name appended
						   // later, e.g. ".../Wallpaper/wallpaper 19.jpg".
						   String destPath = Environment.getExternalStorageDirectory() + "/" + "مقصود خلقت" + "/Wallpaper";  
					        File destDir = new File(destPath); 

					        // mkdirs returns false when the folder already exists, so isDirectory
					        // lets an existing folder pass; if both are false nothing is written
					        // and no toast appears.
					        if (destDir.mkdirs() || destDir.isDirectory()) {
					            // An existing file with the same name is truncated and overwritten
					            // by the FileOutputStream.
					            CopyRAWtoSDCard(selectedImage, destPath + File.separator + selectedName);  
					            // Told only once the copy is written.
					            Toast.makeText(getApplicationContext(),
					            		"تصویر زمینه ذخیره شد", Toast.LENGTH_SHORT).show();
					        }                 
					       } catch (IOException e) {
					        // A failed copy is only printed; the user gets no message.
					        e.printStackTrace();
					    }
				  }
			  }
			  // Copies the raw resource into the file in 1024-byte chunks until read returns no
			  // more bytes, then closes both streams even if a read or write throws.
			  private void CopyRAWtoSDCard(int id, String path) throws IOException {  
			      FileOutputStream out = new FileOutputStream(path);  
			      InputStream in = getResources().openRawResource(id);  
			      byte[] buff = new byte[1024];  
			      int read = 0;  
			      try {  
			          while ((read = in.read(buff)) > 0) {  
			              out.write(buff, 0, read);  
			           }  
			      } finally {  
			          in.close();  
			          out.close();  
			      }  
			  }  
			});
		set.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(selectedImage==0)
					  Toast.makeText(getApplicationContext(),
								"تصویر زمینه انتخاب شود", Toast.LENGTH_SHORT).show();
				  else{
					Bitmap original = BitmapFactory.decodeStream(getResources()
							.openRawResource(selectedImage));
					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					int height = metrics.heightPixels;
					int width = metrics.widthPixels;
					// Scales to the exact display size without keeping the aspect ratio, so on a
					// 1080x1920 display any source becomes 1080x1920.
					Bitmap bitmap = Bitmap.createScaledBitmap(original, width,
							height, true);
					WallpaperManager wallpaperManager = WallpaperManager
							.getInstance(Hozwall.this);
					try {
						// Can throw IOException, in which case the success toast is skipped and
						// the error is only printed.
						wallpaperManager.setBitmap(bitmap);
						Toast.makeText(getApplicationContext(),
								"تصویر زمینه اعمال شد", Toast.LENGTH_SHORT).show();
					} catch (IOException e) {
						e.printStackTrace();
					}
				  }
			}
				});
	}

	/**
	 * The back key goes to the same place as the sback button; returning true consumes the key so
	 * the default back handling does not run as well.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(Hozwall.this, Wallpaper.class));
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}
}
