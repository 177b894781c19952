package com.garrevik.baby.best.friend.app.wallpapers;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Looks up activity classes listed in the activity class array resource, giving each
 * activity a short name and an index. Where context is passed in, it should be set to
 * the currently running activity.
 */
final class ActivityLookup
{
	/**
	 * Returns the zero-based index for the currently running activity class. Returns -1 if the activity is not found.
	 * @param context the current activity context
	 * @return the index of the activity when compared to its related resource array
	 */
	static int getActivityIndex(Context context)
	{
		// Entries are class names relative to the package. For package "com.example", the entry
		// "Main" matches "com.example.Main". Only an exact match counts.
		String[] activityClasses = context.getResources().getStringArray(R.array.activity_000_classes);
		String fullClassName = context.getClass().getName();
		String packagePrefix = context.getPackageName() + ".";
		for (int i = 0, l = activityClasses.length; i < l; i++)
		{
			if (fullClassName.equals(packagePrefix + activityClasses[i]))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Searches all known activities to find one that matches the specified name to get its full name.
	 * @param context the current activity context
	 * @param name The name we're looking for.
	 * @return The full activity name. Returns empty string if activity is not found.
	 */
	static String findActivityClass(Context context, String name)
	{
		final int[] activityArrayIds =
		{
				R.array.activity_000_classes
		};
		// The upper bound must equal the last index of activityArrayIds. Adding an array id means
		// raising it.
		for (int i = 0; i <= 0; i++)
		{
			int arrayId = activityArrayIds[i];
			String[] activityClasses = context.getResources().getStringArray(arrayId);
			for (int j = 0, k = activityClasses.length; j < k; j++)
			{
				String nextName = activityClasses[j];
				// Matching ignores case, and the first match wins. The returned name uses the
				// array's spelling.
				if (nextName.equalsIgnoreCase(name))
				{
					return context.getPackageName() + "." + nextName;
				}
			}
		}
		return "";
	}

	/**
	 * Returns false for any item not handled here, so the caller can fall back.
	 */
	static boolean handleOptionsItem(AppCompatActivity activity, MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				return NavigationActions.navigateHome(activity);
			case R.id.about:
				return NavigationActions.showAbout(activity);
			default:
				return false;
		}
	}
}
