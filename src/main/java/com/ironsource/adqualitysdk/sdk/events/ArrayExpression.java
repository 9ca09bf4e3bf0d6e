/*
 * Represents an array literal in an expression tree. It holds child nodes in source order,
 * evaluates each one against the given environment and session, and collects the unwrapped results
 * into a list inside a Value. Equality and hash code depend only on the child array, compared
 * element by element and in order. The text form is the children joined by Node.join, placed
 * between two decoded strings.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ArrayExpression extends Node {
    // State for the opaque branch checks below.
    private static int counter = 1;
    private static int remainder;
    /**
     * Child nodes in source order. The array's size is fixed in the constructor, and equals,
     * hashCode, toString and evaluate all read it.
     */
    private Node[] elements;
    private static char[] table = {'\u96fb', '\u59d4'};
    private static long key = -4030428886223504227L;

    /**
     * Copies the list's references into an array of exactly list.size() slots, so adding to or
     * removing from the list later does not change the children. The list must not be null.
     */
    public ArrayExpression(List<Node> list, Context2 context) {
        super(context);
        this.elements = new Node[list.size()];
        list.toArray(this.elements);
    }

    // Decodes an obfuscated string literal from the character table.
    private static String decode(char mask, int length, int offset) {
        // The whole loop runs under TableCipher.lock because the loop position lives in the static
        // field TableCipher.index, which every caller shares.
        synchronized (TableCipher.lock) {
            char[] decoded = new char[length];
            TableCipher.index = 0;
            while (true) {
                int position = TableCipher.index;
                if (position >= length) {
                    return new String(decoded);
                }
                // Each output char mixes the table entry at offset plus position with position
                // times key and the mask, so the same arguments always give the same string.
                decoded[position] = (char) (int) (table[offset + position] ^ position * key ^ mask);
                position++;
                TableCipher.index = position;
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            int step = counter + 63;
            remainder = step % 128;
            if ((step % 2 != 0 ? 18 : 68) == 18) {
                throw null;
            }
            return true;
        }
        if ((other != null ? 67 : 71) == 67) {
            int step = counter + 117;
            remainder = step % 128;
            if (step % 2 != 0) {
                Class<?> otherClass = other.getClass();
                int unused = 48 / 0;
                if (ArrayExpression.class != otherClass) {
                    return false;
                }
            } else {
                Class<?> otherClass = other.getClass();
                if (ArrayExpression.class != otherClass) {
                    return false;
                }
            }
            // Reached only when other has exactly the ArrayExpression class. Arrays.equals
            // compares the lengths first and then each pair with equals, so element order matters.
            ArrayExpression that = (ArrayExpression) other;
            boolean equal = Arrays.equals(this.elements, that.elements);
            int nextStep = remainder + 99;
            counter = nextStep % 128;
            if ((nextStep % 2 == 0 ? 11 : 4) != 4) {
                int unused = 51 / 0;
            }
            return equal;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int step = remainder + 107;
        counter = step % 128;
        if ((step % 2 == 0 ? 40 : 52) == 40) {
            Arrays.hashCode(this.elements);
            throw null;
        }
        // Arrays.hashCode combines the element hashes in order, which matches the Arrays.equals
        // test used in equals.
        int hash = Arrays.hashCode(this.elements);
        int nextStep = counter + 59;
        remainder = nextStep % 128;
        int parity = nextStep % 2;
        return hash;
    }

    @Override
    public final String toString() {
        // The platform calls make the decode arguments constant. For example, Color.rgb(0,0,0) is
        // -16777216, so the offset is 0, and getMirror('0') returns '0' (48), so the length is 1.
        StringBuilder builder = new StringBuilder()
                .append(decode((char) (38559 - TextUtils.indexOf("", '0')), 49 - AndroidCharacter.getMirror('0'),
                -16777216 - Color.rgb(0, 0, 0)).intern()).append(Node.join(this.elements));
        float length = PointF.length(0.0F, 0.0F);
        // PointF.length(0,0) is 0, so the mask is 22921. getMode(0) is 0, so the offset is 1. A
        // tap timeout below 65536 shifted right by 16 gives 0, so the length is 1.
        String result = androidx.appcompat.widget.a_2.m(decode((char) (22921 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                (ViewConfiguration.getTapTimeout() >> 16) + 1, 1 - View.MeasureSpec.getMode(0)), builder);
        int step = remainder + 5;
        counter = step % 128;
        if ((step % 2 == 0 ? 35 : 22) == 35) {
            throw null;
        }
        return result;
    }

    @Override
    public final Value evaluate(Environment2 env, Session session) {
        // Children are evaluated left to right, and each result is unwrapped with getValue. An
        // exception from any child stops the loop and propagates. An empty array yields a Value
        // holding an empty list.
        ArrayList<Object> list = new ArrayList<>();
        Node[] nodes = this.elements;
        int length = nodes.length;
        for (int index = 0; (index < length ? 0 : 1) != 1; index++) {
            int step = remainder + 43;
            counter = step % 128;
            int parity = step % 2;
            list.add(nodes[index].execute(env, session).getValue());
        }
        Value result = new Value(list);
        int step = remainder + 73;
        counter = step % 128;
        int parity = step % 2;
        return result;
    }
}
