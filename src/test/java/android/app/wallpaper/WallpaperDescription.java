package android.app.wallpaper;

/**
 * A class of Android 16 that Robolectric 4.18.1's WallpaperManager shadow names even on SDK 35,
 * whose android-all lacks it: without it, WallpaperManager fails to load under the host.
 */
public final class WallpaperDescription {
}
