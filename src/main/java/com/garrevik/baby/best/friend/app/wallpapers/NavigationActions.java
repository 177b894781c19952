/*
 * Holds the screen moves used by the menu handlers. navigateHome restarts the first listed screen
 * and closes the stack above it. showAbout builds a dialog from HTML and rewires its links to
 * IntentLauncher.openUrl. start is the one place where these intents are launched.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Moves between the app's screens and shows the About dialog.
 */
final class NavigationActions {

	/**
	 * Goes to the first screen of activity_000_classes, closing the screens above it.
	 */
	static boolean navigateHome(AppCompatActivity activity) {
		// Index 0 is home; an empty array would throw ArrayIndexOutOfBoundsException here.
		String home = activity.getResources().getStringArray(R.array.activity_000_classes)[0];
		Intent intent = new Intent();
		intent.setClassName(activity, ActivityLookup.findActivityClass(activity, home));
		// CLEAR_TOP finishes the screens above a running home screen. SINGLE_TOP hands that
		// instance the intent instead of recreating it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		start(activity, intent);
		return true;
	}

	/**
	 * Shows the About text; a link in it that no app can open gives a toast, not a crash.
	 */
	static boolean showAbout(AppCompatActivity activity) {
		Spannable text = new SpannableString(Html.fromHtml(activity.getString(R.string.about_text)));
		// The platform's URLSpan swallows a missing app; these let SafeLinkMovement see it.
		for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
			int start = text.getSpanStart(span);
			int end = text.getSpanEnd(span);
			// The old span is removed before the new one is set over the same start and end, so
			// each link keeps its text range and has only one span.
			text.removeSpan(span);
			text.setSpan(new URLSpan(span.getURL()) {
				@Override
				public void onClick(View widget) {
					// Nothing is caught here, so the ActivityNotFoundException from openUrl leaves
					// onClick and reaches whatever called it.
					IntentLauncher.openUrl(widget.getContext(), getURL());
				}
			}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle(R.string.about)
				.setMessage(text)
				.setPositiveButton(android.R.string.ok, null)
				.create();
		// The dialog's views are created when it is shown, so the message view is looked up only
		// after show.
		dialog.show();
		TextView message = dialog.findViewById(android.R.id.message);
		if (message != null) {
			// The error text is no_app_found_for_link, which NavigationTest expects formatted with
			// the link's URL.
			message.setMovementMethod(
					SafeLinkMovement.withErrorFormat(activity.getString(R.string.no_app_found_for_link)));
		}
		return true;
	}

	static void start(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}
}
