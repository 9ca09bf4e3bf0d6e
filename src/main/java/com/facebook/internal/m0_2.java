package com.facebook.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.i18n.phonenumbers.CountryCodeToRegionCodeMap;

import java.util.List;
import java.util.Map;

/** Compiler-merged app statics. */
public final class m0_2 {
    private m0_2() {}

    /** Runs the job on a worker thread when inBackground, otherwise on the context's main thread. */
    public static void a(boolean inBackground, Context context, Runnable job) {
        if (inBackground) {
            new Thread(job).start();
        } else if (Looper.myLooper() == context.getMainLooper()) {
            job.run();
        } else {
            new Handler(context.getMainLooper()).post(job);
        }
    }

    /** libphonenumber's map of country calling code to region codes. */
    public static Map<Integer, List<String>> s() {
        return CountryCodeToRegionCodeMap.getCountryCodeToRegionCodeMap();
    }
}
