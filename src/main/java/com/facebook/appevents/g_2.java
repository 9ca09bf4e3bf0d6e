package com.facebook.appevents;

/** Compiler-moved app static: whether the promotion notification channel has been created. */
public final class g_2 {
    public static boolean j;

    private g_2() {}
}
