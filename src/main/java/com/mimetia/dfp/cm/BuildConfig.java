package com.mimetia.dfp.cm;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
