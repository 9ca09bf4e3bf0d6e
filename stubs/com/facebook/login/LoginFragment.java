// Stand-in for Facebook's LoginFragment as this app calls it (reached only from unused library code).
package com.facebook.login;

public class q_2 {
    private final LoginClient client = new LoginClient();

    /** The login client. */
    public LoginClient j() {
        return client;
    }
}
