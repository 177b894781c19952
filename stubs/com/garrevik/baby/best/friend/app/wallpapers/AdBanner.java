/*
 * Stand-in for the ad network's banner. There is no ad service here, so the banner area stays
 * empty.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdBanner {

	public static void showBanner(Activity activity, LinearLayout layout, AndromoActivity.AdSettings.Banner banner) {
	}
}
