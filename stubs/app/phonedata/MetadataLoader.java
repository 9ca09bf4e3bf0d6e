// Stand-in for libphonenumber's MetadataLoader (app.phonedata.MetadataLoader) as this app calls it.
package app.phonedata;

public interface MetadataLoader extends com.google.i18n.phonenumbers.MetadataLoader {
}
