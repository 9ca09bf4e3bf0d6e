// Stand-in for emoji2's DefaultEmojiCompatConfig as this app calls it: a config only when an installed app provides
// the emoji font, else null.
package fontprovider;

import android.content.Context;
import android.content.Intent;

import app.tasks.FontMetadataLoader;

public class FontConfigFactory {
    public final FontMetadataLoader metadataLoader = new FontMetadataLoader();

    public static FontConfigFactory create(Context context) {
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        // Any matching provider is enough here, whereas emoji2 also requires the provider to
        // belong to a system app before it builds a config.
        return context.getPackageManager().queryIntentContentProviders(intent, 0).isEmpty() ? null : new FontConfigFactory();
    }
}
