/*
 * Shows a swipeable gallery of bundled asset photos and lets the user share the current one or set
 * it as wallpaper. The pager adapter builds one viewer fragment per entry in the photo file array
 * and keeps weak references to them, so a caption toggle can reach every live page. Setting a
 * wallpaper first checks the storage write permission. It then either streams the asset straight
 * into WallpaperManager, or copies it into the public pictures folder, registers it with the media
 * store and offers it to an attach-data chooser. Sharing copies the asset into private files and
 * exposes it through a file provider, while a receiver registered in onCreate and unregistered in
 * onDestroy reports wallpaper changes.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery180385_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
	
	/**
	 * Shared by every instance of this activity; shouldShowAds asks it whether ads are enabled.
	 */
	private static AndromoActivity.AdSettings adSettings = new AndromoActivity.AdSettings();
	
	/**
	 * Reacts to the system wallpaper-changed broadcast but toasts only while this activity is
	 * waiting on its own direct WallpaperManager write, so changes made elsewhere stay silent;
	 * clearing the flag means one write yields at most one toast.
	 */
	final class WallpaperChangedReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (awaitingWallpaperResult) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				awaitingWallpaperResult = false;
			}
		}
	}
	
	private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperChangedReceiver();
	/**
	 * Set just before a direct setStream call, and cleared either by its IOException handler or by
	 * the change broadcast.
	 */
	private boolean awaitingWallpaperResult = false;
	
	PhotoPagerAdapter photoAdapter;
	PhotoViewPager photoPager;
	private PhotoLoader photoLoader = null;
	
	int currentPosition = -1;
	private static final String CAPTIONS_STATE = "CaptionState";
	
	/**
	 * Current caption visibility; getItem copies it into each newly built fragment and
	 * onSaveInstanceState stores it under CAPTIONS_STATE.
	 */
	private boolean captionsShown = false;
	
	/**
	 * Pushes the caption state into the fragment at position, skipping out-of-range positions such
	 * as position + 1 on the last page; going through instantiateItem also refreshes the adapter's
	 * weak reference for that position.
	 */
	private void updatePhotoFragment(int position, boolean showCaptions, boolean forceTextChange) {
		if ((position >= 0) && (position < photoAdapter.getCount())) {
			PhotoViewerFragment frag = (PhotoViewerFragment)photoAdapter.instantiateItem(photoPager, position);
			if (frag != null) {
				frag.updateCaptions(showCaptions, forceTextChange);
			}
		}
	}
	
	/**
	 * Supplies one PhotoViewerFragment per asset photo and records each instantiated fragment in
	 * fragmentRefs by position; destroyItem clears the reference but leaves its key in the map, so
	 * readers must expect a reference whose get returns null.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
		
		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			WeakReference<Fragment> frag = fragmentRefs.get(position);
			if (frag != null) {
				frag.clear();
			}
		}

		@Override
		public final int getCount() {
			// The page count comes from the file-name array alone, so getItem needs the title and
			// caption arrays to be at least as long.
			return getResources().getStringArray(R.array.Gallery180385_photo_files).length;
		}
		
		@Override
		public final Fragment getItem(int position) {
			// Get arrays of image files, titles and captions
			Resources res = getResources();
			if (res != null) {
				String[] imageFiles = res.getStringArray(R.array.Gallery180385_photo_files);
				String[] titles = res.getStringArray(R.array.Gallery180385_photo_titles);
				String[] captions = res.getStringArray(R.array.Gallery180385_photo_captions);
				if (imageFiles != null && titles != null && captions != null) {
					// For example, a file entry a.jpg gives the asset path
					// Gallery180385/gallery_0/a.jpg, the same form getPhotoAssetPath builds.
					String assetPath = "Gallery180385/gallery_0/" + imageFiles[position];
					return PhotoViewerFragment.newInstance(
						assetPath, titles[position], captions[position], captionsShown, photoLoader);
				}
			}
			return null;
		}
		
		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			Object obj = super.instantiateItem(container, position);
			if (obj != null) {
				PhotoViewerFragment frag = (PhotoViewerFragment)obj;
				// An older reference for this position is cleared before being replaced, so the
				// map holds one reference per position.
				WeakReference<Fragment> weakRef = fragmentRefs.get(position);
				if (weakRef != null) {
					weakRef.clear();
				}
				fragmentRefs.put(position, new WeakReference<Fragment>(frag));
			}
			return obj;
		}
	}
	
	// Scroll to the image index requested in the intent
	private boolean scrollToRequestedIndex = true;
	
	/**
	 * Wallpaper actions exist only when IntentLauncher does not report a restricted mode; this
	 * flag gates both menus and both wallpaper paths.
	 */
	private boolean wallpaperSupported = !IntentLauncher.isRestricted();
	private boolean shareSupported = true;
	/**
	 * While false, captions start hidden on a fresh launch and the captions menu item is removed.
	 */
	private boolean captionsSupported = false;
	
	/**
	 * Returns an empty string as the no-photo marker for an out-of-range position or a blank file
	 * entry; every caller tests for it before touching assets.
	 */
	private String getPhotoAssetPath(int position) {
		String[] photoFiles = getResources().getStringArray(R.array.Gallery180385_photo_files);
		if ((position >= 0) && (position < photoFiles.length) && (!"".equals(photoFiles[position]))) {
			return "Gallery180385/" + "gallery_0" + "/" + photoFiles[position];
		} else {
			return "";
		}
	}
	
	@Override
	protected final boolean isNavigationEnabled() {
		return true;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		// Not used
	}
	
	/**
	 * During a drag the page at position and the one to its right can both be on screen, so both
	 * get the current caption state.
	 */
	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
		// Update the caption state of the visible pages
		updatePhotoFragment(position, captionsShown, false);
		updatePhotoFragment(position + 1, captionsShown, false);
	}

	@Override
	public final void onPageSelected(int position) {
		photoPager.activeTarget = null;
		updatePhotoFragment(position, captionsShown, false);
	}
	
	/**
	 * Writes the asset directly through WallpaperManager only on releases before Gingerbread when
	 * WallpaperFallback reports no chooser support; every other case goes through
	 * setWallpaperViaIntent.
	 */
	private void setWallpaperFromAsset(int position) {
		if (wallpaperSupported) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperFallback.supportsChooser()) {
				String assetPath = getPhotoAssetPath(position);
				if (!"".equals(assetPath)) {
					try {
						// Set before the write so the change broadcast that setStream triggers
						// finds it true and shows the success toast.
						awaitingWallpaperResult = true;
						InputStream ins = getResources().getAssets().open(assetPath);
						try {
							WallpaperManager.getInstance(this).setStream(ins);
						} finally {
							// Closed in finally so the asset stream is released even when
							// setStream throws.
							ins.close();
						}
					} catch (IOException ex) {
						awaitingWallpaperResult = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} else {
				setWallpaperViaIntent(position);
			}
		}
	}
	
	/**
	 * Copies the asset into a Best Friend Wallpapers folder under the public pictures directory,
	 * asks the media scanner to index it and returns a file Uri for the copy, or null when the
	 * position has no asset.
	 */
	private Uri copyPhotoToPictures(int position, boolean isWallpaper) {
		String assetPath = getPhotoAssetPath(position);
		if (!"".equals(assetPath)) {
			// Copy image to pictures folder
			Uri assetUri = Uri.parse(assetPath);
			if (assetUri != null) {
				String fileUrlString = null;
				String fileName = assetUri.getLastPathSegment();
				
				// On pre-FroYo versions, Environment.getExternalStoragePublicDirectory() is not available, so use old method instead
				File baseMediaPath = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ?
						android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES) :
						new File(android.os.Environment.getExternalStorageDirectory() + File.separator + "Pictures"));
				
				File f = new File(
						baseMediaPath,
						File.separator + "Best Friend Wallpapers");
				if (!f.exists()){
					f.mkdirs();
				}
				
				String extension = fileName.substring(fileName.lastIndexOf("."));
				
				// Wallpaper copies are renamed to wallpaper with the asset's extension, so cat.png
				// becomes wallpaper.png, then wallpaper1.png once that name is taken.
				if (isWallpaper) {
					if ((fileName != null) && (!"".equals(fileName))) {
						extension = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					} else {
						fileName = "wallpaper";
						extension = ".jpg";
					}
				} else if ((fileName == null) || ("".equals(fileName))) {
					fileName = "image";
					extension = ".jpg";
				}

				// Choose a unique filename
				String filePath = f.getAbsolutePath();
				if (filePath != null) {
					fileUrlString = buildUniqueFileName(filePath, fileName, extension);
				}
				Uri fileUri = null;
				if (fileUrlString != null) {
					fileUri = Uri.parse(fileUrlString);
				}
				File file = null;
				if (fileUri != null) {
					file = new File(fileUri.getPath());
				}
				if (file != null) {
					try {
						copyAssetToFile(getResources().getAssets().openFd(assetPath), file);
						// Lets the media scanner index the new picture so gallery apps and the
						// media store can see it.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
				return fileUri;
			}
		}
		return null;
	}
	
	/**
	 * Looks up the image's content Uri in the external media store by absolute path; when no row
	 * matches and the file exists, it inserts a row holding just that path. Returns null when
	 * neither applies, and closes the cursor either way.
	 */
	private static Uri findOrInsertMediaUri(Context context, File file) {
		Uri resultUri = null;
		String filePathStr = file.getAbsolutePath();
		ContentResolver cr = context.getContentResolver();
		Cursor cursor = cr.query(Media.EXTERNAL_CONTENT_URI, new String[]{ Media._ID }, Media.DATA + "=? ", new String[] { filePathStr }, null);
		if ((cursor != null) && (cursor.moveToFirst())) {
			int id = cursor.getInt(cursor.getColumnIndex(Media._ID));
			resultUri = Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} else if (file.exists()) {
			ContentValues values = new ContentValues();
			values.put(Media.DATA, filePathStr);
			resultUri = cr.insert(Media.EXTERNAL_CONTENT_URI, values);
		}
		if (cursor != null) {
			cursor.close();
		}
		return resultUri;
	}
	
	private static String buildUniqueFileName(String basePath, String name, String extension) {
		String fileName = name + extension;
		File f = new File(basePath, fileName);
		int counter = 0;
		while (f.exists()) {
			counter++;
			fileName = name + counter + extension;
			f = new File(basePath, fileName);
		}
		return "file://" + basePath + File.separator + fileName;
	}

	/**
	 * Copies through an 8 KB buffer until read returns -1; an IOException is logged and rethrown,
	 * and both streams are closed in finally, input first.
	 */
	private static void copyAssetToFile(AssetFileDescriptor srcFileDescriptor, File destFile) throws IOException {
		InputStream ins = null;
		OutputStream outs = null;
		try {
			byte[] buffer = new byte[8192];
			ins = new BufferedInputStream(srcFileDescriptor.createInputStream());
			outs =  new BufferedOutputStream(new FileOutputStream(destFile));
			int len;
			while ((len = ins.read(buffer)) != -1) {
				outs.write(buffer, 0, len);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if (ins != null) {
					ins.close();
				}
				if (outs != null) {
					outs.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				throw ex;
			}
		}
	}

	/**
	 * Both buttons share one listener, so the listener must check which button was pressed, as the
	 * permission rationale listener does.
	 */
	private void showConfirmDialog(String message, DialogInterface.OnClickListener confirmListener) {
		new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, confirmListener).setNegativeButton(android.R.string.cancel, confirmListener).create().show();
	}

	/**
	 * Copies the asset into the app's private files directory under the current time in
	 * milliseconds plus the asset's extension, then shares it through a file-provider content Uri
	 * with authority package name plus .provider and read access granted. Returns null when
	 * sharing is off, the position has no asset or any step throws.
	 */
	private Intent createShareIntent(int position) {
		if (shareSupported) {
			// Send the file as a stream, copying the asset to local storage
			Intent shareIntent = null;
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("image/*");
			String assetPath = getPhotoAssetPath(position);
			if (!"".equals(assetPath)) {
				String extension = assetPath.substring(assetPath.lastIndexOf("."));
				String fileName = System.currentTimeMillis() + extension;
				File tempFile = new File(getFilesDir(), fileName);
				try {
					InputStream is = getAssets().open(assetPath);
					byte data[] = new byte[1024];
					int count;
					FileOutputStream fos = new FileOutputStream(tempFile);
					// The copy stops when read returns 0 or -1.
					while ((count = is.read(data, 0, 1024)) > 0)
						fos.write(data, 0, count);
					fos.close();
					is.close();
					Uri sharedPhotoUri = FileProviderWrapper.getUriForFile(getApplicationContext(),
							getPackageName() + ".provider", tempFile);
					sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					sendIntent.putExtra(Intent.EXTRA_STREAM, sharedPhotoUri);
					shareIntent = sendIntent;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			return shareIntent;
		} else {
			return null;
		}
	}
	
	private Intent createShareChooser(int position) {
		if (shareSupported) {
			Intent intent = createShareIntent(position);
			if (intent != null) {
				String chooserTitle = getString(R.string.share_using);
				return Intent.createChooser(intent, chooserTitle);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * onRequestPermissionsResult matches this code as the literal 2, so the two values must stay
	 * equal.
	 */
	private int storagePermissionRequestCode;
	
	/**
	 * Sets the current page as wallpaper, asking for external storage write permission first when
	 * it is missing. If Android says a rationale should be shown, the request waits for OK in a
	 * confirm dialog, and a later grant is handled in onRequestPermissionsResult.
	 */
	private void setWallpaperWithPermission() {
		storagePermissionRequestCode = 2;
		if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
			Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				String permissionRationale = getString(R.string.file_save_permission_request);
				showConfirmDialog(permissionRationale,  new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Gallery180385_Content.this, 
                                    new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, storagePermissionRequestCode);
                        }
                    }
                }) ;
			} else {
					ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
					storagePermissionRequestCode);
			}
		} else {
			setWallpaperFromAsset(photoPager.getCurrentItem());
		}
	}
	
	/**
	 * Copies the photo into public pictures, resolves a media store Uri for the copy and offers it
	 * to a chooser for ACTION_ATTACH_DATA so the user can pick an app that sets it. If no activity
	 * takes the chooser, it shows WallpaperFallback when available and otherwise writes the asset
	 * straight to WallpaperManager.
	 */
	private void setWallpaperViaIntent(int position) {
		if (wallpaperSupported) {
			String assetPath = getPhotoAssetPath(position);
			if (!"".equals(assetPath)) {
				Uri wallpaperImageUri = copyPhotoToPictures(position, wallpaperSupported);
				Uri imageUri = findOrInsertMediaUri(this, new File(wallpaperImageUri.getPath()));
				if (imageUri != null) {
					String mimeType = "image/*";
					Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
					attachIntent.setDataAndType(imageUri, mimeType);
					attachIntent.putExtra("mimeType", mimeType);
					attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

					Intent chooserIntent = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
					chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						startActivity(chooserIntent);
					} catch (ActivityNotFoundException ex) {
						// No activity handles the chooser: use the fallback if enabled, otherwise set wallpaper directly
						if (WallpaperFallback.isAvailable()) {
							WallpaperFallback.show(this);
						} else {
							try {
								if (!"".equals(assetPath)) {
									try {
										// As in setWallpaperFromAsset, this flag lets the receiver
										// show the success toast once the change broadcast
										// arrives.
										awaitingWallpaperResult = true;
										InputStream ins = getResources().getAssets().open(assetPath);
										try {
											WallpaperManager.getInstance(this).setStream(ins);
										} finally {
											ins.close();
										}
									} catch (IOException ex2) {
										awaitingWallpaperResult = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException ex2) {
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
		int[] grantResults) {
		// The wallpaper is set only when the first result is a grant; a refusal does nothing, and
		// other request codes go to the superclass.
		if (requestCode == 2) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				setWallpaperFromAsset(photoPager.getCurrentItem());
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	@Override
	protected final void setContentLayout() {
		setContentView(R.layout.photo_main);
	}
	
	@Override
	protected final String getActivityName() {
		return "Photo";
	}
	
	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery180385_activity_title);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// A non-null bundle without the caption key restores captions as shown.
			captionsShown = savedInstanceState.getBoolean(CAPTIONS_STATE, true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.share:
				// Sharing always targets the page the pager currently shows.
				Intent shareChooser = createShareChooser(photoPager.getCurrentItem());
				if (shareChooser != null) {
					startActivity(shareChooser);
				}
				return true;
			case R.id.captions:
				return toggleCaptions();
			case R.id.set_as_wallpaper:
				setWallpaperWithPermission();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Flips caption visibility and applies it to the current page with forceTextChange true, then
	 * to every other page whose weak reference still holds a fragment. Pages not alive now take
	 * the new state from captionsShown when getItem builds them.
	 */
	private boolean toggleCaptions() {
		captionsShown = !captionsShown;
		int currentPage = photoPager.getCurrentItem();
		// Update currently visible fragment immediately
		updatePhotoFragment(currentPage, captionsShown, true);
		// Update the other fragments
		for (int i = 0; i < photoAdapter.getCount(); i++) {
			WeakReference<Fragment> fragRef = photoAdapter.fragmentRefs.get(i);
			PhotoViewerFragment frag = (PhotoViewerFragment) (fragRef == null ? null : fragRef.get());
			if (i == currentPage || frag == null) {
				continue;
			}
			frag.updateCaptions(captionsShown, false);
		}
		return true;
	}
	
	@Override
	public void onSaveInstanceState(Bundle b) {
		super.onSaveInstanceState(b);
		if (b != null) {
			// Stored after the superclass call; onCreate and onRestoreInstanceState read it back.
			b.putBoolean(CAPTIONS_STATE, captionsShown);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleFromResource(R.string.Gallery180385_activity_title);
		// A fresh start uses captionsSupported, which is false; a recreated activity uses the
		// saved value, defaulting to true when the key is missing.
		captionsShown = (savedInstanceState == null) ? captionsSupported : savedInstanceState.getBoolean(
				CAPTIONS_STATE, true);
		photoLoader = PhotoLoader.getInstance(this);
		
		// Listen for wallpaper changes
		IntentFilter iFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Paired with the unregisterReceiver call in onDestroy.
		registerReceiver(wallpaperChangedReceiver, iFilter);
		
		photoAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		
		photoPager = findViewById(R.id.pager);
		// A 16 dp gap between pages, converted to pixels for this screen's density.
		photoPager.setPageMargin((int)TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
		photoPager.setAdapter(photoAdapter);
		photoPager.setOnPageChangeListener(this);
		
		// Use index of requested image if present
		if (scrollToRequestedIndex) {
			int pagerNum = -1;
			Intent intent = getIntent();
			Bundle b = intent.getExtras();
			if (b != null) {
				// An index_position extra picks the starting page; when it is missing or -1 the
				// pager stays on its first page.
				pagerNum = b.getInt("index_position", -1);
			}
			// Set pager to initial position
			if (pagerNum != -1) {
				// Passing false jumps to the page without the scroll animation.
				photoPager.setCurrentItem(pagerNum, false);
			}
		}
		
		AdBanner.showBanner(this, findViewById(R.id.contentAdLayout), AdSettings.Banner.CONTENT);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Remove broadcasts-listeners
		unregisterReceiver(wallpaperChangedReceiver);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (wallpaperSupported) {
			// Group ids pick the action in onContextItemSelected: 1 is wallpaper and 3 is share.
			// The item ids are all Menu.NONE.
			menu.add(1, Menu.NONE, Menu.NONE, R.string.photo_context_menu_wallpaper);
		}
		if (shareSupported) {
			menu.add(3, Menu.NONE, Menu.NONE, R.string.photo_context_menu_share);
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int currentItem = photoPager.getCurrentItem();
		if (currentItem != -1) {
			// Group 2 is consumed without any action; unmatched groups fall through to the
			// superclass.
			switch (item.getGroupId()) {
				case 1:
					if (wallpaperSupported) {
						setWallpaperWithPermission();
					}
					return true;
				case 2:
					return true;
				case 3:
					if (shareSupported) {
						Intent intent = createShareChooser(currentItem);
						if (intent != null) {
							startActivity(intent);
						}
					}
					return true;
			}
		}
		return super.onContextItemSelected(item);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);
		if (menu != null) {
			if (!captionsSupported) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperSupported) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}
		if (shareSupported) {
			MenuItem shareMenuItem = menu.add(Menu.NONE, R.id.share, Menu.NONE,
				R.string.options_menu_share);
			if (shareMenuItem != null) {
				shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				shareMenuItem.setIcon(R.drawable.ic_share_black_24dp);
			}
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected final boolean shouldShowAds() {
		return adSettings.isEnabled(this, "none");
	}

    @Override
	public final void setupAds() {
		super.setupAds();
		// Shows the same content banner that onCreate shows, after the superclass has set ads up.
		AdBanner.showBanner(this, findViewById(R.id.contentAdLayout), AdSettings.Banner.CONTENT);
	}
    
    /**
     * Maps the two unpinned detail styles to their pinned forms; any other style passes through
     * unchanged.
     */
    @Override
	protected final int getThemeResource() {
		int styleResId = super.getThemeResource();
		if (styleResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			styleResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (styleResId == R.style.DetailOverrides_UnpinnedNoImage) {
			styleResId = R.style.DetailOverrides_PinnedNoImage;
		}
		return styleResId;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
