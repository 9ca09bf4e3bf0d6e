// Stand-in for Crashlytics' report JSON transform as this app calls it (reached only from unused library code).
package app.dispatch2;

import android.util.JsonReader;

import java.io.IOException;

import model.Payload;

public final class SharedCodec {
    public static final Encoder ENCODER = new Encoder();

    public static final class Encoder {
        /**
         * Always gives "{}"; Crashlytics writes out the whole report.
         */
        public String encode(Payload payload) {
            return "{}";
        }
    }

    public static Object parse(JsonReader reader) throws IOException {
        reader.skipValue();
        return null;
    }
}
