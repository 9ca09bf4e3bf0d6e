package app.listeners;

import com.syveza.fax.models.Product;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Keeps non-null entries. A non-null object that is not a Product throws ClassCastException.
 */
public final class NonNullFilter implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return Objects.nonNull((Product) obj);
    }
}
