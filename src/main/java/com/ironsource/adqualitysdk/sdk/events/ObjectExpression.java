/*
 * Represents an object literal in an expression tree: a map from property names, passed through
 * Strings.decode at construction, to child nodes. Evaluation runs each child and puts its
 * unwrapped result into a new JSONObject under its name. When JSONObject rejects a value, the
 * error is logged and evaluation goes on. Equality and hash code follow the map, so key order does
 * not matter. toString writes each name and node between decoded separator strings.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ObjectExpression extends Node {
    // State for the opaque branch checks below.
    private static int counter = 1;
    private static int remainder;
    /**
     * Keys are decoded names. A HashMap has no fixed iteration order, so toString and evaluate may
     * visit entries in any order. If two source names decode to the same name, only the one put
     * later is kept.
     */
    private Map<String, Node> entries = new HashMap<>();
    private static long key = -6106608493028601578L;

    public ObjectExpression(Map<String, Node> map, Context2 context) {
        super(context);
        // Decoding each key here means that lookups, output and evaluation all use the decoded
        // names. The map passed in must not be null.
        for (String name : map.keySet()) {
            this.entries.put(Strings.decode(name), map.get(name));
        }
    }

    @Override
    public final boolean equals(Object other) {
        int step = remainder + 105;
        counter = step % 128;
        if ((step % 2 == 0 ? 0 : 1) == 0) {
            throw null;
        }
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class<?> otherClass = other.getClass();
            if ((ObjectExpression.class != otherClass ? 4 : 0) != 4) {
                ObjectExpression that = (ObjectExpression) other;
                Map<String, Node> map = this.entries;
                if (map != null) {
                    int nextStep = counter + 3;
                    remainder = nextStep % 128;
                    int parity = nextStep % 2;
                    // Map.equals compares the key sets and then each mapped node with equals.
                    return map.equals(that.entries);
                }
                if (that.entries == null) {
                    return true;
                }
                int nextStep = counter + 35;
                remainder = nextStep % 128;
                int parity = nextStep % 2;
            }
        }
        return false;
    }

    // Decodes an obfuscated string literal.
    private static String decode(String encoded, int seed) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // Holds LinearCipher.lock because factor and index are static fields that every caller
        // shares.
        synchronized (LinearCipher.lock) {
            LinearCipher.factor = seed;
            char[] decoded = new char[chars.length];
            LinearCipher.index = 0;
            while (true) {
                int position = LinearCipher.index;
                if (position >= chars.length) {
                    return new String(decoded);
                }
                decoded[position] = (char) (int) (chars[position] ^ LinearCipher.factor * position ^ key);
                LinearCipher.index++;
            }
        }
    }

    @Override
    public final int hashCode() {
        Map<String, Node> map = this.entries;
        if ((map != null ? 99 : 76) != 76) {
            // Map.hashCode is the sum of the entry hashes, which is consistent with the Map.equals
            // test used in equals.
            int hash = map.hashCode();
            int step = remainder + 59;
            counter = step % 128;
            if ((step % 2 == 0 ? 33 : 94) != 33) {
                return hash;
            }
            int unused = 5 / 0;
            return hash;
        }
        int step = remainder + 7;
        counter = step % 128;
        int parity = step % 2;
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(decode("", ExpandableListView.getPackedPositionGroup(0L) + 56687).intern());
        Iterator<String> iterator = this.entries.keySet().iterator();
        // first stays 1 until the first entry has been written, so the separator is added only
        // between entries and never before the first one.
        int first = 1;
        while (iterator.hasNext()) {
            int step = remainder + 79;
            counter = step % 128;
            if ((step % 2 == 0 ? 4 : 11) == 4) {
                String name = iterator.next();
                throw null;
            }
            String name = iterator.next();
            if ((first == 0 ? 36 : 47) == 36) {
                int nextStep = remainder + 69;
                counter = nextStep % 128;
                int parity = nextStep % 2;
                float length = PointF.length(0.0F, 0.0F);
                builder.append(decode("", (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 26021).intern());
            }
            // Each entry is written as a decoded lead string, the name, a decoded middle string,
            // and then the node's own toString.
            long uptimeMillis = SystemClock.uptimeMillis();
            builder.append(decode("", (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 31222).intern());
            builder.append(name);
            builder.append(decode("", TextUtils.lastIndexOf("", '0') + 56682).intern());
            builder.append(this.entries.get(name));
            int nextStep = counter + 75;
            remainder = nextStep % 128;
            int parity = nextStep % 2;
            first = 0;
        }
        // TextUtils.indexOf on an empty string returns -1, so the seed for the closing string is
        // 61007.
        return androidx.appcompat.widget.a_2.m(decode("", 61006 - TextUtils.indexOf("", '0', 0, 0)), builder);
    }

    @Override
    public final Value evaluate(Environment2 env, Session session) {
        // Children run in map iteration order, so side effects in child nodes happen in no defined
        // order. An empty map yields a Value holding an empty JSONObject.
        JSONObject object = new JSONObject();
        Iterator<String> iterator = this.entries.keySet().iterator();
        while ((iterator.hasNext() ? 0 : 1) == 0) {
            int step = counter + 19;
            remainder = step % 128;
            int parity = step % 2;
            String name = iterator.next();
            Value value = this.entries.get(name).execute(env, session);
            try {
                // JSONObject.put throws for values it cannot hold, such as a NaN or infinite
                // Double. That entry is logged with this node's label and left out, and the
                // remaining entries are still added.
                object.put(name, value.getValue());
            } catch (JSONException e) {
                LogUtils.error(session.getLogger(),
                        new StringBuilder()
                        .append(decode("",
                        AndroidCharacter.getMirror('0') + 34409).intern()).append(label()).toString(), e);
            }
        }
        Value result = new Value(object);
        int step = counter + 75;
        remainder = step % 128;
        int parity = step % 2;
        return result;
    }
}
