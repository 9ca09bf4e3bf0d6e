/*
 * Mutable profile fields behind one shared static instance. getConfig always returns null.
 */
package app.account;

/**
 * The user's profile as the account screen edits it. The same merged class also carries a
 * survey SDK's device settings (instance, deviceId, getConfig), reached only from unused code.
 */
public class AccountProfile {
    /**
     * Created when the class loads, so instance is non-null unless a caller reassigns it.
     */
    public static AccountProfile instance = new AccountProfile();

    public String firstName;
    public String lastName;
    public String email;
    public String nickname;
    public String deviceId;

    public Object getConfig() {
        return null;
    }
}
