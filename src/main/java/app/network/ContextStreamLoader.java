/*
 * Picks the data type handed to the parent factory: kind 1 selects InputStream, and every other
 * kind selects ParcelFileDescriptor.
 */
package app.network;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

import loading.ContextLoaderFactory;

public final class ContextStreamLoader extends ContextLoaderFactory {
    public ContextStreamLoader(Context context, int kind) {
        super(context, kind != 1 ? ParcelFileDescriptor.class : InputStream.class);
    }
}
