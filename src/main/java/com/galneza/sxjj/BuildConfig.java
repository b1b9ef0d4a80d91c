package com.galneza.sxjj;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
