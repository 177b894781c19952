/*
 * Turns a link into a started activity. App links become an explicit intent to the named screen,
 * with the path passed on as an extra. Plain URLs go to ACTION_VIEW, and the scheme of an sms link
 * decides between SENDTO and VIEW.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the intents for the links the app follows outside its web view.
 */
final class IntentLauncher {

	/**
	 * Whether setting wallpapers is restricted in this app; it is not.
	 */
	static boolean isRestricted() {
		return false;
	}

	/**
	 * Opens the screen an app link names, andromo://ScreenName[/page.html], handing it the page.
	 * Returns false when no screen has that name.
	 */
	static boolean tryLaunch(Context context, Uri uri) {
		// The host is the screen name, and the empty string marks a name that did not match, as
		// NavigationTest shows.
		String className = ActivityLookup.findActivityClass(context, uri.getHost());
		if ("".equals(className)) {
			return false;
		}
		Intent intent = new Intent();
		intent.setClassName(context, className);
		String page = uri.getPath();
		if (page != null && !"".equals(page)) {
			intent.putExtra("com.garrevik.baby.best.friend.app.wallpapers.NAVIGATION_PAGE", page);
		}
		context.startActivity(intent);
		return true;
	}

	/**
	 * Throws ActivityNotFoundException when no app opens the URL.
	 */
	static void openUrl(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * The intent for an sms or smsto link.
	 */
	static Intent createIntent(Uri uri, String scheme) {
		// smsto gets ACTION_SENDTO; sms and any other scheme get ACTION_VIEW.
		return new Intent("smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
	}
}
