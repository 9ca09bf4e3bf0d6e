// Stand-in for Facebook's LoginClient as this app calls it (reached only from unused library code).
package com.facebook.login;

import android.content.Intent;

public class LoginClient {
    public static class Request {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Always false here; Facebook's hands the result to the current login handler.
        return false;
    }
}
