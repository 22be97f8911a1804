package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in its fields and methods;
 * SDK 35's android-all has none, so WallpaperManager could not load in the tests. Never used.
 */
public final class WallpaperDescription {
}
