/*
 * Both methods return the URI they are given, unchanged, so links routed through them open exactly
 * as passed in.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import android.net.Uri;

/**
 * Prepares link URIs before they are handed to other apps.
 */
final class IntentFactory {

	/**
	 * The URI goes on as it is, whatever the kind number.
	 */
	static Uri prepareUri(Uri uri, int kind) {
		return uri;
	}

	static Uri toExternalUri(Uri uri) {
		return uri;
	}
}
