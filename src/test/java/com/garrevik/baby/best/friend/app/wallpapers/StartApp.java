/*
 * Launches whichever activity the package manager resolves for the MAIN/LAUNCHER intent, then
 * alternates sleeping and draining the main looper until every visible grid cell's thumbnail has a
 * drawable. It then reports the screen and renders the decor view into a bitmap, so the output
 * shows the screen as it was once the photos had arrived.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric, as a device would: the manifest's MAIN/LAUNCHER
 * activity. Prints the screen's title and what it lists, and saves target/screenshot.png. Not a
 * test: it runs only when named (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		// The class name comes from the resolved manifest entry; asSubclass throws
		// ClassCastException if that class is not an Activity.
		Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, main).setup().get();
		RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
		// Waits for the photos, which load in the background, up to ten seconds.
		for (int i = 0; i < 200 && !photosShown(grid); i++) {
			Thread.sleep(50);
			// The sleep gives background loads time to run, and idle then runs whatever they
			// posted to the main looper; 200 passes of 50 ms make the ten seconds.
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Screen: " + activity.getTitle() + " (" + cls.getSimpleName() + ")");
		System.out.println("Photos: " + grid.getAdapter().getItemCount());
		// Titles come from the string array resource, not from the adapter, so this list does not
		// prove the grid shows them.
		for (String photo : activity.getResources().getStringArray(R.array.Gallery180385_photo_titles)) {
			System.out.println("  " + photo);
		}
		View decor = activity.getWindow().getDecorView();
		// The decor size comes from the layout done in setup; a zero width or height makes
		// createBitmap throw IllegalArgumentException.
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		// The relative path resolves against the working directory, and FileOutputStream throws if
		// target does not exist there.
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screenshot.png");
	}

	/**
	 * Returns true only when at least one cell is laid out and none has an empty thumbnail, so an
	 * empty grid keeps the caller waiting.
	 */
	private static boolean photosShown(RecyclerView grid) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
				return false;
			}
		}
		return grid.getChildCount() > 0;
	}
}
