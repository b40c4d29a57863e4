package com.dalrivo.technologies.Draleto;

/**
 * The build's constants, as the Android build generates them (this Maven build has no generator).
 * The build number is the one the code compares releases with (1411); the manifest names no
 * version name, so the version name is that number too.
 */
public final class BuildConfig {
    /** False: this build is the release one. */
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 1411;
    public static final String VERSION_NAME = "1411";
}
