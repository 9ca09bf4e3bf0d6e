package app.listeners;

import java.util.function.Function;

import com.syveza.fax.models.Product2;

/**
 * Maps a Product2 to its sku. Any other type throws ClassCastException.
 */
public final class FieldValueFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((Product2) obj).sku;
    }
}
