package android.app.wallpaper;

/**
 * A name only: Robolectric 4.18.1's WallpaperManager shadow declares methods with this Android 16
 * type, which SDK 35 lacks, and cannot be loaded without it. Nothing here uses it.
 */
public final class WallpaperDescription {
}
