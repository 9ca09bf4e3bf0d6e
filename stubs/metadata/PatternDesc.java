// Stand-in for libphonenumber's PhoneNumberDesc (metadata.PatternDesc) as this app calls it.
package metadata;

public class PatternDesc {
    public String pattern = "";
}
