/*
 * Turns a JSON array string into an untyped ArrayList using Gson's default mapping, then passes
 * the result through a class cast before returning it.
 */
package app.support;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class JsonListParser implements Serializable {

    public static ArrayList parseList(String s) {
        Gson gson = new Gson();
        Class<?> clazz = ArrayList.class;
        // Without element type information Gson maps JSON numbers to Double, so "[1,2]" yields
        // [1.0, 2.0], and nested objects become maps.
        ArrayList parsed = gson.fromJson(s, ArrayList.class);
        Class<?> classList = ArrayList.class;

        // Swap a primitive target type for its wrapper class before casting.
        if(classList == int.class) {
            clazz = Integer.class;
        } else if(classList == float.class) {
            clazz = Float.class;
        } else if(classList == byte.class) {
            clazz = Byte.class;
        } else if(classList == double.class) {
            clazz = Double.class;
        } else if(classList == long.class) {
            clazz = Long.class;
        } else if(classList == char.class) {
            clazz = Character.class;
        } else if(classList == boolean.class) {
            clazz = Boolean.class;
        } else if(classList == short.class) {
            clazz = Short.class;
        } else if(classList == void.class) {
            clazz = Void.class;
        }

        // Class.cast returns null unchanged, so input that Gson parses to null, such as "null",
        // comes back as null.
        return (ArrayList) clazz.cast(parsed);
    }
}
