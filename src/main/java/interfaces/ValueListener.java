/*
 * Implemented by anything that needs the user's string result, which arrives through onValue.
 */
package interfaces;

/** Told a value chosen or entered by the user. */
public interface ValueListener {
    void onValue(String value);
}
