/*
 * Drives the real screens under Robolectric to check the menus, Up, the About dialog's links and
 * ActivityLookup's rules. start builds an activity through setup, then idles the main looper so
 * that posted work has run before any assertion.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	private final Application app = RuntimeEnvironment.getApplication();

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static String menuTitles(Activity activity) {
		// Reads the menu from the toolbar that serves as the action bar. The titles are joined
		// with semicolons, so their order is checked as well.
		Menu menu = ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < menu.size(); i++) {
			titles.append(menu.getItem(i).getTitle()).append(';');
		}
		return titles.toString();
	}

	@Test
	public void topLevelScreensReachEachOtherAndUpGoesHome() {
		Gallery180385 grid = start(Gallery180385.class, null);
		// The grid is the home screen, so Up is off.
		assertEquals(0, grid.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
		// The grid leaves itself out, so Website comes first and About is added last.
		assertEquals("Website;About;", menuTitles(grid));
		// Menu.FIRST + 1001 is SCREEN_ITEM_BASE + 1, the second entry of getActivityClasses.
		shadowOf(grid).clickMenuItem(Menu.FIRST + 1001);
		Intent toWeb = shadowOf(grid).getNextStartedActivity();
		assertEquals(Website654952.class.getName(), toWeb.getComponent().getClassName());

		Website654952 web = start(Website654952.class, toWeb);
		// Checked with contains, so other items around these two do not fail the test.
		assertTrue(menuTitles(web).contains("Wallpapers;About;"));
		shadowOf(web).clickMenuItem(android.R.id.home);
		Intent home = shadowOf(web).getNextStartedActivity();
		assertEquals(Gallery180385.class.getName(), home.getComponent().getClassName());
		// Only the CLEAR_TOP bit is masked out, so other flags may also be set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void aboutLinkWithNoAppShowsTheErrorToast() {
		Gallery180385 grid = start(Gallery180385.class, null);
		shadowOf(grid).clickMenuItem(R.id.about);
		shadowOf(Looper.getMainLooper()).idle();
		TextView message = (TextView) ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.message);
		Spanned text = (Spanned) message.getText();
		URLSpan link = text.getSpans(0, text.length(), URLSpan.class)[0];

		// With checkActivities on, startActivity throws when no activity resolves, so the link's
		// ACTION_VIEW fails the way a missing app would.
		shadowOf(app).checkActivities(true);
		Layout layout = message.getLayout();
		// One character into the link, so the touch lands inside the span rather than on its edge.
		int offset = text.getSpanStart(link) + 1;
		float x = layout.getPrimaryHorizontal(offset) + message.getTotalPaddingLeft();
		// Adding one pixel moves the point off the line's top edge and into the line.
		float y = layout.getLineTop(layout.getLineForOffset(offset)) + message.getTotalPaddingTop() + 1;
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point, 10 ms apart, make a tap that the movement method
		// treats as a click on the link.
		message.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		message.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
		// The expected toast is the format string with the link's URL filled in.
		assertEquals(app.getString(R.string.no_app_found_for_link, link.getURL()), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void activityLookupRules() {
		Activity viewer = start(Gallery180385_Content.class, null);
		// The viewer is not a top-level screen, so its index is -1.
		assertEquals(-1, ActivityLookup.getActivityIndex(viewer));
		assertEquals(1, ActivityLookup.getActivityIndex(start(Website654952.class, null)));
		String pkg = app.getPackageName();
		// The lookup ignores case: WEBSITE654952 finds Website654952 in the app's package.
		assertEquals(pkg + ".Website654952", ActivityLookup.findActivityClass(viewer, "WEBSITE654952"));
		// Gallery180385_Content is not among the listed screens, so the result is the empty
		// string, not null.
		assertEquals("", ActivityLookup.findActivityClass(viewer, "Gallery180385_Content"));
	}
}
