// Stand-in for androidx.appcompat.app.AppCompatActivity as this app calls it.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
