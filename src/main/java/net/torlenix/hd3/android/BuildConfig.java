package net.torlenix.hd3.android;

/**
 * Build configuration constants for Android.
 */

public final class BuildConfig{
    public final static boolean DEBUG = true;
}
