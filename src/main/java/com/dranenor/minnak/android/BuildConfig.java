package com.dranenor.minnak.android;

@SuppressWarnings("ALL")
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
