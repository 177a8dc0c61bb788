package android.app.wallpaper;

// Empty stand-in: SDK 35 lacks this class, which Robolectric's ShadowWallpaperManager refers to.
public class WallpaperDescription {
}
