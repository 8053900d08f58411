/*
 * Launches the app from the package's launcher intent and waits up to ten seconds of wall time for
 * that first screen to start another. It then prints both screens as indented trees of their
 * visible views, with each view's resource name, text and image resource. Nothing is asserted; the
 * only output is standard output.
 */
package ir.cyrenex.maqsudekhelghat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dalvik.system.CloseGuard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: starts the app as the phone would, from the manifest's launcher activity, lets the
 * splash run into the next screen and prints that screen. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Leaves out the warnings of cursors that the app never closes.
		CloseGuard.setEnabled(false);
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = launch(intent);
		// The wait polls every 100 ms with peek, which leaves the intent queued so that
		// getNextStartedActivity below can take it.
		for (int waited = 0; shadowOf(screen).peekNextStartedActivity() == null && waited < 10000; waited += 100)
			Screens.waitMillis(100);
		print(screen);
		print(launch(shadowOf(screen).getNextStartedActivity()));
	}

	static Activity launch(Intent intent) throws ClassNotFoundException {
		// The class is resolved by name from the intent's component, so both the launcher screen
		// and whatever it started can be built. asSubclass throws if the class is not an Activity.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// Passing the intent lets the activity read its extras through getIntent().
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void print(Activity screen) {
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		// The first child of android.R.id.content is the root of the layout the activity set.
		print(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0), "  ");
	}

	static void print(View view, String indent) {
		// Invisible and gone views are skipped together with their whole subtrees.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Only ids in the app's own package, whose top byte is 0x7f, get a name. Framework ids and
		// views without an id add nothing here.
		String line = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			line += " \"" + ((TextView) view).getText() + "\"";
		// An ImageView's own drawable is preferred; its background is used only when it has no
		// drawable.
		Drawable image = view instanceof ImageView && ((ImageView) view).getDrawable() != null ? ((ImageView) view).getDrawable() : view.getBackground();
		if (view instanceof ImageView && image != null && shadowOf(image).getCreatedFromResId() > 0)
			line += " [image " + view.getResources().getResourceEntryName(shadowOf(image).getCreatedFromResId()) + "]";
		// A view with no name, text or image prints no line, but its children are still walked,
		// one indent deeper.
		if (!line.isEmpty())
			System.out.println(indent + view.getClass().getSimpleName() + " " + line.trim());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
