// Stand-in for AndroidX's font request success post, merged under one Runnable with a kind, as this app's dead library code names it: a plain declaration.
package results;

public class ResultRunnable implements Runnable {
    public ResultRunnable(Object owner, Object callback, Object value, int kind) {
    }

    @Override
    public void run() {
    }
}
