/*
 * Only records the last resource id or bitmap given; Android would change the wallpaper.
 */
package ir.cyrenex.maqsudekhelghat;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the phone's wallpaper service, used in place of Robolectric's own WallpaperManager
 * shadow, which fails at SDK 35. It keeps the wallpaper it is given, so a run can read it back.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {
	int resource;
	Bitmap bitmap;

	@Implementation
	protected void setResource(int resid) {
		resource = resid;
	}

	@Implementation
	protected void setBitmap(Bitmap fullImage) {
		bitmap = fullImage;
	}
}
