/*
 * Wraps one result of evaluating an expression node, together with three flags that callers set
 * and read: nullable, forced and wrapped. The setters return this so calls can be chained, for
 * example new Value(x).setNullable(true).setForced(). getNumber and asBoolean inspect the held
 * object's runtime type. getNumber returns the object only when it is an Integer, Long or Double,
 * and asBoolean applies truthiness rules. toString surrounds string contents with decoded text and
 * prints every other value through StringBuilder.append.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.text.TextUtils;
import android.view.ViewConfiguration;

public final class Value {
    // State for the opaque branch checks below.
    private static int remainder;
    /**
     * remainder and counter are static and shared by every Value. Each write takes a value modulo
     * 128, so both stay within 0 to 127.
     */
    private static int counter = 1;
    private static long key = 7456974351914013778L;
    /**
     * All three flags start false. forced and wrapped can only be switched on, while nullable can
     * be set either way through setNullable.
     */
    private boolean nullable;
    /**
     * The held object, exactly as passed in; it may be null. Only the constructor assigns it.
     */
    private Object value;
    private boolean forced;
    private boolean wrapped;

    public Value(Object value) {
        this.value = value;
    }

    public final Value setNullable(boolean nullable) {
        int step = remainder + 77;
        int next = counter = step % 128;
        int parity = step % 2;
        this.nullable = nullable;
        int nextStep = next + 11;
        remainder = nextStep % 128;
        if ((nextStep % 2 != 0 ? 73 : 49) != 73) {
            return this;
        }
        int unused = 8 / 0;
        return this;
    }

    public final Object getValue() {
        int step = counter + 31;
        int next = step % 128;
        remainder = next;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            throw null;
        }
        Object current = this.value;
        next += 31;
        counter = next % 128;
        int parity = next % 2;
        return current;
    }

    public final Number getNumber() {
        int step = remainder + 65;
        int next = step % 128;
        counter = next;
        int parity = step % 2;
        int fallback = 1;
        if ((parity == 0 ? 1 : 0) != 0) {
            boolean isInteger = this.value instanceof Integer;
            throw null;
        }
        // Returns the object cast to its own boxed type with no conversion, so an Integer 3 stays
        // an Integer. A Float, a String or null gives null, and callers must handle that.
        Object current = this.value;
        if ((current instanceof Integer ? 0 : fallback) != 0) {
            if ((current instanceof Long ? 73 : 80) != 73) {
                if (current instanceof Double) {
                    next += 105;
                    remainder = next % 128;
                    if (next % 2 != 0) {
                        Double number = (Double) current;
                        int unused = 18 / 0;
                        return number;
                    }
                    return (Double) current;
                }
                return null;
            }
            int longStep = next + 73;
            remainder = longStep % 128;
            int marker = longStep % 2 != 0 ? 76 : 70;
            Long number = (Long) current;
            if (marker != 70) {
                throw null;
            }
            return number;
        }
        return (Integer) current;
    }

    public final boolean asBoolean() {
        // Truthiness rules: null is false, and a Boolean is returned as it is. Integer, Long and
        // Double are true when non-zero, so a Double NaN is true because NaN != 0.0. A String is
        // true when non-empty. Any other object, such as a list or a JSONObject, is true.
        Object current = this.value;
        if (current == null) {
            return false;
        }
        if (current instanceof Boolean) {
            int step = counter + 33;
            remainder = step % 128;
            int parity = step % 2;
            return (Boolean) current;
        }
        if ((current instanceof Integer ? 11 : 37) != 11) {
            if (current instanceof Long) {
                return ((Long) current).longValue() != 0L;
            }
            if (current instanceof Double) {
                return ((Double) current).doubleValue() != 0.0;
            }
            if (current instanceof String) {
                int step = remainder + 111;
                counter = step % 128;
                if (step % 2 == 0) {
                    TextUtils.isEmpty((String) current);
                    throw null;
                }
                // TextUtils.isEmpty checks only for null or zero length, so "0" and " " both count
                // as true.
                return (!TextUtils.isEmpty((String) current) ? 45 : 29) != 29;
            }
            return true;
        }
        int step = remainder + 19;
        counter = step % 128;
        int marker = step % 2 == 0 ? 20 : 18;
        Number number = (Integer) current;
        if (marker == 20) {
            number.intValue();
            throw null;
        }
        // An Integer is true when intValue is non-zero; 0 gives false and -1 gives true.
        return (number.intValue() != 0 ? 93 : 66) != 66;
    }

    // Decodes an obfuscated string literal.
    private static String decode(String encoded, int seed) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // Holds KeyStreamCipher.lock because index and offset are static. The first four chars of
        // the prepared buffer are mixed into every later char through current % 4 and are left out
        // of the result.
        synchronized (KeyStreamCipher.lock) {
            char[] decoded = KeyStreamCipher.prepare(key, chars, seed);
            KeyStreamCipher.index = 4;
            while (true) {
                int position = KeyStreamCipher.index;
                if (position >= decoded.length) {
                    return new String(decoded, 4, decoded.length - 4);
                }
                position -= 4;
                KeyStreamCipher.offset = position;
                int current = KeyStreamCipher.index;
                decoded[current] = (char) (int) (decoded[current] ^ decoded[current % 4] ^ KeyStreamCipher.offset * key);
                KeyStreamCipher.index++;
            }
        }
    }

    @Override
    public final String toString() {
        int step = counter + 57;
        remainder = step % 128;
        int parity = step % 2;
        // Only String values get decoded text around them. getKeyRepeatDelay shifted right by 16
        // is 0 for any delay below 65536.
        if (this.value instanceof String) {
            StringBuilder builder = new StringBuilder()
                    .append(decode("", ViewConfiguration.getKeyRepeatDelay() >> 16).intern())
                    .append(this.value);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            String result = androidx.appcompat.widget.a_2.m(decode("",
                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1), builder);
            int nextStep = counter + 117;
            remainder = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
        // Non-string values print through StringBuilder.append, so null gives "null" and numbers
        // give their usual Java text.
        return new StringBuilder().append(this.value).toString();
    }

    public final boolean isWrapped() {
        int base = remainder;
        int step = base + 19;
        counter = step % 128;
        if ((step % 2 == 0 ? 1 : 0) == 1) {
            throw null;
        }
        boolean result = this.wrapped;
        base += 7;
        counter = base % 128;
        int parity = base % 2;
        return result;
    }

    public final Value setForced() {
        int step = counter + 69;
        int next = remainder = step % 128;
        int parity = step % 2;
        // Sets the flag on this same instance and returns it, so every holder of this Value sees
        // forced become true.
        this.forced = true;
        int nextStep = next + 25;
        counter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 47 : 96) != 96) {
            throw null;
        }
        return this;
    }

    public final boolean isNullable() {
        int step = counter + 119;
        remainder = step % 128;
        if ((step % 2 != 0 ? 12 : 14) == 12) {
            throw null;
        }
        return this.nullable;
    }

    public final boolean isForced() {
        int step = counter + 89;
        remainder = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            throw null;
        }
        return this.forced;
    }

    public final Value setWrapped() {
        int base = counter;
        int step = base + 65;
        remainder = step % 128;
        if (step % 2 != 0) {
        }
        // Marks this instance as wrapped for good, since no method in this class clears the flag;
        // the same instance is returned for chaining.
        this.wrapped = true;
        base += 101;
        remainder = base % 128;
        if ((base % 2 != 0 ? 0 : 1) == 0) {
            throw null;
        }
        return this;
    }
}
