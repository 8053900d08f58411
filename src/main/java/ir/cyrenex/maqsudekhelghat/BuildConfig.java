package ir.cyrenex.maqsudekhelghat;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
