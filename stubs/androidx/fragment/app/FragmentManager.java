// Stand-in for androidx.fragment.app.FragmentManager as this app calls it: adds a fragment's view to its container and
// moves its fragments through the host activity's lifecycle.
package androidx.fragment.app;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    static final int CREATED = 1;
    static final int STARTED = 2;
    static final int RESUMED = 3;

    final FragmentActivity activity;
    final List<Fragment> added = new ArrayList<>();
    final List<Fragment> all = new ArrayList<>();
    int state = CREATED;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    /**
     * Attaches, creates and shows the fragment at once with null saved state; the real manager
     * does this through a committed transaction.
     */
    void add(Fragment fragment, ViewGroup container) {
        if (added.contains(fragment)) {
            return;
        }
        if (fragment.index < 0) {
            fragment.index = all.size();
            all.add(fragment);
        }
        added.add(fragment);
        fragment.host = activity;
        fragment.container = container;
        fragment.onAttach(activity);
        fragment.onCreate(null);
        fragment.state = CREATED;
        View view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        fragment.view = view;
        if (view != null) {
            if (container != null && view.getParent() == null) {
                container.addView(view);
            }
            fragment.onViewCreated(view, null);
        }
        moveTo(fragment, state);
    }

    void remove(Fragment fragment) {
        if (!added.remove(fragment)) {
            return;
        }
        moveTo(fragment, CREATED);
        if (fragment.view != null) {
            fragment.onDestroyView();
            if (fragment.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
            }
            fragment.view = null;
        }
        fragment.onDestroy();
        fragment.onDetach();
        fragment.state = 0;
        fragment.host = null;
        fragment.container = null;
    }

    Fragment fragmentAt(int index) {
        return index >= 0 && index < all.size() ? all.get(index) : null;
    }

    void dispatch(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(added)) {
            moveTo(fragment, newState);
        }
    }

    void dispatchDestroy() {
        for (Fragment fragment : new ArrayList<>(added)) {
            remove(fragment);
        }
        state = 0;
    }

    private static void moveTo(Fragment fragment, int target) {
        while (fragment.state < target) {
            fragment.state++;
            if (fragment.state == STARTED) {
                fragment.onStart();
            } else if (fragment.state == RESUMED) {
                fragment.onResume();
            }
        }
        while (fragment.state > target && fragment.state > CREATED) {
            if (fragment.state == RESUMED) {
                fragment.onPause();
            } else if (fragment.state == STARTED) {
                fragment.onStop();
            }
            fragment.state--;
        }
    }
}
