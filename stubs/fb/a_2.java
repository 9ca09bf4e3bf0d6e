// Stand-in for an internal Gson TypeAdapterFactory (renamed, merged by kind) as this app calls it.
package fb;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class a_2 implements TypeAdapterFactory {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    /** Claims no type, so Gson's own adapters handle every value. */
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return null;
    }
}
