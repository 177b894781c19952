/*
 * Drives the wallpaper flow of the grid and the photo viewer under Robolectric: a long-press or
 * menu item, a storage permission request with code 2 (answered by hand, since nothing answers it
 * here), an optional rationale dialog, and then either a saved copy of the photo plus a MediaStore
 * row and an ATTACH_DATA chooser, or a direct WallpaperManager call when no app can take the
 * chooser. The helpers build a resumed grid, press a cell's menu, locate saved files and unwrap
 * the chooser intent.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Builds a new activity each call, so a test that calls it twice starts the second grid with
	 * no pending request or dialog.
	 */
	private Gallery180385 grid() {
		return Robolectric.buildActivity(Gallery180385.class).setup().get();
	}

	/** Long-presses grid cell i and picks item of its context menu ("Set as wallpaper" is 0). */
	static void longPressCell(Gallery180385 grid, int cell, int item) {
		((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(cell).performLongClick();
		// Fails if the long-press showed no alert dialog, since the latest one would then be null.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/**
	 * Saved photos sit in a fixed subfolder of the public Pictures directory; a second save in the
	 * same test is expected as wallpaper1.jpg.
	 */
	private static File wallpaperFile(String name) {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Best Friend Wallpapers/" + name);
	}

	private static Intent attachIntent(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertEquals("image/*", attach.getType());
		return attach;
	}

	@Test
	public void gridLongPressAsksForStorageThenSetsThatPhotoThroughTheChooser() throws Exception {
		Gallery180385 grid = grid();
		longPressCell(grid, 2, 0);
		assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);
		// Started activities are read in order, so this entry must be drained before the chooser
		// can be read next.
		shadowOf(grid).getNextStartedActivity(); // the permission request itself

		grid.onRequestPermissionsResult(2, new String[] { permission.WRITE_EXTERNAL_STORAGE },
				new int[] { PackageManager.PERMISSION_GRANTED });
		Intent attach = attachIntent(shadowOf(grid).getNextStartedActivity());
		assertEquals("media", attach.getData().getAuthority());
		// The first insert's DATA column must name the file just written.
		ContentValues row = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
		assertEquals(wallpaperFile("wallpaper.jpg").getAbsolutePath(), row.getAsString(MediaStore.Images.Media.DATA));
		// Cells count from zero and asset names from one, so cell 2 saves photo_3.jpg.
		assertArrayEquals(PhotoViewerTest.asset("Gallery180385/gallery_0/photo_3.jpg"), Files.readAllBytes(wallpaperFile("wallpaper.jpg").toPath()));
	}

	@Test
	public void viewerMenuAndLongPressSetTheCurrentPhoto() throws Exception {
		// With a rationale required, the viewer shows a dialog first and only its positive button
		// leads to the request.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
				permission.WRITE_EXTERNAL_STORAGE, true);
		// Position 1 in the viewer is photo_2.jpg, as checked below.
		Intent open = new Intent(app, Gallery180385_Content.class).putExtra("index_position", 1);
		Gallery180385_Content viewer = Robolectric.buildActivity(Gallery180385_Content.class, open).setup().get();
		shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
		shadowOf(viewer).getNextStartedActivity(); // the permission request itself
		viewer.onRequestPermissionsResult(2, new String[] { permission.WRITE_EXTERNAL_STORAGE },
				new int[] { PackageManager.PERMISSION_GRANTED });
		attachIntent(shadowOf(viewer).getNextStartedActivity());
		assertArrayEquals(PhotoViewerTest.asset("Gallery180385/gallery_0/photo_2.jpg"), Files.readAllBytes(wallpaperFile("wallpaper.jpg").toPath()));

		// Once granted, the long-press saves without a request; wallpaper.jpg already exists, so
		// this save must be named wallpaper1.jpg.
		shadowOf(app).grantPermissions(permission.WRITE_EXTERNAL_STORAGE);
		PhotoViewerTest.page(viewer, 1).findViewById(R.id.photo).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		attachIntent(shadowOf(viewer).getNextStartedActivity());
		assertTrue(wallpaperFile("wallpaper1.jpg").exists());
	}

	@Test
	public void permissionRationaleAndDenial() {
		Gallery180385 grid = grid();
		longPressCell(grid, 0, 0);
		shadowOf(grid).getNextStartedActivity(); // the permission request itself
		grid.onRequestPermissionsResult(2, new String[] { permission.WRITE_EXTERNAL_STORAGE },
				new int[] { PackageManager.PERMISSION_DENIED });
		// An empty result, as when the request is cancelled, must also count as not granted:
		// neither result starts the chooser or writes the file.
		grid.onRequestPermissionsResult(2, new String[0], new int[0]);
		assertNull(shadowOf(grid).getNextStartedActivity());
		assertFalse(wallpaperFile("wallpaper.jpg").exists());

		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
				permission.WRITE_EXTERNAL_STORAGE, true);
		grid = grid();
		longPressCell(grid, 0, 0);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.file_save_permission_request),
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Negative cancels without requesting the permission.
		assertNull(shadowOf(grid).getLastRequestedPermission());

		longPressCell(grid, 0, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);
	}

	@Test
	public void withNoAppForTheChooserThePhotoIsSetDirectlyAndTheChangeToastsOnce() {
		shadowOf(app).grantPermissions(permission.WRITE_EXTERNAL_STORAGE);
		// With activity checks on, a chooser with no app to handle it cannot start, and the grid
		// must fall back to setting the system wallpaper itself.
		shadowOf(app).checkActivities(true);
		Gallery180385 grid = grid();
		longPressCell(grid, 1, 0);
		assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));

		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
		// A second change broadcast must add no toast, so the count stays at one.
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
