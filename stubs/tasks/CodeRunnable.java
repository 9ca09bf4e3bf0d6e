// Stand-in for AndroidX's font request failure post, merged under one Runnable with a kind, as this app's dead library code names it: a plain declaration.
package tasks;

public class CodeRunnable implements Runnable {
    public CodeRunnable(Object owner, Object callback, int code, int kind) {
    }

    /**
     * run never notifies the callback.
     */
    @Override
    public void run() {
    }
}
