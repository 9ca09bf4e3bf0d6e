/*
 * Adds only a stored kind to the app.account profile; the parent's no-argument constructor runs
 * first.
 */
package holders;

/** The user's profile under this name; kind 13 is the account screen's. See app.account.AccountProfile. */
public class AccountProfile extends app.account.AccountProfile {
    public final int kind;

    public AccountProfile(int kind) {
        this.kind = kind;
    }
}
