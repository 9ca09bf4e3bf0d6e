// Stand-in for lifecycle's ViewModelProvider.Factory and OnRequeryFactory as this app calls them.
package androidx.lifecycle;

import extras.Extras;

public class ViewModelProvider {
    /** create(Class), create(Class, extras) and create(KClass, extras) make a model. */
    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);

        <T extends ViewModel> T create(Class<T> modelClass, Extras extras);

        /**
         * All three are abstract here, where the real interface gives each a default.
         */
        ViewModel create(Object modelClass, Extras extras);
    }

    public static class OnRequeryFactory {
    }
}
