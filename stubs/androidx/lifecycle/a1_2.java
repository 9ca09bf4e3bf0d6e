// Stand-in for lifecycle's ViewModelProvider.Factory (renamed androidx.lifecycle.a1_2) as this app calls it:
// a(Class), b(Class, extras), c(KClass, extras) create a model.
package androidx.lifecycle;

import extras.Extras;

public interface a1_2 {
    <T extends y0_2> T a(Class<T> modelClass);

    <T extends y0_2> T b(Class<T> modelClass, Extras extras);

    y0_2 c(Object modelClass, Extras extras);
}
