package com.garrevik.baby.best.friend.app.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URL;
import java.net.URLConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {

	private static final String START = "file:///android_asset/Website654952/index.html";

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Reads the client the activity set on its public webView field; returns null if none was set.
	 */
	private static WebViewClient client(Website654952 web) {
		return shadowOf(web.webView).getWebViewClient();
	}

	@Test
	public void startPageLoadsAndLinksGoWhereTheyShould() {
		ActivityController<Website654952> controller = Robolectric.buildActivity(Website654952.class).setup();
		// The start page load may be posted, so the looper is drained before the last loaded URL
		// is checked.
		shadowOf(Looper.getMainLooper()).idle();
		Website654952 web = controller.get();
		ShadowWebView view = shadowOf(web.webView);
		assertEquals(START, view.getLastLoadedUrl());

		WebViewClient client = client(web);
		// Starting a page expands the refresh item's action view and finishing it collapses it
		// again.
		client.onPageStarted(web.webView, START, null);
		assertTrue(web.refreshItem.isActionViewExpanded());
		client.onPageFinished(web.webView, START);
		assertFalse(web.refreshItem.isActionViewExpanded());

		// False lets the WebView load web links itself; true means the activity handled the link.
		assertFalse(client.shouldOverrideUrlLoading(web.webView, "https://example.com/"));
		assertTrue(client.shouldOverrideUrlLoading(web.webView, "tel:5551234"));
		assertEquals(Intent.ACTION_DIAL, shadowOf(web).getNextStartedActivity().getAction());
		assertTrue(client.shouldOverrideUrlLoading(web.webView, "andromo://Gallery180385"));
		assertEquals(Gallery180385.class.getName(),
				shadowOf(web).getNextStartedActivity().getComponent().getClassName());

		// With two history entries the view can go back, so Back calls goBack once instead of
		// leaving the activity.
		view.pushEntryToHistory(START);
		view.pushEntryToHistory("https://example.com/");
		web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, view.getGoBackInvocations());

		// Recreation saves and restores the view's state; the start page must still head the
		// back-forward list.
		web = controller.recreate().get();
		assertEquals(START, web.webView.copyBackForwardList().getItemAtIndex(0).getUrl());

		// After the renderer dies the view is dropped, and Back goes to the activity.
		client(web).onRenderProcessGone(web.webView, null);
		assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	@Test
	public void charsetComesFromContentTypeNotContentEncoding() throws Exception {
		// connect does nothing, so no network is used; only the two headers below matter.
		URLConnection gzipped = new URLConnection(new URL("https://example.com/")) {
			@Override
			public void connect() {
			}

			@Override
			public String getContentEncoding() {
				return "gzip";
			}

			@Override
			public String getContentType() {
				return "text/html; Charset=ISO-8859-1";
			}
		};
		// The charset comes from the Content-Type parameter, matched despite the capital C, so
		// "text/html; Charset=ISO-8859-1" gives ISO-8859-1; the gzip encoding is not a charset and
		// the UTF-8 fallback is not used.
		assertEquals("ISO-8859-1", CharsetResolver.getCharset(gzipped, "UTF-8"));
	}

	@Test
	public void eachLinkSchemeGoesToItsAppOrItsToast() {
		Website654952 web = NavigationTest.start(Website654952.class, null);
		WebViewClient client = client(web);
		// Each pair is a link and its expected intent action; only smsto maps to SENDTO, and every
		// intent carries the link unchanged as its data.
		String[][] links = {
				{ "sms:5551234", Intent.ACTION_VIEW }, { "smsto:5551234", Intent.ACTION_SENDTO },
				{ "mailto:a@example.com", Intent.ACTION_VIEW }, { "geo:0,0", Intent.ACTION_VIEW },
				{ "market://details?id=x", Intent.ACTION_VIEW }, { "vnd.youtube:abc", Intent.ACTION_VIEW } };
		for (String[] link : links) {
			assertTrue(client.shouldOverrideUrlLoading(web.webView, link[0]));
			Intent started = shadowOf(web).getNextStartedActivity();
			assertEquals(link[1], started.getAction());
			assertEquals(link[0], started.getDataString());
		}

		// From here, starting an intent with no matching app fails, so each scheme must show its
		// own message; tel falls back to dialer_not_available, while sms and vnd.youtube share
		// no_app_found_to_open_url.
		shadowOf(app).checkActivities(true);
		String[][] toasts = {
				{ "tel:1", "dialer_not_available" }, { "sms:1", "no_app_found_to_open_url" },
				{ "mailto:a@example.com", "no_email_clients_configured" },
				{ "geo:0,0", "no_app_found_to_open_map_location" },
				{ "market://details?id=x", "no_app_found_to_open_market_link" },
				{ "vnd.youtube:abc", "no_app_found_to_open_url" } };
		for (String[] toast : toasts) {
			client.shouldOverrideUrlLoading(web.webView, toast[0]);
			// Looks the string up by name; a missing name gives 0, and getString(0) then throws.
			int id = app.getResources().getIdentifier(toast[1], "string", app.getPackageName());
			assertEquals(app.getString(id), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void appLinksOpenTheAppsOwnScreens() {
		Website654952 web = NavigationTest.start(Website654952.class, null);
		WebViewClient client = client(web);
		client.shouldOverrideUrlLoading(web.webView, "andromo://Website654952/page.html");
		Intent page = shadowOf(web).getNextStartedActivity();
		// The path after the screen name becomes an asset path under that screen's folder in the
		// newly started activity.
		assertEquals("file:///android_asset/Website654952/page.html", shadowOf(NavigationTest.start(Website654952.class, page).webView).getLastLoadedUrl());

		// An unknown screen name still counts as handled, starts nothing and toasts
		// failed_to_open_url with the link.
		assertTrue(client.shouldOverrideUrlLoading(web.webView, "andromo://Nowhere"));
		assertNull(shadowOf(web).getNextStartedActivity());
		assertEquals(app.getString(R.string.failed_to_open_url, "andromo://Nowhere"), ShadowToast.getTextOfLatestToast());

		// about:blank after a custom-scheme link handles that link again; otherwise it reloads.
		client.shouldOverrideUrlLoading(web.webView, "tel:5551234");
		shadowOf(web).getNextStartedActivity();
		// about:blank replays the last custom-scheme link (the dial intent here); after a web link
		// it loads that link again instead.
		assertTrue(client.shouldOverrideUrlLoading(web.webView, "about:blank"));
		assertEquals(Intent.ACTION_DIAL, shadowOf(web).getNextStartedActivity().getAction());
		client.shouldOverrideUrlLoading(web.webView, "https://example.com/a");
		assertTrue(client.shouldOverrideUrlLoading(web.webView, "about:blank"));
		assertEquals("https://example.com/a", shadowOf(web.webView).getLastLoadedUrl());
	}

	@Test
	public void errorOnTheLoadingPageOffersRetryAndRefreshReloadsIt() {
		Website654952 web = NavigationTest.start(Website654952.class, null);
		WebView view = web.webView;
		WebViewClient client = client(web);
		client.onPageStarted(view, "https://example.com/b", null);
		// An error for a URL other than the one being loaded is ignored, so no dialog appears.
		client.onReceivedError(view, -2, "offline", "https://example.com/other");
		assertNull(ShadowDialog.getLatestDialog());

		// An error on the loading URL swaps in about:blank and shows a dialog whose positive
		// button loads the failed URL again.
		client.onReceivedError(view, -2, "offline", "https://example.com/b");
		assertEquals("about:blank", shadowOf(view).getLastLoadedUrl());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("https://example.com/b", shadowOf(view).getLastLoadedUrl());

		// Refresh while showing about:blank reloads the last real page, not the blank one.
		view.loadUrl("about:blank");
		shadowOf(web).clickMenuItem(R.id.refresh);
		assertEquals("https://example.com/b", shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void downloadsGoToAnAppForTheirTypeAndLocationIsDenied() {
		Website654952 web = NavigationTest.start(Website654952.class, null);
		// The started intent's type comes from the mimetype argument; user agent and content
		// disposition are empty here.
		shadowOf(web.webView).getDownloadListener()
				.onDownloadStart("https://example.com/f.pdf", "", "", "application/pdf", 10);
		Intent download = shadowOf(web).getNextStartedActivity();
		assertEquals("application/pdf", download.getType());

		// Starts true so that the assertion below fails unless the callback was actually invoked
		// with allow set to false.
		boolean[] allowed = { true };
		shadowOf(web.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com",
				new GeolocationPermissions.Callback() {
					@Override
					public void invoke(String origin, boolean allow, boolean retain) {
						allowed[0] = allow;
					}
				});
		assertFalse(allowed[0]);
	}
}
