// Stand-in for Crashlytics' origin event logger (w5.i_2) as this app calls it: g keeps nothing.
package w5;

import android.os.Bundle;

public class i_2 {
    public void g(Bundle params) {
    }
}
