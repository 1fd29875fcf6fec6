package com.mitevik.championshiprally2012.wrap;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
