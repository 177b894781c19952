/*
 * Answers each wallpaper switch with a constant: the chooser is always supported and the fallback
 * is never available. show hands the system picker an ACTION_SET_WALLPAPER intent; startActivity
 * throws ActivityNotFoundException if nothing handles it.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import android.app.Activity;
import android.content.Intent;

/**
 * The app's fixed wallpaper switches: a photo goes to the ACTION_ATTACH_DATA chooser, and where no
 * app takes it the photo is set directly, as there is no fallback screen.
 */
final class WallpaperFallback {

	static boolean supportsChooser() {
		return true;
	}

	static boolean isAvailable() {
		return false;
	}

	/**
	 * Opens the system's wallpaper picker.
	 */
	static void show(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
