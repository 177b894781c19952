/*
 * Gives every screen a shared startup and a shared options menu. onCreate sets the theme before
 * the superclass builds the window, lets the subclass set its layout, turns on Up only where
 * isNavigationEnabled says so, and calls setupAds only when shouldShowAds allows it. The menu is
 * built from getActivityClasses, skipping the screen that is showing. Each item id carries its
 * array index, so onOptionsItemSelected can turn a tap back into a class name through
 * ActivityLookup. Items that ActivityLookup.handleOptionsItem accepts are given to it before that.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens. onCreate applies the theme, sets the layout and Up, and sets up ads
 * where the screen's setting allows them. The options menu offers About and the other top-level
 * screens of getActivityClasses(), since nothing else leads from one to another.
 */
public abstract class AndromoActivity extends AppCompatActivity {

	/**
	 * Item id of the menu entry for the top-level screen at index i is SCREEN_ITEM_BASE + i.
	 */
	private static final int SCREEN_ITEM_BASE = Menu.FIRST + 1000;

	/**
	 * Names of the top-level screens, in menu order; ActivityLookup.findActivityClass turns each
	 * into a class name.
	 */
	public abstract String[] getActivityClasses();

	protected abstract String getActivityName();

	protected abstract String getActivityTitle();

	protected abstract void setContentLayout();

	/**
	 * True shows the Up arrow in the action bar.
	 */
	protected abstract boolean isNavigationEnabled();

	/**
	 * Ads are off by default; a subclass must override this to enable them.
	 */
	protected boolean shouldShowAds() {
		return false;
	}

	/**
	 * Does nothing here; onCreate calls it only when shouldShowAds returns true.
	 */
	public void setupAds() {
	}

	protected boolean hasToolbar() {
		return true;
	}

	/**
	 * The theme is applied before super.onCreate, so an override takes effect for the whole
	 * window.
	 */
	protected int getThemeResource() {
		return R.style.DetailOverrides_UnpinnedNoImage;
	}

	protected void setTitleFromResource(int resId) {
		setTitle(resId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme has to be set before super.onCreate, because the window and its decor are set
		// up from it there.
		setTheme(getThemeResource());
		super.onCreate(savedInstanceState);
		setContentLayout();
		// This is null when the screen has no action bar, so Up is set only where one exists.
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(isNavigationEnabled());
		}
		if (shouldShowAds()) {
			setupAds();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		String[] screens = getActivityClasses();
		// A screen outside the list gets -1, as NavigationTest shows for the photo viewer, which
		// matches no index, so every entry is added.
		int current = ActivityLookup.getActivityIndex(this);
		PackageManager pm = getPackageManager();
		for (int i = 0; i < screens.length; i++) {
			if (i == current) {
				continue;
			}
			// Labelled with the screen's title, its label in the manifest.
			CharSequence label = screens[i];
			// If the class is not found in the manifest, the raw entry from screens stays as the
			// label.
			try {
				label = pm.getActivityInfo(new ComponentName(this,
						ActivityLookup.findActivityClass(this, screens[i])), 0).loadLabel(pm);
			} catch (PackageManager.NameNotFoundException e) {
			}
			// For example, the second screen gets id SCREEN_ITEM_BASE + 1 = Menu.FIRST + 1001, the
			// id NavigationTest clicks to reach the Website screen.
			menu.add(Menu.NONE, SCREEN_ITEM_BASE + i, Menu.NONE, label);
		}
		menu.add(Menu.NONE, R.id.about, Menu.NONE, R.string.about);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (ActivityLookup.handleOptionsItem(this, item)) {
			return true;
		}
		String[] screens = getActivityClasses();
		// This reverses the id encoding. Any id that falls outside 0..length-1 is not a screen
		// item and goes to the superclass.
		int index = item.getItemId() - SCREEN_ITEM_BASE;
		if (index >= 0 && index < screens.length) {
			Intent intent = new Intent();
			intent.setClassName(this, ActivityLookup.findActivityClass(this, screens[index]));
			NavigationActions.start(this, intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Per-screen ad settings.
	 */
	public static class AdSettings {

		public enum Banner { DEFAULT, CONTENT }

		/**
		 * Whether a screen with the given ad setting shows ads; "none" shows none.
		 */
		public boolean isEnabled(Context context, String setting) {
			// Any other value, including null, counts as enabled, because equals is called on the
			// literal.
			return !"none".equals(setting);
		}
	}

	public static class NavigationHelper {

		/**
		 * Whether the app's navigation type (R.string.navigation_type) is the given one.
		 */
		public boolean matchesType(Context context, String type) {
			// The comparison is exact and case-sensitive, and a null type gives false.
			return context.getString(R.string.navigation_type).equals(type);
		}
	}
}
