// Stand-in for an unidentified library's fade controller (animation.FadeController) as this app's library code names it.
package animation;

import android.animation.Animator;
import android.view.View;

public class FadeController {
    public View view;
    public Animator showAnimation;
    public Animator hideAnimation;

    public void prepare() {
    }
}
