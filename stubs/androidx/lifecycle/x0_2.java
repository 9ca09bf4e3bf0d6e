// Stand-in for lifecycle's ServiceLifecycleDispatcher.DispatchRunnable (renamed androidx.lifecycle.x0_2) as this app
// calls it.
package androidx.lifecycle;

public class x0_2 implements Runnable {
    public final x_2 registry;
    public final m_2 event;

    public x0_2(x_2 registry, m_2 event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
    }
}
