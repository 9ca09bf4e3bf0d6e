/*
 * Keeps three maps of pending requests, one each for y_2, z_2 and ab_2 entries, all keyed by a
 * string built from fields of the request JSON. Each enqueue method wraps its work in an ii handed
 * to t_2.ﾒ. Inside that ii, an existing entry for the same key takes in the new JSON and
 * callbacks; otherwise a new entry is created and stored. The three no-argument methods each drain
 * one map: they copy its values, clear it, then call one method on every drained entry. Every
 * shown access to the maps happens inside one of those ii bodies. The JSON field names are
 * produced at runtime by the block decoder at the bottom of the class.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class v_2 {
    private static int ﱡ = 1;
    private static int ﻐ;
    // Round keys used by the string decoder below
    private static int[] ﾒ = {1319551674, 823901849, 256129298, -1877642854, -1839761774, -892833852, -109427277,
            -2044328664, 1183994547, 474307794, -1277013972, -1685787452, -553062141, 2020252732, 1141083953,
            -727343714, -1499123531, -51705331};
    /**
     * Pending y_2 entries. They are reached through the static accessor ﾇ(v_2), filled by
     * ﾒ(JSONObject, m_2, jd_2, il) and drained by ﾒ().
     */
    private Map<String, y_2> ｋ = new HashMap<>();
    /**
     * Pending z_2 entries. They are reached through ﻛ(v_2), filled by ﾇ(JSONObject, w_2) and
     * drained by ﻛ().
     */
    private Map<String, z_2> ﾇ = new HashMap<>();
    /**
     * Pending ab_2 entries. They are reached through ﾒ(v_2), filled by ｋ(JSONObject, q_2, ij) and
     * drained by ﾇ().
     */
    private Map<String, ab_2> ﻛ = new HashMap<>();

    // Key under which requests for the same target are merged
    public static String ﻛ(JSONObject requestJson) {
        int i = ﻐ + 31;
        ﱡ = i % 128;
        int i1 = i % 2;
        String s = ｋ(requestJson);
        int i2 = ﻐ + 103;
        ﱡ = i2 % 128;
        if ((i2 % 2 == 0 ? 79 : 46) != 46) {
            throw null;
        }
        return s;
    }

    /**
     * Returns the live y_2 map itself, not a copy, so a caller's put or clear changes this
     * instance's state directly.
     */
    public static Map ﾇ(v_2 instance) {
        int i = ﱡ + 77;
        int i1 = i % 128;
        ﻐ = i1;
        int i2 = i % 2 != 0 ? 41 : 68;
        Map<String, y_2> map = instance.ｋ;
        if (i2 != 68) {
            throw null;
        }
        i1 += 85;
        ﱡ = i1 % 128;
        int i3 = i1 % 2;
        return map;
    }

    /**
     * Returns the live ab_2 map held in field ﻛ.
     */
    public static Map ﾒ(v_2 instance) {
        int i = ﻐ + 113;
        int i1 = i % 128;
        ﱡ = i1;
        int i2 = i % 2 == 0 ? 43 : 7;
        Map<String, ab_2> map = instance.ﻛ;
        if (i2 == 43) {
            throw null;
        }
        i1 += 31;
        ﻐ = i1 % 128;
        if ((i1 % 2 != 0 ? 1 : 0) != 0) {
            throw null;
        }
        return map;
    }

    /**
     * Queues a report for the target named by the JSON. reportCallback may be null, which is what
     * the two-argument ﾇ overload passes.
     */
    public final void ｋ(JSONObject requestJson, q_2 responseCallback, ij reportCallback) {
        v_2 self = this;
        t_2.ﾒ(new ii() {
            @Override
            public final void ﻛ() {
                String key = v_2.ﻛ(requestJson);
                ab_2 reportRequest = (ab_2) v_2.ﾒ(self).get(key);
                // The first request for a key creates the entry with its report callback. Later
                // requests go to ab_2.ｋ with the new JSON and callback, so one entry stands for
                // all requests that share the key.
                if (reportRequest == null) {
                    reportRequest = new ab_2(requestJson, reportCallback);
                    v_2.ﾒ(self).put(key, reportRequest);
                } else {
                    reportRequest.ｋ(requestJson, reportCallback);
                }
                // The response callback is added in both branches, after the entry is already in
                // the map.
                reportRequest.ﻛ(responseCallback);
            }
        });
        int i = v_2.ﻐ + 9;
        ﱡ = i % 128;
        if ((i % 2 == 0 ? 44 : 50) == 44) {
            throw null;
        }
    }

    /**
     * Returns the live z_2 map held in field ﾇ. The accessor names do not match the names of the
     * fields they return.
     */
    public static Map ﻛ(v_2 instance) {
        int i = ﻐ + 33;
        ﱡ = i % 128;
        int i1 = i % 2 == 0 ? 4 : 61;
        Map<String, z_2> map = instance.ﾇ;
        if (i1 == 4) {
            int i2 = 0 / 0;
        }
        return map;
    }

    /**
     * Joins the results of optString, so a missing field adds an empty string instead of throwing;
     * two JSONs that lack all four fields therefore share one key. The second argument of each ﾒ
     * call is how many decoded chars to keep. For example, an 8-int array decodes to 16 chars, and
     * 14 - makeMeasureSpec(0, 0) = 14 keeps the first 14.
     */
    private static String ｋ(JSONObject requestJson) {
        String s = new StringBuilder()
                .append(requestJson.optString(ﾒ(new int[]{-1950056676, 194815362, 153202411, 981432336, -1971063275,
                1380100517, 1133702996, 199072320}, 14 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern()))
                .append(ﾒ(new int[]{-771531669, 1131744279}, 1 - (ViewConfiguration.getWindowTouchSlop() >> 8))
                .intern())
                .append(requestJson.optString(ﾒ(new int[]{1458921481, -1879390833, -2135969456, 1306510802, -1931058094,
                397305504, 870041944, -1933466574}, TextUtils.indexOf("", '0', 0, 0) + 15).intern()))
                .append(requestJson.optString(ﾒ(new int[]{-1021482617, 947904325, 1515768227, -1039677630, 209835855,
                -341078411, 1414275265, -1250837355}, Color.rgb(0, 0, 0) + 16777229).intern()))
                .append(requestJson.optString(ﾒ(new int[]{1302351070, 1755208889, -2075766303, 592728883, -1054011299,
                -225458929, 2115770084, -944167951}, KeyEvent.normalizeMetaState(0) + 15).intern())).toString();
        int i = ﱡ + 23;
        ﻐ = i % 128;
        int i1 = i % 2;
        return s;
    }

    /**
     * Uses the same create-or-merge pattern for z_2. A new entry takes only the JSON, an existing
     * one is updated through ﻐ, and the callback is added either way.
     */
    public final void ﾇ(JSONObject requestJson, w_2 callback) {
        v_2 self = this;
        t_2.ﾒ(new ii() {
            @Override
            public final void ﻛ() {
                String key = v_2.ﻛ(requestJson);
                z_2 serverRequest = (z_2) v_2.ﻛ(self).get(key);
                if (serverRequest == null) {
                    serverRequest = new z_2(requestJson);
                    v_2.ﻛ(self).put(key, serverRequest);
                } else {
                    serverRequest.ﻐ(requestJson);
                }
                serverRequest.ﻛ(callback);
            }
        });
        int i = ﻐ + 15;
        ﱡ = i % 128;
        int i1 = i % 2;
    }

    /**
     * Create-or-merge for y_2. On a repeated key the request context is replaced before the JSON
     * is applied, and both the success and failure callbacks are added afterwards.
     */
    public final void ﾒ(JSONObject requestJson, m_2 callback, jd_2 failureCallback, il requestContext) {
        v_2 self = this;
        t_2.ﾒ(new ii() {
            @Override
            public final void ﻛ() {
                String key = v_2.ﻛ(requestJson);
                y_2 apiRequest = (y_2) v_2.ﾇ(self).get(key);
                if (apiRequest == null) {
                    apiRequest = new y_2(requestJson, requestContext);
                    v_2.ﾇ(self).put(key, apiRequest);
                } else {
                    apiRequest.ﾒ(requestContext);
                    apiRequest.ｋ(requestJson);
                }
                apiRequest.ﻛ(callback);
                apiRequest.ﻛ(failureCallback);
            }
        });
        int i = v_2.ﻐ + 41;
        ﱡ = i % 128;
        int i1 = i % 2;
    }

    /**
     * Drains the z_2 map and calls ｋ() on every entry taken out.
     */
    public final void ﻛ() {
        v_2 self = this;
        t_2.ﾒ(new ii() {
            @Override
            public final void ﻛ() {
                // Snapshot first, then clear. Entries queued while the drained ones run go into
                // the emptied map and wait for the next drain. The loop also never walks the live
                // map's values view, which a put during iteration would invalidate.
                ArrayList serverRequestsList = new ArrayList<>(v_2.ﻛ(self).values());
                v_2.ﻛ(self).clear();
                for (z_2 serverRequest : (ArrayList<z_2>) serverRequestsList) {
                    serverRequest.ｋ();
                }
            }
        });
        int i = v_2.ﻐ + 29;
        ﱡ = i % 128;
        int i1 = i % 2;
    }

    public final void ﾇ(JSONObject reportJson, q_2 callback) {
        int i = ﱡ + 17;
        ﻐ = i % 128;
        int i1 = i % 2;
        // Has no separate report callback, so it forwards null as the third argument.
        ｋ(reportJson, callback, null);
        int i2 = ﻐ + 67;
        ﱡ = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Drains the y_2 map in the same snapshot, clear, then run order as ﻛ().
     */
    public final void ﾒ() {
        v_2 self = this;
        t_2.ﾒ(new ii() {
            @Override
            public final void ﻛ() {
                ArrayList apiRequestsList = new ArrayList<>(v_2.ﾇ(self).values());
                v_2.ﾇ(self).clear();
                for (y_2 apiRequest : (ArrayList<y_2>) apiRequestsList) {
                    apiRequest.ｋ();
                }
            }
        });
        int i = ﻐ + 53;
        ﱡ = i % 128;
        if ((i % 2 == 0 ? 21 : 67) != 67) {
            throw null;
        }
    }

    // Decodes an obfuscated string, two ints (one 64-bit block) at a time
    private static String ﾒ(int[] obfuscated, int realSize) {
        // Locks on a_2.ﻛ because the block position and both working halves live in a_2's static
        // fields ﾒ, ﾇ and ｋ. Two threads decoding at once would overwrite each other's state.
        synchronized (a_2.ﻛ) {
            char[] block = new char[4];
            char[] realString = new char[obfuscated.length << 1];
            // Clones the 18-entry key table, so a_2.ﾇ(keys) works on a private copy.
            int[] keys = (int[]) ﾒ.clone();
            a_2.ﾒ = 0;
            // Each pass handles one block whose first int is at a_2.ﾒ. The input needs an even
            // length, since pos + 1 is read without a bounds check.
            while (true) {
                int pos = a_2.ﾒ;
                if (pos >= obfuscated.length) {
                    return new String(realString, 0, realSize);
                }
                int value = obfuscated[pos];
                char c = block[0] = (char) (value >> 16);
                char c1 = block[1] = (char) value;
                char c2 = block[2] = (char) (obfuscated[pos + 1] >> 16);
                pos++;
                char c3 = block[3] = (char) obfuscated[pos];
                // Each int is split into its high and low 16-bit chars and rejoined. This puts the
                // left half in a_2.ﾇ and the right half in a_2.ｋ.
                a_2.ﾇ = (c << 16) + c1;
                a_2.ｋ = (c2 << 16) + c3;
                a_2.ﾇ(keys);
                // Sixteen rounds use keys 0 to 15. Each round XORs the left half with the round
                // key, passes it to a_2.ﾒ, XORs the result into the right half, and then swaps the
                // halves.
                for (int round = 0; round < 16; round++) {
                    a_2.ｋ = a_2.ﾒ(a_2.ﾇ ^= keys[round]) ^ a_2.ｋ;
                    int tmp = a_2.ﾇ;
                    a_2.ﾇ = a_2.ｋ;
                    a_2.ｋ = tmp;
                }
                // Undoes the last swap, then applies the two remaining keys: key 16 to the right
                // half and key 17 to the left.
                int tmp = a_2.ﾇ;
                a_2.ﾇ = a_2.ｋ;
                a_2.ｋ = tmp;
                a_2.ｋ = tmp ^ keys[16];
                a_2.ﾇ ^= keys[17];
                int position = a_2.ﾒ;
                int left = a_2.ﾇ;
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = a_2.ｋ;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                a_2.ﾇ(keys);
                int offset = a_2.ﾒ;
                // The block at int index p writes chars 2p to 2p+3. For example, the second block
                // (p = 2) fills chars 4 to 7.
                realString[offset << 1] = block[0];
                realString[(offset << 1) + 1] = block[1];
                realString[(offset << 1) + 2] = block[2];
                realString[(offset << 1) + 3] = block[3];
                // Moves ahead two ints. The check at the top of the loop returns once every pair
                // has been used.
                a_2.ﾒ = offset + 2;
            }
        }
    }

    /**
     * Drains the ab_2 map, calling ﻛ() on each entry after the map has been cleared.
     */
    public final void ﾇ() {
        v_2 self = this;
        t_2.ﾒ(new ii() {
            @Override
            public final void ﻛ() {
                ArrayList reportRequestsList = new ArrayList<>(v_2.ﾒ(self).values());
                v_2.ﾒ(self).clear();
                for (ab_2 reportRequest : (ArrayList<ab_2>) reportRequestsList) {
                    reportRequest.ﻛ();
                }
            }
        });
        int i = v_2.ﻐ + 115;
        ﱡ = i % 128;
        if ((i % 2 == 0 ? 98 : 37) == 98) {
            throw null;
        }
    }
}
