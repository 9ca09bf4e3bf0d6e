// Stand-in for libphonenumber's metadata holder (app.phone.PhoneMetadata) as this app calls it: its metadata loader.
package app.phone;

import app.phonedata.MetadataLoader;

public final class PhoneMetadata {
    public static final MetadataLoader loader = PhoneMetadata.class::getResourceAsStream;

    private PhoneMetadata() {
    }
}
