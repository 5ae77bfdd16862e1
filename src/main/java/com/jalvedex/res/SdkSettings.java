package com.jalvedex.res;

public final class SdkSettings {
    /** Package to look resources up in; null means the application's own package. */
    public static String packageName;
}
