/*
 * Hosts a single web page in a WebView and decides, link by link, whether a URL loads in place or
 * goes to another app. NavigationClient routes each navigation through handleUrlOverride, tracks
 * the last handled URL for about:blank recovery and the last real page in reloadUrl for the retry
 * dialog and the refresh item. ChromeClient answers geolocation prompts, parking the WebView
 * callback in pendingGeoCallback and pendingGeoOrigin until onRequestPermissionsResult answers
 * request code 1. The lifecycle methods pause and resume the WebView and cookie syncing, and keep
 * the resumed flag that decides whether dialogs may be shown.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website654952 extends AndromoActivity
{

	WebView webView;
	MenuItem refreshItem;

	/**
	 * Requested together under request code 1; onRequestPermissionsResult grants the page location
	 * only when every entry comes back granted.
	 */
	private static String[] LOCATION_PERMISSIONS = {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION
	};

	/**
	 * Filled in onCreate from the activity class array; stays -1 when this class is not listed
	 * there.
	 */
	int activityIndex = -1;
	private int selectedIndex = -1;
	private boolean externalUrlHandling = false;
	private boolean pageLoading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * True only between onResume and onPause; showRetryDialog checks it so no dialog is built for
	 * an activity that is not in the foreground.
	 */
	private boolean resumed;
	/**
	 * The last non-about:blank URL a page load started with; the retry dialog and the refresh item
	 * load it again, and showRetryDialog ignores errors for any other URL.
	 */
	private String reloadUrl;

	private static AndromoActivity.NavigationHelper navigationHelper = new AndromoActivity.NavigationHelper();

	/**
	 * Hold a geolocation request while the runtime permission prompt or rationale dialog is open;
	 * both are cleared once the callback has been answered.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;

	/**
	 * Looks up a public no-argument WebView method by name through reflection and calls it; any
	 * lookup or invocation failure is swallowed, so a missing method leaves the call with no
	 * effect.
	 */
	private void invokeWebViewMethod(String name)
	{
		if (webView != null)
		{
			try
			{
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			}
			catch(NoSuchMethodException e)
			{}
			catch(IllegalAccessException e)
			{}
			catch(InvocationTargetException e)
			{}
		}
	}

	final class ChromeClient extends WebChromeClient
	{
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
		{
			// Grant twice the estimated size as the new quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}


		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
		{
			// The final false passed to invoke means the decision is not remembered, so the page
			// is asked again on the next request.
			if (geolocationEnabled)
			{
				if (ContextCompat.checkSelfPermission(Website654952.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
						ContextCompat.checkSelfPermission(Website654952.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
				{
					callback.invoke(origin, true, false);
				}
				else
				{
					// Stored before asking so the answer, which arrives later in
					// onRequestPermissionsResult or in the dialog listeners, can be delivered to
					// the right origin.
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;

					// With no rationale needed for either permission the system prompt is shown
					// straight away; otherwise the explanation dialog comes first and only its OK
					// button requests the permissions.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(Website654952.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
							!ActivityCompat.shouldShowRequestPermissionRationale(Website654952.this, Manifest.permission.ACCESS_COARSE_LOCATION))
					{
						ActivityCompat.requestPermissions(Website654952.this, LOCATION_PERMISSIONS, 1);
					}
					else
					{
						String msg = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								switch (which)
								{
									case DialogInterface.BUTTON_NEGATIVE:
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
										break;
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Website654952.this, LOCATION_PERMISSIONS, 1);
										break;
								}
							}
						};
						// Dismissing the dialog by back or outside touch denies location, the same
						// as the Cancel button, so the page is never left waiting.
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
						{
							@Override
							public void onCancel(DialogInterface dialog)
							{
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};
						AlertDialog.Builder builder = new AlertDialog.Builder(Website654952.this)
								.setMessage(msg)
								.setPositiveButton(android.R.string.ok, clickListener)
								.setNegativeButton(android.R.string.cancel, clickListener);
						builder.setOnCancelListener(cancelListener);
						builder.create().show();
					}
				}
			}
			else
			{
				callback.invoke(origin, false, false);
			}
		}
	}

	final class NavigationClient extends WebViewClient
	{
		/**
		 * The last URL this client handled or launched; starts empty and is read when about:blank
		 * is loaded to decide how to recover.
		 */
		String currentUrl = "";


		/**
		 * Returns true when the navigation was dealt with here and the WebView must not load it,
		 * false to let the WebView load it. Checks run in order: app links, then fixed schemes,
		 * then the external handling branch, then the asset and about:blank special cases, so a
		 * tel: link never reaches the external branch.
		 */
		private boolean handleUrlOverride(final WebView view, final Uri uri)
		{
			final String scheme = uri.getScheme();
			final String fullUrl = uri.toString();

			if (UriUtils.isAppLink(uri))
			{
				if (IntentLauncher.tryLaunch(Website654952.this, uri))
				{
					// intent was launched successfully, so there is nothing more to do
				}
				else
				{
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}

				this.currentUrl = uri.toString();

				return true;
			}

			// Dial opens the dialer with the number filled in rather than placing the call.
			if ("tel".equals(scheme))
			{
				launchIntentWithFallback(Intent.ACTION_DIAL, IntentFactory.prepareUri(UriUtils.toPhoneUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}

			// SMS links go to an external app unless external URL handling is on.
			if (!externalUrlHandling && ("sms".equals(scheme) || "smsto".equals(scheme)))
			{
				// When externalUrlHandling is true, sms and smsto skip this check and are treated
				// by the external branch below.
				launchIntent(IntentFactory.prepareUri(uri, 5432), scheme);
				return true;
			}

			if ("mailto".equals(scheme))
			{
				launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.prepareUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}
			else if ("geo".equals(scheme))
			{
				launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.prepareUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}
			else if ("market".equals(scheme))
			{
				launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.prepareUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}
			else if ("vnd.youtube".equals(scheme))
			{
				launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.prepareUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}


			// With external URL handling on, links the WebView should not load are opened externally.
			if (externalUrlHandling)
			{
				Uri launchUri = null;
				String urlStr = null;
				// The outer catch covers failures from the URI checks and conversion;
				// ActivityNotFoundException from opening the URL is handled by the inner catch and
				// still counts as handled.
				try
				{
					if (UriUtils.canLoadInWebView(uri))
					{
						// No need for an intent, so let our WebView function normally.
						currentUrl = fullUrl;
						return false;
					}

					launchUri = IntentFactory.toExternalUri(uri);
					urlStr = launchUri.toString();

					try
					{
						IntentLauncher.openUrl(view.getContext(), urlStr);
					}
					catch(ActivityNotFoundException e)
					{
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}

					currentUrl = urlStr;
					return true;
				}
				catch(Exception e)
				{
					if (UriUtils.canLoadInWebView(uri))
					{
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
					}
					else if (launchUri != null)
					{
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(launchUri)), Toast.LENGTH_SHORT).show();
						currentUrl = urlStr;
						return true;
					}
					else
					{
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
					}
				}

				// Reached after the first or third toast above; the navigation is still consumed,
				// so the WebView does not load the failing URL.
				currentUrl = fullUrl;
				return true;
			}

			// Exact match only: this URL loads in the WebView without changing currentUrl.
			if ("file:///android_asset/webkit/".equals(fullUrl))
			{
				return false;
			}
			else if ("about:blank".equalsIgnoreCase(fullUrl))
			{
				// On about:blank, handle the previous URL again if it used a custom scheme,
				// otherwise reload it.
				Uri previousUri = Uri.parse(currentUrl);
				boolean hasCustomScheme = false;
				if (null != previousUri)
				{
					final String lastScheme = previousUri.getScheme();
					hasCustomScheme = "andromo".equals(lastScheme) ||
							"tel".equals(lastScheme) ||
							"mailto".equals(lastScheme) ||
							"geo".equals(lastScheme) ||
							"market".equals(lastScheme) ||
							"vnd.youtube".equals(lastScheme) ||
							"sms".equals(lastScheme) ||
							"smsto".equals(lastScheme);
				}

				if (hasCustomScheme)
				{
					// Recursing with the previous URI relaunches the external app for it; the
					// recursion stops because that URI's scheme is not about. For example, after a
					// mailto: link currentUrl holds the mailto URI and the mail app is opened
					// again.
					handleUrlOverride(view, previousUri);
				}
				else
				{
					// For an ordinary previous page, loading it again replaces the blank page;
					// returning true keeps about:blank itself from loading.
					view.loadUrl(currentUrl);
				}
				return true;
			}

			// Default case.
			currentUrl = fullUrl;
			return false;
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request)
		{
			return handleUrlOverride(view, request.getUrl());
		}

		@Override
		@SuppressWarnings("deprecation")
		public boolean shouldOverrideUrlLoading(final WebView view, String url)
		{
			// A null or empty URL is consumed so nothing loads; currentUrl takes that value too.
			if (url == null || url.equals(""))
			{
				currentUrl = url;
				return true;
			}

			Uri uri = Uri.parse(url);
			return handleUrlOverride(view, uri);
		}


		private void showRetryDialog(final WebView view, String url)
		{
			// Only handle errors for the page that is currently being loaded.
			if ((reloadUrl == null) || !reloadUrl.equals(url))
			{
				return;
			}

			// Always tell our web view to load about:blank, otherwise it loops on the error.
			view.loadUrl("about:blank");

			// Only show the dialog while the activity is resumed and not finishing.
			if (resumed && !isFinishing())
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(Website654952.this);
				builder.setTitle("No Internet connection");
				builder.setMessage("Please check your connection and try again.");
				builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						if (reloadUrl != null)
						{
							view.loadUrl(reloadUrl);
						}
					}
				});
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.dismiss();
					}
				});

				builder.create().show();
			}
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error)
		{
			showRetryDialog(view, request.getUrl().toString());
		}

		@Override
		@SuppressWarnings("deprecation")
		public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl)
		{
			showRetryDialog(view, failingUrl);
		}

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
		{
			// Returning true tells the system the loss was handled; webView is nulled so the null
			// checks in onKeyDown, the refresh item, onSaveInstanceState and invokeWebViewMethod
			// skip the dead view.
			if (webView != null)
			{
				webView.destroy();
				webView = null;
			}
			return true;
		}


		/**
		 * currentUrl is set before the attempt so a later about:blank load can replay this link
		 * even when the launch failed.
		 */
		private boolean launchIntent(Uri uri, String scheme)
		{
			currentUrl = uri.toString();
			try
			{
				Intent intent = IntentLauncher.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			}
			catch (Exception e)
			{
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		/**
		 * Same as launchIntent but with a plain action intent and a caller-chosen message; an id
		 * of 0 suppresses the toast and only false is returned.
		 */
		private boolean launchIntentWithFallback(String action, Uri uri, int errorMessageResourceId)
		{
			currentUrl = uri.toString();
			try
			{
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			}
			catch (Exception e)
			{
				if (errorMessageResourceId != 0)
				{
					Toast.makeText(getApplicationContext(), errorMessageResourceId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		@Override
		public void onLoadResource(WebView view, String url)
		{
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			pageLoading = false;
			if (refreshItem != null)
			{
				// Undoes the expansion done by updateRefreshItem when the load started.
				MenuItemCompat.collapseActionView(refreshItem);
			}

			// Pushes cookies from memory to storage after each finished page, alongside the start
			// and stop calls in onResume and onPause.
			CookieSyncManager.getInstance().sync();

			// If this is about:blank and loaded from a redirect, clear history to exclude it.
			if (url.equals("about:blank"))
			{
				view.clearHistory();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// Skipping about:blank keeps reloadUrl on the real page after showRetryDialog or
			// handleUrlOverride loads the blank page.
			if (!url.equals("about:blank"))
			{
				reloadUrl = url;
			}

			pageLoading = true;
			updateRefreshItem();
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url)
		{
			return super.shouldInterceptRequest(view, url);
		}
	}

	/**
	 * refreshItem is null until onCreateOptionsMenu runs, which is why that method repeats this
	 * call when a load is already in progress.
	 */
	protected final void updateRefreshItem()
	{
		if (refreshItem != null)
		{
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

	@SuppressLint({"NewApi", "SetJavaScriptEnabled"})
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The lookup compares this class name against the class array with the package prefix
		// added.
		if (activityIndex == -1)
		{
			activityIndex = ActivityLookup.getActivityIndex(this);
		}

		setTitleFromResource(R.string.Website654952_activity_title);

		// Must run before any CookieSyncManager.getInstance call made later in onPageFinished,
		// onResume and onPause.
		CookieSyncManager.createInstance(this);

		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
		if (geolocationEnabled)
		{
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new NavigationClient());

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

		// Enable access to database (e.g. HTML5 local storage)
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");

		// Enable DOM storage and cookies
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);

		// Enable mixed content
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			// Enable third-party cookies
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// Every zoom-related setting follows zoomEnabled; the on-screen zoom buttons stay hidden
		// either way, leaving pinch zoom only.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads are handed to an app registered for the MIME type; if none is found the URL is
		// opened as a link instead.
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try
				{
					startActivity(intent);
				}
				catch(ActivityNotFoundException e)
				{
					// No app installed to open the selected file type, so open the URL instead.
					IntentLauncher.openUrl(webView.getContext(), url);
				}
			}
		});

		String pageName = "";
		Intent activityIntent = getIntent();
		if (activityIntent != null)
		{
			pageName = activityIntent.getStringExtra("com.garrevik.baby.best.friend.app.wallpapers.NAVIGATION_PAGE");
		}

		// Without a page name, saved WebView state wins over the configured start URL, so rotation
		// keeps the current page and history.
		if (pageName == null || pageName.equals(""))
		{
			if (savedInstanceState != null)
			{
				webView.restoreState(savedInstanceState);
			}
			else
			{
				webView.loadUrl(getString(R.string.Website654952_webview_content));
			}
		}
		else
		{
			String url = "file:///android_asset/Website654952";
			url += pageName;
			webView.loadUrl(url);
		}

		AdBanner.showBanner(this, findViewById(R.id.contentAdLayout), AdSettings.Banner.DEFAULT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading)
		{
			updateRefreshItem();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back first steps through the WebView history and only leaves the activity once there is
		// nothing to go back to.
		if((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack())
		{
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int itemId = item.getItemId();
		if (itemId == R.id.refresh)
		{
			if (webView != null)
			{
				// Loading reloadUrl instead of calling reload() recovers from the retry path,
				// where the WebView is showing about:blank rather than the failed page.
				if (reloadUrl != null)
				{
					webView.loadUrl(reloadUrl);
				}
				else
				{
					webView.reload();
				}
			}
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause()
	{
		// The WebView is paused, cookie syncing stops and resumed is cleared so no retry dialog
		// appears while paused.
		super.onPause();

		invokeWebViewMethod("onPause");

		CookieSyncManager.getInstance().stopSync();

		resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		switch (requestCode)
		{
			case 1:
				if (pendingGeoCallback != null && pendingGeoOrigin != null)
				{
					boolean granted = false;
					// An empty results array, as when the request is interrupted, leaves granted
					// false; otherwise one denied entry is enough to deny.
					if (grantResults.length > 0)
					{
						granted = true;
						for (int r : grantResults)
						{
							if (r != PackageManager.PERMISSION_GRANTED)
							{
								granted = false;
								break;
							}
						}
					}
					pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
					// Cleared so a later result with code 1 cannot answer the same WebView
					// callback twice.
					pendingGeoCallback = null;
					pendingGeoOrigin = null;
					break;
				}
				// No pending location prompt, so let the base class handle the result.
			default:
				super.onRequestPermissionsResult(requestCode, permissions,grantResults);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		invokeWebViewMethod("onResume");

		CookieSyncManager.getInstance().startSync();

		resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Stores the WebView's page and history, which onCreate restores when it is started
		// without a page name.
		if (webView != null)
		{
			webView.saveState(outState);
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	protected final boolean hasToolbar()
	{
		return false;
	}

	@Override
	public final String[] getActivityClasses()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getActivityName()
	{
		return "Website";
	}

	@Override
	protected final String getActivityTitle()
	{
		return getString(R.string.Website654952_activity_title);
	}

	@Override
	protected final boolean isNavigationEnabled()
	{
		// Delegates to the shared helper, passing the type "none" and this activity.
		return navigationHelper.matchesType(this, "none");
	}

	@Override
	protected final void setContentLayout()
	{
		setContentView(R.layout.webview_main);
	}

	@Override
	public final void setupAds()
	{
		// The banner is shown again after the base class sets up ads, using the same layout and
		// settings as onCreate.
		super.setupAds();
		AdBanner.showBanner(this, findViewById(R.id.contentAdLayout), AdSettings.Banner.DEFAULT);
	}

}
