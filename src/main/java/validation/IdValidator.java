/*
 * Accepts only non-null, non-empty strings in which every char is a digit.
 */
package validation;

/** Checks on subscription ids. */
public final class IdValidator {
    /** True for an id made of digits only, as the store's numeric ids are. */
    public static boolean isValid(String id) {
        // Character.isDigit also accepts digits outside ASCII.
        return id != null && !id.isEmpty() && id.chars().allMatch(Character::isDigit);
    }
}
