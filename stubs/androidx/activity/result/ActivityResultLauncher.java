// Stand-in for androidx.activity.result.ActivityResultLauncher as this app calls it.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
