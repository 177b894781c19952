/*
 * Checks both share routes and the provider behind one of them. A long press on a grid cell shares
 * the asset itself through FileAssetProvider, while the viewer shares a copy through the app's
 * FileProvider with a read grant. Each shared stream is read back through the ContentResolver and
 * compared byte for byte with the asset.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	private static final String ASSET = "Gallery180385/gallery_0/photo_1.jpg";

	private final Application app = RuntimeEnvironment.getApplication();
	private final ContentResolver resolver = app.getContentResolver();

	private byte[] read(Uri uri) throws Exception {
		try (InputStream in = resolver.openInputStream(uri)) {
			return in.readAllBytes();
		}
	}

	/** The ACTION_SEND intent of the share chooser that the activity started last. */
	private static Intent shared(Activity activity) {
		// getNextStartedActivity takes the recorded starts in order, so two calls return two
		// shares one after the other.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(activity.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	@Test
	public void gridLongPressSharesTheAssetThroughFileAssetProvider() throws Exception {
		Gallery180385 grid = Robolectric.buildActivity(Gallery180385.class).setup().get();
		// Uses WallpaperTest's long-press helper on the grid's first cell.
		WallpaperTest.longPressCell(grid, 0, 1);
		Intent send = shared(grid);
		assertEquals("image/jpeg", send.getType());
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The URI is the provider's authority followed by the asset path, unchanged.
		assertEquals("content://" + app.getPackageName() + ".provider.FileAssetProvider/" + ASSET, uri.toString());
		assertArrayEquals(PhotoViewerTest.asset(ASSET), read(uri));
	}

	@Test
	public void viewerShareItemAndLongPressShareACopyThroughFileProvider() throws Exception {
		Intent open = new Intent(app, Gallery180385_Content.class).putExtra("index_position", 0);
		Gallery180385_Content viewer = Robolectric.buildActivity(Gallery180385_Content.class, open).setup().get();
		// Two shares are triggered, one from the menu item and one from the second entry of the
		// long-press dialog, and the loop checks them in that order.
		shadowOf(viewer).clickMenuItem(R.id.share);
		PhotoViewerTest.page(viewer, 0).findViewById(R.id.photo).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		for (int i = 0; i < 2; i++) {
			Intent send = shared(viewer);
			assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
			Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
			// The authority is the package name plus .provider, not the asset provider's
			// authority.
			assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
			assertArrayEquals(PhotoViewerTest.asset(ASSET), read(uri));
		}

		// With no room to copy the photo, the share item starts nothing.
		File files = viewer.getFilesDir();
		for (File file : files.listFiles()) {
			file.delete();
		}
		files.delete();
		files.createNewFile();
		shadowOf(viewer).clickMenuItem(R.id.share);
		// Null means that no activity was started.
		assertNull(shadowOf(viewer).getNextStartedActivity());
	}

	@Test
	public void fileAssetProviderDescribesAssetsAndRefusesOthers() throws Exception {
		Uri uri = Uri.parse("content://" + app.getPackageName() + ".provider.FileAssetProvider/" + ASSET);
		assertEquals("image/jpeg", resolver.getType(uri));
		try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
			assertTrue(cursor.moveToFirst());
			assertEquals("photo_1.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
			assertEquals(PhotoViewerTest.asset(ASSET).length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
			assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
			// The DATA column holds only the file name, not a path.
			assertEquals("photo_1.jpg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)));
		}

		Uri missing = Uri.parse("content://" + app.getPackageName() + ".provider.FileAssetProvider/none.jpg");
		try (Cursor cursor = resolver.query(missing, null, null, null, null)) {
			// For a missing asset the cursor has no SIZE column, so getColumnIndex gives -1.
			assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
		}
		try {
			resolver.openAssetFileDescriptor(missing, "r");
			fail();
		} catch (FileNotFoundException e) {
			// The message is unable_to_open_file formatted with the requested URI.
			assertEquals(app.getString(R.string.unable_to_open_file, missing), e.getMessage());
		}
	}
}
