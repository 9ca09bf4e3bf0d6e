package com.ironsource;

import com.syveza.fax.models.UserAccount;

/** Compiler-made string outlines, plus the account getters the app reads through them. */
public final class rr {
    private rr() {}

    /** True on the free-credits plan (an empty plan counts as free). */
    public static boolean A() {
        return UserAccount.isFreeCreditsPlan();
    }

    /** The signed-in email, sent as user_number. */
    public static String k() {
        return UserAccount.getUserEmail();
    }

    /** The name of Picasso's LoadedFrom value v (its ordinal plus one). */
    public static String C(int v) {
        switch (v) {
            case 1: return "MEMORY";
            case 2: return "DISK";
            case 3: return "NETWORK";
            default: return "null";
        }
    }

    public static String n(String a, String b) {
        return a + b;
    }

    public static String o(String a, String b, String c) {
        return a + b + c;
    }

    public static String m(String s, int i) {
        return s + i;
    }

    public static String l(Object o, StringBuilder sb) {
        return sb.append(o).toString();
    }

    public static String r(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static StringBuilder t(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder u(String a, String b) {
        return new StringBuilder(a).append(b);
    }
}
