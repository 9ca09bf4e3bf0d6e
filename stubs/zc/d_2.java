// Stand-in for PdfBox-Android's COSDictionary (zc.d_2) as this app's library code names it.
package zc;

import java.util.LinkedHashMap;
import java.util.Map;

public class d_2 extends b_2 {
    private final Map<j_2, b_2> items = new LinkedHashMap<>();

    /** getDictionaryObject */
    public b_2 s(j_2 key) {
        return items.get(key);
    }

    /** setItem; null removes */
    public void C(b_2 value, j_2 key) {
        if (value == null) {
            items.remove(key);
        } else {
            items.put(key, value);
        }
    }

    /** getNameAsString */
    public String z(j_2 key) {
        b_2 value = items.get(key);
        return value instanceof j_2 ? ((j_2) value).name : null;
    }

    /** setName */
    public void y0(j_2 key, String name) {
        C(name == null ? null : new j_2(name), key);
    }
}
