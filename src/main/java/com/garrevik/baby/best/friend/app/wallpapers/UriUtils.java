/*
 * Sorts URIs by scheme and converts them for dialing and for display.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

final class UriUtils {

	/**
	 * The schemes a WebView loads by itself.
	 */
	private static final List<String> WEB_VIEW_SCHEMES =
			Arrays.asList("http", "https", "file", "about", "data", "javascript");

	/**
	 * An app link opens one of the app's own screens: andromo://ScreenName[/page.html].
	 */
	static boolean isAppLink(Uri uri) {
		return "andromo".equals(uri.getScheme());
	}

	static boolean canLoadInWebView(Uri uri) {
		// The scheme must match exactly, so a capitalised HTTP is not in the list, and a null
		// scheme gives false.
		return WEB_VIEW_SCHEMES.contains(uri.getScheme());
	}

	static Uri toPhoneUri(Uri uri) {
		// Keeps only the scheme-specific part and gives it the tel scheme; for example, a URI
		// whose specific part is 12345 becomes tel:12345.
		return Uri.fromParts("tel", uri.getSchemeSpecificPart(), null);
	}

	static String toDisplayString(Uri uri) {
		// Percent escapes are decoded for display, so %20 shows as a space.
		return Uri.decode(uri.toString());
	}

	static String formatForDisplay(String text) {
		return text;
	}
}
