// Stand-in for Facebook's CustomTabLoginMethodHandler as this app calls it (reached only from unused library code).
package com.facebook.login;

import android.os.Bundle;

import com.facebook.FacebookException;

public class CustomTabLoginMethodHandler {
    public void i(Bundle values, LoginClient.Request request) {
    }

    public void n(LoginClient.Request request, Bundle values, FacebookException error) {
    }
}
