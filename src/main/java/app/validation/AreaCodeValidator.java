/*
 * Validates area-code text. isNumeric("212") is true, while null, "", "2 1" or non-ASCII digits
 * give false.
 */
package app.validation;

/** Checks on the area codes a user types. */
public final class AreaCodeValidator {
    /** True when the text is made of ASCII digits only (and is not empty). */
    public static boolean isNumeric(String text) {
        return text != null && !text.isEmpty() && text.chars().allMatch(c -> c >= '0' && c <= '9');
    }
}
