package com.cydenix.DesertEagle;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
