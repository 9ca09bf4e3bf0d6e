// Stand-in for Glide's GifDrawable (gif.AnimatedDrawable) as this app's library code names it.
package gif;

import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawable extends Drawable {
}
