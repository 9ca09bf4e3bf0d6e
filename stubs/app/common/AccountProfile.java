// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package app.common;

public class AccountProfile {
    public static AccountProfile shared = new AccountProfile();

    public String token = "";
}
