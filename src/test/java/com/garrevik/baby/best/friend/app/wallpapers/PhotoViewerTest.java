/*
 * Covers the path from grid to viewer, restoring the viewer after recreation, ThumbnailLoader's
 * tag check and caption toggling. Glide decodes photos off the main thread and posts them back, so
 * awaitPhoto alternates sleeping with idling the looper until a drawable appears. The tests then
 * assert on the drawable itself, since awaitPhoto returns without saying whether it succeeded.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

	/** Runs the main looper until Glide has handed the view its photo, up to five seconds. */
	static void awaitPhoto(ImageView view) throws InterruptedException {
		// Each round sleeps first, so Glide's thread has time to post its result before idle runs
		// it.
		for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static byte[] asset(String path) throws Exception {
		// try-with-resources closes the asset stream even when the read fails.
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
			return in.readAllBytes();
		}
	}

	static View page(Gallery180385_Content viewer, int position) {
		// The page is taken from the adapter's fragmentRefs at that position, and its root view is
		// returned.
		Fragment page = viewer.photoAdapter.fragmentRefs.get(position).get();
		return page.getView();
	}

	@Test
	public void tapOnGridCellOpensViewerOnThatPhoto() throws Exception {
		Gallery180385 grid = Robolectric.buildActivity(Gallery180385.class).setup().get();
		RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler);
		// Child 2 is the third cell, the one the viewer later shows as photo_3.jpg.
		ImageView thumbnail = (ImageView) recycler.getChildAt(2).findViewById(R.id.thumbnail);
		awaitPhoto(thumbnail);
		assertNotNull(thumbnail.getDrawable());

		recycler.getChildAt(2).performClick();
		Intent started = shadowOf(grid).getNextStartedActivity();
		assertEquals(Gallery180385_Content.class.getName(), started.getComponent().getClassName());
		// The tapped position travels to the viewer as the index_position extra.
		assertEquals(2, started.getIntExtra("index_position", -1));

		ActivityController<Gallery180385_Content> controller =
				Robolectric.buildActivity(Gallery180385_Content.class, started).setup();
		Gallery180385_Content viewer = controller.get();
		assertEquals(2, viewer.photoPager.getCurrentItem());
		View page = page(viewer, 2);
		assertEquals("Blue", ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
		ImageView photo = (ImageView) page.findViewById(R.id.photo);
		// The tag is the asset path, so position 2 maps to photo_3.jpg.
		assertEquals("Gallery180385/gallery_0/photo_3.jpg", photo.getTag());
		awaitPhoto(photo);
		assertNotNull(photo.getDrawable());
		// Captions start hidden.
		assertEquals(View.GONE, page.findViewById(R.id.photo_caption).getVisibility());

		viewer.photoPager.setCurrentItem(3);
		// Idling lets the pager create and attach the page for item 3 before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Yellow", ((TextView) page(viewer, 3).findViewById(R.id.photo_title)).getText().toString());
		// On the last page the page to its right is out of range and left alone.
		viewer.onPageScrolled(3, 0.5f, 10);

		// recreate destroys the activity and rebuilds it from saved state. The pages come back
		// without a handed-in loader, and the current item has to be restored from that state.
		viewer = controller.recreate().get();
		assertEquals(3, viewer.photoPager.getCurrentItem());
		// The hidden caption stays hidden, because the flag lives in the page's arguments.
		assertEquals(View.GONE, page(viewer, 3).findViewById(R.id.photo_caption).getVisibility());
	}

	@Test
	public void loadedPhotoGoesOnlyToAViewStillTaggedWithIt() {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		BitmapDrawable drawable = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
				Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		view.setTag("Gallery180385/gallery_0/photo_2.jpg");
		// The tag holds photo_2 but this loader is for photo_1, so the view is left without a
		// drawable.
		new ThumbnailLoader(view, "Gallery180385/gallery_0/photo_1.jpg").onLoaded(drawable);
		assertNull(view.getDrawable());
		new ThumbnailLoader(view, "Gallery180385/gallery_0/photo_2.jpg").onLoaded(drawable);
		assertSame(drawable, view.getDrawable());
	}

	@Test
	public void updateCaptionsShowsAndHidesTheCaption() {
		Gallery180385_Content viewer = Robolectric.buildActivity(Gallery180385_Content.class).setup().get();
		PhotoViewerFragment fragment = (PhotoViewerFragment) viewer.photoAdapter.fragmentRefs.get(0).get();
		TextView caption = (TextView) fragment.getView().findViewById(R.id.photo_caption);
		// Stored false against show true is a change, so both text and visibility are applied.
		fragment.updateCaptions(true, false);
		assertEquals(View.VISIBLE, caption.getVisibility());
		assertEquals("A red placeholder photo", caption.getText().toString());
		fragment.updateCaptions(false, false);
		assertEquals(View.GONE, caption.getVisibility());

		// Before its view exists, a page keeps the state and shows it once created.
		PhotoViewerFragment later = PhotoViewerFragment.newInstance(
				"Gallery180385/gallery_0/photo_2.jpg", "Green", "A caption", false, null);
		// The page has no view yet, so only its arguments change; passing a null loader above
		// makes onCreateView fetch the shared PhotoLoader.
		later.updateCaptions(true, false);
		// commitNow runs the transaction at once, so getView is ready on the next line.
		viewer.getSupportFragmentManager().beginTransaction().add(later, "later").commitNow();
		assertEquals(View.VISIBLE, later.getView().findViewById(R.id.photo_caption).getVisibility());
	}
}
