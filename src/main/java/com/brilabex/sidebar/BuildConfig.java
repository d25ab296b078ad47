package com.brilabex.sidebar;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
