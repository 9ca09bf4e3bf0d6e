// Stand-in for lifecycle's MutableLiveData as this app calls it.
package androidx.lifecycle;

/**
 * Adds no setValue or postValue here, unlike the real class.
 */
public class MutableLiveData extends LiveData {
}
