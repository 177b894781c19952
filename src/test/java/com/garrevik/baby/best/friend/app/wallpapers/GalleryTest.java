/*
 * Checks that the launcher entry resolves to the grid screen and that the grid comes up populated.
 */
package com.garrevik.baby.best.friend.app.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@Test
	public void launcherStartsOnThePhotoGrid() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The MAIN/LAUNCHER intent is limited to this package, so only this app's launcher entry
		// can answer it.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		assertEquals(Gallery180385.class.getName(), info.activityInfo.name);
		Gallery180385 activity = Robolectric.buildActivity(Gallery180385.class).setup().get();
		RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
		// The grid has four cells, and since setup runs through resume, its first child has been
		// laid out.
		assertEquals(4, grid.getAdapter().getItemCount());
		assertNotNull(grid.getChildAt(0));
	}
}
