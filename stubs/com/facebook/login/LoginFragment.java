// Stand-in for Facebook's LoginFragment as this app calls it (reached only from unused library code).
package com.facebook.login;

public class LoginFragment {
    private final LoginClient loginClient = new LoginClient();

    public LoginClient getLoginClient() {
        return loginClient;
    }
}
