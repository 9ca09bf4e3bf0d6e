// Stand-in for lifecycle's SavedStateViewModelFactory as this app calls it.
package androidx.lifecycle;

/**
 * Abstract here; the real factory is final and builds models itself.
 */
public abstract class SavedStateViewModelFactory extends ViewModelProvider.OnRequeryFactory
        implements ViewModelProvider.Factory {
    public Object lifecycle;
    public Object savedStateRegistry;
}
