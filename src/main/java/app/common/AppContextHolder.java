/*
 * Only passes owner, value and kind to the parent constructor and adds no behavior.
 */
package app.common;

/** The same holder under this package's name; see app.support.AppContextHolder. */
public class AppContextHolder extends app.support.AppContextHolder {
    public AppContextHolder(Object owner, Object value, int kind) {
        super(owner, value, kind);
    }
}
