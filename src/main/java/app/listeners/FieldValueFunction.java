package app.listeners;

import java.util.function.Function;

import com.syveza.fax.models.Product;

/**
 * Maps a Product to its sku. Any other type throws ClassCastException.
 */
public final class FieldValueFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((Product) obj).sku;
    }
}
