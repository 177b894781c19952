package com.garrevik.baby.best.friend.app.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;

/**
 * Moves between the app's screens and shows the About dialog.
 */
final class NavigationActions {

	/**
	 * Goes to the first screen of activity_000_classes, closing the screens above it.
	 */
	static boolean navigateHome(AppCompatActivity activity) {
		String home = activity.getResources().getStringArray(R.array.activity_000_classes)[0];
		Intent intent = new Intent();
		intent.setClassName(activity, ActivityLookup.findActivityClass(activity, home));
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		start(activity, intent);
		return true;
	}

	/**
	 * Shows the About text; a link in it that no app can open gives a toast, not a crash.
	 */
	static boolean showAbout(AppCompatActivity activity) {
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle(R.string.about)
				.setMessage(Html.fromHtml(activity.getString(R.string.about_text)))
				.setPositiveButton(android.R.string.ok, null)
				.create();
		dialog.show();
		TextView message = (TextView) dialog.findViewById(android.R.id.message);
		if (message != null) {
			SafeLinkMovement.getInstance();
			message.setMovementMethod(
					SafeLinkMovement.withErrorFormat(activity.getString(R.string.no_app_found_for_link)));
		}
		return true;
	}

	static void start(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}
}
