/*
 * A process-wide static flag that is false until code sets it and starts false again in each new
 * process.
 */
package com.facebook.appevents;

/** Whether the promotion notification channel has been created. */
public final class g_2 {
    public static boolean promotionChannelCreated;

    private g_2() {}
}
