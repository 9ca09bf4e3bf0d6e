// Stand-in for emoji2's EmojiCompatInitializer.BackgroundDefaultLoader (which R8 moved into this package) as this
// app calls it.
package app.tasks;

import android.content.Context;

public class EmojiLoaderState {
    public final Context context;

    public EmojiLoaderState(Context context) {
        this.context = context.getApplicationContext();
    }
}
