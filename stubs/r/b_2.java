// Stand-in for androidx.activity.result.ActivityResultLauncher under its renamed form r.b_2 (a = launch), as this app calls it.
package r;

public abstract class b_2<I> extends androidx.activity.result.ActivityResultLauncher<I> {
    public final void a(I input) {
        launch(input);
    }
}
