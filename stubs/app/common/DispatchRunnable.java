// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package app.common;

public class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object holder;
    public final Object request;

    public DispatchRunnable(int kind, Object holder, Object request) {
        this.kind = kind;
        this.holder = holder;
        this.request = request;
    }

    @Override
    public void run() {
    }
}
