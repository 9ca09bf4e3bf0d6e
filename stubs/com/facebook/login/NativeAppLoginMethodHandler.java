// Stand-in for Facebook's NativeAppLoginMethodHandler as this app calls it (reached only from unused library code).
package com.facebook.login;

import android.os.Bundle;

public class NativeAppLoginMethodHandler {
    public void i(Bundle extras, LoginClient.Request request) {
    }

    public void o(Bundle extras, LoginClient.Request request) {
    }

    public void n(LoginClient.Request request, String error, String errorMessage, String errorCode) {
    }
}
