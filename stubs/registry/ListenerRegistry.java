// Stand-in for an Amazon IAP SDK internal as this app calls it (reached only from unused library code).
package registry;

import android.content.Context;

import listeners.ResponseListener;

public final class ListenerRegistry {
    public static final ListenerRegistry instance = new ListenerRegistry();

    public Context context;
    public ResponseListener listener;
}
