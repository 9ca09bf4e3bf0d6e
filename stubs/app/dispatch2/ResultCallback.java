// Stand-in for Crashlytics' report JSON ObjectParser as this app calls it (reached only from unused library code).
package app.dispatch2;

import android.util.JsonReader;

import java.io.IOException;

public interface ResultCallback {
    Object readJson(JsonReader reader) throws IOException;
}
