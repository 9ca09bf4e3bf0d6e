// Stand-in for androidx.fragment.app.FragmentActivity as this app calls it: an activity whose fragment manager follows
// its lifecycle and whose results reach the fragment that asked for them.
package androidx.fragment.app;

import android.content.Intent;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    private FragmentManager fragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1);
            return;
        }
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        // The upper 16 bits hold this fragment's manager index plus one; the real activity keeps a
        // table of pending requests and stores that table's index there instead.
        startActivityForResult(intent, ((fragment.index + 1) << 16) + requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (dispatchLauncherResult(requestCode, resultCode, data)) {
            return;
        }
        Fragment fragment = fragmentManager == null ? null : fragmentManager.fragmentAt((requestCode >> 16) - 1);
        if (fragment != null) {
            fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getSupportFragmentManager().dispatch(FragmentManager.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getSupportFragmentManager().dispatch(FragmentManager.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getSupportFragmentManager().dispatch(FragmentManager.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getSupportFragmentManager().dispatch(FragmentManager.CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().dispatchDestroy();
    }
}
