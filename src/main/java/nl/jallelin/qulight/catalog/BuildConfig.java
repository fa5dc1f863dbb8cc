package nl.jallelin.qulight.catalog;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
